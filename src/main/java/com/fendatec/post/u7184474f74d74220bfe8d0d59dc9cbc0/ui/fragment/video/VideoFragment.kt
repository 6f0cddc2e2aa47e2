/*
 * Shows a vertical, swipeable feed of videos, one VideoPlayFragment per item in the list the view
 * model delivers. initData sets the pager direction, hooks pull-to-refresh and asks for the first
 * list with refresh set. Each delivered list is turned into pages in the observer, which then
 * swaps in a new adapter and replaces the single page-change callback. The shared flags refresh
 * and page decide whether a result replaces or extends the pages and where the pager lands
 * afterwards. Reaching the last page asks for more, and hiding this fragment pauses the current
 * video.
 */
package com.fendatec.post.u7184474f74d74220bfe8d0d59dc9cbc0.ui.fragment.video

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.fendatec.post.u7184474f74d74220bfe8d0d59dc9cbc0.App
import com.fendatec.post.u7184474f74d74220bfe8d0d59dc9cbc0.common.base.BaseFragment
import com.fendatec.post.u7184474f74d74220bfe8d0d59dc9cbc0.common.utils.LogUtil
import com.fendatec.post.u7184474f74d74220bfe8d0d59dc9cbc0.databinding.FragmentVideoBinding
import com.fendatec.post.u7184474f74d74220bfe8d0d59dc9cbc0.ui.adapter.comic.ComicLabelViewPagerAdapter
import com.fendatec.post.u7184474f74d74220bfe8d0d59dc9cbc0.viewmodel.ads.AdsViewModel
import com.fendatec.post.u7184474f74d74220bfe8d0d59dc9cbc0.viewmodel.video.VideoViewModel

class VideoFragment : BaseFragment<FragmentVideoBinding, VideoViewModel>(),
    View.OnClickListener {
    private val TAG: String = "VideoFragment"

    /**
     * Read by the observer on every result: true makes the next list replace fragments, false
     * appends it. initData and pull-to-refresh set it true; reaching the last page sets it false
     * before loading more.
     */
    internal var refresh = false
    /**
     * Selected position, set in onPageSelected and restored after each adapter rebuild, so a user
     * on page 4 stays on page 4 when more items arrive.
     */
    internal var page = 0

    /**
     * Every callback below casts these entries to VideoPlayFragment, so only such instances may be
     * added.
     */
    internal val fragments: MutableList<Fragment> = ArrayList()
    private var comicLabelViewPagerAdapter: ComicLabelViewPagerAdapter? = null
    /**
     * Held so the previous callback can be removed before a new one is registered on each result;
     * otherwise listeners would stack and each page change would play or pause several times.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    val ADS_NUM = 5
    var isAdsShow = 0
    private val adsViewModel: AdsViewModel by lazy {
        App.adsViewModel
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentVideoBinding {
        return FragmentVideoBinding.inflate(inflater, container, false)
    }

    override fun getViewModelClass(): Class<VideoViewModel> = VideoViewModel::class.java

    override fun initObserver() {
        viewModel.videoHomeListResult.observe(this) { videoList ->
            LogUtil.d(TAG, "videoList: $videoList")

            if (refresh) {
                fragments.clear()
            }
            for (i in videoList.indices) {
                val fragment = VideoPlayFragment.newInstance(i,videoList[i])
                fragment.setPlayListener(object : VideoPlayFragment.PlayListener {
                    override fun playComplete(fragment: VideoPlayFragment?) {
                        // Auto-advances after playback ends, but only if a next page exists; with
                        // 3 pages and current item 2, 2 < 2 fails and the pager stays.
                        if (binding.viewPager.currentItem < fragments.size - 1) {
                            binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1, false)
                        }
                    }

                    override fun playError(fragment: VideoPlayFragment?, position: Int) {
                        // Missing ids are sent as empty strings, so a null videoBean still
                        // produces a report.
                        viewModel.resourceAnomaly(fragment?.videoBean?.videoId?:"",fragment?.videoBean?.chapterId?:"","视频")
                    }

                })
                fragments.add(fragment)
            }

            // The whole list is handed to a fresh adapter on every result; the let chain yields
            // null when the fragment has no activity.
            binding.viewPager.adapter =
                activity?.supportFragmentManager?.let {
                    activity?.lifecycle?.let { activityLifecycle ->
                        ComicLabelViewPagerAdapter(
                            it,
                            activityLifecycle,
                            fragments
                        )
                    }
                }
            // Moves without animation to the remembered position, so a rebuild does not send the
            // user back to the first page.
            binding.viewPager.setCurrentItem(page, false)
            pageChangeCallback?.let(binding.viewPager::unregisterOnPageChangeCallback)
            binding.viewPager.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    // Once a swipe settles, both neighbours of the current page are paused.
                    if (state == ViewPager2.SCROLL_STATE_IDLE){
                        if (page > 0) {
                            (fragments[page - 1] as VideoPlayFragment).pause()
                        }
                        if (page < fragments.size - 1) {
                            (fragments[page + 1] as VideoPlayFragment).pause()
                        }
                    }
                }
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // page is stored first because the idle-state handler uses it to pick which
                    // neighbours to pause.
                    page = position
                    (fragments[position] as VideoPlayFragment).setPlay()
                    if (position > 0) {
                        (fragments[position - 1] as VideoPlayFragment).pause()
                    }
                    if (position < fragments.size - 1) {
                        (fragments[position + 1] as VideoPlayFragment).pause()
                    }
                    // Selecting the last page requests more with refresh false, so the result is
                    // appended; with 10 pages, selecting index 9 triggers the load.
                    if (position == fragments.size-1){
                        refresh = false
                        viewModel.videoHomeList()
                    }
                }
            }.also { pageChangeCallback = it })
        }
    }

    override fun initData() {
        super.initData()
        binding.viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        binding.refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                refresh = true
                viewModel.videoHomeList()
                // Called straight away rather than when data arrives, so the refresh indicator
                // closes before the new list is delivered.
                refreshLayout.finishRefresh()
            }
        })

        // The first load replaces any existing pages.
        refresh = true
        viewModel.videoHomeList()
    }


    override fun onClick(v: View?) {

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Log.e("隐藏显示",""+hidden)
        // Only hiding is handled: the size check keeps the index lookup off an empty list, and
        // showing the fragment again does not resume playback.
        if (hidden&&fragments.size > 0){
            (fragments[binding.viewPager.currentItem] as VideoPlayFragment).pause()
        }
    }
}
