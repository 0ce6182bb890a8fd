/*
 * Supplies ViewPager2 pages hosted by a given fragment manager and lifecycle. Each position gets a
 * new TemplateForTypeFragment built from that position. The page count comes from the constructor
 * and is not checked against anything.
 */
package com.evvarel.videoeditor.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.evvarel.videoeditor.ui.fargments.TemplateForTypeFragment

class MyListFragmentPagerAdapter(
    manager: FragmentManager,
    lifecycle: Lifecycle,
    private val itemCount: Int
) :
    FragmentStateAdapter(manager, lifecycle) {
    override fun createFragment(position: Int): Fragment = TemplateForTypeFragment.newInstance(position)
    override fun getItemCount() = itemCount
}
