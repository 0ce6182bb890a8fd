/*
 * Drives ChoiceActivity under Robolectric with a Gallery installed as the MediaStore and a
 * StandInServer serving the template catalogue, then checks which media land in which slot and
 * what PreViewActivity is started with. Each test loads the catalogue through a fresh
 * MainViewModel, takes the first template of the second category, and starts ChoiceActivity with
 * it under the "template" extra. It then waits for the two slot rows before any tap. Picks go
 * through the video or photo grid, OK starts PreViewActivity, and the test reads the started
 * intent's "pathlist" of LocalFile. The shared server field lets the @After hook stop whichever
 * server a test started.
 */
package com.evvarel.videoeditor

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvarel.videoeditor.ui.ChoiceActivity
import com.evvarel.videoeditor.ui.PreViewActivity
import com.obvinix.function.beans.LocalFile
import com.obvinix.function.beans.TemplateData
import com.obvinix.function.viewmodels.MainViewModel
import com.obvinix.function.viewmodels.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.StandInServer

/** J6: picking the gallery's media into the slots of a template. */
@RunWith(RobolectricTestRunner::class)
class ChoiceTest {
    private var server: StandInServer? = null

    @After
    fun stopServer() {
        server?.stop()
    }

    /** Taps the grid's item at [position] once the grid shows it. */
    private fun tap(grid: RecyclerView, position: Int) {
        // Waits first because RecyclerView creates a holder only once the item is laid out, so
        // findViewHolderForAdapterPosition returns null until then and the !! below would throw.
        assertTrue(AppHarness.until { grid.findViewHolderForAdapterPosition(position) != null })
        grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun twoPicksAndOkOpenThePreviewWithBothPathsInSlotOrderAndAShortVideoIsRefused() {
        server = StandInServer.start()
        val app = RuntimeEnvironment.getApplication()
        // Index 1 is the second category and detail[0] is its first template; a later assertion
        // expects its s_id to be "201". Each !! makes the test fail at once if the catalogue did
        // not load.
        val seaside = MainViewModel().apply { loadTemplates() }.mainData.await()!!.templateListData!!.classes!![1].detail!![0]
        // Two photos and one 1500 ms video; the later taps rely on the photo grid keeping this
        // order, so position 0 is seaside and position 1 is mountain.
        val gallery = Gallery(listOf("seaside.png", "mountain.png"), mapOf("seaside.mp4" to 1500L)).install()

        val activity = AppHarness.start(Intent(app, ChoiceActivity::class.java).putExtra("template", seaside))
        val slots = activity.findViewById<RecyclerView>(R.id.have_chocice_recyclerview)
        // Waits for this template's two slots before any pick is made.
        assertTrue(AppHarness.until { slots.adapter?.itemCount == 2 })
        val ok = activity.findViewById<View>(R.id.ok_btn)

        // the first slot lasts 2 s: a 1.5 s video is refused
        activity.findViewById<View>(R.id.choice_video).performClick()
        // The only video lasts 1500 ms against the first slot's 2 s, so the pick is refused with
        // the shortvideo toast and OK stays disabled.
        tap(activity.findViewById(R.id.video_recyclerView), 0)
        // The app's toast carries its own view, so the text is read from its message TextView
        // rather than from a plain toast's text.
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.message).text
        assertEquals(activity.getString(R.string.shortvideo), toast)
        assertFalse(ok.isEnabled)

        // mountain into the first slot, seaside into the second
        val photos = activity.findViewById<RecyclerView>(R.id.image_recyclerView)
        // This is the image grid's adapter while the video tab is shown. choice_image replaces it,
        // and the wait below treats the identity change as the sign that the photo list is in
        // place.
        val videoTabPhotos = photos.adapter
        activity.findViewById<View>(R.id.choice_image).performClick()
        assertTrue(AppHarness.until { photos.adapter !== videoTabPhotos })
        // Position 1 (mountain) is tapped before position 0 (seaside); the assertions below show
        // that slots fill in pick order, with mountain in slot 0 and seaside in slot 1.
        tap(photos, 1)
        tap(photos, 0)
        // OK turns on once both slots hold a pick.
        assertTrue(ok.isEnabled)
        ok.performClick()

        // The start can come after background work, so the test polls with peek, which leaves the
        // intent queued for nextStartedActivity to take.
        assertTrue(AppHarness.until { shadowOf(app).peekNextStartedActivity() != null })
        val started = shadowOf(app).nextStartedActivity
        assertEquals(PreViewActivity::class.java.name, started.component!!.className)
        assertTrue(started.getBooleanExtra("isnew", false))
        assertEquals("201", started.getParcelableExtra<TemplateData>("template")!!.s_id)
        val slotFiles = started.getParcelableArrayListExtra<LocalFile>("pathlist")!!
        // videoPath holds the path of the gallery's copy, and the list runs in slot order.
        assertEquals(listOf(gallery.path("mountain.png"), gallery.path("seaside.png")), slotFiles.map { it.videoPath })
        // editindex numbers the slots from 0 in the order the list carries them.
        assertEquals(listOf(0, 1), slotFiles.map { it.editindex })
    }

    @Test
    fun okRefusedForAVideoTooShortForTheEmptySlotWorksOnceThatSlotIsFilled() {
        // A single 2000 ms video: it is accepted for the 2 s first slot, but OK is refused while
        // the second slot is still empty.
        server = StandInServer.start()
        val app = RuntimeEnvironment.getApplication()
        val seaside = MainViewModel().apply { loadTemplates() }.mainData.await()!!.templateListData!!.classes!![1].detail!![0]
        Gallery(listOf("seaside.png"), mapOf("seaside.mp4" to 2000L)).install()
        val activity = AppHarness.start(Intent(app, ChoiceActivity::class.java).putExtra("template", seaside))
        val slots = activity.findViewById<RecyclerView>(R.id.have_chocice_recyclerview)
        assertTrue(AppHarness.until { slots.adapter?.itemCount == 2 })

        // the 2 s clip fits the first 2 s slot but is not longer than the empty second one
        activity.findViewById<View>(R.id.choice_video).performClick()
        tap(activity.findViewById(R.id.video_recyclerView), 0)
        // OK is pressed with slot 1 still empty; the refusal shows the same shortvideo toast, and
        // nothing is started.
        activity.findViewById<View>(R.id.ok_btn).performClick()
        assertEquals(activity.getString(R.string.shortvideo), ShadowToast.getTextOfLatestToast())

        val photos = activity.findViewById<RecyclerView>(R.id.image_recyclerView)
        val videoTabPhotos = photos.adapter
        activity.findViewById<View>(R.id.choice_image).performClick()
        assertTrue(AppHarness.until { photos.adapter !== videoTabPhotos })
        // The single photo goes into the empty second slot, and OK then goes through.
        tap(photos, 0)
        activity.findViewById<View>(R.id.ok_btn).performClick()
        assertTrue(AppHarness.until { shadowOf(app).peekNextStartedActivity() != null })
        assertEquals(PreViewActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    /** Picks the photos at [positions] in turn, taps OK and returns the slots PreViewActivity gets. */
    private fun pickAndOk(template: TemplateData, vararg positions: Int): List<LocalFile> {
        val app = RuntimeEnvironment.getApplication()
        val activity = AppHarness.start(Intent(app, ChoiceActivity::class.java).putExtra("template", template))
        val slots = activity.findViewById<RecyclerView>(R.id.have_chocice_recyclerview)
        assertTrue(AppHarness.until { slots.adapter?.itemCount == 2 })
        // No tab is switched here, so the photo grid as first shown must hold the photo positions
        // being tapped.
        positions.forEach { tap(activity.findViewById(R.id.image_recyclerView), it) }
        activity.findViewById<View>(R.id.ok_btn).performClick()
        assertTrue(AppHarness.until { shadowOf(app).peekNextStartedActivity() != null })
        // Taking the intent off the queue means a second call sees only its own PreViewActivity
        // start.
        return shadowOf(app).nextStartedActivity.getParcelableArrayListExtra("pathlist")!!
    }

    @Test
    fun aPhotoPickedTwiceOrFilledIntoAnEmptySlotTakesThatSlotsLayer() {
        server = StandInServer.start()
        val seaside = MainViewModel().apply { loadTemplates() }.mainData.await()!!.templateListData!!.classes!![1].detail!![0]
        // Only one photo, so both picking it twice and filling an empty slot can only use seaside.
        val gallery = Gallery(listOf("seaside.png")).install()

        // Picking position 0 twice puts the same file into both slots, numbered 0 and 1.
        val twice = pickAndOk(seaside, 0, 0)
        assertEquals(listOf(gallery.path("seaside.png"), gallery.path("seaside.png")), twice.map { it.videoPath })
        assertEquals(listOf(0, 1), twice.map { it.editindex })

        // One pick leaves slot 1 empty; OK fills it with the same photo instead of refusing, and
        // that slot keeps editindex 1.
        val filled = pickAndOk(seaside, 0)
        assertEquals(listOf(gallery.path("seaside.png"), gallery.path("seaside.png")), filled.map { it.videoPath })
        assertEquals(listOf(0, 1), filled.map { it.editindex })
    }
}
