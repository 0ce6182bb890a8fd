/*
 * Lets the user pick a replacement photo or video for one entry of the "pathlist" list passed in
 * the intent; that entry sits at the index given by the "postion" extra. Each time the screen
 * resumes and each time a tab is tapped, the view model reloads the local files of the current
 * type. The observer then rebuilds that tab's grid adapter, keeping earlier selection counts.
 * Picking an item, directly or from the full-size preview's result, copies the replaced entry's
 * timing fields onto it and returns it with RESULT_OK.
 */
package com.evvarel.videoeditor.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.obvinix.architecture.page.BaseVMActivity
import com.obvinix.function.adapters.VideoGridAdapter
import com.obvinix.function.adapters.itemdecortion.DividerGridItemDecoration
import com.obvinix.function.beans.LocalFile
import com.obvinix.function.viewmodels.AgainChoiceViewModel
import com.evvarel.videoeditor.R
import com.evvarel.videoeditor.databinding.ActivityAgainChoiceBinding
import unnamed.StringUtils
import unnamed.ToastUtils

class AgainChoiceActivity : BaseVMActivity<ActivityAgainChoiceBinding>(), VideoGridAdapter.OnItemClickListener {

    private val viewModel by lazy { getActivityViewModel(AgainChoiceViewModel::class.java) }
    /**
     * The entries being edited; when the extra is absent this stays null and every pathList step
     * below does nothing.
     */
    private var pathList: ArrayList<LocalFile>? = null
    /**
     * 0 shows photos and 1 shows videos, as set by the two tab handlers.
     */
    private var choiceType = 0
    /**
     * Each tab has its own adapter, kept so that counts from the previous load can be copied into
     * a fresh list.
     */
    private var choiceAdapter: VideoGridAdapter? = null
    private var videoAdapter: VideoGridAdapter? = null
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onActivityResultReceived(result)
    }

    override fun initData() {
        viewModel.localFiles.observe(this) { data ->
            onDataLoaded(data)
        }
    }

    override fun beforeInit(bundle: Bundle?) {
        pathList = intent.getParcelableArrayListExtra<LocalFile>("pathlist")
        choiceType = intent.getIntExtra("choiceType", 0)
        //Android 视频版本
        val supportType = intent.getIntExtra("supportType", 0)

        // The video tab appears only on API 28 or later when supportType is not 1; in every other
        // case only photos can be chosen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (supportType == 1) {
                binding.againChoiceVideo.visibility = View.GONE
            } else {
                binding.againChoiceVideo.visibility = View.VISIBLE
            }
        } else {
            binding.againChoiceVideo.visibility = View.GONE
        }
    }

    override fun initView(bundle: Bundle?) {
        binding.againChoiceBackBtn.setOnClickListener { view -> onBackClick(view) }
        binding.chociceRecyclerview.layoutManager = GridLayoutManager(this, 4)
        binding.chociceRecyclerview.setHasFixedSize(true)
        binding.chociceRecyclerview.addItemDecoration(DividerGridItemDecoration(this))
        binding.againVideoRecyclerView.layoutManager = GridLayoutManager(this, 4)
        binding.againVideoRecyclerView.setHasFixedSize(true)
        binding.againVideoRecyclerView.addItemDecoration(DividerGridItemDecoration(this))
        binding.againChoiceVideo.setOnClickListener { view -> onChoiceVideoClick(view) }
        binding.againChoiceImage.setOnClickListener { view -> onChoiceImageClick(view) }
    }

    /**
     * First pass: each loaded item gets 1 added to choiceNum for every pathList entry with the
     * same videoName, so two matching entries add 2; a null count stays null. Second pass: if this
     * tab already had an adapter, counts are copied from it by videoPath and override the first
     * pass, which keeps counts raised in onItemClick2 across reloads.
     */
    private fun onDataLoaded(data: List<LocalFile>) {
        for (pathData in data) {
            pathList?.let { files ->
                for (imgData in files) {
                    if (pathData.videoName == imgData.videoName) {
                        pathData.choiceNum = pathData.choiceNum?.plus(1)
                    }
                }
            }
        }
        if (choiceType == 0) {
            if (choiceAdapter != null) {
                for (pathData in data) {
                    for (imgData in choiceAdapter?.files ?: emptyList()) {
                        if (pathData.videoPath == imgData.videoPath) {
                            pathData.choiceNum = imgData.choiceNum
                        }
                    }
                }
            }
            choiceAdapter = VideoGridAdapter(this, data)
            binding.chociceRecyclerview.adapter = choiceAdapter
            choiceAdapter?.setOnItemClickListener(this)
            binding.againVideoRecyclerView.visibility = View.GONE
            binding.chociceRecyclerview.visibility = View.VISIBLE
            binding.againChoiceVideo.setTextColor(getColor(R.color.text_white2))
            binding.againChoiceImage.setTextColor(getColor(R.color.text_white))
        } else {
            if (videoAdapter != null) {
                for (pathData in data) {
                    for (imgData in videoAdapter?.files ?: emptyList()) {
                        if (pathData.videoPath == imgData.videoPath) {
                            pathData.choiceNum = imgData.choiceNum
                        }
                    }
                }
            }
            videoAdapter = VideoGridAdapter(this, data)
            binding.againVideoRecyclerView.adapter = videoAdapter
            videoAdapter?.setOnItemClickListener(this)
            // The replaced entry's needTime becomes the adapter's minDuration, and onPreviewClick
            // forwards that value as "needtime".
            val index = intent.getIntExtra("postion", -1)
            val imageModel = pathList?.get(index)
            if (imageModel != null) {
                videoAdapter?.minDuration = imageModel.needTime
            }
            binding.againVideoRecyclerView.visibility = View.VISIBLE
            binding.chociceRecyclerview.visibility = View.GONE
            binding.againChoiceVideo.setTextColor(getColor(R.color.text_white))
            binding.againChoiceImage.setTextColor(getColor(R.color.text_white2))
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onChoiceVideoClick(view: View) {
        choiceType = 1
        viewModel.loadLocalVideoFiles(this)
        binding.againChoiceVideo.setTextColor(getColor(R.color.text_white))
        binding.againChoiceImage.setTextColor(getColor(R.color.text_white2))
    }

    private fun onChoiceImageClick(view: View) {
        choiceType = 0
        viewModel.loadLocalPhotoFiles(this)
        binding.againChoiceImage.setTextColor(getColor(R.color.text_white))
        binding.againChoiceVideo.setTextColor(getColor(R.color.text_white2))
    }

    /**
     * The preview activity is chosen by isVideo; its result comes back through resultLauncher to
     * onActivityResultReceived, which reads "postion" back from it.
     */
    override fun onPreviewClick(pos: Int, file: LocalFile?, view: View) {
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, view, "shareElement")
        var intent = Intent(this, BigPreViewActivity::class.java)
        if (file?.isVideo == true) {
            intent = Intent(this, BigPreVideoActivity::class.java)
        }
        intent.putExtra("path", file?.videoPath)
        intent.putExtra("postion", pos)
        intent.putExtra("type", 1)
        intent.putExtra("needtime", videoAdapter?.minDuration)
        intent.putExtra("dur", file?.duration)
        // The shared-element transition options are passed only on API 29 and later; older
        // versions launch without them.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            resultLauncher.launch(intent)
        } else {
            resultLauncher.launch(intent, options)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onItemClick2(pos: Int, file: LocalFile?) {
        // Both the current path and videoPathOld must exist on disk; otherwise nothing changes and
        // the lostdata toast is shown.
        if (StringUtils.isFileExists(file?.videoPath) && StringUtils.isFileExists(file?.videoPathOld)) {
            val index = intent.getIntExtra("postion", -1)
            file?.let { it.choiceNum = it.choiceNum?.plus(1) }
            val imageModel = pathList?.get(index)
            if (imageModel != null) {
                // The new file takes over the replaced entry's needTime, editindex and startTime,
                // so its settings for that slot carry over.
                file?.let { image ->
                    image.needTime = imageModel.needTime
                    image.editindex = imageModel.editindex
                    image.startTime = imageModel.startTime
                }
            }
            // Replaces the slot in the local list, while the caller receives the file as "value"
            // together with the same index.
            file?.let { pathList?.set(index, it) }
            if (choiceType == 0) {
                choiceAdapter?.notifyDataSetChanged()
            } else {
                videoAdapter?.notifyDataSetChanged()
            }
            val backIntent = Intent()
            backIntent.putExtra("value", file)
            backIntent.putExtra("postion", index)
            setResult(RESULT_OK, backIntent)
            finish()
        } else {
            ToastUtils.show(this, getString(R.string.lostdata), Gravity.CENTER, 0)
        }
    }

    private fun onActivityResultReceived(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val data = result.data
            // A missing extra gives -1, so a result is acted on only when it has a real position
            // and "ischioce" is true.
            val pos = data?.getIntExtra("postion", -1) ?: -1
            val isChioce = data?.getBooleanExtra("ischioce", false) ?: false
            if (pos >= 0 && isChioce) {
                // The position is looked up in the view model's current list, so it has to match
                // the index that onPreviewClick sent.
                onItemClick2(pos, viewModel.localFiles.value?.get(pos))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume also covers the first display, since neither initData nor
        // initView starts a load themselves.
        if (choiceType == 0) {
            viewModel.loadLocalPhotoFiles(this)
        } else {
            viewModel.loadLocalVideoFiles(this)
        }
    }
}
