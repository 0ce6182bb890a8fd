/*
 * Robolectric tests of TemplateActivity, the screen of a category's template cards. A category is
 * loaded from StandInServer through MainViewModel.loadTemplates and passed in as the classdata
 * extra. The first test follows the first card: its preview video is downloaded into
 * externalCacheDir and played by the player that AppHarness.host returns. Tapping Use then asks
 * for permissions, downloads the .pag file and starts ChoiceActivity. Other tests cover an empty
 * category, a failed download and an unreadable preview.
 */
package com.evvarel.videoeditor

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.SurfaceTexture
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ScreenUtils
import com.evvarel.videoeditor.ui.ChoiceActivity
import com.evvarel.videoeditor.ui.TemplateActivity
import com.obvinix.function.beans.ClassData
import com.obvinix.function.beans.TemplateData
import com.obvinix.function.viewmodels.MainViewModel
import com.obvinix.function.viewmodels.await
import java.io.File
import java.io.IOException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import server.StandInServer
import unnamed.PlayStatus
import unnamed.TemplatePlaylist

/** J5: the category's template cards, the first preview playing, Use opening the pick screen. */
@RunWith(RobolectricTestRunner::class)
class TemplatePreviewTest {
    private var server: StandInServer? = null

    @After
    fun stopServer() {
        server?.stop()
    }

    @Test
    fun cardsShowTheFirstPreviewPlaysAndUseDownloadsTheTemplateAndOpensChoice() {
        server = StandInServer.start()
        val app = RuntimeEnvironment.getApplication()
        val player = AppHarness.host()
        // The first class of the server's template list is the birthday category used below.
        val birthday = MainViewModel().apply { loadTemplates() }.mainData.await()!!.templateListData!!.classes!![0]
        // Deletes cached files from earlier tests in this JVM, so the file lengths checked below
        // come from this test's downloads.
        listOf("balloons.mp4", "balloons.pag").forEach { File(app.externalCacheDir, it).delete() }

        val intent = Intent(app, TemplateActivity::class.java).putExtra("classdata", birthday).putExtra("position", 0)
        // surfaces = true gives the preview player a surface to play on.
        val activity = AppHarness.start(intent, surfaces = true)
        val pager = activity.findViewById<ViewPager2>(R.id.vertical_view_pag)
        assertEquals(2, pager.adapter!!.itemCount)

        // the preview is downloaded and plays; its card's Use button becomes usable
        assertTrue(AppHarness.until { player.mediaPlayer?.isPlaying == true })
        // The downloaded preview must be as long as the videoSize the server reported.
        assertEquals(File(app.externalCacheDir, "balloons.mp4").length(), birthday.detail!![0].size!!.videoSize)
        AppHarness.idle(200)
        // A ViewPager2's first child is its internal RecyclerView, and position 0 of that list is
        // the first card.
        val card = (pager.getChildAt(0) as RecyclerView).layoutManager!!.findViewByPosition(0)!!
        val use = card.findViewById<View>(R.id.temple_use_btn)
        // the card takes the template's shape: Balloons is 720x1280
        assertEquals(ScreenUtils.getScreenWidth() * 1280 / 720, card.findViewById<View>(R.id.video_img_view).layoutParams.height)
        assertTrue(use.isEnabled)

        // Use asks for the media permission first; once granted, the template is downloaded
        use.performClick()
        // Under Robolectric, a permission request shows up as a started activity with this action.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app).nextStartedActivity.action)
        val request = shadowOf(activity).lastRequestedPermission
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        // The result callback is called by hand with every requested permission marked as granted,
        // after the shadow has granted them.
        activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED }
        )
        // peekNextStartedActivity does not take the start off the queue, so nextStartedActivity
        // below still returns it.
        assertTrue(AppHarness.until { shadowOf(app).peekNextStartedActivity() != null })
        val started = shadowOf(app).nextStartedActivity
        assertEquals(ChoiceActivity::class.java.name, started.component!!.className)
        assertEquals("101", started.getParcelableExtra<TemplateData>("template")!!.s_id)
        // The downloaded template must be as long as the fileSize the server reported.
        assertEquals(birthday.detail!![0].size!!.fileSize, File(app.externalCacheDir, "balloons.pag").length())
    }

    @Test
    fun aCategoryWithNoTemplatesOpensWithAnEmptyPager() {
        val app = RuntimeEnvironment.getApplication()
        AppHarness.host()
        // A ClassData with an empty detail list and no other fields set.
        val empty = ClassData().apply { detail = mutableListOf() }
        val activity = AppHarness.start(Intent(app, TemplateActivity::class.java).putExtra("classdata", empty))
        assertEquals(0, activity.findViewById<ViewPager2>(R.id.vertical_view_pag).adapter!!.itemCount)
    }

    @Test
    fun aFailedTemplateDownloadTakesTheOverlayDownAndSaysSo() {
        server = StandInServer.start()
        val app = RuntimeEnvironment.getApplication()
        AppHarness.host()
        // Grants every permission the manifest requests, so onItemClicked goes straight to the
        // download with no permission request.
        shadowOf(app).grantPermissions(*app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!)
        val birthday = MainViewModel().apply { loadTemplates() }.mainData.await()!!.templateListData!!.classes!![0]
        val activity = AppHarness.start(Intent(app, TemplateActivity::class.java).putExtra("classdata", birthday)) as TemplateActivity

        // the server has no such file: the download fails
        activity.onItemClicked(0, birthday.detail!![0].apply { fileUrl = fileUrl!!.replace("balloons.pag", "missing.pag") })
        assertTrue(AppHarness.until { ShadowToast.getTextOfLatestToast() == app.getString(R.string.loadingfailed) })
        // After a failure, the download overlay tempro_layout must be gone as well as the toast
        // shown.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tempro_layout).visibility)
    }

    @Test
    fun aPreviewThatCannotBeReadLeavesNoPlayerAndNothingPlaying() {
        val player = AppHarness.host()
        val path = File(RuntimeEnvironment.getApplication().externalCacheDir, "unreadable.mp4").path
        // Makes the shadow player throw this IOException when it is given this path as its data
        // source.
        ShadowMediaPlayer.addException(DataSource.toDataSource(path), IOException("unreadable"))
        TemplatePlaylist.setTemplates(listOf(TemplateData()))
        // A one-item playlist and a paused status are the starting state, which the failed play
        // must leave as it was.
        PlayStatus.current = PlayStatus.paused

        player.play(SurfaceTexture(false), path)
        assertNull(player.mediaPlayer)
        assertEquals(PlayStatus.paused, PlayStatus.current)
    }
}
