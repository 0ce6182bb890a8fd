/*
 * Runs the settings screen: it loads stored preferences into two switches and two quality buttons,
 * writes them back on user input, and sends premium-only actions to SubscriptionActivity whenever
 * the VIP layout is hidden. Three activity-scoped view models report back through LiveData
 * observed in initData. Cache-clear progress and status drive a LoadingDialog, the version check
 * result picks an update dialog or a toast, and the subscription check state switches between
 * vipLayout and notVipLayout. That visibility then acts as shared state: the watermark switch and
 * the second quality button read vipLayout's visibility to decide between applying the change and
 * opening the subscription page.
 */
package com.evvarel.videoeditor.ui

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import cn.jpush.android.api.JPushInterface
import com.obvinix.architecture.page.BaseVMActivity
import com.obvinix.function.customviews.dialogs.LoadingDialog
import com.obvinix.function.customviews.dialogs.TipsDialog
import com.obvinix.function.customviews.dialogs.UpdateDialog
import com.obvinix.function.viewmodels.SettingsViewModel
import com.obvinix.function.viewmodels.TemplateViewModel
import com.obvinix.function.viewmodels.VersionUpdateViewModel
import com.evvarel.videoeditor.R
import com.evvarel.videoeditor.databinding.ActivitySettingBinding
import kotlinx.coroutines.launch
import unnamed.AnalyticsTracker
import unnamed.MainDispatchers
import unnamed.SpManager
import unnamed.TimeDelayer
import unnamed.ToastUtils

class SettingActivity : BaseVMActivity<ActivitySettingBinding>() {
    private var tipsDialog:TipsDialog?=null
    private var loadingDialog:LoadingDialog?=null
    /**
     * Selected export quality, 0 for the first button and any other value for the second. It is
     * loaded in beforeInit, changed by the quality buttons and saved under the "hdtype" key by
     * updateQualityButtons.
     */
    private var quality:Int?=0
    /**
     * Each view model is lazy, so it is fetched from getActivityViewModel on first use rather than
     * when the activity is constructed.
     */
    private val settingsViewModel: SettingsViewModel by lazy {
        getActivityViewModel(SettingsViewModel::class.java)
    }
    private val versionUpdateViewModel: VersionUpdateViewModel by lazy {
        getActivityViewModel(VersionUpdateViewModel::class.java)
    }
    private val templateViewModel: TemplateViewModel by lazy {
        getActivityViewModel(TemplateViewModel::class.java)
    }
    override fun beforeInit(savedInstanceState: Bundle?) {
        super.beforeInit(savedInstanceState)
        // A missing key reads as 0, and 0 selects the first quality button. Any other value
        // selects the second. If SpManager.getInstance() returns null, quality stays null and the buttons keep
        // their layout backgrounds.
        quality = SpManager.getInstance()?.getInt("hdtype",0)
    }

    override fun initData() {
        // The observers use the activity as lifecycle owner, so LiveData delivers values only
        // while the screen is started and drops the observers when it is destroyed.
        settingsViewModel.let {
            it.clearProgress.observe(this){p->
                updateLoadingProgress(p)
            }
            it.clearStatus.observe(this){s->
                onClearCacheResult(s)
            }
        }
        versionUpdateViewModel.let {
            it.hasUpdate.observe(this){hasNew-> onVersionUpdateResult(hasNew) }
        }
        // The VIP layout while the subscription check finds a purchase (1), else the buy offer
        templateViewModel.checkState.observe(this){s->
            binding.vipLayout.visibility = if (s==1) View.VISIBLE else View.GONE
            binding.notVipLayout.visibility = if (s==1) View.GONE else View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every return to the screen, including after SubscriptionActivity closes, so
        // checkState and the VIP layouts catch up with a purchase made there.
        templateViewModel.checkSubscription(this)
    }
    /**
     * Paints the chosen button with use_btn and the other with export_fram_bg, then stores
     * quality. For example, quality 1 highlights settingQ2Btn and writes 1 to "hdtype". While
     * quality is null, both steps are skipped.
     */
    private fun updateQualityButtons(){
        quality?.let {
            if (it==0){
                binding.settingQ1Btn.setBackgroundResource(R.drawable.use_btn)
                binding.settingQ2Btn.setBackgroundResource(R.drawable.export_fram_bg)
            }else{
                binding.settingQ1Btn.setBackgroundResource(R.drawable.export_fram_bg)
                binding.settingQ2Btn.setBackgroundResource(R.drawable.use_btn)
            }
        }
        quality?.let {
            SpManager.getInstance()?.putInt("hdtype", it)
        }
    }
    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    override fun initView(savedInstanceState: Bundle?) {
        // Both switches default to checked when nothing is stored, so a first launch shows the
        // watermark switch and the notification switch on.
        SpManager.getInstance()?.getBoolean("FIST_WATER_FLAG",true)?.let {
            binding.waterMarkSwtich.isChecked=it
        }
        SpManager.getInstance()?.getBoolean("COLOSE_NOTFIY",true)?.let {
            binding.closeNotfiySwtich.isChecked=it
        }
        updateQualityButtons()
        // The switch is toggled by hand on release; without VIP the subscription page opens instead
        binding.waterMarkSwtich.setOnTouchListener { v, event ->
            if (event.action==MotionEvent.ACTION_UP){
                // VIP status is read from the visibility that the checkState observer sets, so
                // until the first check result arrives, the layout's initial visibility decides.
                if (binding.vipLayout.visibility==View.VISIBLE){
                    binding.waterMarkSwtich.isChecked=!binding.waterMarkSwtich.isChecked
                    SpManager.getInstance()?.putBoolean("FIST_WATER_FLAG",binding.waterMarkSwtich.isChecked)
                    if (binding.waterMarkSwtich.isChecked){
                        AnalyticsTracker.logEvent(this, "Setting","Setting_Watermark","Open")
                        // Tracked actions are reported twice: synchronously through
                        // AnalyticsTracker, and through TimeDelayer.log in a coroutine launched on
                        // MainDispatchers.io() within lifecycleScope.
                        lifecycleScope.launch(MainDispatchers.io()) {
                            TimeDelayer.log("Setting_Setting_Watermark Open")
                        }
                    }else{
                        AnalyticsTracker.logEvent(this, "Setting","Setting_Watermark","Close")
                        lifecycleScope.launch(MainDispatchers.io()) {
                            TimeDelayer.log("Setting_Setting_Watermark Close")
                        }
                    }
                }else{
                    startActivity(Intent(this,
                        SubscriptionActivity::class.java).apply { putExtra("type","Seting_Watermark") })
                    AnalyticsTracker.logEvent(this, "Subscribe", "Source", "Seting_Watermark")
                    lifecycleScope.launch(MainDispatchers.io()) {
                        TimeDelayer.log("Subscribe_Source Seting_Watermark")
                    }
                }
            }
            // Returning true consumes every touch, so the switch never toggles itself. The only
            // change is the manual flip on ACTION_UP above, which is why a non-VIP tap leaves the
            // checked state as it was.
            true
        }
        // Uses the same consume-and-flip pattern as the watermark switch, but without a VIP gate.
        // Checked stores true under "COLOSE_NOTFIY" and resumes push delivery, and unchecked
        // stores false and stops it.
        binding.closeNotfiySwtich.setOnTouchListener { v, event ->
            if (event.action==MotionEvent.ACTION_UP){
                binding.closeNotfiySwtich.isChecked=!binding.closeNotfiySwtich.isChecked
                SpManager.getInstance()?.putBoolean("COLOSE_NOTFIY",binding.closeNotfiySwtich.isChecked)
                if (binding.closeNotfiySwtich.isChecked){
                    JPushInterface.resumePush(this)
                }else{
                    JPushInterface.stopPush(this)
                }
            }
            true
        }
        binding.settingBuyBtn.setOnClickListener {
            startActivity(Intent(this,
                SubscriptionActivity::class.java).apply {
                putExtra("type", "BuyNow")
            })
            AnalyticsTracker.logEvent(this, "Subscribe","Source","BuyNow")
            lifecycleScope.launch(MainDispatchers.io()){
                TimeDelayer.log("Subscribe_Source BuyNow")
            }
        }
        // The first quality is open to everyone; only the second button checks the VIP layout
        // before applying.
        binding.settingQ1Btn.setOnClickListener {
            quality=0
            updateQualityButtons()
            AnalyticsTracker.logEvent(this, "Setting","Setting_Quality","720P")
            lifecycleScope.launch(MainDispatchers.io()) {
                TimeDelayer.log("Setting_Setting_Quality 720P")
            }
        }
        binding.settingQ2Btn.setOnClickListener {
            if (binding.vipLayout.visibility==View.VISIBLE){
                quality=1
                updateQualityButtons()
                AnalyticsTracker.logEvent(this, "Setting","Setting_Quality","1080P")
                lifecycleScope.launch(MainDispatchers.io()) {
                    TimeDelayer.log("Setting_Setting_Quality 1080P")
                }
            }else{
                startActivity(Intent(this,
                    SubscriptionActivity::class.java).apply { putExtra("type","Seting_1080P") })
                AnalyticsTracker.logEvent(this, "Subscribe", "Source", "Seting_1080P")
                lifecycleScope.launch(MainDispatchers.io()) {
                    TimeDelayer.log("Subscribe_Source Seting_1080P")
                }
            }
        }
        binding.settingBackBtn.setOnClickListener { finish() }
        binding.settingAboutBtn.setOnClickListener { startActivity(Intent(this,AboutUsActivity::class.java)) }
        binding.settingFeekbackBtn.setOnClickListener { startActivity(Intent(this, FeedBackActivity::class.java)) }
        // The displayed name and the "1.0.2" and 8 passed to checkVersion are literals rather than
        // values read from the package, so they have to be kept in step with each other by hand.
        binding.settingVsersionName.text = "V1.0.2"
        binding.settingVsersionBtn.setOnClickListener {
            // The answer arrives through the hasUpdate observer registered in initData, which
            // calls onVersionUpdateResult.
            versionUpdateViewModel.checkVersion("1.0.2", 8) }
        binding.settingClearcacheBtn.setOnClickListener { showClearCacheDialog() }
        // Each media button opens its page with ACTION_VIEW and logs a Media event that names the
        // service.
        binding.settingsIns.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW,Uri.parse("https://www.instagram.com/sample_editor/")))
            AnalyticsTracker.logEvent(this, "Setting", "Media", "Ins")
            lifecycleScope.launch(MainDispatchers.io()) {
                TimeDelayer.log("Setting_Media Ins")
            }
        }
        binding.settingsYoutube.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW,Uri.parse("https://www.youtube.com/channel/SAMPLE_CHANNEL_ID/videos")))
            AnalyticsTracker.logEvent(this, "Setting", "Media", "YouTube")
            lifecycleScope.launch(MainDispatchers.io()) {
                TimeDelayer.log("Setting_Media YouTube")
            }
        }
        binding.settingsTiktok.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW,Uri.parse("https://www.tiktok.com/@sample_editor")))
            AnalyticsTracker.logEvent(this, "Setting", "Media", "Tiktok")
            lifecycleScope.launch(MainDispatchers.io()) {
                TimeDelayer.log("Setting_Media Tiktok")
            }
        }
        binding.settingsTweter.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW,Uri.parse("https://twitter.com/sample_editor")))
            AnalyticsTracker.logEvent(this, "Setting", "Media", "Twitter")
            lifecycleScope.launch(MainDispatchers.io()) {
                TimeDelayer.log("Setting_Media Twitter")
            }
        }
        binding.settingsFacebook.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW,Uri.parse("https://www.facebook.com/profile.php?id=000000000000000")))
            AnalyticsTracker.logEvent(this, "Setting", "Media", "Facebook")
            lifecycleScope.launch(MainDispatchers.io()) {
                TimeDelayer.log("Setting_Media Facebook")
            }
        }
    }

    /**
     * If the single LoadingDialog instance is already added, it is dismissed before being shown
     * again under the "loading" tag, so repeated calls reuse one fragment.
     */
    private fun showLoadingDialog(){
        if (loadingDialog==null) loadingDialog = LoadingDialog()
        loadingDialog?.let {
            if (it.isAdded) it.dismiss()
        }
        loadingDialog?.show(supportFragmentManager ,"loading")
    }
    private fun showClearCacheDialog(){
        // The TipsDialog and its listener are created once and reused on later taps. Like the
        // loading dialog, it is dismissed first if already added, then shown under the "clear"
        // tag.
        if (tipsDialog==null) tipsDialog = TipsDialog(
            resources.getString(R.string.clear_cache),
            resources.getString(R.string.cleartext),
            object : TipsDialog.TipsDialogListener{
                override fun onOk() {
                    // The cache is cleared only when externalCacheDir is available. Only then is
                    // the loading dialog shown, and the clearStatus result closes it.
                    val cacheDir = externalCacheDir?.path
                    cacheDir?.let { settingsViewModel.clearCache(it) }
                    tipsDialog?.dismiss()
                    if (cacheDir != null) showLoadingDialog()
                }
                override fun onCancel() {
                    tipsDialog?.dismiss()
                }

            })
        tipsDialog?.let {
            if (it.isAdded) it.dismiss()
        }
        tipsDialog?.show(supportFragmentManager,"clear")
    }

    /**
     * Called for each clearProgress value. When the loading dialog has never been created, the
     * safe call skips the update.
     */
    private fun updateLoadingProgress(progress:Int?){
        loadingDialog?.updateProgress(progress!!)
    }

    /**
     * Closes the loading dialog for any result. Status 0 is reported as a failure, and every other
     * value, including null, is reported as success.
     */
    private fun onClearCacheResult(status: Int?){
        loadingDialog?.dismiss()
        if (status==0){
            ToastUtils.show(this, getString(R.string.clearfail), Gravity.CENTER, 1000)
            AnalyticsTracker.logEvent(this, "Setting","Clear_Cache","Fail")
            lifecycleScope.launch(MainDispatchers.io()) {
                TimeDelayer.log("Setting_Clear_Cache Fail")
            }
        }else{
            ToastUtils.show(this, getString(R.string.clearok), Gravity.CENTER, 1000)
            AnalyticsTracker.logEvent(this, "Setting","Clear_Cache","Success")
            lifecycleScope.launch(MainDispatchers.io()) {
                TimeDelayer.log("Setting_Clear_Cache Success")
            }
        }

    }
    /**
     * True shows a new UpdateDialog on each check; false shows a two-second toast with the
     * latest_version string.
     */
    private fun onVersionUpdateResult(hasNewValue: Boolean){
        if (hasNewValue){
            UpdateDialog(object : UpdateDialog.UpdateDialogListener {
                override fun onCancel(dialog: UpdateDialog) {
                    dialog.dismiss()
                }
                override fun onOk(dialog: UpdateDialog) {
                    openAppStore()
                    // this@SettingActivity is needed because a bare this inside the object
                    // expression would be the listener, not a context.
                    AnalyticsTracker.logEvent(this@SettingActivity, "Setting","Update","1")
                    dialog.dismiss()
                }
            }).show(supportFragmentManager,"update")
        }else{
            ToastUtils.show(
                this,
                getString(R.string.latest_version),
                Gravity.CENTER,
                2000
            )
        }
    }

    private fun openAppStore(){
        try {
            val intent=Intent("android.intent.action.VIEW");
            intent.data=Uri.parse("market://details?id=$packageName");
            val manufacturer=Build.MANUFACTURER;
            val pkgName: String? =
                when {
                    manufacturer.equals("Huawei", ignoreCase = true) //华为应用市场
                    -> "com.huawei.appmarket"
                    manufacturer.equals("OPPO", ignoreCase = true) //oppo应用市场
                    -> "com.oppo.market"
                    manufacturer.equals("vivo", ignoreCase = true) //vivo应用市场
                    -> "com.bbk.appstore"
                    manufacturer.equals("Xiaomi", ignoreCase = true) //小米应用市场
                    -> "com.xiaomi.market"
                    else -> ""
                }
            // When a store package was chosen, the intent is started only if something resolves
            // it. Otherwise one manufacturer gets a second store package to try, and everyone else
            // gets the installappstore toast.
            if (pkgName != "") {
                intent.setPackage(pkgName)
                if (intent.resolveActivity(packageManager) != null) { //可以接收
                    startActivity(intent)
                } else {
                    // This is an exact, case-sensitive comparison, unlike the ignoreCase checks
                    // above, so the fallback package is tried only when Build.MANUFACTURER matches
                    // this spelling exactly.
                    if (manufacturer == "OPPO")
                    {
                        intent.setPackage("com.heytap.market")
                        if (intent.resolveActivity(packageManager) != null) { //可以接收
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
        }catch (e: ActivityNotFoundException) {
            e.printStackTrace();
        }
    }
}
