/*
 * Supplies ViewPager2 pages for an activity. Position 0 gives a TemplateListFragment and position
 * 1 a HistoryFragment. Any other position falls back to a TemplateListFragment. The page count is
 * whatever the caller passes, so it decides which branches are reachable.
 */
package com.evvarel.videoeditor.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.evvarel.videoeditor.ui.fargments.HistoryFragment
import com.evvarel.videoeditor.ui.fargments.TemplateListFragment

class MyFragmentPagerAdapter(activity: FragmentActivity, private val itemCount: Int) :
    FragmentStateAdapter(activity) {

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> {
            TemplateListFragment()
        }
        1 -> {
            HistoryFragment()
        }
        else -> {
            TemplateListFragment()
        }
    }
    override fun getItemCount() = itemCount
}
