/*
 * Shows one category's templates as vertically paged cards, previews each card's video through a
 * bound PlayerService, and opens the template the user picks. Selecting a page sets
 * TemplatePlaylist's position and asks TemplateViewModel to load that template; the path it posts
 * back starts playback on that page's texture view, which is found through the pager's inner
 * RecyclerView. Clicking a card stores it as pendingTemplate, checks permissions and hands it to
 * MainViewModel, whose progress and file results drive the overlay and then the ChoiceActivity
 * launch. playerService stays null until the bind connects, so every call on it is null-safe; the
 * adapter callbacks and a broadcast receiver relay play, pause and resume.
 */
package com.evvarel.videoeditor.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.IBinder
import android.view.TextureView
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.obvinix.architecture.page.BaseVMActivity
import com.obvinix.function.adapters.TemplateCardPagerAdapter
import com.obvinix.function.beans.ClassData
import com.obvinix.function.beans.TemplateData
import com.obvinix.function.customviews.videoplayer.CustomTextureView
import com.obvinix.function.server.PlayerService
import com.obvinix.function.viewmodels.MainViewModel
import com.obvinix.function.viewmodels.TemplateViewModel
import com.evvarel.videoeditor.R
import com.evvarel.videoeditor.databinding.ActivityTemplateBinding
import kotlinx.coroutines.launch
import unnamed.AnalyticsTracker
import unnamed.DensityUtils
import unnamed.FileDownloader
import unnamed.MainDispatchers
import unnamed.PagImageReplacer
import unnamed.PermissionHelper
import unnamed.PrefKeys
import unnamed.SpManager
import unnamed.TemplatePlaylist
import unnamed.TimeDelayer

/**
 * Acts as both the click listener and the playback listener of the card adapter; both are
 * registered in setupViewPager.
 */
class TemplateActivity : BaseVMActivity<ActivityTemplateBinding>(),
    TemplateCardPagerAdapter.OnItemClickListener,
    TemplateCardPagerAdapter.PlaybackListener {

    /**
     * Assigned in setupViewPager, and only when classData has a detail list.
     */
    private lateinit var mCardAdapter: TemplateCardPagerAdapter
    private var classData: ClassData? = null // 分类数据

    private val templateViewModel: TemplateViewModel by lazy {
        getActivityViewModel(TemplateViewModel::class.java)
    }
    private val mainViewModel: MainViewModel by lazy {
        getApplicationViewModel(MainViewModel::class.java)
    }

    /**
     * Holds the last non-null template clicked, so the permission result and MainViewModel's file
     * result can act on it after those asynchronous steps finish.
     */
    private var pendingTemplate: TemplateData? = null
    private var playerService: PlayerService? = null
    /**
     * Stays true until the first onPageSelected callback. That callback fires when the adapter is
     * attached, and it is skipped whenever a saved position other than 0 is going to be restored.
     */
    private var initialSelection = true


    /**
     * Fills playerService when the bind started in beforeInit completes. Before that, and after a
     * disconnect, every playerService?. call does nothing.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            val binder = service as PlayerService.LocalBinder
            playerService = binder.getService()
        }

        override fun onServiceDisconnected(name: ComponentName) {
            playerService = null
        }
    }

    /**
     * Listens for the four splayer actions registered in beforeInit. Only PLAY acts: it marks the
     * pager's current page as the adapter's selected position.
     */
    private val playbackReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "splayer.PLAY" -> {
                    mCardAdapter.setSelectedPosition(binding.verticalViewPag.currentItem)
                }

                "splayer.PAUSE" -> {

                }

                "splayer.RESUME" -> {

                }

                "splayer.UPDATE_PROGRESS" -> {

                }
            }
        }
    }

    /**
     * Wires ViewModel outputs to handlers. TemplateViewModel reports download state, the preview
     * file path and the subscription check; the application-scoped MainViewModel reports the
     * template-opening status, the prepared file and the percent progress.
     */
    @SuppressLint("SetTextI18n")
    override fun initData() {
        super.initData()
        templateViewModel.downloadState.observe(this, this::onTemplateStateChanged)
        templateViewModel.filePath.observe(this, this::onPreviewPathReady)
        templateViewModel.checkState.observe(this, this::saveFirstWaterFlag)

        mainViewModel.resultStatus.observe(this, this::onMainStateChanged)
        mainViewModel.fileLive.observe(this, this::openChoiceActivity)
        mainViewModel.progress.observe(this, this::onProgressChanged)
    }

    /**
     * A checkState of 2 or 3 stores FIST_WATER_FLAG as true. A value of 1 or any other value
     * leaves the flag unchanged.
     */
    private fun saveFirstWaterFlag(state: Int?) {
        when (state) {
            1 -> {

            }

            3, 2 -> {
                SpManager.getInstance()?.putBoolean("FIST_WATER_FLAG", true)
            }
        }
    }

    /**
     * States 1 and 2 both show the loading-failed toast; 0 and any other value do nothing.
     */
    private fun onTemplateStateChanged(state: Int?) {
        when (state) {
            0 -> {

            }

            1 -> runOnUiThread {
                showToastRes(R.string.loadingfailed)
            }

            2 -> runOnUiThread {
                showToastRes(R.string.loadingfailed)
            }
        }
    }

    /**
     * Drops paths that arrive after the user has paged away, that is, when the pager's current
     * item no longer equals the playlist position set in selectTemplate.
     */
    private fun onPreviewPathReady(path: String?) {
        if (binding.verticalViewPag.getCurrentItem() == TemplatePlaylist.getCurrentPosition()) {
            runOnUiThread { schedulePreviewPlay(path) }
        }
    }

    /**
     * The incoming path is used only as a null check. The file that plays is rebuilt from the
     * current template's videoUrl as externalCacheDir/FileDownloader.getFileName(videoUrl). The
     * page is looked up through the RecyclerView that ViewPager2 holds as its first child, so a
     * page that is not laid out yields no texture view and nothing plays.
     */
    private fun schedulePreviewPlay(path: String?) {
        if (null != path) {
            val recyclerView = binding.verticalViewPag.getChildAt(0) as RecyclerView
            val layoutManager = recyclerView.getLayoutManager()
            val pageView: View? = layoutManager?.findViewByPosition(TemplatePlaylist.getCurrentPosition())
            val textureView = pageView?.findViewById<CustomTextureView>(R.id.video_view)

            // Indexes detail with the playlist position, so that position must be within the
            // detail list.
            classData?.detail?.let { data ->
                val videoUrl = data[TemplatePlaylist.getCurrentPosition()].videoUrl
                videoUrl?.let {
                    val cachedPath = externalCacheDir.toString() + "/" + FileDownloader.getFileName(videoUrl)
                    textureView?.let {
                        // Posted 50 ms later on the texture view's own queue; playPreviewFile
                        // reads the surface texture only at that moment.
                        it.postDelayed({ playPreviewFile(it, cachedPath) }, 50)
                    }
                }
            }
        }
    }

    /**
     * Does nothing when the texture view has no surface texture yet or the service is not bound.
     */
    private fun playPreviewFile(
        view: CustomTextureView,
        path: String
    ) {
        view.let {
            it.surfaceTexture?.let { st ->
                playerService?.play(st, path)
            }
        }
    }

    /**
     * Status 1, 2 or 3 hides the progress overlay that useTemplate showed and toasts the failure.
     * Status 0 leaves the overlay showing.
     */
    private fun onMainStateChanged(state: Int?) {
        when (state) {
            0 -> {

            }

            1 -> runOnUiThread {
                binding.temproLayout.visibility = View.GONE
                showToastRes(R.string.loadingfailed)
            }

            2, 3 -> runOnUiThread {
                binding.temproLayout.visibility = View.GONE
                showToastRes(R.string.loadingfailed)
            }
        }
    }

    /**
     * The replacer value is not read. A non-null pendingTemplate starts ChoiceActivity with the
     * "template" extra and request code 1004, after hiding the overlay.
     */
    private fun openChoiceActivity(replacer: PagImageReplacer?) {
        if (null != pendingTemplate) {
            binding.temproLayout.visibility = View.GONE
            val intent = Intent(this, ChoiceActivity::class.java)
            intent.putExtra("template", pendingTemplate)
            startActivityIfNeeded(intent, 1004)
        }
    }

    /**
     * Each progress value rewrites the overlay text; for example, 42 becomes "42%".
     */
    private fun onProgressChanged(progress: Int?) {
        runOnUiThread { updateProgressText(progress) }
    }

    private fun updateProgressText(progress: Int?) {
        binding.temproProtext.setText("$progress%")
    }

    /**
     * Reads the category from the "classdata" extra, registers the playback receiver and seeds
     * TemplatePlaylist with a copy of the detail list. It then binds PlayerService with
     * BIND_AUTO_CREATE, so the service is created if it is not already running.
     */
    override fun beforeInit(savedInstanceState: Bundle?) {
        classData = intent.getParcelableExtra("classdata")

        val intentFilter: IntentFilter =
            IntentFilter()
        intentFilter.addAction("splayer.PLAY")
        intentFilter.addAction("splayer.PAUSE")
        intentFilter.addAction("splayer.RESUME")
        intentFilter.addAction("splayer.UPDATE_PROGRESS")
        registerReceiver(playbackReceiver, intentFilter)

        classData?.detail?.let { TemplatePlaylist.setTemplates(it.toList()) }

        bindService(
            Intent(
                this,
                PlayerService::class.java
            ), serviceConnection, BIND_AUTO_CREATE
        )
    }


    @SuppressLint("ClickableViewAccessibility")
    private fun setupViewPager() {
        // Builds the pager only when the category has a detail list.
        classData?.detail?.let { dataList ->
            // 1.init Adapter
            mCardAdapter = TemplateCardPagerAdapter(
                this,
                dataList.toList()
            )
            mCardAdapter.setMyClickListener(this)
            mCardAdapter.setPlayServerListener(this)
            mCardAdapter.setHasStableIds(true)
            // 2.init Config (the pager takes no limit below 1, even for an empty class)
            binding.verticalViewPag.setOffscreenPageLimit(dataList.size.coerceAtLeast(1))
            binding.verticalViewPag.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                // When a scroll settles while the first-run guide is showing, the guide is hidden
                // and FIST_GUDIE_FLAG is saved as true, so initView will not show the guide again.
                override fun onPageScrollStateChanged(state: Int) {
                    if (state == ViewPager2.SCROLL_STATE_IDLE) {
                        val isGuideVisible =
                            binding.guideLayout.visibility == View.VISIBLE
                        if (isGuideVisible) {
                            // 隐藏引导布局
                            binding.guideLayout.visibility = View.GONE
                            // 设置已显示引导的标记
                            val flag = SpManager.getInstance()?.getBoolean("FIST_GUDIE_FLAG", false)
                            if (flag == false) {
                                SpManager.getInstance()?.putBoolean("FIST_GUDIE_FLAG", true)
                            }
                        }
                    }
                }

                // Example: with a position extra of 3, the first callback (page 0) only clears
                // initialSelection. restoreSavedPosition then moves the pager to page 3, and that
                // second callback releases the player and loads page 3. With an extra of 0, the
                // first callback loads page 0 directly. Every later selection releases the current
                // playback before loading the new page.
                override fun onPageSelected(position: Int) {
                    // 监听 ViewPager 的页面选中事件
                    val targetPage =
                        intent.getIntExtra("position", 0) // 已选择的页面索引
                    if (!initialSelection || targetPage == 0) {
                        playerService?.release()
                        selectTemplate(position)
                    }
                    if (initialSelection) {
                        initialSelection = false
                    }
                }
            })

            // 3.apply config
            binding.verticalViewPag.setAdapter(mCardAdapter)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView(savedInstanceState: Bundle?) {
        setupViewPager()

        // Cancels any running FileDownloader transfer before finishing.
        binding.templateBackBtn.setOnClickListener {
            FileDownloader.getInstance()?.cancel()
            finish()
        }

        binding.templateClassTitle.text = classData?.title?.translate?.en

        // 引导布局
        val isGuideShown = SpManager.getInstance()?.getBoolean("FIST_GUDIE_FLAG", false)
        // The guide shows only while FIST_GUDIE_FLAG reads false. If SpManager has no instance,
        // the value is null, the comparison fails and the guide stays hidden.
        if (isGuideShown == false) {
            startGuideAnimations()
            binding.guideLayout.visibility = View.VISIBLE
        } else {
            binding.guideLayout.visibility = View.GONE
        }

        // The overlay consumes every touch, so the pager and buttons beneath it cannot be used
        // while a template is being opened.
        binding.temproLayout.setOnTouchListener { v, event -> true }
    }

    /**
     * Records the position in TemplatePlaylist first. onPreviewPathReady later compares that
     * position with the pager to decide whether the returned path should play.
     */
    private fun selectTemplate(position: Int) {
        TemplatePlaylist.setCurrentPosition(position)
        classData?.detail?.let {
            val data = it[position]
            templateViewModel.loadTemplate(
                data,
                this
            )
        }
    }

    /**
     * Starts four endlessly repeating guide animations. The finger and the point icon rise 60 dp
     * over 1.5 s. The two marks rise 3 dp while fading in and out; the second mark's set runs for
     * 1 s after a 500 ms delay. Each start value is the view's current y.
     */
    private fun startGuideAnimations() {
        run {
            var animatorSet = AnimatorSet()
            val animator1 = ObjectAnimator.ofFloat(
                binding.guideFiger, "translationY",
                binding.guideFiger.y,
                binding.guideFiger.y - DensityUtils.dp2px(60f)
            ).also { it.setRepeatCount(ValueAnimator.INFINITE) }
            animatorSet.playTogether(animator1)
            animatorSet.setDuration(1500)
            animatorSet.setInterpolator(LinearInterpolator())
            animatorSet.start()
        }

        run {
            val animatorSet2 = AnimatorSet()
            val animatorY = ObjectAnimator.ofFloat(
                binding.guidePointIcon, "translationY",
                binding.guidePointIcon.y,
                binding.guidePointIcon.y - DensityUtils.dp2px(60f)
            ).also { it.setRepeatCount(ValueAnimator.INFINITE) }
            animatorSet2.playTogether(animatorY)
            animatorSet2.setDuration(1500)
            animatorSet2.setInterpolator(LinearInterpolator())
            animatorSet2.start()
        }

        run {
            val animatorSet2 = AnimatorSet()
            val animator1 = ObjectAnimator.ofFloat(
                binding.guideMrak2, "translationY",
                binding.guideMrak2.y,
                binding.guideMrak2.y - DensityUtils.dp2px(3f)
            ).also { it.setRepeatCount(ValueAnimator.INFINITE) }
            val animator2 = ObjectAnimator.ofFloat(binding.guideMrak2, "alpha", 0f, 1f, 0f)
                .also { it.setRepeatCount(ValueAnimator.INFINITE) }

            animatorSet2.playTogether(animator1, animator2)
            animatorSet2.setDuration(1500)
            animatorSet2.setInterpolator(LinearInterpolator())
            animatorSet2.start()
        }

        run {
            val animatorSet2 = AnimatorSet()

            val animatorY = ObjectAnimator.ofFloat(
                binding.guideMrak1,
                "translationY",
                binding.guideMrak1.getY(),
                binding.guideMrak1.getY() - DensityUtils.dp2px(3f)
            )
                .also { it.setRepeatCount(ValueAnimator.INFINITE) }
            // 透明度动画
            val animatorAlpha =
                ObjectAnimator.ofFloat(binding.guideMrak1, "alpha", 0f, 1f, 0f)
                    .also { it.setRepeatCount(ValueAnimator.INFINITE) }

            animatorSet2.playTogether(animatorY, animatorAlpha)
            animatorSet2.setDuration(1000)
            animatorSet2.setStartDelay(500)
            animatorSet2.setInterpolator(LinearInterpolator())
            animatorSet2.start()
        }
    }

    /**
     * Logs the Template_Detail Preset event with the English title plus _0 when isFree is 1, and
     * _1 otherwise. For example, a free template titled Retro logs Retro_0 here and
     * Template_Detail_Preset_Retro_0 on the IO dispatcher; a null title prints as "null". The
     * method then shows the overlay at 0% and asks MainViewModel to open the template, whose
     * results return through the observers in initData.
     */
    private fun useTemplate(template: TemplateData?) {
        if (template?.isFree == 1) {
            val title = template.title?.translate?.en
            AnalyticsTracker.logEvent(this, "Template_Detail", "Preset", "${title}_0")

            lifecycleScope.launch(MainDispatchers.io()) {
                TimeDelayer.log("Template_Detail_Preset_${template.title?.translate?.en}_0")
            }
        } else {
            val title = template?.title?.translate?.en
            AnalyticsTracker.logEvent(this, "Template_Detail", "Preset", "${title}_1")

            lifecycleScope.launch(MainDispatchers.io()) {
                TimeDelayer.log("Template_Detail_Preset_${template?.title?.translate?.en}_1")
            }
        }

        binding.temproLayout.visibility = View.VISIBLE
        binding.temproProtext.setText("0%")
        template?.let {
            mainViewModel.openTemplate(
                it,
                this
            )
        }
    }

    /**
     * A null template does not replace the stored pendingTemplate. Without permissions the method
     * stops here; onRequestPermissionsResult continues with pendingTemplate if every permission is
     * granted.
     */
    override fun onItemClicked(position: Int, template: TemplateData?) {
        if (null != template) pendingTemplate = template

        if (!PermissionHelper.hasPermissions(this)) {
            return
        }

        useTemplate(template)
    }

    /**
     * Adapter callback. It resumes the service on the texture of the page at the playlist
     * position, and does nothing if that page or its surface texture is unavailable.
     */
    override fun onResumeRequested() {
        val recyclerView = binding.verticalViewPag.getChildAt(0) as RecyclerView
        val layoutManager = recyclerView.getLayoutManager()
        val pageView = layoutManager?.findViewByPosition(TemplatePlaylist.getCurrentPosition())
        val textureView: TextureView? = pageView?.findViewById<CustomTextureView>(R.id.video_view)

        textureView?.let {
            it.surfaceTexture?.let { st ->
                playerService?.resume(st)
            }
        }
    }

    /**
     * Adapter callback that pauses the bound service's playback.
     */
    override fun onPauseRequested() {
        playerService?.pause()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The running downloads are cancelled when leaving by the back button, as with the
        // on-screen back button.
        FileDownloader.getInstance()?.cancel()
    }

    /**
     * Removes the receiver registered in beforeInit, then releases the player while the connection
     * is still bound, and only then unbinds.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(playbackReceiver)
        playerService?.release()
        unbindService(serviceConnection)
    }

    /**
     * Pauses playback and clears autoPlay while the activity is in the background; onResume sets
     * autoPlay back to true.
     */
    override fun onPause() {
        super.onPause()
        playerService?.pause()
        playerService?.autoPlay = false
    }

    /**
     * An empty grantResults does nothing. Otherwise every entry must be granted before useTemplate
     * runs with pendingTemplate. requestCode is not checked.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.size > 0) {
            val hasPermission = grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            if (hasPermission) {
                pendingTemplate?.let { useTemplate(it) }
            }
        }
    }

    /**
     * Clears the PrefKeys pending flag and rechecks the subscription on every resume. If the
     * service already holds a media player, the current page's surface is reattached; otherwise,
     * for example on first start before the bind has connected, the saved position is restored.
     * Both paths are posted to the pager rather than run immediately.
     */
    override fun onResume() {
        super.onResume()
        PrefKeys.setPending(false)
        templateViewModel.checkSubscription(this)

        if (playerService?.mediaPlayer != null) {
            binding.verticalViewPag.post { postPreviewSurface() }
        } else {
            binding.verticalViewPag.post { restoreSavedPosition() }
        }
        playerService?.autoPlay = true
    }

    /**
     * Resumes only when the play icon of the holder at the pager's current item is hidden and a
     * texture view exists. The texture view itself is taken from the page at the playlist
     * position.
     */
    private fun postPreviewSurface() {
        // 复用当前视频播放器实例
        val recyclerView = binding.verticalViewPag.getChildAt(0) as RecyclerView
        val viewHolder =
            recyclerView.findViewHolderForAdapterPosition(binding.verticalViewPag.getCurrentItem())
                    as TemplateCardPagerAdapter.ViewPagerViewHolder
        // 重新关联纹理
        val layoutManager = recyclerView.getLayoutManager()
        val pageView: View? = layoutManager?.findViewByPosition(TemplatePlaylist.getCurrentPosition())
        val textureView = pageView?.findViewById<CustomTextureView>(R.id.video_view)

        if (!viewHolder.isPlayIconVisible && null != textureView) {
            textureView.post {
                textureView.let {
                    it.surfaceTexture?.let { st ->
                        playerService?.resume(st)
                    }
                }
            }
        }
    }

    /**
     * Jumps without animation to the "position" extra, or to 0 when the extra is absent. For a
     * non-zero value this produces the second onPageSelected call, which loads that page.
     */
    private fun restoreSavedPosition() {
        val targetPage = intent.getIntExtra("position", 0) // 已选择的页面索引
        binding.verticalViewPag.setCurrentItem(targetPage, false)
    }

}
