/*
 * Runs the home screen: a two-page pager with custom tabs, a delete button whose visibility
 * follows the view model's page state, and a chain of gift, rating, survey and update dialogs.
 * beforeInit starts the analytics and push SDKs when the stored agreement state is non-zero,
 * resets the view-model step codes, starts template loading and shows a loading indicator that
 * stays up until main data or an error arrives. The arrival of main data also starts the version
 * check, and its result on hasUpdate may open the update dialog. Prompts that must appear once, or
 * once a day, rely on boolean and timestamp flags in the key-value store. Dialog callbacks come
 * back through the listener interfaces this class implements, and the integer tip type given to
 * each gift dialog picks the branch that handles them.
 */
package com.evvarel.videoeditor.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.media.MediaCodecList
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import cn.jpush.android.api.JPushInterface
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.blankj.utilcode.util.ScreenUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obvinix.architecture.page.BaseVMActivity
import com.obvinix.function.beans.ClassData
import com.obvinix.function.beans.MainData
import com.obvinix.function.beans.WaterMarkFree
import com.obvinix.function.customviews.dialogs.GetGifTipsDialog
import com.obvinix.function.customviews.dialogs.StarDialog
import com.obvinix.function.customviews.dialogs.SurveyDialog
import com.obvinix.function.customviews.dialogs.UpdateDialog
import com.obvinix.function.viewmodels.MainViewModel
import com.obvinix.function.viewmodels.VersionUpdateViewModel
import com.evvarel.videoeditor.R
import com.evvarel.videoeditor.adapters.MyFragmentPagerAdapter
import com.evvarel.videoeditor.databinding.ActivityMainBinding
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.vivo.push.PushClient
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AnalyticsTracker
import unnamed.DensityUtils
import unnamed.RequestError
import unnamed.MemoryUtils
import unnamed.NetworkUtils
import unnamed.PrefKeys
import unnamed.PrivacyHelper
import unnamed.SpManager
import unnamed.TimeDelayer
import unnamed.ToastUtils

/**
 * The class implements all three dialog listener interfaces, so every dialog it creates reports
 * back to this object. The one-argument onSubmit works on the star dialog's rating, and the
 * two-argument onSubmit works on the survey's choices.
 */
class MainActivity :
    BaseVMActivity<ActivityMainBinding>(),
    View.OnClickListener,
    GetGifTipsDialog.ButtonListener,
    StarDialog.StarDialogListener,
    SurveyDialog.SurveyListener {
    /**
     * Resolved on first access through getApplicationViewModel. The getter below hides the Lazy
     * wrapper, so the rest of the class reads it like a plain property.
     */
    private val mainViewModelLazy = lazy { getApplicationViewModel(MainViewModel::class.java) }
    private val mainViewModel get() = mainViewModelLazy.value

    private val versionViewModelLazy = lazy { getApplicationViewModel(VersionUpdateViewModel::class.java) }
    private val versionUpdateViewModel get() = versionViewModelLazy.value

    /**
     * Each dialog fragment is created on its first show and then reused. Every show method
     * dismisses an instance that is already added before showing it again.
     */
    private var starDialog: StarDialog? = null
    private var shareGiftDialog: GetGifTipsDialog? = null
    private var notificationGiftDialog: GetGifTipsDialog? = null
    private var notificationGoDialog: GetGifTipsDialog? = null
    private var startGiftDialog: GetGifTipsDialog? = null
    /**
     * Set when a gift follows a rating or a survey, so that closing the gift dialog is logged as a
     * rating event and not as a notification event. Nothing in this class clears it again.
     */
    private var giftRewardPending = false
    private var surveyDialog: SurveyDialog? = null
    /**
     * Connects view-model streams to the UI. An error or loaded main data ends the loading
     * indicator from beforeInit, and main data also starts the version check whose answer arrives
     * on hasUpdate.
     */
    override fun initData() {
        super.initData()
        mainViewModel.errorLive.observe(this) { errorInfo: RequestError ->
            onTimeout(errorInfo)
        }
        mainViewModel.pageState.observe(this) { pageState: Int ->
            updateDeleteButton(pageState)
        }
        mainViewModel.mainData.observe(this) { mainData: MainData ->
            onMainDataLoaded(mainData)
        }
        versionUpdateViewModel.hasUpdate.observe(this) { isUpdate: Boolean ->
            showUpdateDialog(isUpdate)
        }
    }

    /**
     * Both launchers are registered as property initializers, so they exist before the activity
     * starts, as the activity result API requires. This launcher's result is discarded.
     */
    private val notificationSettingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            ignoreResult(result)
        }
    /**
     * Receives the return from the settings screen opened by the tip type 0 dialog.
     * onNotificationResult then checks again whether notifications are now enabled.
     */
    private val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onNotificationResult(result)
        }

    override fun beforeInit(savedInstanceState: Bundle?) {
        // The third-party SDKs are initialized only when the stored agreement state is non-zero.
        // With state 0 they are skipped on this launch.
        if (PrivacyHelper.getAgreeState(this) != 0) {
            UMConfigure.init(
                this,
                "YOUR_UMENG_APP_KEY",
                "xm",
                UMConfigure.DEVICE_TYPE_PHONE,
                "YOUR_UMENG_PUSH_SECRET",
            )
            JPushInterface.init(this)
            JPushInterface.setDebugMode(true)
        }
        // Both codes are reset to 0 on every creation. The delete button later moves stepCode from
        // 0 to 1 and then to 2.
        mainViewModel.stateCode.value = 0
        mainViewModel.stepCode.value = 0
        mainViewModel.loadTemplates()
        // Stays visible until onMainDataLoaded or onTimeout dismisses it.
        showLoading("")
        // Builds a line such as start--BRAND--MODEL--sdk:33--version:1.0.2 for the start log.
        val stringBuffer = StringBuffer()
        stringBuffer.append("start--").append(android.os.Build.BRAND).append("--").append(
            android.os.Build.MODEL,
        ).append(
            "--sdk:",
        ).append(Build.VERSION.SDK_INT).append("--version:1.0.2")
        mainViewModel.startLog(stringBuffer.toString())
        AnalyticsTracker.logEvent(this, "Home", "Top_Tab", "For You")

        val kv = SpManager.getInstance()
        // The flag is cleared before logging, so device info is sent once per install. It is
        // skipped when the store is unavailable.
        if (kv?.getBoolean("isAPPFirstStart", true) == true) {
            kv.putBoolean("isAPPFirstStart", false)
            // Network codes 0 to 5 map to the labels below. Any other code keeps the initial 4G
            // label.
            var networkType = "4G"
            when (NetworkUtils.getNetworkType(this)) {
                0 -> networkType = "NONE"
                1 -> networkType = "WIFI"
                2 -> networkType = "2G"
                3 -> networkType = "3G"
                4 -> networkType = "4G"
                5 -> networkType = "5G"
            }
            AnalyticsTracker.logEvent(this, "App_info", "Device_Name", Build.MODEL)
            AnalyticsTracker.logEvent(
                this,
                "App_info",
                "Resolution",
                StringBuilder().append(ScreenUtils.getScreenWidth()).append("x").append(ScreenUtils.getScreenHeight()).toString(),
            )
            AnalyticsTracker.logEvent(this, "App_info", "Andriod_Version", android.os.Build.VERSION.RELEASE)
            AnalyticsTracker.logEvent(this, "App_info", "Internet", networkType)
            AnalyticsTracker.logEvent(this, "App_info", "CPU", Build.HARDWARE)
            AnalyticsTracker.logEvent(this, "App_info", "RAM", MemoryUtils.getRamInfo(this))
            AnalyticsTracker.logEvent(this, "App_info", "Storage", MemoryUtils.getRomInfo(this))
        }

        // Logged on every creation, unlike the first-start block above, which runs once per
        // install.
        AnalyticsTracker.logEvent(this, "CrashRate", "Start", "1")
        // Device details and both push registration IDs are written to TimeDelayer on the IO
        // dispatcher, off the main thread. The coroutine is cancelled together with the lifecycle
        // scope.
        lifecycleScope.launch(Dispatchers.IO) {
            TimeDelayer.log("Device Type: " + Build.MODEL)
            TimeDelayer.log("Android Version: " + Build.VERSION.RELEASE)
            TimeDelayer.log("Network Type: " + NetworkUtils.getNetworkType(this@MainActivity))
            TimeDelayer.log("CPU: " + Build.HARDWARE)
            TimeDelayer.log("MediaCodec Num :" + MediaCodecList.getCodecCount())
            TimeDelayer.log("ScreenSize :" + ScreenUtils.getScreenWidth() + "x" + ScreenUtils.getScreenHeight())
            TimeDelayer.log("RAMInfo :" + MemoryUtils.getRamInfo(this@MainActivity))
            TimeDelayer.log("ROMInfo :" + MemoryUtils.getRomInfo(this@MainActivity))
            TimeDelayer.log(
                "JPushInterface.getRegistrationID :" + JPushInterface.getRegistrationID(
                    this@MainActivity,
                ),
            )
            TimeDelayer.log("vivo.getRegistrationID :" + PushClient.getInstance(this@MainActivity).regId)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        val myFragmentPagerAdapter = MyFragmentPagerAdapter(this, 2)
        binding.viewpager.adapter = myFragmentPagerAdapter
        // Swiping is disabled, so pages change only when a tab is selected.
        binding.viewpager.isUserInputEnabled = false
        // customizeTab supplies each tab's view. The mediator has to be attached before selectTab
        // below, because the tabs exist only once it is attached.
        TabLayoutMediator(
            binding.mainTablayout,
            binding.viewpager,
        ) { tab: TabLayout.Tab, position: Int -> customizeTab(tab, position) }.attach()
        binding.mainTablayout.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    val view = tab?.customView
                    val textView = view?.findViewById<TextView>(R.id.tab_title_text)
                    textView?.setTextColor(getColor(R.color.text_white))
                    // Returning to page 0 hides the delete button even if pageState is still
                    // non-zero. The next pageState update can show it again.
                    if (tab != null && tab.position == 0) {
                        if (binding.mainDeleteBtn.visibility == View.VISIBLE) {
                            binding.mainDeleteBtn.visibility = View.GONE
                        }
                        AnalyticsTracker.logEvent(this@MainActivity, "Home", "Top_Tab", "For You")
                        lifecycleScope.launch(Dispatchers.IO) {
                            TimeDelayer.log("Home_Top_TabFor You")
                        }
                    } else {
                        AnalyticsTracker.logEvent(this@MainActivity, "Home", "Top_Tab", "History")
                        lifecycleScope.launch(Dispatchers.IO) {
                            TimeDelayer.log("Home_Top_TabHistory")
                        }
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                    // unused
                }

                // Restores the dimmed title color that customizeTab gives to tab 1 at start.
                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    val view = tab?.customView
                    val textView = view?.findViewById<TextView>(R.id.tab_title_text)
                    textView?.setTextColor(getColor(R.color.text_unselect_white))
                }
            },
        )
        binding.mainTablayout.selectTab(binding.mainTablayout.getTabAt(0))
        // Hidden at start. updateDeleteButton shows it whenever pageState is anything other than
        // 0.
        binding.mainDeleteBtn.visibility = View.GONE
        binding.mainVipBtn.setOnClickListener(this)
        binding.mainSettingBtn.setOnClickListener(this)
        binding.mainDeleteBtn.setOnClickListener(this)
        // The launch intent may carry jump extras. Extras that arrive later in a new intent are
        // handled in onNewIntent.
        handleJumpIntent(intent)
    }

    private fun customizeTab(
        tab: TabLayout.Tab,
        position: Int,
    ) {
        // Inflates a new tab view for every position. Tab 0's title is aligned to the end with a
        // 12 dp end margin and shown white, tab 1's title is aligned to the start with a 12 dp
        // start margin and shown dimmed, and any other position keeps the layout defaults.
        val view = View.inflate(this, R.layout.main_custom_tab_layout, null)
        val title = view.findViewById<TextView>(R.id.tab_title_text)
        // The params object is changed in place and then assigned back to the title, which makes
        // the title request a new layout.
        val lp = title.layoutParams as FrameLayout.LayoutParams
        tab.setCustomView(view)
        when (position) {
            0 -> {
                lp.gravity = Gravity.END
                lp.marginEnd = DensityUtils.dp2px(12f)
                title.setTextColor(getColor(R.color.text_white))
                title.text = resources.getString(R.string.discovery_text)
                title.layoutParams = lp
            }

            1 -> {
                lp.gravity = Gravity.START
                lp.marginStart = DensityUtils.dp2px(12f)
                title.setTextColor(getColor(R.color.text_unselect_white))
                title.text = resources.getString(R.string.history_text)
                title.layoutParams = lp
            }
        }
    }

    /**
     * Every dialog option is sent to handleNotifyDialogAction, keyed by the tip type that the
     * dialog was given.
     */
    override fun onTipOptionSelected(tipType: Int) {
        handleNotifyDialogAction(tipType)
    }

    override fun onTipDismissed(tipType: Int) {
        // Tip type 1 is the start gift dialog, and type 3 is the share gift dialog. Any other
        // type, 0 included, is logged as a notification prompt being closed. Only the rating-gift
        // branch also writes to TimeDelayer.
        when (tipType) {
            1 -> {
                if (giftRewardPending) {
                    AnalyticsTracker.logEvent(this, "Rate", "Rategift_close", "1")
                    lifecycleScope.launch(Dispatchers.IO) {
                        TimeDelayer.log("Rate_Rategift_close_1")
                    }
                } else {
                    AnalyticsTracker.logEvent(this, "Home", "Notificationgift_close", "1")
                }
            }

            3 -> {
                AnalyticsTracker.logEvent(this, "Home", "Share_close", "1")
            }

            else -> {
                AnalyticsTracker.logEvent(this, "Home", "Notification_close", "1")
            }
        }
    }

    /**
     * Sends the user to the home screen instead of finishing, so the activity stays in its task.
     * The base implementation is not called.
     */
    override fun onBackPressed() {
        val backGroundIntent = Intent(Intent.ACTION_MAIN)
        backGroundIntent.addCategory(Intent.CATEGORY_HOME)
        startActivity(backGroundIntent)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.main_vip_btn -> {
                val subscribeIntent = Intent(this, SubscriptionActivity::class.java)
                subscribeIntent.putExtra("type", "Home")
                startActivity(subscribeIntent)
                AnalyticsTracker.logEvent(this, "Subscribe", "Source", "Home")
                lifecycleScope.launch(Dispatchers.IO) {
                    TimeDelayer.log("Subscribe_SourceHistory")
                }
            }

            R.id.main_setting_btn -> {
                startActivity(Intent(this, SettingActivity::class.java))
            }

            // Moves stepCode from 0 to 1 and from 1 to 2. At 2, or when the value is null, further
            // clicks change nothing.
            R.id.main_delete_btn -> {
                if (mainViewModel.stepCode.value == 0) {
                    mainViewModel.stepCode.postValue(1)
                } else if (mainViewModel.stepCode.value == 1) {
                    mainViewModel.stepCode.postValue(2)
                }
            }
        }
    }

    private fun updateDeleteButton(pageState: Int?) {
        // Only a state of exactly 0 hides the button. Null or any other value shows it.
        if (pageState != null && pageState == 0) {
            binding.mainDeleteBtn.visibility = View.GONE
        } else {
            binding.mainDeleteBtn.visibility = View.VISIBLE
        }
    }

    private fun onNotificationResult(result: ActivityResult) {
        // Result codes 0 and -1 equal RESULT_CANCELED and RESULT_OK, so either usual return from
        // settings is accepted. The gift and the trial are granted only if notifications are now
        // actually enabled.
        if (result.resultCode == 0 || result.resultCode == -1) {
            val manager = NotificationManagerCompat.from(this)
            if (manager.areNotificationsEnabled()) {
                showStartGiftDialog()
                saveWaterMarkTrial()
                // The notification gift's time: from the next day on, the share gift is due.
                SpManager.getInstance()?.putLong(PrefKeys.notifyGiftKey(), System.currentTimeMillis())
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Calls the analytics SDK's process-kill hook on every destroy. This includes a destroy
        // caused by the activity being recreated.
        MobclickAgent.onKillProcess(this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // When the system delivers a new intent to this existing instance, its jump extras are
        // handled the same way as in initView.
        handleJumpIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        PrefKeys.setPending(false)
        val manager = NotificationManagerCompat.from(this)
        // Runs only while notifications are off and the flag is still false. The flag is set
        // before the dialog shows, so it is offered once per install. If the store is unavailable
        // the comparison is null, not false, and this is skipped.
        if (!manager.areNotificationsEnabled() && SpManager.getInstance()
                ?.getBoolean(PrefKeys.notifyKey(), false) == false
        ) {
            SpManager.getInstance()?.putBoolean(PrefKeys.notifyKey(), true)
            showNoVipGiftDialog()
            AnalyticsTracker.logEvent(this, "Home", "Notification", "1")
        }
        // The share gift needs a notification gift recorded on an earlier day and no share gift
        // shown today. showShareGiftDialog stores the current time, so the share gift appears at
        // most once a day.
        if (isNotifyGiftDue() && isShareGiftDue()) {
            showShareGiftDialog()
        }
        // The rating dialog shows only after the star flag has been set elsewhere. The shown flag
        // is stored before the dialog opens, so later resumes skip it.
        if (SpManager.getInstance()
                ?.getBoolean(PrefKeys.starKey(), false) == true && SpManager.getInstance()?.getBoolean(
                PrefKeys.starShownKey(),
                false,
            ) == false
        ) {
            SpManager.getInstance()?.putBoolean(PrefKeys.starShownKey(), true)
            showStarDialog()
        }
    }

    override fun onSubmit(isSubscriber: Boolean) {
        // A rating of 3 or less opens the survey. Above 3, a non-subscriber gets the gift dialog,
        // a one-day trial and the store page, and a subscriber only sees a toast. For example, 4
        // stars with isSubscriber false takes the gift branch.
        if (starDialog!!.getRating() <= 3) {
            showSurveyDialog(isSubscriber)
        } else if (!isSubscriber) {
            giftRewardPending = true
            showStartGiftDialog()
            saveWaterMarkTrial()
            openAppMarket()
        } else {
            ToastUtils.show(this, getString(R.string.subok), Gravity.CENTER, 0)
        }
        // After any of the branches, the rating is logged and the star dialog is dismissed.
        AnalyticsTracker.logEvent(this, "Rate", "RateScore", starDialog?.getRating().toString())
        lifecycleScope.launch(Dispatchers.IO) {
            TimeDelayer.log("Rate_RateScore_" + starDialog?.getRating())
        }
        starDialog?.dismiss()
    }

    /**
     * Closing the rating dialog is only logged, to both the analytics tracker and TimeDelayer.
     */
    override fun onClose2() {
        AnalyticsTracker.logEvent(this, "Rate", "Rate_close", "1")
        lifecycleScope.launch(Dispatchers.IO) {
            TimeDelayer.log("Rate_Rate_close_1")
        }
    }

    override fun onSubmit(
        isSubscriber: Boolean,
        feedbackto: String,
    ) {
        // At least one of the four choices must be selected. Otherwise a toast appears and the
        // method returns with the survey still open.
        if (surveyDialog != null) {
            if (!surveyDialog!!.isChoice1Selected() &&
                !surveyDialog!!.isChoice2Selected() &&
                !surveyDialog!!.isChoice3Selected() &&
                !surveyDialog!!.isChoice4Selected()
            ) {
                ToastUtils.show(this, getString(R.string.leastone), Gravity.CENTER, 0)
                return
            }
        }
        surveyDialog?.dismiss()
        // Same reward split as a high rating, except that the store page is not opened.
        if (!isSubscriber) {
            giftRewardPending = true
            showStartGiftDialog()
            saveWaterMarkTrial()
        } else {
            ToastUtils.show(this, getString(R.string.subok), Gravity.CENTER, 0)
        }

        // Each selected choice is logged on its own, so two selected choices produce two events.
        if (surveyDialog?.isChoice1Selected() == true) {
            AnalyticsTracker.logEvent(this, "Rate", "Feedback_choose", "A")
            lifecycleScope.launch(Dispatchers.IO) {
                TimeDelayer.log("Rate_Feedback_choose_A")
            }
        }
        if (surveyDialog?.isChoice2Selected() == true) {
            AnalyticsTracker.logEvent(this, "Rate", "Feedback_choose", "B")
            lifecycleScope.launch(Dispatchers.IO) {
                TimeDelayer.log("Rate_Feedback_choose_B")
            }
        }
        if (surveyDialog?.isChoice3Selected() == true) {
            AnalyticsTracker.logEvent(this, "Rate", "Feedback_choose", "C")
            lifecycleScope.launch(Dispatchers.IO) {
                TimeDelayer.log("Rate_Feedback_choose_C")
            }
        }
        // The free-text feedback is logged only inside this branch, so it is recorded only when
        // choice 4 is selected.
        if (surveyDialog?.isChoice4Selected() == true) {
            AnalyticsTracker.logEvent(this, "Rate", "Feedback_choose", "D")
            lifecycleScope.launch(Dispatchers.IO) {
                TimeDelayer.log("Rate_Feedback_choose_D")
            }
            AnalyticsTracker.logEvent(this, "Rate", "Feedbackcontent", feedbackto)
            lifecycleScope.launch(Dispatchers.IO) {
                TimeDelayer.log("Rate_Feedbackcontent_$feedbackto")
            }
        }
    }

    // Closing the survey only dismisses it.
    override fun onClose() {}

    private fun ignoreResult(result: ActivityResult) {
        // ignore result
    }

    /**
     * Any request error ends the loading indicator and shows the generic timeout text. The
     * contents of errorInfo are not read.
     */
    private fun onTimeout(errorInfo: RequestError) {
        dismissLoading()
        val prompt = resources.getString(R.string.timeout)
        showToast(prompt)
    }

    /**
     * The loaded data is not read here. Its arrival only starts the version check with fixed
     * version arguments and ends the loading indicator.
     */
    private fun onMainDataLoaded(mainData: MainData) {
        versionUpdateViewModel.checkVersion("1.0.2", 8)
        dismissLoading()
    }

    private fun showUpdateDialog(isUpdate: Boolean) {
        // A new dialog is built for each true value. OK opens the store and logs the event, while
        // Cancel only dismisses the dialog.
        if (isUpdate) {
            val updateDialog = UpdateDialog(
                object : UpdateDialog.UpdateDialogListener {
                    override fun onCancel(dialog: UpdateDialog) {
                        dialog.dismiss()
                    }

                    override fun onOk(dialog: UpdateDialog) {
                        openAppMarket()
                        AnalyticsTracker.logEvent(this@MainActivity, "Setting", "Update", "1")
                        dialog.dismiss()
                    }
                },
            )
            updateDialog.show(supportFragmentManager, "update")
        }
    }

    /**
     * Reuses one instance. An instance that is already added is dismissed first, because showing a
     * fragment that is already added throws.
     */
    private fun showStarDialog() {
        if (starDialog == null) {
            starDialog = StarDialog()
        }
        starDialog?.setMyBtnClickListener(this)
        if (starDialog?.isAdded == true) {
            starDialog?.dismiss()
        }
        starDialog?.setRateMode(false)
        starDialog?.show(supportFragmentManager, "star")
        AnalyticsTracker.logEvent(this, "Rate", "Rate_open", "1")
        lifecycleScope.launch(Dispatchers.IO) {
            TimeDelayer.log("Rate_Rate_open_1")
        }
    }

    /**
     * Appends one trial entry for the current day to the JSON list in the store. Gson returns null
     * for an empty or missing string, and a null or empty list is replaced by a new one, so in
     * that case the saved list holds only this entry.
     */
    private fun saveWaterMarkTrial() {
        val waterKv = SpManager.getInstance()
        val watermarkJson = waterKv?.getString(PrefKeys.waterMarkKey(), "")
        var list: MutableList<WaterMarkFree>? =
            Gson().fromJson(watermarkJson, object : TypeToken<MutableList<WaterMarkFree>>() {}.type)
        if (list.isNullOrEmpty()) {
            list = ArrayList()
        }
        val free = WaterMarkFree()
        free.startTime = (NetworkUtils.getDayStart(System.currentTimeMillis()))
        // The end is exactly one day later. For a day start D, endtTime is D + 86,400,000 ms.
        free.endtTime = free.startTime!! + 24L * 60 * 60 * 1000
        list.add(free)
        SpManager.getInstance()?.putString(PrefKeys.waterMarkKey(), Gson().toJson(list))
    }

    /**
     * True unless the stored share time falls inside today's range. The default 0 is never inside
     * it, so a fresh install is due. A missing store gives a null time, which also counts as
     * due.
     */
    private fun isShareGiftDue(): Boolean {
        val rs = SpManager.getInstance()
        val lastShare = rs?.getLong(PrefKeys.shareGiftKey(), 0L)
        val now = System.currentTimeMillis()
        return !(
            lastShare?.let {
                // LongRange includes both ends, so a stored time exactly at the next day's start
                // still counts as today.
                LongRange(NetworkUtils.getDayStart(now), NetworkUtils.getDayStart(now) + 24L * 60 * 60 * 1000).contains(it)
            } ?: false
            )
    }

    /**
     * Due only after a notify-gift time above 1000 ms has been stored and that time is outside
     * today's range. With the default 0, or when the store is unavailable, it is never due.
     */
    private fun isNotifyGiftDue(): Boolean {
        val rs = SpManager.getInstance()
        val lastNotify = rs?.getLong(PrefKeys.notifyGiftKey(), 0L)
        val now = System.currentTimeMillis()
        val notToday = !(
            lastNotify?.let {
                LongRange(NetworkUtils.getDayStart(now), NetworkUtils.getDayStart(now) + 24L * 60 * 60 * 1000).contains(it)
            } ?: false
            )
        // Only due once a notification gift time has actually been recorded
        return if (lastNotify != null && lastNotify > 1 * 1000) notToday else false
    }

    /**
     * A missing intent or missing extras give null or 0, and nothing happens. Type 1 posts
     * jumpIndex to retryState. Type 2 opens TemplateActivity at position 0 with the parcelable
     * class data, which may be null.
     */
    private fun handleJumpIntent(intent: Intent?) {
        val jumpType = intent?.getIntExtra("jumpType", 0)
        val jumpIndex = intent?.getIntExtra("jumpIndex", 0)
        val data = intent?.getParcelableExtra<ClassData>("classData")
        when (jumpType) {
            1 -> {
                mainViewModel.retryState.postValue(jumpIndex)
            }

            2 -> {
                val templateIntent = Intent(this, TemplateActivity::class.java)
                templateIntent.putExtra("position", 0)
                templateIntent.putExtra("classdata", data)
                startActivity(templateIntent)
            }
        }
    }

    private fun handleNotifyDialogAction(type: Int) {
        // The settings intent names this package both under two plain string extras and under
        // Settings.EXTRA_APP_PACKAGE. It is launched only for types 0 and 2.
        val localIntent = Intent()
        localIntent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
        localIntent.putExtra("app_package", packageName)
        localIntent.putExtra("app_uid", applicationInfo.uid)
        localIntent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
        // Type 0 uses the launcher whose result can grant the gift, and type 2 uses the launcher
        // whose result is ignored. Types 1 and 3 only dismiss their dialog and log, with the same
        // events as onTipDismissed.
        when (type) {
            0 -> {
                notificationPermissionLauncher.launch(localIntent)
                notificationGiftDialog?.dismiss()
                AnalyticsTracker.logEvent(this, "Home", "Notification_go", "1")
            }

            1 -> {
                startGiftDialog?.dismiss()
                if (giftRewardPending) {
                    AnalyticsTracker.logEvent(this, "Rate", "Rategift_close", "1")
                } else {
                    AnalyticsTracker.logEvent(this, "Home", "Notificationgift_close", "1")
                }
            }

            2 -> {
                notificationSettingsLauncher.launch(localIntent)
                notificationGoDialog?.dismiss()
                AnalyticsTracker.logEvent(this, "Home", "Notification_go", "1")
            }

            3 -> {
                shareGiftDialog?.dismiss()
                AnalyticsTracker.logEvent(this, "Home", "Share_close", "1")
            }
        }
    }

    private fun showStartGiftDialog() {
        if (startGiftDialog == null) {
            startGiftDialog = GetGifTipsDialog()
        }
        // The tip type is passed back through onTipOptionSelected and onTipDismissed to pick the
        // branch.
        startGiftDialog?.setTipType(1)
        startGiftDialog?.setMyBtnClickListener(this)
        if (startGiftDialog?.isAdded == true) {
            startGiftDialog?.dismiss()
        }
        startGiftDialog?.show(supportFragmentManager, "get_gift_no_vip_start")
    }

    /**
     * Shown with tip type 3. Its only option dismisses it and logs the close event.
     */
    private fun showShareGiftDialog() {
        if (shareGiftDialog == null) {
            shareGiftDialog = GetGifTipsDialog()
        }
        shareGiftDialog?.setTipType(3)
        shareGiftDialog?.setMyBtnClickListener(this)
        if (shareGiftDialog?.isAdded == true) {
            shareGiftDialog?.dismiss()
        }
        shareGiftDialog?.show(supportFragmentManager, "get_share_gift_no_vip")
        // The share time is stored right after showing. This is what makes isShareGiftDue false
        // for the rest of the day.
        SpManager.getInstance()?.putLong(PrefKeys.shareGiftKey(), System.currentTimeMillis())
    }

    /**
     * Shown with tip type 0, so its option opens notification settings through the launcher that
     * checks the result.
     */
    private fun showNoVipGiftDialog() {
        if (notificationGiftDialog == null) {
            notificationGiftDialog = GetGifTipsDialog()
        }
        notificationGiftDialog?.setTipType(0)
        notificationGiftDialog?.setMyBtnClickListener(this)
        if (notificationGiftDialog?.isAdded == true) {
            notificationGiftDialog?.dismiss()
        }
        notificationGiftDialog?.show(supportFragmentManager, "get_gift_no_vip")
    }

    private fun showSurveyDialog(isSubscriber: Boolean) {
        if (surveyDialog == null) {
            surveyDialog = SurveyDialog()
        }
        surveyDialog?.setMyBtnClickListener(this)
        if (surveyDialog?.isAdded == true) {
            surveyDialog?.dismiss()
        }
        // Before each show, the subscriber flag is passed to setAllowContact and choice 3 is
        // hidden.
        surveyDialog?.setAllowContact(isSubscriber)
        surveyDialog?.setChoice3Visible(false)
        surveyDialog?.show(supportFragmentManager, "survey")
    }

    private fun openAppMarket() {
        try {
            val uri = Uri.parse("market://details?id=" + this.packageName)
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = uri
            var marketName = ""
            val oem = android.os.Build.MANUFACTURER
            when {
                oem.equals("Huawei", ignoreCase = true) -> {
                    marketName = "com.huawei.appmarket"
                }

                oem.equals("OPPO", ignoreCase = true) -> {
                    marketName = "com.oppo.market"
                }

                oem.equals("vivo", ignoreCase = true) -> {
                    marketName = "com.bbk.appstore"
                }

                oem.equals("Xiaomi", ignoreCase = true) -> {
                    marketName = "com.xiaomi.market"
                }
            }

            if ("" != marketName) {
                intent.setPackage(marketName)
                // resolveActivity returns null when the pinned package cannot handle the intent.
                // In that case one manufacturer, matched here case-sensitively, gets a second
                // store package tried, and everyone else gets the install-store toast.
                if (intent.resolveActivity(packageManager) != null) {
                    startActivity(intent)
                } else {
                    if (oem == "OPPO") {
                        intent.setPackage("com.heytap.market")
                        if (intent.resolveActivity(packageManager) != null) {
                            startActivity(intent)
                        } else {
                            showToastRes(R.string.installappstore)
                        }
                    } else {
                        showToastRes(R.string.installappstore)
                    }
                }
            } else {
                showToastRes(R.string.nosupport)
            }
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Click listeners are set in initView.
     */
    override fun initListener() {}
}
