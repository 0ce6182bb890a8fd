package unnamed

import com.obvinix.function.beans.HistoryData
import com.obvinix.function.database.ObviNixDataBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// ObviNixAPP is not in the build yet (bring-in.txt)
@Config(application = android.app.Application::class)
class HistoryRepositoryTest {

    private fun row(id: Int, mp4: String, at: Long) = HistoryData(id, "{}", "[]", mp4, null, at)

    @Test
    fun addsListsNewestFirstUpdatesAndDeletes() = runBlocking(Dispatchers.IO) {
        val repository = HistoryRepository(ObviNixDataBase.getInstance(RuntimeEnvironment.getApplication()))
        repository.add(row(0, "a.mp4", 100))
        repository.add(row(0, "b.mp4", 300))
        repository.add(row(0, "c.mp4", 200))
        val rows = repository.getAll()
        assertEquals(listOf("b.mp4", "c.mp4", "a.mp4"), rows.map { it.mp4filePath })
        assertEquals(3, rows.map { it.id }.toSet().size)

        val a = rows.last()
        repository.update(row(a.id, "a2.mp4", 400))
        repository.delete(rows.first())
        assertEquals(listOf(a.id to "a2.mp4", rows[1].id to "c.mp4"),
            repository.getAll().map { it.id to it.mp4filePath })
    }
}
