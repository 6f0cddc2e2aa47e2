/*
 * Adapts a fixed list of prebuilt fragments for ViewPager2: the page count is the list size, and
 * page i shows fragments[i].
 */
package com.fendatec.post.u7184474f74d74220bfe8d0d59dc9cbc0.ui.adapter.comic

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * getItemCount reads the list on each call, so any change to it needs a notify call on the
 * adapter.
 */
class ComicLabelViewPagerAdapter(manager: FragmentManager, lifecycle: Lifecycle, private val fragments: List<Fragment>) :
    FragmentStateAdapter(manager, lifecycle) {
    override fun getItemCount() = fragments.size
    override fun createFragment(position: Int) = fragments[position]
}
