/*
 * Tests the history tab of MainActivity and HistoryAdapter on its own. The first test writes two
 * rows straight into the database through HistoryRepository: one whose slot files exist and one
 * that points at missing files. It then opens the tab and checks that only the intact row opens
 * PreViewActivity with its slots, and that the edit-mode delete removes a row only after the
 * dialog is confirmed. The second test wraps HistoryAdapter in a bare RecyclerView to check clicks
 * after a removal and row counts after setData.
 */
package com.evvarel.videoeditor

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evvarel.videoeditor.TwoSlotProject.rows
import com.evvarel.videoeditor.TwoSlotProject.until
import com.evvarel.videoeditor.ui.MainActivity
import com.evvarel.videoeditor.ui.PreViewActivity
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.obvinix.function.adapters.HistoryAdapter
import com.obvinix.function.adapters.PreViewShowGridAdater
import com.obvinix.function.beans.HistoryData
import com.obvinix.function.database.ObviNixDataBase
import com.rendalix.PreGLView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.StandInServer
import unnamed.HistoryRepository
import java.io.File

@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    /**
     * A getter, so each use fetches the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun rowReopensIntoPreviewWithItsSlotsARowWithADeletedFileIsRefusedAndDeleteRemovesARow() {
        val template = TwoSlotProject.template()
        val saved = TwoSlotProject.slots()
        // The same slots, pointing at gone-N.png files in filesDir that are never written;
        // videoPathOld is set as well, so neither path leads to a file.
        val lost = TwoSlotProject.slots().onEach { it.videoPath = File(app.filesDir, "gone-${it.editindex}.png").path; it.videoPathOld = it.videoPath }
        TwoSlotProject.clearHistory()
        // The database writes run on Dispatchers.IO, and runBlocking waits so that both rows exist
        // before the activity starts.
        runBlocking(Dispatchers.IO) {
            val repository = HistoryRepository(ObviNixDataBase.getInstance(app))
            // The last argument orders the rows: the list shows the 2000 row before the 1000 row.
            repository.add(HistoryData(0, Gson().toJson(template), Gson().toJson(saved), "saved.mp4", saved[0].videoPath, 1000))
            repository.add(HistoryData(0, Gson().toJson(template), Gson().toJson(lost), "lost.mp4", saved[1].videoPath, 2000))
        }

        val server = StandInServer.start()
        try {
            AppHarness.host()
            val main = AppHarness.start(Intent(app, MainActivity::class.java)) as MainActivity
            // Tab index 1 is the history tab; the until below uses ?. because the list may not be
            // found before it is shown.
            main.findViewById<TabLayout>(R.id.main_tablayout).getTabAt(1)!!.select()
            until { main.findViewById<RecyclerView>(R.id.history_layout)?.adapter?.itemCount == 2 }
            val list = main.findViewById<RecyclerView>(R.id.history_layout)
            // A short idle so the rows are laid out and getChildAt can return them.
            AppHarness.idle(200)

            // newest first: the row of the deleted files, then the saved one
            list.getChildAt(0).performClick()
            until { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.message)?.text == app.getString(R.string.lostdata) }
            // The row with missing files starts nothing.
            assertNull(shadowOf(app).nextStartedActivity)

            list.getChildAt(1).performClick()
            until { shadowOf(app).peekNextStartedActivity() != null }
            val preview = AppHarness.next() as PreViewActivity
            val slots = (preview.findViewById<RecyclerView>(R.id.edit_recyclerview).adapter as PreViewShowGridAdater).items!!
            assertEquals(saved.map { it.videoPath }, slots.map { it.videoPath })
            // the project History opened in the app-scope MainViewModel is the one the preview plays
            assertSame(TwoSlotProject.mainViewModel().fileLive.value, preview.findViewById<PreGLView>(R.id.preview_pre).preFile)

            // edit mode, select the lost row, delete, confirm
            main.findViewById<View>(R.id.main_delete_btn).performClick()
            AppHarness.idle(100)
            // In edit mode a tap selects the row instead of opening it.
            list.getChildAt(0).performClick()
            main.findViewById<View>(R.id.main_delete_btn).performClick()
            AppHarness.idle(100)
            // Still two rows, because this press of delete only asks for confirmation.
            assertEquals(2, rows().size)
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_ok_btn).performClick()
            // Confirming removes the lost row, leaving the saved.mp4 row in both the database and
            // the list.
            until { rows().size == 1 }
            assertEquals("saved.mp4", rows().single().mp4filePath)
            assertEquals(1, list.adapter!!.itemCount)
        } finally {
            server.stop()
        }
    }

    @Test
    fun aRowBelowARemovedOneGivesItsOwnRecordAndARefillShowsItsRows() {
        // rows of unknown shape keep their 240 dp: two fit on the screen
        val records = (1..3).map { HistoryData(0, "{}", "[]", "$it.mp4", "", it.toLong()) }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val adapter = HistoryAdapter(records.toMutableList())
        // Wrapped in AppTheme so that the row layouts inflate with the app's theme.
        val list = RecyclerView(ContextThemeWrapper(activity, R.style.AppTheme)).apply { layoutManager = LinearLayoutManager(context); this.adapter = adapter }
        activity.setContentView(list)
        AppHarness.idle(100)
        val clicked = mutableListOf<String?>()
        // Records each click's mp4filePath, so the assertion can tell which record a row handed
        // over.
        adapter.setOnItemClickListener(object : HistoryAdapter.OnHistoryClickListener {
            override fun onItemClick(position: Int, data: HistoryData?, icon: ImageView) { clicked += data?.mp4filePath }
        })
        // the second row, clicked before the list is laid out again after the first row's removal
        adapter.removeItem(0)
        // Before the next layout, the children still show 1.mp4 and 2.mp4. The 2.mp4 view's old
        // position 1 would now point at 3.mp4, so the click must report the record that the row
        // itself holds.
        list.getChildAt(1).performClick()
        assertEquals(listOf("2.mp4"), clicked)

        // reloaded with fewer rows, then with more
        adapter.setData(records.take(1))
        AppHarness.idle(100)
        assertEquals(1, list.childCount)
        adapter.setData(records.take(2))
        AppHarness.idle(100)
        assertEquals(2, list.childCount)
    }
}
