/*
 * Loads template data through MainViewModel and shows a loading indicator until either mainData or
 * errorLive emits. A non-empty class list becomes a three-column grid; an empty list or an error
 * shows the no-data layout with a retry button instead. Tapping a cell flips the selection flag on
 * that class's first detail entry. The start button logs every class whose first detail is
 * selected, marks the questionnaire as completed and moves on to MainActivity.
 */
package com.evvarel.videoeditor.ui

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.obvinix.architecture.page.BaseVMActivity
import com.obvinix.function.adapters.QuestionAdapter
import com.obvinix.function.adapters.itemdecortion.GridItemDecoration
import com.obvinix.function.beans.ClassData
import com.obvinix.function.viewmodels.MainViewModel
import com.evvarel.videoeditor.R
import com.evvarel.videoeditor.databinding.ActivityQuestionBinding
import unnamed.AnalyticsTracker
import unnamed.DensityUtils
import unnamed.PrefKeys
import unnamed.SpManager
import unnamed.ToastUtils

class QuestionActivity : BaseVMActivity<ActivityQuestionBinding>(), QuestionAdapter.OnQuestionClickListener {

    /**
     * Resolved on first use rather than when the activity is constructed.
     */
    private val viewModelLazy = lazy { this.getApplicationViewModel(MainViewModel::class.java) }
    private var adapter: QuestionAdapter? = null
    /**
     * Set by the first Back press; from then on, Back sends the user to the home screen instead of
     * showing the toast.
     */
    private var backPressedOnce = false

    override fun beforeInit(savedInstanceState: Bundle?) {
        getMainViewModel().loadTemplates()
        // Either observer registered in initData dismisses this indicator.
        showLoading("")
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.choice.layoutManager = GridLayoutManager(this, 3)
        binding.choice.addItemDecoration(GridItemDecoration(DensityUtils.dp2px(8f)))
        binding.questionStartBtn.setOnClickListener {
            // Logs one event per class whose first detail entry is selected, using the class's
            // English title.
            adapter?.classes?.forEach {
                if (it.detail?.get(0)?.ischocie == true) {
                    AnalyticsTracker.logEvent(this, "Questionnaire", "Start", it.title?.translate?.en)
                }
            }
            // WelcomeActivity reads this flag and goes straight to MainActivity once it is true.
            SpManager.getInstance()?.putBoolean(PrefKeys.questionnaireCompletedKey(),true)
            startActivity(Intent(this, MainActivity::class.java))
            // Finishing here keeps Back on MainActivity from returning to the questionnaire.
            finish()
        }

        binding.retryBtn.setOnClickListener {
            // The observers in initData handle the result of the reload, just as they do for the
            // first load.
            getMainViewModel().loadTemplates()
            showLoading("")
        }
    }



    override fun initData() {
        getMainViewModel().mainData.observe(this)
        {
            runOnUiThread {
                dismissLoading()
                // When questionListData is null, the loading indicator is dismissed and nothing
                // else changes.
                it.questionListData?.let {
                    if (it.classes.isNullOrEmpty()) {
                        binding.notQusetionDataLayout.visibility = View.VISIBLE
                        binding.myQustionMainlayout.visibility = View.GONE
                        // Returning here skips building the adapter, so an empty list leaves no
                        // grid behind.
                        return@runOnUiThread
                    } else {
                        binding.notQusetionDataLayout.visibility = View.GONE
                        binding.myQustionMainlayout.visibility = View.VISIBLE
                    }

                    // A new adapter is built for each emission, holding a mutable copy of the
                    // class list.
                    adapter = QuestionAdapter(it.classes?.let { list -> list.toMutableList() } as MutableList<ClassData>).apply {
                        setOnItemClickListener(this@QuestionActivity)
                    }
                    binding.choice.adapter = adapter
                    // With every animation duration at zero, a toggled cell redraws at once.
                    binding.choice.itemAnimator?.addDuration = 0;
                    binding.choice.itemAnimator?.changeDuration = 0;
                    binding.choice.itemAnimator?.moveDuration = 0;
                    binding.choice.itemAnimator?.removeDuration = 0;
                }
            }

        }

        getMainViewModel().errorLive.observe(this) {
            dismissLoading()
            // An error shows the same no-data layout as an empty list, so the retry button can
            // reload.
            binding.notQusetionDataLayout.visibility = View.VISIBLE
            binding.myQustionMainlayout.visibility = View.GONE
        }
    }


    private fun getMainViewModel() = viewModelLazy.value


    override fun onItemClicked(position: Int, data: ClassData?, iv: ImageView) {
        // Flips the flag on the class's first detail entry; the start button reads this same flag.
        data?.detail?.get(0)?.ischocie = !data?.detail?.get(0)?.ischocie!!
        // Only the tapped cell is rebound.
        adapter?.notifyItemChanged(position)
    }

    override fun onBackPressed() {
        if (!backPressedOnce) {
            backPressedOnce = true
            ToastUtils.show(
                this,getString(R.string.exit_again),
                Gravity.CENTER, 0
            )
        } else {
            // A second Back moves the user to the home screen without finishing this activity.
            val homeIntent = Intent(Intent.ACTION_MAIN)
            homeIntent.addCategory(Intent.CATEGORY_HOME)
            startActivity(homeIntent)
        }
    }
}
