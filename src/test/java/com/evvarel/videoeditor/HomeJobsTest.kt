package com.evvarel.videoeditor

import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.evvarel.videoeditor.ui.MainActivity
import com.evvarel.videoeditor.ui.SettingActivity
import com.evvarel.videoeditor.ui.TemplateActivity
import com.evvarel.videoeditor.ui.fargments.TemplateListFragment
import com.google.android.material.tabs.TabLayout
import com.obvinix.architecture.VMApplication
import com.obvinix.function.beans.ClassData
import com.obvinix.function.customviews.dialogs.GetGifTipsDialog
import com.obvinix.function.customviews.dialogs.StarDialog
import com.obvinix.function.customviews.dialogs.SurveyDialog
import com.obvinix.function.customviews.dialogs.UpdateDialog
import com.obvinix.function.viewmodels.MainViewModel
import com.obvinix.function.viewmodels.ShareViewModel
import com.obvinix.function.viewmodels.VersionUpdateViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.StandInServer
import unnamed.PrefKeys
import unnamed.PrivacyHelper
import unnamed.SpManager

/** J4 home catalogue, J18 version check, J19 home prompts: a returning user's start into MainActivity. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var server: StandInServer

    @Before
    fun returningUser() {
        server = StandInServer.start()
        PrivacyHelper.setAgreeState(app, 1)
        SpManager.getInstance().putBoolean(PrefKeys.questionnaireCompletedKey(), true)
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /** Runs the main looper (and the requests behind it) until [done] holds, 20 s at most. */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    /** The launcher intent; the splash opens MainActivity after its 2 s. */
    private fun home(): MainActivity {
        AppHarness.launch()
        AppHarness.idle(2000)
        return AppHarness.next() as MainActivity
    }

    private fun <T : androidx.lifecycle.ViewModel> appModel(cls: Class<T>) = ViewModelProvider(app as VMApplication)[cls]

    @Test
    fun j4_eachCategoryTabShowsItsOwnTemplatesAndATapOpensThem() {
        val main = home()
        val tabs = main.findViewById<TabLayout>(R.id.templatelist_tablayout)
        waitFor { tabs.tabCount == 3 }
        val served = appModel(MainViewModel::class.java).mainData.value!!.templateListData!!.classes!!
        assertEquals(served.map { it.title!!.translate!!.en },
            (0 until 3).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tab_title_text).text.toString() })

        tabs.getTabAt(1)!!.select()
        AppHarness.idle(500)
        val list = main.supportFragmentManager.fragments.filterIsInstance<TemplateListFragment>().single()
        val grid = list.childFragmentManager.findFragmentByTag("f1")!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // each cell's tag shows its template's mark: 1 HOT, 2 NEW, none otherwise
        val travel = served[1].detail!!
        assertEquals(travel.size, grid.adapter!!.itemCount)
        val tags = travel.indices.map { i ->
            val cell = grid.findViewHolderForAdapterPosition(i)!!.itemView
            if (cell.findViewById<View>(R.id.temple_tag_layout).visibility != View.VISIBLE) ""
            else cell.findViewById<TextView>(R.id.templpate_tag_text).text.toString()
        }
        assertEquals(travel.map { mapOf(1 to "HOT", 2 to "NEW")[it.mark] ?: "" }, tags)

        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(TemplateActivity::class.java.name, opened.component!!.className)
        assertEquals(1, opened.getIntExtra("position", -1))
        assertEquals(travel.map { it.title!!.key_name },
            opened.getParcelableExtra<ClassData>("classdata")!!.detail!!.map { it.title!!.key_name })
    }

    @Test
    fun aFailedRetryEndsItsLoadingAndARetryWithTheServerBackFillsTheTabs() {
        server.stop()
        val main = home()
        val list = main.supportFragmentManager.fragments.filterIsInstance<TemplateListFragment>().single()
        val retryLayout = list.requireView().findViewById<View>(R.id.not_connect_layout)
        waitFor { retryLayout.visibility == View.VISIBLE }

        list.requireView().findViewById<View>(R.id.retry_btn).performClick()
        assertTrue(list.loadingDialog.isShowing)
        waitFor { !list.loadingDialog.isShowing }
        assertEquals(View.VISIBLE, retryLayout.visibility)

        server = StandInServer.start()
        list.requireView().findViewById<View>(R.id.retry_btn).performClick()
        val tabs = main.findViewById<TabLayout>(R.id.templatelist_tablayout)
        waitFor { tabs.tabCount == 3 && !list.loadingDialog.isShowing }
        assertEquals(View.GONE, retryLayout.visibility)
    }

    @Test
    fun j18_aServedCodeAbove8ShowsUpdateDialogOnHomeAndSettingsSaysLatestOtherwise() {
        server.setVersionCode("8")
        val main = home()
        val version = appModel(VersionUpdateViewModel::class.java)
        waitFor { version.hasUpdate.value == false }
        assertNull(main.supportFragmentManager.findFragmentByTag("update"))

        val settings = AppHarness.start(Intent(app, SettingActivity::class.java))
        settings.findViewById<View>(R.id.setting_vsersion_btn).performClick()
        // the app's toasts carry their text in their own view
        waitFor { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.message)?.text == app.getString(R.string.latest_version) }

        // each home screen checks whenever the catalogue arrives: the new one on the catalogue it
        // finds and on its own load, the first one again on that load; one dialog shows
        server.setVersionCode("9")
        val answers = mutableListOf<Boolean>()
        version.hasUpdate.observeForever { answers += it }
        val next = AppHarness.start(Intent(app, MainActivity::class.java)) as MainActivity
        waitFor { answers.count { it } == 3 }
        AppHarness.idle(100)
        assertEquals(1, next.supportFragmentManager.fragments.count { it is UpdateDialog })
        // Robolectric's device maker has no known app store
        val dialog = next.supportFragmentManager.findFragmentByTag("update") as UpdateDialog
        dialog.requireDialog().findViewById<View>(R.id.update_dialog_ok_btn).performClick()
        assertEquals(app.getString(R.string.nosupport), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun j19_theNotificationGiftShowsOnceAndALowRatingAfterASavedExportOpensTheSurvey() {
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val main = home()
        assertTrue(main.supportFragmentManager.findFragmentByTag("get_gift_no_vip") is GetGifTipsDialog)
        val again = AppHarness.start(Intent(app, MainActivity::class.java)) as MainActivity
        assertNull(again.supportFragmentManager.findFragmentByTag("get_gift_no_vip"))
        assertNull(again.supportFragmentManager.findFragmentByTag("star"))

        // a saved export: the next home screen asks for a rating
        runBlocking { ShareViewModel().saveVideo(app.filesDir.path + "/export.mp4", app).join() }
        val rated = AppHarness.start(Intent(app, MainActivity::class.java)) as MainActivity
        val star = rated.supportFragmentManager.findFragmentByTag("star") as StarDialog
        star.binding.star2.performClick()
        star.binding.starDilogSubmit.performClick()
        AppHarness.idle(100)
        assertTrue(rated.supportFragmentManager.findFragmentByTag("survey") is SurveyDialog)
    }
}
