/*
 * Shows the saved editing history as a two-column staggered grid and lets the user either select
 * rows for deletion or reopen one in the preview screen. beforeInit builds the repository and
 * HistoryViewModel, initView sets up the grid and asks for the list, and initData subscribes to
 * the history list and to live data on MainViewModel and PreViewViewModel. Reopening is a chain: a
 * tap opens the row's template through MainViewModel, the next fileLive update runs
 * loadHistoryItems, that hands the files to PreViewViewModel, and a loadState of 1 starts
 * PreViewActivity. Edit and delete mode follow stepCode values 1 and 2 posted on MainViewModel.
 */
package com.evvarel.videoeditor.ui.fargments

import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obvinix.architecture.page.BaseVMFragment
import com.obvinix.function.adapters.HistoryAdapter
import com.obvinix.function.adapters.itemdecortion.StaggeredDividerItemDecoration
import com.obvinix.function.beans.HistoryData
import com.obvinix.function.beans.LocalFile
import com.obvinix.function.beans.TemplateData
import com.obvinix.function.customviews.dialogs.LoadingDialog
import com.obvinix.function.customviews.dialogs.LoadingProDialog
import com.obvinix.function.customviews.dialogs.TipsDialog
import com.obvinix.function.database.ObviNixDataBase
import com.obvinix.function.viewmodels.HistoryViewModel
import com.obvinix.function.viewmodels.HistoryViewModelProvideFactory
import com.obvinix.function.viewmodels.MainViewModel
import com.obvinix.function.viewmodels.PreViewViewModel
import com.evvarel.videoeditor.R
import com.evvarel.videoeditor.databinding.FragmentHistoryBinding
import com.evvarel.videoeditor.ui.PreViewActivity
import unnamed.HistoryRepository
import unnamed.StringUtils
import unnamed.ToastUtils

/**
 * The fragment is its own HistoryAdapter click listener and LoadingProDialog cancel listener, so
 * onItemClick and the parameterless onCancel at the end are called from those components.
 */
class HistoryFragment : BaseVMFragment<FragmentHistoryBinding>(), HistoryAdapter.OnHistoryClickListener,
    LoadingProDialog.CancelListener {

    /**
     * Built once on first use in showDeleteTipsDialog and reused afterwards, so its ok and cancel
     * callbacks are created only once.
     */
    private var deleteTipsDialog: TipsDialog? = null
    /**
     * Stays null when beforeInit finds no activity or no database instance; every viewModel?. call
     * then does nothing, including the history observer in initData.
     */
    private var viewModel: HistoryViewModel? = null
    private var repository: HistoryRepository? = null
    /**
     * The row last tapped outside edit mode; loadHistoryItems reads its showList, and it is sent
     * to PreViewActivity as the "data" extra.
     */
    private var nowHistoryData: HistoryData? = null

    private var adapter: HistoryAdapter? = null

    /**
     * Shown while a template opens; closed by any fileLive update or by resultStatus 1, 2 or 3,
     * and fed by the progress live data.
     */
    private var proDialog: LoadingDialog? = null

    /**
     * Shown while preViewModel.loadingFlag is true; its cancel button calls onCancel.
     */
    private var proCancelDialog: LoadingProDialog? = null

    private var isInReplaceImage: Boolean = false

    /**
     * Set only right after openTemplate is called here, so a fileLive update not started by a tap
     * in this fragment does not run loadHistoryItems; cleared after one run.
     */
    private var isNeedLoadData: Boolean = false

    /**
     * Fetched lazily through getApplicationViewModel; this fragment both reads and posts its
     * stepCode and pageState values.
     */
    val mainViewModel: MainViewModel by lazy {
        getApplicationViewModel(MainViewModel::class.java)
    }

    val preViewModel: PreViewViewModel by lazy {
        getApplicationViewModel(PreViewViewModel::class.java)
    }

    /**
     * Registers every observer, all tied to the activity's lifecycle rather than the fragment's
     * view.
     */
    override fun initData() {
        super.initData()
        activity?.also { activity ->


            viewModel?.run {
                // An empty list shows the empty layout and posts pageState 0; otherwise pageState
                // gets the list size, for example 3 for three rows. The adapter is built on the
                // first non-empty list and only given new data after that.
                historyLiveData.observe(activity) { list ->
                    activity.runOnUiThread {
                        if (list.isEmpty()) {
                            binding.notHistoryDataLayout.visibility = View.VISIBLE
                            binding.historyLayout.visibility = View.GONE
                            mainViewModel.pageState.postValue(0)
                        } else {
                            mainViewModel.pageState.postValue(list.size)
                            binding.notHistoryDataLayout.visibility = View.GONE
                            binding.historyLayout.visibility = View.VISIBLE
                            adapter?.run {
                                setData(list)
                            } ?: HistoryAdapter(list.toMutableList()).also {
                                adapter = it
                                binding.historyLayout.adapter = it
                                adapter?.setOnItemClickListener(this@HistoryFragment)
                            }
                            // If the adapter still holds nothing after setData, pageState is
                            // corrected back to 0.
                            if (adapter?.itemCount == 0) {
                                mainViewModel.pageState.postValue(0)
                            }
                        }
                    }
                }
            }

            // 1: enter edit mode, 2: delete the selected items
            mainViewModel.stepCode.observe(activity) {
                // Switching edit mode redraws every row so each shows or hides its selection
                // state.
                when (it) {
                    1 -> {
                        adapter?.isEditModel = true
                        adapter?.run {
                            notifyItemRangeChanged(0, itemCount)
                        }
                    }

                    2 -> {
                        // With nothing selected the delete step is dropped: a toast asks for at
                        // least one item, stepCode goes back to 0 and edit mode ends.
                        if (adapter?.deleteData?.isEmpty() == true) {
                            this@HistoryFragment.activity?.run {
                                ToastUtils.show(this, resources.getString(R.string.leastone), Gravity.CENTER, 1000)
                            }
                            mainViewModel.stepCode.postValue(0)
                            adapter?.isEditModel = false
                            adapter?.run {
                                notifyItemRangeChanged(0, itemCount)
                            }
                        } else {
                            showDeleteTipsDialog()
                        }
                    }
                    else -> {}
                }
            }

            // Every fileLive update closes the loading dialog; only one that follows a tap here
            // goes on to load the row's files.
            mainViewModel.fileLive.observe(activity) {
                this@HistoryFragment.activity?.runOnUiThread {
                    proDialog?.run {
                        dismiss()
                    }
                    if (isNeedLoadData) {
                        loadHistoryItems()
                        isNeedLoadData = false
                    }
                }
            }

            // Statuses 1 and 2 both close the dialog and show the loading-failed toast, 3 only
            // closes the dialog, and 0 or any other value does nothing.
            mainViewModel.resultStatus.observe(activity) {
                when (it) {
                    0 -> {

                    }
                    1 -> {
                        activity.runOnUiThread {
                            proDialog?.run {
                                dismiss()
                            }
                            ToastUtils.show(
                                activity,
                                getString(R.string.loadingfailed),
                                Gravity.CENTER, Toast.LENGTH_SHORT
                            )
                        }
                    }
                    2 -> {
                        activity.runOnUiThread {
                            proDialog?.run {
                                dismiss()
                            }
                            ToastUtils.show(
                                activity,
                                getString(R.string.loadingfailed),
                                Gravity.CENTER, Toast.LENGTH_SHORT
                            )
                        }
                    }
                    3 -> {
                        activity.runOnUiThread {
                            proDialog?.run {
                                dismiss()
                            }
                        }
                    }
                    else -> {}
                }
            }

            mainViewModel.progress.observe(activity) {
                this@HistoryFragment.activity?.runOnUiThread {
                    proDialog?.run {
                        updateProgress(it)
                    }
                }
            }
            // A loadState of 1 opens the preview for the remembered row, marked as not new, with
            // request code 1004.
            preViewModel.loadState.observe(activity) {
                if (it == 1) {
                    val intent = Intent(activity, PreViewActivity::class.java)
                    intent.putExtra("data", nowHistoryData)
                    intent.putExtra("isnew", false)
                    activity.startActivityIfNeeded(intent, 1004)
                }
            }

            // loadingFlag true shows the cancelable progress dialog and false closes it;
            // progressValue then fills it.
            preViewModel.loadingFlag.observe(activity) {
                if (it) {
                    showProCancelDialog()
                } else {
                    proCancelDialog?.run {
                        dismiss()
                    }
                }
            }
            preViewModel.progressValue.observe(activity) {
                proCancelDialog?.run {
                    setProgress(it)
                }
            }
        }

    }

    /**
     * The view model is keyed to this fragment and built through a factory that receives the
     * repository, so it can only exist when the repository does.
     */
    override fun beforeInit() {
        super.beforeInit()
        repository = activity?.run {
            ObviNixDataBase.getInstance(this)?.let { HistoryRepository(it) }
        }

        repository?.run {
            viewModel =
                ViewModelProvider(this@HistoryFragment, HistoryViewModelProvideFactory(this)).get(HistoryViewModel::class.java)
        }
    }

    /**
     * Two vertical columns with GAP_HANDLING_NONE, so the layout manager does not move items
     * between spans. Change animations are off so the full-range redraws in edit mode don't flash,
     * and motion event splitting is off so two rows can't be touched at once.
     */
    override fun initView() {
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        binding.historyLayout.setLayoutManager(layoutManager)
        binding.historyLayout.setHasFixedSize(true)
        binding.historyLayout.itemAnimator?.changeDuration = 0L
        (binding.historyLayout.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.historyLayout.setMotionEventSplittingEnabled(false)
        activity?.run {
            binding.historyLayout.addItemDecoration(
                StaggeredDividerItemDecoration(
                    this,
                    16f,
                    2
                )
            )
        }
        // First request for the list; the result arrives through historyLiveData.
        viewModel?.getHistoryList()
    }

    /**
     * Clears the open guard and reloads the list 100 ms after resuming, posted on the grid, so
     * changes made elsewhere show on return.
     */
    override fun onResume() {
        super.onResume()
        isInReplaceImage = false
        binding.historyLayout.postDelayed(Runnable {
            viewModel?.getHistoryList()
        }, 100)
    }

    /**
     * Parses the remembered row's showList JSON into LocalFile entries. Each entry needs both
     * videoPath and videoPathOld to exist on disk; the first entry missing either shows the
     * lost-data toast and ends the method without loading anything.
     */
    fun loadHistoryItems() {
        val editList = Gson().fromJson<MutableList<LocalFile>>(nowHistoryData?.showList, object :
            TypeToken<List<LocalFile?>?>() {}.type)
        for (file in editList) {
            if (StringUtils.isFileExists(file.videoPath) && StringUtils.isFileExists(file.videoPathOld)) {
                continue
            }
            ToastUtils.show(
                requireActivity(),
                activity?.getString(R.string.lostdata),
                Gravity.CENTER, Toast.LENGTH_SHORT
            )
            // the refused row ends this open: another row may be tapped
            isInReplaceImage = false
            return
        }
        // Nothing is processed when fileLive holds no value.
        mainViewModel.fileLive.value?.let { preViewModel.processFiles(it, editList) }
    }

    /**
     * Reuses one dialog instance; an already added one is dismissed first so the same
     * DialogFragment is not shown twice. The listener is set again before each show.
     */
    fun showProCancelDialog() {
        if (proCancelDialog == null) {
            proCancelDialog = LoadingProDialog()
        }
        if (proCancelDialog?.isAdded == true) {
            proCancelDialog?.dismiss()
        }
        proCancelDialog?.listener = this
        activity?.run {
            proCancelDialog?.show(this.supportFragmentManager, "loadingcancel")
        }
    }

    /**
     * Same reuse rule as showProCancelDialog, with no cancel listener.
     */
    fun showProDialog() {
        if (proDialog == null) {
            proDialog = LoadingDialog()
        }
        if (proDialog?.isAdded == true) {
            proDialog?.dismiss()
        }
        activity?.run {
            proDialog?.show(this.supportFragmentManager, "loading")
        }
    }

    /**
     * In edit mode a tap toggles the row in deleteData and redraws only that row, so tapping a
     * selected row unselects it. Outside edit mode the row is remembered and its template opening
     * starts.
     */
    override fun onItemClick(position: Int, historyData: HistoryData?, imageView: ImageView) {
        if (adapter?.isEditModel == true) {
            adapter?.run {
                deleteData?.run {
                    if (contains(historyData)) {
                        remove(historyData)
                    } else {
                        historyData?.let {
                            add(it)
                        }
                    }
                    if (adapter?.itemCount == 0) {
                        mainViewModel.pageState.postValue(0)
                    }
                    adapter?.notifyItemChanged(position)
                }
            }
        } else {
            historyData?.run {
                nowHistoryData = historyData
                replaceImage(historyData)
            }
        }
    }

    /**
     * The isInReplaceImage flag drops repeat taps while a template is opening. It is cleared in
     * onResume, in the cancel callback and when loadHistoryItems refuses a row with a lost file, so
     * one open stays in progress until the user comes back to this page, cancels or is refused.
     */
    fun replaceImage(data: HistoryData?) {
        if (isInReplaceImage) {
            return
        }
        isInReplaceImage = true
        // The dialog is shown before parsing, so it is up even when the template JSON parses to
        // null.
        showProDialog()
        data?.run {
            // templateData is stored as JSON; openTemplate runs only when it parses to a non-null
            // TemplateData and the fragment has an activity.
            val templateData = Gson().fromJson<TemplateData>(
                data.templateData,
                object : TypeToken<TemplateData?>() {}.type
            )
            templateData?.let {
                activity?.let { activity ->
                    mainViewModel.openTemplate(it, activity)
                    // Marks that the next fileLive update belongs to this open and should run
                    // loadHistoryItems.
                    isNeedLoadData = true
                }
            }
        }
    }

    /**
     * Asks for confirmation before deleting the selected rows; both answers end edit mode and post
     * stepCode 0 so the page leaves delete mode.
     */
    private fun showDeleteTipsDialog() {
        if (deleteTipsDialog == null) {
            deleteTipsDialog = TipsDialog(
                resources.getString(R.string.dialogtitletext),
                resources.getString(R.string.dialogtext),
                object : TipsDialog.TipsDialogListener {
                    // After deletion the selection is cleared, pageState and the empty or grid
                    // layout follow the remaining item count, and every row is redrawn without
                    // selection marks.
                    override fun onOk() {
                        adapter?.run {
                            deleteData?.run {
                                // Each selected item is removed from storage through the view
                                // model and from the adapter by its current index. An item the
                                // adapter no longer holds gives index -1, which removeItem does
                                // not check.
                                for (item in this) {
                                    viewModel?.deleteHistory(item)
                                    adapter?.run {
                                        indexOf(item)?.let {
                                            removeItem(it)
                                        }
                                    }
                                }
                            }
                        }
                        adapter?.run {
                            deleteData?.clear()
                        }
                        // An emptied grid tells MainViewModel there are no pages.
                        if (adapter?.itemCount == 0) {
                            mainViewModel.pageState.postValue(0)
                        }
                        if (adapter?.itemCount == 0) {
                            binding.notHistoryDataLayout.visibility = View.VISIBLE
                            binding.historyLayout.visibility = View.GONE
                        } else {
                            binding.notHistoryDataLayout.visibility = View.GONE
                            binding.historyLayout.visibility = View.VISIBLE
                        }
                        adapter?.isEditModel = false
                        adapter?.run {
                            notifyItemRangeChanged(0, itemCount)
                        }
                        mainViewModel.stepCode.postValue(0)
                        deleteTipsDialog?.dismiss()
                    }

                    // Cancelling keeps every row, only dropping the selection and leaving edit
                    // mode.
                    override fun onCancel() {
                        deleteTipsDialog?.dismiss()
                        mainViewModel.stepCode.postValue(0)
                        adapter?.run {
                            adapter?.deleteData?.clear()
                        }
                        adapter?.isEditModel = false
                        adapter?.run {
                            notifyItemRangeChanged(0, itemCount)
                        }

                    }
                })
        }
        if (deleteTipsDialog?.isAdded == true) {
            deleteTipsDialog?.dismiss()
        }
        activity?.run {
            deleteTipsDialog?.show(this.supportFragmentManager, "delete")
        }
    }

    /**
     * Called from the cancelable progress dialog: it calls cancel on the current fileLive value,
     * clears the open guard so another row can be tapped, and closes the dialog.
     */
    override fun onCancel() {
        mainViewModel.fileLive.value?.cancel()
        isInReplaceImage = false
        proCancelDialog?.run {
            dismiss()
        }
    }
}
