/*
 * Starts the app from its launcher intent as a returning user and checks the home screen. This
 * covers the template tabs and grid, recovery when categories vanish or the server is down, the
 * update dialog, and the gift, rating and survey prompts. @Before starts a StandInServer and
 * stores the privacy agreement and the finished questionnaire. @After stops whichever server is
 * current, because one test replaces it. home launches the app, waits out the splash and returns
 * the MainActivity it opened, while waits go through TwoSlotProject.until.
 */
package com.evvarel.videoeditor

import android.app.NotificationManager
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.arch.core.internal.SafeIterableMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.evvarel.videoeditor.ui.MainActivity
import com.evvarel.videoeditor.ui.TemplateActivity
import com.evvarel.videoeditor.ui.fargments.TemplateForTypeFragment
import com.evvarel.videoeditor.ui.fargments.TemplateListFragment
import com.google.android.material.tabs.TabLayout
import com.obvinix.function.adapters.TemplateListAdapter
import com.obvinix.function.beans.ClassData
import com.obvinix.function.beans.MainData
import com.obvinix.function.customviews.dialogs.GetGifTipsDialog
import com.obvinix.function.customviews.dialogs.StarDialog
import com.obvinix.function.customviews.dialogs.SurveyDialog
import com.obvinix.function.customviews.dialogs.UpdateDialog
import com.obvinix.function.viewmodels.ShareViewModel
import com.obvinix.function.viewmodels.VersionUpdateViewModel
import com.obvinix.architecture.VMApplication
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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
        // Agreement state 1 and the completed questionnaire put the app on a returning user's
        // start path.
        PrivacyHelper.setAgreeState(app, 1)
        SpManager.getInstance().putBoolean(PrefKeys.questionnaireCompletedKey(), true)
    }

    @After
    fun stopServer() = server.stop()

    private fun waitFor(done: () -> Boolean) = TwoSlotProject.until(done)

    /** The launcher intent; the splash opens MainActivity after its 2 s. */
    private fun home(): MainActivity {
        AppHarness.launch()
        // Two seconds of idle let the splash's delay pass before the started activity is taken.
        AppHarness.idle(2000)
        return AppHarness.next() as MainActivity
    }

    @Test
    fun j4_theSecondTabShowsTheSecondCategoryAndATapOpensIt() {
        val main = home()
        val tabs = main.findViewById<TabLayout>(R.id.templatelist_tablayout)
        // Three tabs mean the catalogue has arrived; each name is read from the title in that
        // tab's custom view.
        waitFor { tabs.tabCount == 3 }
        assertEquals(listOf("Birthday", "Travel", "Love"),
            (0 until 3).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tab_title_text).text.toString() })

        tabs.getTabAt(1)!!.select()
        // After the selection, the page needs time to create its fragment and grid.
        AppHarness.idle(500)
        val list = main.supportFragmentManager.fragments.filterIsInstance<TemplateListFragment>().single()
        // The child fragment tagged "f1" is the page for the second tab.
        val grid = list.childFragmentManager.findFragmentByTag("f1")!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // the cells show their templates' marks (1 HOT, 2 NEW), not titles
        val marks = (0 until grid.adapter!!.itemCount).map { i ->
            val cell = grid.findViewHolderForAdapterPosition(i)!!.itemView
            // A hidden tag layout counts as no mark and reads as an empty string.
            if (cell.findViewById<View>(R.id.temple_tag_layout).visibility != View.VISIBLE) ""
            else cell.findViewById<TextView>(R.id.templpate_tag_text).text.toString()
        }
        assertEquals(listOf("", "HOT"), marks) // Travel: Seaside, Mountain
        // a cell takes its template's shape: Mountain is 720x1280
        val mountain = grid.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.my_item_mainlayout)
        // The height must equal the width times 1280/720, within 1 px; for example, a 360 px wide
        // cell must be 640 px tall.
        assertEquals(mountain.width * 1280.0 / 720, mountain.layoutParams.height.toDouble(), 1.0)

        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(TemplateActivity::class.java.name, opened.component!!.className)
        // position is the index of the tapped cell within its category.
        assertEquals(1, opened.getIntExtra("position", -1))
        assertEquals(listOf("Seaside", "Mountain"),
            opened.getParcelableExtra<ClassData>("classdata")!!.detail!!.map { it.title!!.translate!!.en })

        // a refreshed category with one template left shows one cell
        val adapter = grid.adapter as TemplateListAdapter
        // updateItems is given only Seaside, so after layout a single child remains.
        adapter.updateItems(listOf(opened.getParcelableExtra<ClassData>("classdata")!!.detail!![0]))
        AppHarness.idle(500)
        assertEquals(1, grid.childCount)
    }

    @Test
    fun dataWithoutCategoriesLeavesNoTabsAndAReloadBringsThemBackWithoutAddingObservers() {
        val tabs = home().findViewById<TabLayout>(R.id.templatelist_tablayout)
        waitFor { tabs.tabCount == 3 }
        // mainData is the LiveData the home tabs observe, so setting it here reaches them.
        val mainData = TwoSlotProject.mainViewModel().mainData
        // LiveData keeps its observers in the private field mObservers, and reflection reads its
        // size before and after the reload.
        val observers = LiveData::class.java.getDeclaredField("mObservers").apply { isAccessible = true }
        val before = (observers.get(mainData) as SafeIterableMap<*, *>).size()

        // An empty MainData carries no categories, so the tab count must drop to 0.
        mainData.value = MainData()
        AppHarness.idle(500)
        assertEquals(0, tabs.tabCount)
        TwoSlotProject.mainViewModel().loadTemplates()
        waitFor { tabs.tabCount == 3 }
        AppHarness.idle(500)
        // The same count means the reload registered no further observer on mainData.
        assertEquals(before, (observers.get(mainData) as SafeIterableMap<*, *>).size())
    }

    @Test
    fun j4_aGridPageMarkedVisibleBeforeItsViewIsSetUpOnceShownAndAgainOnANewView() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val page = TemplateForTypeFragment.newInstance(0)
        page.userVisibleHint = true // as a pager does, before the page is attached
        val pages = host.supportFragmentManager
        // commitNow runs the transaction at once, so requireView works on the next line.
        pages.beginTransaction().add(android.R.id.content, page).commitNow()
        assertNotNull(page.requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager)
        // Detach and attach tear down and rebuild the page's view, and the new RecyclerView must
        // get a layout manager too.
        pages.beginTransaction().detach(page).commitNow()
        pages.beginTransaction().attach(page).commitNow()
        assertNotNull(page.requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager)
    }

    @Test
    fun aFailedRetryEndsItsLoadingAndARetryWithTheServerBackFillsTheTabs() {
        // Stops the server from @Before so the first load fails and the retry layout shows.
        server.stop()
        val main = home()
        val list = main.supportFragmentManager.fragments.filterIsInstance<TemplateListFragment>().single()
        val retryLayout = list.requireView().findViewById<View>(R.id.not_connect_layout)
        waitFor { retryLayout.visibility == View.VISIBLE }

        list.requireView().findViewById<View>(R.id.retry_btn).performClick()
        // Checked right after the click: the loading dialog shows while the retry runs.
        assertTrue(list.loadingDialog.isShowing)
        waitFor { !list.loadingDialog.isShowing }
        // With the server still down, the dialog closes and the retry layout stays visible.
        assertEquals(View.VISIBLE, retryLayout.visibility)

        // The new server replaces the field, so @After stops this one.
        server = StandInServer.start()
        list.requireView().findViewById<View>(R.id.retry_btn).performClick()
        val tabs = main.findViewById<TabLayout>(R.id.templatelist_tablayout)
        waitFor { tabs.tabCount == 3 && !list.loadingDialog.isShowing }
        assertEquals(View.GONE, retryLayout.visibility)
    }

    @Test
    fun j18_servedCode9ShowsUpdateDialogOnHomeAnd8DoesNot() {
        // With version code 8, the test waits for hasUpdate to be false and then finds no fragment
        // tagged "update".
        server.setVersionCode("8")
        val main = home()
        // The view model is taken from the application's ViewModelStore, not from an activity's.
        val version = ViewModelProvider(app as VMApplication)[VersionUpdateViewModel::class.java]
        waitFor { version.hasUpdate.value == false }
        assertNull(main.supportFragmentManager.findFragmentByTag("update"))

        server.setVersionCode("9")
        val next = AppHarness.start(Intent(app, MainActivity::class.java)) as MainActivity
        waitFor { next.supportFragmentManager.findFragmentByTag("update") is UpdateDialog }
        // rotated while it shows: the new screen shows it again
        val turned = AppHarness.controller(next).recreate().get() as MainActivity
        assertTrue(turned.supportFragmentManager.findFragmentByTag("update") is UpdateDialog)
    }

    @Test
    fun j19_theNotificationGiftShowsOnceAndATwoStarRatingOpensTheSurvey() {
        // System notifications are off and the notify flag is false, which are the conditions the
        // gift dialog is checked under.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        SpManager.getInstance().putBoolean(PrefKeys.notifyKey(), false)
        // starShownKey set to false allows the rating prompt to appear later.
        SpManager.getInstance().putBoolean(PrefKeys.starShownKey(), false)
        val main = home()
        assertTrue(main.supportFragmentManager.findFragmentByTag("get_gift_no_vip") is GetGifTipsDialog)
        val again = AppHarness.start(Intent(app, MainActivity::class.java)) as MainActivity
        // A second MainActivity shows no gift, so the gift shows only once.
        assertNull(again.supportFragmentManager.findFragmentByTag("get_gift_no_vip"))

        // a saved export: the next home screen asks for a rating
        runBlocking { ShareViewModel().saveVideo(app.filesDir.path + "/export.mp4", app).join() }
        val rated = AppHarness.start(Intent(app, MainActivity::class.java)) as MainActivity
        val star = rated.supportFragmentManager.findFragmentByTag("star") as StarDialog
        // Two stars and then submit must lead to the survey dialog.
        star.binding.star2.performClick()
        star.binding.starDilogSubmit.performClick()
        AppHarness.idle(100)
        assertTrue(rated.supportFragmentManager.findFragmentByTag("survey") is SurveyDialog)
    }
}
