package com.evvarel.videoeditor.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import com.bytedance.sdk.open.tiktok.TikTokOpenApiFactory
import com.bytedance.sdk.open.tiktok.base.MediaContent
import com.bytedance.sdk.open.tiktok.base.VideoObject
import com.bytedance.sdk.open.tiktok.share.Share
import com.google.gson.Gson
import com.obvinix.architecture.page.BaseVMActivity
import com.obvinix.function.beans.HistoryData
import com.obvinix.function.beans.LocalFile
import com.obvinix.function.beans.TemplateData
import com.obvinix.function.database.ObviNixDataBase
import com.obvinix.function.viewmodels.HistoryViewModel
import com.obvinix.function.viewmodels.HistoryViewModelProvideFactory
import com.obvinix.function.viewmodels.MainViewModel
import com.obvinix.function.viewmodels.ShareViewModel
import com.evvarel.videoeditor.R
import com.evvarel.videoeditor.databinding.ActivityExportBinding
import com.evvarel.videoeditor.ui.tiktokshare.TiktokShareActivity
import java.io.File
import unnamed.BillingManager
import unnamed.ExportProgressListener
import unnamed.HistoryRepository
import unnamed.PagImageReplacer
import unnamed.PurchaseCheckCallback
import unnamed.SpManager

/**
 * Renders the project of PreViewActivity (the app-scope composition) to an MP4, saves it to the
 * gallery, writes its history row and offers the share buttons. singleTask: TikTok's callback
 * (TiktokShareActivity) brings this same instance back with its project.
 */
class ExportActivity : BaseVMActivity<ActivityExportBinding>() {

    private val mainViewModel by lazy { getApplicationViewModel(MainViewModel::class.java) }
    private val shareViewModel by lazy { getActivityViewModel(ShareViewModel::class.java) }
    private val historyViewModel by lazy {
        ViewModelProvider(this, HistoryViewModelProvideFactory(HistoryRepository(ObviNixDataBase.getInstance(this))))
            .get(HistoryViewModel::class.java)
    }

    private var composition: PagImageReplacer? = null
    private var templateModel: TemplateData? = null
    private var pathList: ArrayList<LocalFile>? = null
    private var isVip = false
    /** 0: 720p, 1: 1080p (VIP only), as SettingActivity stores it under "hdtype". */
    private var quality = 0
    private var watermark = true
    private var exportPath: String? = null
    private var isPlaying = true

    override fun beforeInit(savedInstanceState: Bundle?) {
        templateModel = intent.getParcelableExtra("template")
        pathList = intent.getParcelableArrayListExtra("pathlist")
        composition = mainViewModel.fileLive.value
        quality = SpManager.getInstance()?.getInt("hdtype", 0) ?: 0
    }

    override fun initView(savedInstanceState: Bundle?) {
        val pre = composition
        // Opened without a project (e.g. only TikTok's callback after the app was gone): nothing to export.
        if (pre == null || pathList == null) {
            finish()
            return
        }
        binding.exportPreviewPre.setComposition(pre)
        binding.exportPreviewPre.setRepeatCount(-1)
        binding.exportPreviewPre.play()
        // The card takes the template's shape at the height it is given.
        binding.exportPreLayout.post {
            if (pre.height > 0) {
                binding.exportPreLayout.layoutParams = binding.exportPreLayout.layoutParams.apply {
                    width = binding.exportPreLayout.height * pre.width / pre.height
                }
            }
        }
        updateOptions()

        binding.exportBackBtn.setOnClickListener { finish() }
        binding.q1Btn.setOnClickListener {
            quality = 0
            SpManager.getInstance()?.putInt("hdtype", quality)
            updateOptions()
        }
        binding.q2Btn.setOnClickListener {
            if (isVip) {
                quality = 1
                SpManager.getInstance()?.putInt("hdtype", quality)
                updateOptions()
            } else {
                openSubscription("Export_1080P")
            }
        }
        binding.closeBtn.setOnClickListener {
            if (isVip) {
                watermark = false
                updateOptions()
            } else {
                openSubscription("Export_Watermark")
            }
        }
        binding.vipBtn.setOnClickListener { openSubscription("Export") }
        binding.exportBtn.setOnClickListener { startExport() }
        binding.exportPreviewPre.setOnClickListener { togglePlay() }
        binding.exportPlay.setOnClickListener { togglePlay() }
        binding.douyinBtn.setOnClickListener { shareToTiktok() }
        binding.weiboBtn.setOnClickListener { shareTo("com.sina.weibo") }
        binding.weichatBtn.setOnClickListener { shareTo("com.tencent.mm") }
        binding.moreBtn.setOnClickListener { shareTo(null) }
    }

    /** Asked again each time the screen shows, so a subscription bought meanwhile counts. */
    override fun onResume() {
        super.onResume()
        // Unpaid until the restored subscriptions say otherwise (state 1).
        BillingManager.instance.restoreSubscriptions(this, object : PurchaseCheckCallback {
            override fun onResult(checkState: Int) {
                runOnUiThread {
                    isVip = checkState == 1
                    // As PreViewActivity shows it: a VIP's settings switch, or without VIP a
                    // voucher spent on this project, clears the flag.
                    watermark = SpManager.getInstance()?.getBoolean("FIST_WATER_FLAG", true) == true
                    updateOptions()
                }
            }
        })
    }

    /** Quality buttons, watermark frame and VIP button as the current state has them. */
    private fun updateOptions() {
        binding.q1Btn.setBackgroundResource(if (isHd()) R.drawable.export_fram_bg else R.drawable.use_btn)
        binding.q2Btn.setBackgroundResource(if (isHd()) R.drawable.use_btn else R.drawable.export_fram_bg)
        binding.waterFrame.visibility = if (watermark) View.VISIBLE else View.GONE
        binding.vipBtn.visibility = if (isVip) View.GONE else View.VISIBLE
    }

    /** The stored 1080p holds only for a VIP. */
    private fun isHd() = quality == 1 && isVip

    private fun openSubscription(type: String) {
        startActivity(Intent(this, SubscriptionActivity::class.java).apply { putExtra("type", type) })
    }

    private fun togglePlay() {
        isPlaying = !isPlaying
        if (isPlaying) binding.exportPreviewPre.play() else binding.exportPreviewPre.pause()
        binding.exportPlay.setImageResource(if (isPlaying) R.mipmap.seek_bar_pasue else R.mipmap.seek_bar_play)
    }

    /**
     * Renders into the gallery folder at the stored quality: 1080p (the higher bit rate) only for
     * a VIP. The watermark asset is the 5th argument of configure, null for none.
     */
    private fun startExport() {
        val pre = composition ?: return
        // The looping preview stops first: the export's frames start with the render thread's animator.
        if (isPlaying) togglePlay()
        // The gallery's camera folder (DCIM) of the shared storage, where the FileProvider hands it out.
        val dir = File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/" + getString(R.string.app_name))
        dir.mkdirs()
        val path = File(dir, "${System.currentTimeMillis()}${getString(R.string.app_name)}.mp4").path
        exportPath = path
        binding.exportBtn.isEnabled = false
        binding.exportText.text = "0%"
        val bitRate = if (isHd()) 8_000_000 else 4_000_000
        binding.exportPreviewPre.configure(pre, null, path, bitRate, if (watermark) WATERMARK_ASSET else null, exportListener)
        binding.exportPreviewPre.exportVideo()
    }

    /** Called on the render thread. */
    private val exportListener = object : ExportProgressListener {
        override fun onStart() = Unit

        override fun onProgress(progress: Float) {
            runOnUiThread { binding.exportText.text = "${(progress * 100).toInt()}%" }
        }

        override fun onSuccess() {
            runOnUiThread { onExported() }
        }

        override fun onError() {
            runOnUiThread {
                showToastRes(R.string.fail)
                onCancel()
            }
        }

        override fun onCancel() {
            runOnUiThread {
                binding.exportText.setText(R.string.export)
                binding.exportBtn.isEnabled = true
            }
        }
    }

    /** Saves to the gallery, writes the history row (a new one, or the one of his_id) and plays the result. */
    private fun onExported() {
        val path = exportPath ?: return
        shareViewModel.saveVideo(path, this)
        // The render keeps one frame as the cover in the cache; each row keeps a copy of its own.
        val cover = composition?.outputPath?.let { File(it) }?.takeIf { it.exists() }
            ?.copyTo(File(filesDir, File(path).nameWithoutExtension + ".jpg"), true)?.path
        val row = HistoryData(
            intent.getIntExtra("his_id", 0), Gson().toJson(templateModel), Gson().toJson(pathList),
            path, cover, System.currentTimeMillis()
        )
        if (intent.hasExtra("his_id")) historyViewModel.updateHistory(row) else historyViewModel.addHistory(row)

        binding.beforLayout.visibility = View.GONE
        binding.afterLayout.visibility = View.VISIBLE
        binding.expotFilshok.visibility = View.VISIBLE
        binding.exportPreviewPre.setComposition(composition)
        binding.exportPreviewPre.play()
        isPlaying = true
    }

    private fun videoUri(): Uri? =
        exportPath?.let { FileProvider.getUriForFile(this, "$packageName.fileprovider", File(it)) }

    /** To the app of the package, or to the system chooser for none, as a content URI. */
    private fun shareTo(target: String?) {
        val uri = videoUri() ?: return
        val send = Intent(Intent.ACTION_SEND).setType("video/mp4").putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            startActivity(if (target == null) Intent.createChooser(send, getString(R.string.share)) else send.setPackage(target))
        } catch (e: ActivityNotFoundException) {
            showToastRes(R.string.install)
        }
    }

    /** TikTok answers through TiktokShareActivity, which brings this screen back. */
    private fun shareToTiktok() {
        val path = exportPath ?: return
        val request = Share.Request()
        request.mMediaContent = MediaContent().apply {
            mMediaObject = VideoObject().apply { mVideoPaths = arrayListOf(path) }
        }
        request.callerLocalEntry = TiktokShareActivity::class.java.name
        if (!TikTokOpenApiFactory.create(this).share(request)) {
            showToastRes(R.string.install)
        }
    }

    companion object {
        /** The image laid over the bottom right of an exported video (src/main/assets). */
        private const val WATERMARK_ASSET = "watermark.png"
    }
}
