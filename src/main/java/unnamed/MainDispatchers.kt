package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatchers the app runs its coroutines on.
 */
object MainDispatchers {

    /** For file, database and network work. */
    @JvmStatic
    fun io(): CoroutineDispatcher = Dispatchers.IO

    /** The main (UI) thread. */
    @JvmStatic
    fun main(): CoroutineDispatcher = Dispatchers.Main
}
