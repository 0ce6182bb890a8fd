/*
 * Reads its class index from the fragment arguments and observes mainData for as long as its view
 * lives. The first emission creates the grid adapter; later emissions replace its items. A scroll
 * listener re-balances the staggered columns when the list settles at the top. A tap logs an
 * analytics event and a timed entry, each tagged with whether the template is free, then opens
 * TemplateActivity.
 */
package com.evvarel.videoeditor.ui.fargments

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.obvinix.architecture.page.BaseVMFragment
import com.obvinix.function.adapters.TemplateListAdapter
import com.obvinix.function.adapters.itemdecortion.StaggeredDividerItemDecoration
import com.obvinix.function.beans.TemplateData
import com.obvinix.function.viewmodels.MainViewModel
import com.evvarel.videoeditor.databinding.FragmentTemplateForTypeBinding
import com.evvarel.videoeditor.ui.TemplateActivity
import kotlinx.coroutines.launch
import unnamed.AnalyticsTracker
import unnamed.MainDispatchers
import unnamed.TimeDelayer

/**
 * Shows one template class in a two-column staggered grid: the class at its typeIndex.
 */
class TemplateForTypeFragment :
    BaseVMFragment<FragmentTemplateForTypeBinding>(), TemplateListAdapter.OnItemClickListener {

    /**
     * Resolved on first use, not when the fragment is constructed.
     */
    private val viewModelLazy: Lazy<MainViewModel> = lazy {
        getApplicationViewModel(MainViewModel::class.java)
    }

    /**
     * Stays null when the fragment has no arguments; the observer then shows nothing, and a tap
     * sends null class data.
     */
    private var typeIndex: Int? = null

    /**
     * Kept across emissions, so later data updates this adapter instead of replacing it.
     */
    private var adapter: TemplateListAdapter? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Bundle.getInt yields 0 when the key is absent, so arguments without the key select
            // class 0.
            typeIndex = it.getInt(ARG_TYPE_INDEX)
        }
    }

    override fun initView() {
        val staggeredGridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // With gap handling off, the layout manager does not move items to fill column gaps; the
        // scroll listener below handles the top of the list.
        staggeredGridLayoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE

        binding.recyclerView.layoutManager = staggeredGridLayoutManager
        // Only one child receives a touch sequence at a time, so two cells cannot be tapped
        // together.
        binding.recyclerView.setMotionEventSplittingEnabled(false) //释放出现多点触控的设置
        binding.recyclerView.setHasFixedSize(true)
        activity?.let {
            val dividerItemDecoration = StaggeredDividerItemDecoration(it, 24f, 2)
            binding.recyclerView.addItemDecoration(dividerItemDecoration)
        }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // One slot per span; -1 stays where no item is fully visible.
                val positions = IntArray(2) {
                    -1
                }
                val layoutManager = binding.recyclerView.layoutManager as StaggeredGridLayoutManager
                layoutManager.findFirstCompletelyVisibleItemPositions(positions)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val isFirst = positions[0] == 0
                    val isSecond = positions[1] == 1
                    // For example, positions [0, 1] after scrolling back to the top trigger a
                    // fresh span assignment; either match is enough.
                    if (isFirst||isSecond) {
                        staggeredGridLayoutManager.invalidateSpanAssignments()
                    }
                }
            }
        })
    }

    override fun initData() {
        super.initData()
        // The observer follows the page view's lifecycle, so it goes with the view.
        getMainViewModel().mainData.observe(viewLifecycleOwner)
        {
            // Without an index, emissions are ignored.
            val classIndex = typeIndex ?: return@observe
            // A null templateListData or detail list leaves the grid as it is.
            it.templateListData?.classes?.get(classIndex)?.detail?.let { list ->
                if (adapter == null) {
                    adapter = TemplateListAdapter(list.toMutableList())
                    binding.recyclerView.adapter = adapter
                    adapter?.setOnItemClickListener(this)
                } else {
                    // Later emissions pass a fresh copy of the class's detail list.
                    adapter?.updateItems(list.toMutableList())
                }
            }
        }
    }

    private fun getMainViewModel() = viewModelLazy.value

    companion object {
        private const val ARG_TYPE_INDEX = "param1"

        /**
         * The number is stored under ARG_TYPE_INDEX and read back into typeIndex in onCreate.
         */
        fun newInstance(number: Int) =
            TemplateForTypeFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_TYPE_INDEX, number)
                }
            }
    }

    override fun onItemClicked(position: Int, templateData: TemplateData?, iv: ImageView) {
        // An isFree value of 1 gives the suffix _0; any other value, or null data, gives _1. A
        // free template titled T logs T_0 and Home_Template_T_0.
        if(templateData != null && templateData.isFree == 1){
            AnalyticsTracker.logEvent(activity, "Home", "Template", "${templateData.title?.translate?.en}_0")
            // Runs on the io dispatcher in the fragment's lifecycle scope, so it is cancelled when
            // the fragment is destroyed.
            lifecycleScope.launch(MainDispatchers.io()) {
                TimeDelayer.log("Home_Template_${templateData.title?.translate?.en}_0")
            }
        } else{
            AnalyticsTracker.logEvent(activity, "Home", "Template", "${templateData?.title?.translate?.en}_1")
            lifecycleScope.launch(MainDispatchers.io()) {
                TimeDelayer.log("Home_Template_${templateData?.title?.translate?.en}_1")
            }
        }

        // TemplateActivity receives the tapped position and the whole class of this page.
        val intent = Intent(requireActivity(), TemplateActivity::class.java)
        intent.putExtra("position", position)
        val classIndex = typeIndex
        // Reads the current class from the ViewModel rather than from the adapter; the value is
        // null when there is no index or no data yet.
        val classData = if (classIndex != null) getMainViewModel().mainData.value?.templateListData?.classes?.get(classIndex) else null
        intent.putExtra("classdata", classData)
        startActivity(intent)
    }
}
