/*
 * Builds the binding for fragment_video by hand: the root is a SmartRefreshLayout, and the
 * ViewPager2 with id viewPager is looked up once, when the binding is created.
 */
package com.fendatec.post.u7184474f74d74220bfe8d0d59dc9cbc0.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.fendatec.post.u7184474f74d74220bfe8d0d59dc9cbc0.R

class FragmentVideoBinding(override val root: SmartRefreshLayout) : ViewBinding {
    val refreshLayout = root
    /**
     * The !! throws at construction if the inflated layout has no viewPager.
     */
    val viewPager = root.findViewById<ViewPager2>(R.id.viewPager)!!

    companion object {
        /**
         * Inflates with attachToRoot false, so the fragment's container adds the root itself.
         */
        fun inflate(inflater: LayoutInflater, container: ViewGroup?, attach: Boolean) = FragmentVideoBinding(
            inflater.inflate(R.layout.fragment_video, container, false) as SmartRefreshLayout
        )
    }
}
