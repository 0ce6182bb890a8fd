/*
 * Shows template categories as tabs over a ViewPager2, with a banner carousel above, both built
 * from the shared MainViewModel's mainData. Each mainData emission does three things: it builds a
 * new pager adapter, rebuilds categoryCaches, and attaches a fresh TabLayoutMediator. While
 * rebuilding categoryCaches, it compares each category's template count with a JSON copy kept in
 * SpManager under the English title. Tabs whose counts differ show a red point. Selecting a tab
 * hides its point and stores the current count, so the point returns only when the count changes
 * again. Page changes are written to stateCode, retryState selects a tab, and errorLive swaps the
 * content for a retry layout that calls loadTemplates again.
 */
package com.evvarel.videoeditor.ui.fargments

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obvinix.architecture.page.BaseVMFragment
import com.obvinix.function.adapters.BannerAdapter
import com.obvinix.function.beans.CategoryCache
import com.obvinix.function.viewmodels.MainViewModel
import com.evvarel.videoeditor.R
import com.evvarel.videoeditor.adapters.MyListFragmentPagerAdapter
import com.evvarel.videoeditor.databinding.FragmentTemplateListBinding
import com.evvarel.videoeditor.ui.TemplateActivity
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AnalyticsTracker
import unnamed.SpManager
import unnamed.TimeDelayer

class TemplateListFragment : BaseVMFragment<FragmentTemplateListBinding>() {

    /**
     * Lazy, so the view model is first fetched when initData or a listener touches it.
     */
    private val mainViewModel by lazy { getApplicationViewModel(MainViewModel::class.java) }
    /**
     * Holds one entry per category in classes order. The tab callbacks index it by tab position,
     * so it needs an entry for every page the adapter reports.
     */
    var categoryCaches = mutableListOf<CategoryCache>()

    override fun initData() {
        super.initData()

        //获取首页相关数据
        activity?.let {
            // The activity, not the fragment, is the lifecycle owner, so delivery of each emission
            // follows the activity's started state.
            mainViewModel.mainData.observe(it) { mainData ->
                dismissLoading()
                // With no category list the pager gets an adapter of no pages, as for an empty
                // list: the tabs below need an adapter to attach to.
                var pagerAdapter: MyListFragmentPagerAdapter? =
                    mainData?.templateListData?.classes?.let { classes ->
                        MyListFragmentPagerAdapter(
                            childFragmentManager, lifecycle,
                            classes.size,
                        )
                    } ?: MyListFragmentPagerAdapter(childFragmentManager, lifecycle, 0)
                // Cleared on each emission so that indexes keep matching classes order,
                // which the tab positions used below rely on.
                categoryCaches.clear()
                mainData?.templateListData?.classes?.forEach { item ->

                    val categoryCache = CategoryCache()

                    // A missing English title becomes the text "null", and that text is also used
                    // as the SpManager key.
                    categoryCache.myName = item?.title?.translate?.en.toString()
                    categoryCache.show = false
                    // A null item or a null detail list throws here because of the !! operator.
                    categoryCache.templateDataNum = item?.detail?.size!!

                    //模板数量与缓存不同时显示红点
                    val jsonString = SpManager.getInstance()?.getString(categoryCache.myName, "")
                    // A category seen for the first time stores its count and shows no red point.
                    // Afterwards the stored count is only rewritten when its tab is selected. For
                    // example, stored 12 and now 15 gives show = true on every emission until that
                    // tab is picked.
                    if (jsonString == "") {
                        val jsonStr = Gson().toJson(categoryCache)
                        SpManager.getInstance()?.putString(categoryCache.myName, jsonStr)
                    } else {
                        val type = object : TypeToken<CategoryCache>() {
                        }.type
                        val storedCache = Gson().fromJson<CategoryCache>(jsonString, type)
                        if (storedCache.templateDataNum != categoryCache.templateDataNum) {
                            categoryCache.show = true
                        }
                    }
                    categoryCaches.add(categoryCache)
                }

                //设置banner图
                val urls: MutableList<String> = ArrayList()
                // Only the first banner class is used. An empty classes list throws here, while a
                // null one leaves urls empty.
                val bannerList = mainData?.bannerListData?.classes?.get(0)
                bannerList?.detail?.forEach { item ->
                    item.previewUrl?.let { url -> urls.add(url) }
                }
                setupBanner(urls)
                binding.notConnectLayout.visibility = View.GONE
                binding.refreshlayoutFoot.visibility = View.VISIBLE
                binding.myviewpager.adapter = pagerAdapter
                // Keeps up to five pages on each side of the current one alive.
                binding.myviewpager.offscreenPageLimit = 5
                // The flags are autoRefresh false and smoothScroll true. Tabs still match the new
                // data because a new adapter and a new mediator are created on each emission.
                val mediator = TabLayoutMediator(
                    binding.templatelistTablayout, binding.myviewpager, false, true
                ) { tab, position ->
                    val customView: View =
                        View.inflate(activity, R.layout.custom_tab_layout, null)
                    val title = customView.findViewById<TextView>(R.id.tab_title_text)
                    val redPoint = customView.findViewById<ImageView>(R.id.red_point)
                    tab.customView = customView

                    // Reads the title from the view model's current value, not from the mainData
                    // argument of this callback.
                    val tabTitle =
                        mainViewModel.mainData.value?.templateListData?.classes?.get(position)?.title?.translate?.en
                    title.text = tabTitle

                    // Same index as classes, because categoryCaches is rebuilt in that
                    // order.
                    val tabCache = categoryCaches[position]
                    if (tabCache.show) {
                        redPoint?.visibility = View.VISIBLE
                    } else {
                        redPoint?.visibility = View.GONE
                    }

                }
                // Restores the last page recorded by onPageSelected, without animation, before the
                // tabs are attached.
                mainViewModel.stateCode.value?.let {
                    binding.myviewpager.setCurrentItem(
                        it,
                        false
                    )
                }
                mediator.attach()
                binding.refreshlayout.finishRefresh(true)
                // After attach the tabs exist, so a pending retryState index can be selected. An
                // empty or missing list skips this.
                if ((mainData?.templateListData?.classes?.size ?: 0) > 0 && mainViewModel.retryState.value != null
                ) {
                    binding.templatelistTablayout.getTabAt(mainViewModel.retryState.value!!)?.select()
                }

            }

            // On failure, both refresh layouts are finished as unsuccessful, and the not-connected
            // layout replaces the list footer.
            mainViewModel.errorLive.observe(it) { _ ->
                dismissLoading()
                binding.refreshlayout.finishRefresh(false)
                binding.refreshlayoutFoot.finishLoadMore(false)
                binding.notConnectLayout.visibility = View.VISIBLE
                binding.refreshlayoutFoot.visibility = View.GONE
            }

            // Negative indexes are ignored. postDelayed with 0 defers the selection to a later
            // message on the main thread, after the current work finishes.
            mainViewModel.retryState.observe(it) { tabIndex ->
                if (tabIndex >= 0) {
                    binding.templatelistTablayout.postDelayed({
                        binding.templatelistTablayout.getTabAt(tabIndex)?.select()
                    }, 0)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the banner's automatic paging when the fragment is destroyed.
        binding.bannerView.stopLoop()
    }


    override fun onResume() {
        super.onResume()
        // Posted so that it runs after the view is laid out. Re-setting the current item without
        // animation only happens once the banner has data.
        binding.bannerView.post {
            if (binding.bannerView.data.size > 0) {
                binding.bannerView.setCurrentItem(
                    binding.bannerView.currentItem, false
                )
            }
        }
    }

    override fun initView() {

        binding.refreshlayout.setRefreshHeader(ClassicsHeader(requireActivity()))
        binding.refreshlayoutFoot.setRefreshFooter(ClassicsFooter(requireActivity()))
        // The outer layout only pulls to refresh and the footer layout only loads more, so each
        // gesture has a single owner.
        binding.refreshlayout.setEnableLoadMore(false)
        binding.refreshlayoutFoot.setEnableRefresh(false)
        binding.refreshlayout.setOnRefreshListener {
            mainViewModel.loadTemplates()
        }
        // Load-more fetches nothing; it just ends the footer animation after one second.
        binding.refreshlayoutFoot.setOnLoadMoreListener {
            binding.refreshlayout.postDelayed({
                binding.refreshlayoutFoot.finishLoadMore()
            }, 1000)
        }

        binding.myviewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // postValue sets the value asynchronously, so stateCode updates after this
                // callback returns.
                mainViewModel.stateCode.postValue(position)
            }
        })

        binding.retryBtn.setOnClickListener {
            mainViewModel.loadTemplates()
            // The loading dialog is dismissed by whichever observer fires next, mainData or
            // errorLive.
            showLoading("")
        }

        binding.templatelistTablayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val title = tab?.customView?.findViewById<TextView>(R.id.tab_title_text)
                val rPoint = tab?.customView?.findViewById<ImageView>(R.id.red_point)

                activity?.let {
                    title?.setTextColor(it.getColor(R.color.white))
                    AnalyticsTracker.logEvent(
                        it,
                        "Home",
                        "Template_Category",
                        " Click_" + title?.text.toString()
                    )
                    // The text log runs on the IO dispatcher, off the main thread.
                    lifecycleScope.launch(Dispatchers.IO) {
                        TimeDelayer.log("Home_Template_Category Click_" + title?.text.toString())
                    }
                }

                rPoint?.visibility = View.GONE
                // Clearing show and saving this category's current count makes the next emission
                // with the same count leave the red point hidden.
                categoryCaches[tab?.position!!].show = false
                SpManager.getInstance()?.putString(
                    categoryCaches[tab.position].myName,
                    Gson().toJson(categoryCaches[tab.position])
                )
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            // Only the text colour is reset. The red point and the cache are untouched.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val title = tab?.customView?.findViewById<TextView>(R.id.tab_title_text)
                activity?.let {
                    title?.setTextColor(it.getColor(R.color.text_unselect_white))
                }

            }
        })
    }

    private fun setupBanner(imgUrl: MutableList<String>) {
        //添加轮播图
        binding.bannerView.run {
            activity?.let {
                setAdapter(BannerAdapter(it))
                registerLifecycleObserver(lifecycle)
                setOnPageClickListener { data, position ->
                    var bannerPos = "Click_1"
                    var opened = false
                    val banners =
                        mainViewModel.mainData.value?.bannerListData?.classes?.get(
                            0
                        )?.detail
                    // The banner at the clicked index is matched by English title against
                    // templates in every category. The first match opens TemplateActivity with
                    // that category and the template's index in it, and sets bannerPos to a
                    // 1-based label, e.g. position 2 gives "Click_3".
                    banners?.forEachIndexed { bannerIndex, item ->

                        val classes =
                            mainViewModel.mainData.value?.templateListData?.classes

                        // Categories are scanned in order, and opened stops later matches, so a
                        // title in several categories opens the first one.
                        classes?.forEach { classData ->

                            if (bannerIndex == position) {
                                classData?.detail?.forEachIndexed { index, template ->

                                    val name = item?.title?.translate?.en
                                    if (!opened && name == template?.title?.translate?.en) {
                                        opened = true
                                        startActivity(
                                            Intent(
                                                requireActivity(),
                                                TemplateActivity::class.java
                                            ).putExtra("position", index)
                                                .putExtra("classdata", classData)
                                        )
                                        bannerPos = "Click_" + (position + 1).toString()
                                    }
                                }
                            }
                        }
                    }

                    activity?.let {
                        AnalyticsTracker.logEvent(
                            it,
                            "Home",
                            "Banner",
                            bannerPos
                        )
                        lifecycleScope.launch(Dispatchers.IO) {
                            TimeDelayer.log("Home_Banner" + bannerPos)
                        }
                    }
                }

                // Hands the collected preview URLs to the banner as its data.
                create(imgUrl)
                registerLifecycleObserver(lifecycle)
            }
        }
    }
}
