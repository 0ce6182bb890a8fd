/*
 * Runs PreViewActivity for several cases: playing a project built from gallery photos, replacing
 * one slot through AgainChoiceActivity, and exporting it. It also covers a template that is not
 * yet downloaded, a history record with no slots, and a watermark voucher. photo builds one slot's
 * LocalFile, and the tests read the intents the preview starts to see which slots and template it
 * passes on. @After stops the server for the tests that start one.
 */
package com.evvarel.videoeditor

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.evvarel.videoeditor.ui.AgainChoiceActivity
import com.evvarel.videoeditor.ui.ExportActivity
import com.evvarel.videoeditor.ui.PreViewActivity
import com.evvarel.videoeditor.ui.TemplateActivity
import com.obvinix.function.adapters.PreViewShowGridAdater
import com.obvinix.function.beans.HistoryData
import com.obvinix.function.beans.LocalFile
import com.obvinix.function.beans.TemplateData
import com.obvinix.function.viewmodels.MainViewModel
import com.obvinix.function.viewmodels.await
import com.rendalix.PreGLView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import unnamed.FileDownloader
import unnamed.PrefKeys
import unnamed.SpManager
import java.net.ServerSocket
import java.net.SocketTimeoutException

/** J7: the project's preview, a slot replaced, export. */
@RunWith(RobolectricTestRunner::class)
class PreViewTest {
    private var server: StandInServer? = null

    @After
    fun stopServer() {
        server?.stop()
    }

    /** A photo slot as ChoiceActivity hands it over. */
    private fun photo(path: String, slot: Int) = LocalFile().apply {
        videoPath = path
        videoPathOld = path
        choiceNum = 1
        // editindex is the slot number from 0 and matches the slot's position in the list.
        editindex = slot
        needTime = 2_000_001
    }

    @Test
    fun playsTheProjectAReplaceLandsInItsSlotAndExportOpensExportWithTheSlots() {
        server = StandInServer.start()
        val app = RuntimeEnvironment.getApplication()
        val seaside = MainViewModel().apply { loadTemplates() }.mainData.await()!!.templateListData!!.classes!![1].detail!![0]
        val gallery = Gallery(listOf("seaside.png", "mountain.png", "party.png")).install()
        // Seaside goes in slot 0 and mountain in slot 1; the replace below swaps slot 1 for party.
        val project = arrayListOf(photo(gallery.path("seaside.png"), 0), photo(gallery.path("mountain.png"), 1))

        val activity = AppHarness.start(
            Intent(app, PreViewActivity::class.java).putExtra("isnew", true).putExtra("template", seaside)
                .putParcelableArrayListExtra("pathlist", project), surfaces = true
        )
        // the template loads after the surface exists and reaches the renderer
        val template = ViewModelProvider(app as ViewModelStoreOwner)[MainViewModel::class.java].fileLive
        val preview = activity.findViewById<PreGLView>(R.id.preview_pre)
        // === checks that the renderer received this very object, not an equal copy.
        assertTrue(AppHarness.until { template.value != null && preview.renderThread?.composition === template.value })

        // the second slot's menu: replace, picked in AgainChoiceActivity
        val strip = activity.findViewById<RecyclerView>(R.id.edit_recyclerview)
        // The slot's icon is tapped first, and after an idle its edit icon opens the popup used
        // below.
        strip.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.pre_view_iv_icon).performClick()
        AppHarness.idle(100)
        strip.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.pre_view_edit_icon).performClick()
        (strip.adapter as PreViewShowGridAdater).editPopup!!.contentView.findViewById<View>(R.id.replace_btn).performClick()
        val request = shadowOf(app).nextStartedActivity
        assertEquals(AgainChoiceActivity::class.java.name, request.component!!.className)
        val again = AppHarness.start(request)
        val grid = again.findViewById<RecyclerView>(R.id.chocice_recyclerview)
        // Position 2 is party, the third photo in the gallery.
        assertTrue(AppHarness.until { grid.findViewHolderForAdapterPosition(2) != null })
        grid.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // A pick finishes AgainChoiceActivity at once with its result.
        assertTrue(again.isFinishing)
        // Robolectric does not carry the result between the two activities, so it is delivered by
        // hand.
        shadowOf(activity).receiveResult(request, shadowOf(again).resultCode, shadowOf(again).resultIntent)
        AppHarness.idle(300)

        activity.findViewById<View>(R.id.preview_export_btn).performClick()
        val export = shadowOf(app).nextStartedActivity
        assertEquals(ExportActivity::class.java.name, export.component!!.className)
        assertEquals("201", export.getParcelableExtra<TemplateData>("template")!!.s_id)
        val slots = export.getParcelableArrayListExtra<LocalFile>("pathlist")
        assertNotNull(slots)
        // Slot 0 keeps seaside and slot 1 now holds party, with the editindex values unchanged.
        assertEquals(listOf(gallery.path("seaside.png"), gallery.path("party.png")), slots!!.map { it.videoPath })
        assertEquals(listOf(0, 1), slots.map { it.editindex })
    }

    @Test
    fun aProjectOpenedBeforeItsTemplateIsLoadedAsksForItOnce() {
        val app = RuntimeEnvironment.getApplication()
        // ServerSocket(0) takes a free port; nothing is ever answered, so the download stays
        // pending.
        ServerSocket(0).use { socket ->
            val template = TemplateData().apply { fileUrl = "http://127.0.0.1:${socket.localPort}/slow.pag" }
            AppHarness.start(Intent(app, PreViewActivity::class.java).putExtra("isnew", true).putExtra("template", template)
                .putParcelableArrayListExtra("pathlist", arrayListOf<LocalFile>()))
            // The first accept waits up to 5 s for the preview's request.
            socket.soTimeout = 5000
            socket.accept().use {
                // A second connection within 1 s would mean the template was requested again; the
                // timeout shows it was asked for once.
                socket.soTimeout = 1000
                assertThrows(SocketTimeoutException::class.java) { socket.accept() }
            }
        }
        // Cancels the download still waiting on the socket so that it does not carry into later
        // tests.
        FileDownloader.getInstance().cancel()
    }

    @Test
    fun aHistoryRowWithoutSlotsAdjustsNothingWhileUnloadedAndStillExports() {
        val app = RuntimeEnvironment.getApplication()
        val activity = AppHarness.start(Intent(app, PreViewActivity::class.java)
            .putExtra("data", HistoryData(1, "{}", null, null, null, 0))) as PreViewActivity
        // An adjust request while nothing is loaded starts no activity.
        activity.onAdjustRequested(0, LocalFile())
        assertNull(shadowOf(app).nextStartedActivity)
        // Export still opens ExportActivity.
        activity.findViewById<View>(R.id.preview_export_btn).performClick()
        assertEquals(ExportActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun aVoucherSpentOnOneProjectTakesTheWatermarkOffItsExportOnly() {
        server = StandInServer.start()
        val app = RuntimeEnvironment.getApplication()
        AppHarness.host()
        val seaside = MainViewModel().apply { loadTemplates() }.mainData.await()!!.templateListData!!.classes!![1]
        val gallery = Gallery(listOf("seaside.png", "mountain.png")).install()
        val now = System.currentTimeMillis()
        // A voucher window from 1 s ago to 600 000 ms (10 minutes) ahead, stored as JSON under the
        // watermark key.
        SpManager.getInstance()!!.putString(PrefKeys.waterMarkKey(), """[{"startTime":${now - 1000},"endtTime":${now + 600_000}}]""")

        /** The template screen comes back (it asks for the subscription), then a new project opens. */
        fun project(): Activity {
            // The template screen comes first, and then a fresh preview opens for the category's
            // first template.
            AppHarness.start(Intent(app, TemplateActivity::class.java).putExtra("classdata", seaside))
            AppHarness.idle(500)
            return AppHarness.start(
                Intent(app, PreViewActivity::class.java).putExtra("isnew", true).putExtra("template", seaside.detail!![0])
                    .putParcelableArrayListExtra("pathlist", arrayListOf(photo(gallery.path("seaside.png"), 0), photo(gallery.path("mountain.png"), 1)))
            )
        }
        fun exportWatermark(preview: Activity): Int {
            preview.findViewById<View>(R.id.preview_export_btn).performClick()
            val export = AppHarness.start(shadowOf(app).nextStartedActivity)
            AppHarness.idle(500)
            // The export screen's water_frame visibility: GONE means the export carries no
            // watermark.
            return export.findViewById<View>(R.id.water_frame).visibility
        }

        val first = project()
        // The close mark shows while a voucher is available.
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.pre_close_img).visibility)
        // Tapping the watermark frame spends the voucher on this project and hides the frame.
        first.findViewById<View>(R.id.pre_water_frame).performClick()
        assertEquals(View.GONE, first.findViewById<View>(R.id.pre_water_frame).visibility)
        assertEquals(View.GONE, exportWatermark(first))

        val second = project()
        // The second project keeps its watermark and loses the close mark, so one voucher covers
        // one project.
        assertEquals(View.VISIBLE, second.findViewById<View>(R.id.pre_water_frame).visibility)
        assertEquals(View.GONE, second.findViewById<View>(R.id.pre_close_img).visibility)
        assertEquals(View.VISIBLE, exportWatermark(second))
    }
}
