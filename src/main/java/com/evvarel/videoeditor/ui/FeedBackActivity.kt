/*
 * Sends feedback in two network steps, sent by FeedBackViewModel and answered through its
 * LiveData. OK checks the fields and calls sendFeedBack. Only after cmsSuccess does the log upload
 * start, with the email, the log path, both image slots and the app version, and only after
 * logSuccess does the screen close. Images are picked one slot at a time. Each picked image is
 * copied to the cache, and its path is held in imagePaths, which the log step reads.
 */
package com.evvarel.videoeditor.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import com.bumptech.glide.Glide
import com.obvinix.architecture.page.BaseVMActivity
import com.obvinix.function.viewmodels.FeedBackViewModel
import com.evvarel.videoeditor.R
import com.evvarel.videoeditor.databinding.ActivityFeedBackBinding
import java.io.File
import unnamed.AppVersion
import unnamed.LogUtil
import unnamed.ToastUtils

/**
 * Feedback: email, text and up to two images from the gallery. OK sends the feedback, then the
 * log with the images; both sent, it thanks and finishes.
 */
class FeedBackActivity : BaseVMActivity<ActivityFeedBackBinding>() {

    private val viewModel by lazy { getActivityViewModel(FeedBackViewModel::class.java) }
    /**
     * Indexed by slot: 0 is the first image and 1 the second. Null means the slot is empty, and a
     * removed image is set back to null, so the log step may get null for either image.
     */
    private val imagePaths = arrayOfNulls<String>(2)
    /**
     * Set in pick before the picker opens and read when the result comes back, so the result lands
     * in the slot that was tapped.
     */
    private var pickingSlot = 0

    /**
     * Registered as a field so it exists before the activity starts. A cancelled pick returns no
     * data, so the slot stays as it was.
     */
    private val pickImage =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result.data?.data?.let { onImagePicked(pickingSlot, it) }
        }

    override fun initView(savedInstanceState: Bundle?) {
        binding.feedbackBackBtn.setOnClickListener { finish() }
        binding.feebImag1Btn.setOnClickListener { pick(0) }
        binding.feebImag2Btn.setOnClickListener { pick(1) }
        binding.feedIvCancel1.setOnClickListener { showImage(0, null) }
        binding.feedIvCancel2.setOnClickListener { showImage(1, null) }
        // Email is checked before content, so only one toast shows. Both are trimmed, so text made
        // only of spaces counts as empty.
        binding.feedbackOk.setOnClickListener {
            val email = binding.feedbackEmail.text.toString().trim()
            val content = binding.feedbackText.text.toString().trim()
            when {
                email.isEmpty() -> ToastUtils.show(this, getString(R.string.recover_way1_input_email), Gravity.CENTER, 0)
                content.isEmpty() -> ToastUtils.show(this, getString(R.string.feedback_content_empty), Gravity.CENTER, 0)
                else -> viewModel.sendFeedBack(email, content)
            }
        }
    }

    override fun initData() {
        // The email field is read again here, at the moment the feedback succeeds, rather than
        // taken from the OK click.
        viewModel.cmsSuccess.observe(this) {
            viewModel.sendFeedBackLog(
                binding.feedbackEmail.text.toString().trim(), LogUtil.getInstance().logPath,
                imagePaths[0], imagePaths[1], AppVersion.getVersion()
            )
        }
        // The screen closes only once the log upload has also succeeded.
        viewModel.logSuccess.observe(this) {
            ToastUtils.show(this, getString(R.string.thanks_feed_back), Gravity.CENTER, 0)
            finish()
        }
        // an error without a message of its own (no connection) shows the failed text
        viewModel.cmsError.observe(this) { showToast(it?.message?.ifEmpty { null } ?: getString(R.string.feedback_failed_text)) }
        // After either failure the screen stays open, and OK starts again from sendFeedBack.
        viewModel.logError.observe(this) { showToast(it?.message?.ifEmpty { null } ?: getString(R.string.feedback_failed_text)) }
    }

    private fun pick(slot: Int) {
        pickingSlot = slot
        pickImage.launch(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI))
    }

    /** The picked image is copied to the cache, since the log upload zips files by path. */
    private fun onImagePicked(slot: Int, uri: Uri) {
        // The name follows the slot, for example feedback_image1.jpg for slot 0, so picking again
        // in the same slot overwrites that slot's copy.
        val file = File(cacheDir, "feedback_image${slot + 1}.jpg")
        try {
            // use closes both streams even if the copy throws. On an exception a toast shows, and
            // the slot keeps its previous image.
            contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
        } catch (e: Exception) {
            showToast(getString(R.string.loadingfailed))
            return
        }
        showImage(slot, file.absolutePath)
    }

    /**
     * A path shows the image with its cancel button and hides the add button. Null clears the
     * image and reverses all three.
     */
    private fun showImage(slot: Int, path: String?) {
        imagePaths[slot] = path
        val icon: ImageView = if (slot == 0) binding.feedBackIvIcon1 else binding.feedBackIvIcon2
        val add = if (slot == 0) binding.feedBackAdd1 else binding.feedBackAdd2
        val cancel = if (slot == 0) binding.feedIvCancel1 else binding.feedIvCancel2
        if (path != null) Glide.with(this).load(File(path)).into(icon) else icon.setImageDrawable(null)
        icon.visibility = if (path != null) View.VISIBLE else View.GONE
        cancel.visibility = icon.visibility
        add.visibility = if (path != null) View.GONE else View.VISIBLE
    }
}
