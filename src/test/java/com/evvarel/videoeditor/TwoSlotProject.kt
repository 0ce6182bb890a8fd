package com.evvarel.videoeditor

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.evvarel.videoeditor.ui.ExportActivity
import com.obvinix.architecture.VMApplication
import com.obvinix.function.beans.HistoryData
import com.obvinix.function.beans.LocalFile
import com.obvinix.function.beans.TemplateData
import com.obvinix.function.database.ObviNixDataBase
import com.obvinix.function.viewmodels.MainViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import unnamed.HistoryRepository
import java.io.File

/**
 * A project of two photo slots as the pick screen leaves it: a small template (the libpag
 * stand-in's format) cached where MainViewModel.openTemplate looks for its file, and two photos.
 */
object TwoSlotProject {
    private val app get() = RuntimeEnvironment.getApplication()

    fun template(): TemplateData {
        File(app.externalCacheDir, "two-slots.pag").writeText(
            """{"width":64,"height":112,"duration":1000000,"frameRate":5,"layers":[
            {"name":"photo1","editableIndex":0,"startTime":0,"duration":500000,"bounds":[0,0,64,112],"visible":true,"color":"#FF3D7F"},
            {"name":"photo2","editableIndex":1,"startTime":500000,"duration":500000,"bounds":[0,0,64,112],"visible":true,"color":"#3D7FFF"}]}"""
        )
        return TemplateData().apply { fileUrl = "http://127.0.0.1:8689/files/templates/two-slots.pag" }
    }

    fun slots(): ArrayList<LocalFile> = arrayListOf(photo("one.png", Color.RED, 0), photo("two.png", Color.GREEN, 1))

    private fun photo(name: String, color: Int, index: Int): LocalFile {
        val file = File(app.filesDir, name)
        file.outputStream().use {
            Bitmap.createBitmap(32, 56, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        return LocalFile().apply { videoPath = file.path; videoPathOld = file.path; isVideo = false; editindex = index }
    }

    /** The app-scope MainViewModel the screens share. */
    fun mainViewModel(): MainViewModel = ViewModelProvider(app as VMApplication)[MainViewModel::class.java]

    /** Opens the template in the app-scope MainViewModel, as the screens before the export do. */
    fun open(template: TemplateData) {
        mainViewModel().fileLive.value = null
        mainViewModel().openTemplate(template, app)
        until { mainViewModel().fileLive.value != null }
    }

    /** Empties the history: the database outlives a test in this JVM. */
    fun clearHistory() = runBlocking(Dispatchers.IO) { ObviNixDataBase.getInstance(app).clearAllTables() }

    fun rows(): List<HistoryData> = runBlocking(Dispatchers.IO) { HistoryRepository(ObviNixDataBase.getInstance(app)).getAll() }

    /** What PreViewActivity sends to ExportActivity; his_id for a project reopened from history. */
    fun exportIntent(template: TemplateData, slots: ArrayList<LocalFile>, hisId: Int? = null): Intent =
        Intent(app, ExportActivity::class.java).putExtra("template", template)
            .putParcelableArrayListExtra("pathlist", slots).putExtra("isnew", hisId == null)
            .apply { if (hisId != null) putExtra("his_id", hisId) }

    /** Starts ExportActivity, gives its player a surface, taps Export and waits for the share buttons. */
    fun export(intent: Intent): ActivityController<ExportActivity> {
        val controller = Robolectric.buildActivity(ExportActivity::class.java, intent).setup()
        val activity = controller.get()
        AppHarness.surfaces(activity) // created and sized: the preview plays (in a loop) until Export
        activity.findViewById<View>(R.id.export_btn).performClick()
        until { activity.findViewById<View>(R.id.after_layout).visibility == View.VISIBLE }
        return controller
    }

    /** Runs the main looper while other threads work, until the condition holds (60 s at most). */
    fun until(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("timed out", condition())
    }
}
