/*
 * Checks HistoryViewModel against the app's database, reached through HistoryRepository. It adds
 * three rows, reads them back sorted by time with the newest first, then updates one row and
 * deletes another. The local list() helper is the only way the test reads results: it joins the
 * load job, then runs the main looper, and only then reads historyLiveData.
 */
package com.obvinix.function.viewmodels

import android.os.Looper
import com.obvinix.function.beans.HistoryData
import com.obvinix.function.database.ObviNixDataBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.HistoryRepository

@RunWith(RobolectricTestRunner::class)
class HistoryViewModelTest {

    /**
     * Builds a HistoryData from an id, a path and a time, with fixed "{}", "[]" and null for the
     * other fields; inserts pass id 0, and later steps use the ids read back from the list.
     */
    private fun row(id: Int, mp4: String, at: Long) = HistoryData(id, "{}", "[]", mp4, null, at)

    @Test
    fun addsListsNewestFirstUpdatesAndDeletes() {
        val database = ObviNixDataBase.getInstance(RuntimeEnvironment.getApplication())
        // the database outlives a test in this JVM
        runBlocking(Dispatchers.IO) { database.clearAllTables() }
        val viewModel = HistoryViewModelProvideFactory(HistoryRepository(database))
            .create(HistoryViewModel::class.java)
        fun list(): List<HistoryData> = runBlocking {
            viewModel.getHistoryList().join()
            // Idling the main looper runs whatever the load queued there, so the LiveData value is
            // read only after that work has run.
            shadowOf(Looper.getMainLooper()).idle()
            viewModel.historyLiveData.value!!
        }
        runBlocking {
            viewModel.addHistory(row(0, "a.mp4", 100)).join()
            viewModel.addHistory(row(0, "b.mp4", 300)).join()
            viewModel.addHistory(row(0, "c.mp4", 200)).join()
        }
        val rows = list()
        // The times are 100, 300 and 200, so the newest first order is b (300), c (200), a (100).
        assertEquals(listOf("b.mp4", "c.mp4", "a.mp4"), rows.map { it.mp4filePath })

        // a is the oldest row (time 100); the update gives it a2.mp4 at time 400, which moves it
        // to the front, and the delete removes b, the first row.
        val a = rows.last()
        runBlocking {
            viewModel.updateHistory(row(a.id, "a2.mp4", 400)).join()
            viewModel.deleteHistory(rows.first()).join()
        }
        // After the update and the delete, a2 (400) comes before c (200), and both keep their ids.
        assertEquals(listOf(a.id to "a2.mp4", rows[1].id to "c.mp4"), list().map { it.id to it.mp4filePath })
    }
}
