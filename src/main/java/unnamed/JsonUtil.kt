package unnamed

import android.content.Context
import com.google.gson.Gson
import java.io.File

/**
 * Reads a JSON file into a bean with Gson.
 */
class JsonUtil private constructor() {

    private val gson = Gson()

    fun <T> readFile(file: File, type: Class<T>): T? = gson.fromJson(file.readText(), type)

    /** Reads the asset [name]; null when there is no name. */
    fun <T> read(context: Context, name: String?, type: Class<T>): T? {
        if (name == null) return null
        return context.assets.open(name).bufferedReader().use { gson.fromJson(it, type) }
    }

    companion object {
        @JvmStatic
        val instance = JsonUtil()
    }
}
