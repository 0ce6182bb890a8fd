package com.evvarel.videoeditor

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.media.MediaMetadataRetriever
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dalnonia.transform.view.UCropView
import com.evvarel.videoeditor.ui.PreViewActivity
import com.dalnonia.transform.view.GestureCropImageView
import com.evvarel.videoeditor.ui.TempleVideEditActivity
import com.obvinix.function.adapters.FilerAdapter
import com.obvinix.function.adapters.PreViewShowGridAdater
import com.obvinix.function.adapters.StickerChoiceAdapter
import com.obvinix.function.beans.LocalFile
import com.obvinix.function.beans.TemplateData
import com.obvinix.function.beans.TextStickerData
import com.obvinix.function.customviews.ai.widget.DarwView
import com.obvinix.function.customviews.sticker.widget.StickerView
import com.obvinix.function.customviews.sticker.widget.TextStickerView
import com.obvinix.function.viewmodels.EditPictrueViewModel
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.jcodec.api.FrameGrab
import org.jcodec.api.SequenceEncoder
import org.jcodec.common.io.NIOUtils
import org.jcodec.common.model.ColorSpace
import org.jcodec.common.model.Picture
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity.IntentForResult
import org.robolectric.shadows.ShadowLegacyMatrix
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import org.robolectric.shadows.ShadowToast
import server.StandInServer

/**
 * J8-J10: a project of the Balloons template with a photo (slot 0) and a 6 s clip (slot 1) in
 * PreViewActivity; each slot action is opened from the slot's menu and its result handed back.
 */
@RunWith(RobolectricTestRunner::class)
class SlotEditJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: StandInServer
    private lateinit var preview: PreViewActivity

    @Before
    fun openProject() {
        server = StandInServer.start()
        AppHarness.host()
        // the catalogue, as the home screen loaded it
        val main = TwoSlotProject.mainViewModel()
        main.loadTemplates()
        until { main.mainData.value != null }
        val template = main.mainData.value!!.templateListData!!.classes!![0].detail!![0]

        val photo = File(app.getExternalFilesDir(null), "photo.png")
        val image = BufferedImage(600, 500, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply { color = Color.BLUE; fillRect(0, 0, 600, 500); color = Color.ORANGE; fillRect(200, 150, 200, 200) }
        ImageIO.write(image, "png", photo)
        val clip = File(app.getExternalFilesDir(null), "clip.mp4")
        val encoder = SequenceEncoder.createSequenceEncoder(clip, 10)
        // frame i is grey 4 * i: it brightens frame by frame, so one span can be told from another
        repeat(60) { encoder.encodeNativeFrame(Picture.create(180, 320, ColorSpace.RGB).apply { fill(4 * it - 128) }) }
        encoder.finish()
        val source = DataSource.toDataSource(clip.path)
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "180")
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "320")
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0")

        val slots = arrayListOf(
            LocalFile().apply { videoPath = photo.path; videoPathOld = photo.path; videoName = photo.name; editindex = 0 },
            LocalFile().apply { videoPath = clip.path; videoPathOld = clip.path; videoName = clip.name; editindex = 1; isVideo = true; duration = 6000 },
        )
        preview = AppHarness.start(
            Intent(app, PreViewActivity::class.java).putExtra("isnew", true).putExtra("template", template)
                .putParcelableArrayListExtra("pathlist", slots)
        ) as PreViewActivity
        until { main.fileLive.value?.layers?.size == 2 }
        AppHarness.idle(1000)
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun aVideoSlotTrimmedToARangeReturnsAWrittenClipAndTheRangesStart() {
        val (trim, request) = openSlot(1, R.id.video_cut_btn)
        // the strip is dragged left: the window (the slot's 2 s) now starts further into the clip
        val strip = trim.findViewById<View>(R.id.tumb_list_view)
        drag(strip, listOf(600f to 10f, 500f to 10f, 400f to 10f, 300f to 10f))
        AppHarness.idle(500)
        val start = 2000.0 * strip.scrollX / trim.findViewById<View>(R.id.video_edit_frame_layout).width
        assertTrue(strip.scrollX > 0)

        trim.findViewById<View>(R.id.temple_edit_ok_btn).performClick()
        // the export starts 200 ms after OK and encodes 50 frames of 720x1280: up to 60 s
        AppHarness.idle(300)
        TwoSlotProject.until { trim.isFinishing }
        val result = shadowOf(trim).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(trim).resultCode)
        val output = File(result.getStringExtra("outputpath")!!)
        assertTrue(output.length() > 0)
        assertEquals(start, result.getLongExtra("start", -1).toDouble(), 1.0)
        val exported = JSONObject(File(app.getExternalFilesDir(null), "export.json").readText()).getJSONArray("clips").getJSONObject(0)
        assertEquals(start, exported.getLong("startClipTime").toDouble(), 1.0)
        assertEquals(start + 2000, exported.getLong("endClipTime").toDouble(), 1.0)
        // the clip is that span: 2 s at the slot's 25 fps and size, from the source frame at its start
        // (the source's frames are 3 luma steps apart; jcodec's H.264 passes darken them a little)
        NIOUtils.readableChannel(output).use { assertEquals(50, FrameGrab.createFrameGrab(it).videoTrack.meta.totalFrames) }
        val first = FrameGrab.getFrameFromFile(output, 0)
        assertEquals(720 to 1280, first.width to first.height)
        val atStart = FrameGrab.getFrameFromFile(File(app.getExternalFilesDir(null), "clip.mp4"), (exported.getLong("startClipTime") / 100).toInt())
        assertEquals(atStart.getPlaneData(0)[0].toDouble(), first.getPlaneData(0)[0].toDouble(), 10.0)

        returnResult(trim, request)
        val slot = slots()[1]
        assertEquals(output.path, slot.videoPathOld)
        assertEquals(result.getLongExtra("start", -1), slot.cropStartTime)
    }

    @Test
    fun aFailedTrimExportEndsTheProgressDialogAndShowsTheFailText() {
        val (trim, _) = openSlot(1, R.id.video_cut_btn)
        trim.findViewById<View>(R.id.temple_edit_ok_btn).performClick()
        // the clip is gone by the time the export reads it
        File(app.getExternalFilesDir(null), "clip.mp4").delete()
        until { ShadowToast.getTextOfLatestToast() == app.getString(R.string.fail) }
        assertTrue((trim as TempleVideEditActivity).supportFragmentManager.findFragmentByTag("loadingcancel")?.isAdded != true)
        assertFalse(trim.isFinishing)
    }

    @Test
    fun okAfterAnEraseStrokeAndItsUndoWritesTheSamePngAsOkWithoutIt() {
        val plain = cutOut(stroke = false)
        val undone = cutOut(stroke = true)
        assertArrayEquals(plain, undone)
    }

    @Test
    @Config(shadows = [SelfSetMatrix::class])
    fun cropAndAStickerWriteAPngOfTheSlotsAspectThatTheSlotTakes() {
        val (edit, request) = openSlot(0, R.id.adjust_btn)
        val rect = request.intent.getParcelableExtra<Rect>("rect")!!
        until { edit.findViewById<UCropView>(R.id.ucrop).cropImageView.viewBitmap != null }
        tap(edit, R.id.crop_btn)
        tap(edit, R.id.rotationbtn)
        tap(edit, R.id.edit_ok_btn)
        tap(edit, R.id.sticker_btn)
        val stickers = edit.findViewById<StickerView>(R.id.sticker_panel)
        until { edit.findViewById<RecyclerView?>(R.id.sticker_recyclerView)?.findViewHolderForAdapterPosition(0) != null }
        edit.findViewById<RecyclerView>(R.id.sticker_recyclerView).findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<View>(R.id.sticker_img).performClick()
        until { stickers.bank.size == 1 }
        tap(edit, R.id.sticker_ok_btn)
        // page 0 bound again, into another holder: a sticker change refreshes the grid it now shows
        val pages = edit.findViewById<ViewPager2>(R.id.sticker_viewpager).adapter as StickerChoiceAdapter
        val page = pages.onCreateViewHolder(FrameLayout(edit), 0).also { pages.onBindViewHolder(it, 0) }
        var refreshed = false
        page.stickerAdapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) { refreshed = true }
        })
        pages.notifyStickerItemChanged(0)
        assertTrue(refreshed)
        // a filter cell whose bar a tap showed, bound to another filter not downloaded, hides it
        val filters = FilerAdapter(edit, listOf(TemplateData(), TemplateData()))
        val cell = filters.onCreateViewHolder(FrameLayout(edit), 0).also { filters.onBindViewHolder(it, 1) }
        cell.icon.performClick()
        assertEquals(View.VISIBLE, cell.progress.visibility)
        filters.onBindViewHolder(cell, 0)
        assertEquals(View.GONE, cell.progress.visibility)

        tap(edit, R.id.editpicture_ok)
        until { edit.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        val output = shadowOf(edit).resultIntent.getStringExtra("outputpath")!!
        assertEquals(request.intent.getStringExtra("outputpath"), output)
        val saved = ImageIO.read(File(output))
        assertEquals(saved.width * rect.height(), saved.height * rect.width())

        returnResult(edit, request)
        assertEquals(output, slots()[0].videoPath)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aCachedFilterOrStickerThatDoesNotDecodeFailsTheSaveAndIsFetchedAgain() {
        val cached = File(app.externalCacheDir, "broken.png").apply { writeText("not a picture") }
        val data = TemplateData().apply { fileUrl = "http://127.0.0.1:8689/files/broken.png" }
        val viewModel = EditPictrueViewModel()
        // the cropped picture saved with that filter: the save fails (14)
        runBlocking { viewModel.saveFilterBitmap(GestureCropImageView(preview), File(app.getExternalFilesDir(null), "photo.png").path, data, preview) }
        AppHarness.idle(10)
        assertEquals(14, viewModel.status.value)
        // that sticker: the error is shown and the file dropped, so the next tap downloads it again
        viewModel.loadStickerImage(data, 0, preview)
        AppHarness.idle(10)
        assertEquals(3, viewModel.stickerUpdate.value?.state)
        assertFalse(cached.exists())
    }

    @Test
    fun aDragWhereTwoTextsOverlapMovesTheTopOne() {
        val texts = TextStickerView(app).apply { layout(0, 0, 400, 400) }
        repeat(2) { texts.addText(TextStickerData().apply { text = "Hello there" }) }
        val (bottom, top) = texts.bank.values.toList()
        drag(texts, listOf(200f to 200f, 250f to 200f))
        assertEquals(200f, bottom.x, 0f)
        assertEquals(250f, top.x, 0f)
    }

    /**
     * The default graphics mode's Matrix empties itself on set(itself), which the crop view calls
     * after each change of its picture's matrix; the real one leaves itself as it is.
     */
    @Implements(Matrix::class)
    class SelfSetMatrix : ShadowLegacyMatrix() {
        @field:RealObject
        private lateinit var matrix: Matrix

        @Implementation
        override fun set(src: Matrix?) {
            if (src !== matrix) super.set(src)
        }
    }

    /** Opens the cut-out of slot 0, optionally erases a stroke and undoes it, and returns the PNG OK writes. */
    private fun cutOut(stroke: Boolean): ByteArray {
        val (matt, request) = openSlot(0, R.id.aimatt_btn)
        until { matt.findViewById<View>(R.id.edit_ear_layout).visibility == View.VISIBLE }
        val view = matt.findViewById<DarwView>(R.id.ai_drwa_view)
        if (stroke) {
            val before = maskState(view.getbmp()!!)
            drag(view, (2..8).map { view.width * it / 10f to view.height / 2f })
            assertNotEquals(before, maskState(view.getbmp()!!))
            tap(matt, R.id.ai_last_btn)
            assertEquals(before, maskState(view.getbmp()!!))
        }
        tap(matt, R.id.ai_ok_btn)
        until { matt.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(matt).resultCode)
        return File(request.intent.getStringExtra("outputPath")!!).readBytes()
    }

    /**
     * What the mask holds: its pixels, and in the default graphics mode, which draws no pixels,
     * the drawing done on it as Robolectric records it.
     */
    private fun maskState(mask: Bitmap): Any {
        val pixels = IntArray(mask.width * mask.height)
        mask.getPixels(pixels, 0, mask.width, 0, 0, mask.width, mask.height)
        return pixels.contentHashCode() to runCatching { shadowOf(mask).description }.getOrNull()
    }

    /** Taps the slot, its edit icon and the menu entry; returns the screen it opens and its request. */
    private fun openSlot(position: Int, entry: Int): Pair<Activity, IntentForResult> {
        val cell = preview.findViewById<RecyclerView>(R.id.edit_recyclerview).findViewHolderForAdapterPosition(position)!!.itemView
        cell.findViewById<View>(R.id.pre_view_iv_icon).performClick()
        AppHarness.idle(100)
        cell.findViewById<View>(R.id.pre_view_edit_icon).performClick()
        val adapter = adapter()
        val menu = if (slots()[position].isVideo == true) adapter.addPopup!!.contentView else adapter.editPopup!!.contentView
        menu.findViewById<View>(entry).performClick()
        val request = shadowOf(preview).nextStartedActivityForResult
        val screen = Robolectric.buildActivity(Class.forName(request.intent.component!!.className).asSubclass(Activity::class.java), request.intent).setup().get()
        AppHarness.idle(1000)
        return screen to request
    }

    private fun returnResult(screen: Activity, request: IntentForResult) {
        shadowOf(preview).receiveResult(request.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        AppHarness.idle(300)
    }

    private fun adapter() = preview.findViewById<RecyclerView>(R.id.edit_recyclerview).adapter as PreViewShowGridAdater

    private fun slots() = adapter().items!!

    private fun tap(screen: Activity, id: Int) {
        screen.findViewById<View>(id).performClick()
        AppHarness.idle(300)
    }

    /** One finger down at the first point, through the others, and up at the last. */
    private fun drag(view: View, points: List<Pair<Float, Float>>) {
        val t = SystemClock.uptimeMillis()
        fun send(action: Int, i: Int, time: Long) =
            view.dispatchTouchEvent(MotionEvent.obtain(t, time, action, points[i].first, points[i].second, 0))
        send(MotionEvent.ACTION_DOWN, 0, t)
        for (i in 1 until points.size) send(MotionEvent.ACTION_MOVE, i, t + 20L * i)
        send(MotionEvent.ACTION_UP, points.size - 1, t + 1000)
    }

    private fun until(done: () -> Boolean) = assertTrue(AppHarness.until(done))
}
