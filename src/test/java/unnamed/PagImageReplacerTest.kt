/*
 * Tests PagImageReplacer. It loads a JSON template of timed layers and replaces the image of an
 * editable slot with a photo, reporting through a ProgressListener. loadedOneSlotTemplate builds a
 * one-slot template that PreGLViewTest also uses. The first test checks how layers merge by
 * editableIndex, how their times and sizes come out, and the centre crops of a wide photo. The
 * second checks that a large photo whose decode breaks partway still reaches onSuccess.
 */
package unnamed

import android.graphics.Rect
import java.awt.image.BufferedImage
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A replacer holding a 64 x 112 template of one slot that fills it for 1 s at 10 frames a second. */
fun loadedOneSlotTemplate(): PagImageReplacer {
    val app = RuntimeEnvironment.getApplication()
    // Durations are in microseconds (1000000 = 1 s), so with frameRate 10 this template has 10
    // frames.
    val template = File(app.cacheDir, "one.pag").apply {
        writeText(
            """{"width":64,"height":112,"duration":1000000,"frameRate":10,"layers":[
            {"name":"a","editableIndex":0,"startTime":0,"duration":1000000,"bounds":[0,0,64,112],"visible":true,"color":"#3D7FFF"}]}"""
        )
    }
    // loadFile must return true, so callers only ever get a loaded replacer.
    return PagImageReplacer(app).also { assertTrue(it.loadFile(template.path)) }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PagImageReplacerTest {

    @Test
    fun loadsTheTemplateListsItsVisibleSlotsAndReplacesThemCentreCropped() {
        val app = RuntimeEnvironment.getApplication()
        // slot 0 twice (the second span runs past the end), slot 1 once, slot 2 hidden
        val template = File(app.cacheDir, "t.pag").apply {
            writeText(
                """{"width":90,"height":160,"duration":2000000,"frameRate":10,"layers":[
                {"name":"a","editableIndex":0,"startTime":0,"duration":1000000,"bounds":[0,0,90,160],"visible":true,"color":"#FF0000"},
                {"name":"b","editableIndex":1,"startTime":1000000,"duration":1000000,"bounds":[10,20,70,80],"visible":true,"color":"#00FF00"},
                {"name":"a","editableIndex":0,"startTime":1500000,"duration":1000000,"bounds":[0,0,90,160],"visible":true,"color":"#FF0000"},
                {"name":"c","editableIndex":2,"startTime":0,"duration":2000000,"bounds":[0,0,10,10],"visible":false,"color":"#0000FF"}]}"""
            )
        }
        val replacer = PagImageReplacer(app)
        assertTrue(replacer.loadFile(template.path))
        // 2000000 µs is 2 s, and 2 s at 10 frames a second gives 20 frames.
        assertEquals(20, replacer.frameCount)

        val layers = replacer.layers
        // Only visible layers appear, and the two layers with editableIndex 0 become one entry;
        // hidden slot 2 is left out.
        assertEquals(listOf(0, 1), layers.map { it.editableIndex })
        assertEquals(listOf(0L, 1000000L), layers.map { it.startTime })
        // Size comes from bounds as right minus left by bottom minus top: slot 1 is 70 - 10 = 60
        // by 80 - 20 = 60.
        assertEquals(listOf(90 to 160, 60 to 60), layers.map { it.width to it.height })
        // The second span of slot 0 starts at 1500000 and would end at 2500000, but it is cut to
        // the template's 2000000.
        assertEquals(listOf(0L to 1000000L, 1500000L to 2000000L), layers[0].visibleRanges.map { it.first to it.second })
        // startTime over the template duration: 1000000 / 2000000 = 0.5.
        assertEquals(0.5f, layers[1].startFraction, 0f)

        val photo = File(app.cacheDir, "photo.jpg")
        // An all-black 400 x 200 JPEG; only its size matters for the crops.
        ImageIO.write(BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB), "jpg", photo)
        val reported = mutableListOf<Float>()
        val done = CountDownLatch(1)
        val listener = object : ProgressListener {
            override fun onStart() = Unit
            override fun onProgress(progress: Float) { synchronized(reported) { reported.add(progress) } }
            override fun onSuccess() = done.countDown()
        }
        replacer.replaceImageAsync(1, photo.path, false, false, listener)
        replacer.replaceImageAsync(0, photo.path, false, false, listener)
        assertTrue(done.await(10, TimeUnit.SECONDS))

        // 400 x 200 cut to the 1:1 slot keeps the middle 200 x 200, to the 90:160 slot the middle 112 x 200
        assertEquals(Rect(100, 0, 300, 200), replacer.findLayer(1).cropRect)
        // Slot 0 is 90:160, so the width is 200 × 90 / 160 = 112.5, kept as 112, and centred at
        // (400 - 112) / 2 = 144, giving 144 to 256.
        assertEquals(Rect(144, 0, 256, 200), replacer.findLayer(0).cropRect)
        assertEquals(listOf(0.5f, 1f), reported.sorted())
    }

    /**
     * NATIVE mode gives Robolectric real bitmap decoding, and that decoding is what reads the
     * damaged data and fails on it.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aLargePhotoWhoseScaledDecodeFailsStillEndsItsReplacement() {
        val app = RuntimeEnvironment.getApplication()
        val replacer = loadedOneSlotTemplate()
        // 1024 x 1024, over the full-size limit; its header reads, the chunk after it is damaged
        val photo = File(app.cacheDir, "big.png")
        ImageIO.write(BufferedImage(1024, 1024, BufferedImage.TYPE_INT_RGB), "png", photo)
        // fill overwrites bytes 41 to 44. The 8-byte signature and the 25-byte IHDR chunk take
        // bytes 0 to 32, and the next chunk's length and type take 33 to 40, so these bytes are
        // the first of that chunk's data.
        photo.writeBytes(photo.readBytes().apply { fill(0x55, 41, 45) })
        val done = CountDownLatch(1)
        replacer.replaceImageAsync(0, photo.path, false, false, object : ProgressListener {
            override fun onStart() = Unit
            override fun onProgress(progress: Float) = Unit
            override fun onSuccess() = done.countDown()
        })
        // onSuccess must still arrive even though the decode failed; a replacement that never ends
        // would time out here.
        assertTrue(done.await(10, TimeUnit.SECONDS))
    }
}
