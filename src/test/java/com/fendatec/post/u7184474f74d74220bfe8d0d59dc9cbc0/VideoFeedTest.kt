/*
 * Runs Robolectric tests of the video feed against a local stub server script, started once for
 * the class. The server's first output line is read and dropped at startup. Later lines are what
 * it receives from resource reports, which playErrorIsReported checks. The until helper polls a
 * condition while idling the main looper, so background HTTP results are delivered to the UI.
 */
package com.fendatec.post.u7184474f74d74220bfe8d0d59dc9cbc0

import android.widget.VideoView
import com.fendatec.post.u7184474f74d74220bfe8d0d59dc9cbc0.ui.fragment.video.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper.idleMainLooper
import org.robolectric.shadows.ShadowVideoView.*

@RunWith(RobolectricTestRunner::class)
class VideoFeedTest {
    companion object {
        val server = ProcessBuilder("python3", "stubs/video_server.py").start()
        /**
         * Reading this line blocks class setup until the server writes its first output line.
         */
        val output = server.inputStream.bufferedReader().apply { readLine() }

        @JvmStatic @AfterClass
        fun stop() = server.destroy()
    }

    // Makes up to 500 tries, about 10 s of sleeping plus looper time. The return in the lambda
    // leaves until early, because repeat is inline; if no try succeeds, fail() runs after the
    // loop.
    private fun until(done: () -> Boolean) = repeat(500) {
        if (done()) return
        Thread.sleep(20)
        idleMainLooper(100)
    }.also { fail() }

    private fun MainActivity.feed() = supportFragmentManager.fragments[0] as VideoFragment

    // Three pages is the size of one loaded batch, as the 6 and 9 counts below also show.
    private fun open() = Robolectric.setupActivity(MainActivity::class.java).feed().also { until { it.fragments.size == 3 } }

    // The shadow lets tests read the play state and call the VideoView's listeners directly.
    private fun VideoFragment.video(page: Int) = shadowOf((fragments[page] as VideoPlayFragment).view as VideoView)

    private fun VideoFragment.bean(page: Int) = (fragments[page] as VideoPlayFragment).videoBean!!

    // commitNow applies the hide at once, so the play state can be asserted on the next line.
    private fun VideoFragment.hide() = requireFragmentManager().beginTransaction().hide(this).commitNow()

    @Test
    fun frontPagePlaysAndPauses() {
        Robolectric.buildActivity(MainActivity::class.java).create().start().get().feed().hide()
        val feed = open()
        assertEquals(START, feed.video(0).currentVideoState)
        // Firing completion on page 0 is expected to move the feed to page 1, which plays while
        // page 0 pauses.
        feed.video(0).onCompletionListener.onCompletion(null)
        until { feed.fragments[1].isResumed }
        assertEquals(START, feed.video(1).currentVideoState)
        assertEquals(PAUSE, feed.video(0).currentVideoState)
        // Hiding the feed must pause the page that is playing.
        feed.hide()
        assertEquals(PAUSE, feed.video(1).currentVideoState)
    }

    @Test
    fun listRefreshesAndAppends() {
        val feed = open()
        val first = feed.bean(0)
        // autoRefresh(0) starts a refresh with no delay; a new first bean shows the list was
        // replaced.
        feed.binding.refreshLayout.autoRefresh(0)
        until { feed.bean(0) != first }
        feed.binding.viewPager.currentItem = 2
        Thread.sleep(500) // lets a duplicate load arrive too
        until { feed.fragments.size == 6 }
        feed.binding.viewPager.currentItem = 5
        until { feed.fragments.size == 9 }
        // Ids must be consecutive: if page 0 is 10, page 8 must be 18. This proves three batches
        // arrived in order with no duplicate batch.
        assertEquals(feed.bean(0).videoId.toInt() + 8, feed.bean(8).videoId.toInt())
    }

    @Test
    fun playErrorIsReported() {
        val feed = open()
        val bean = feed.bean(0)
        // 1 is MediaPlayer's MEDIA_ERROR_UNKNOWN; extra 0 adds nothing.
        feed.video(0).onErrorListener.onError(null, 1, 0)
        until { output.ready() }
        // The server must print the report body as one JSON line, with keys in the order
        // VideoViewModel puts them and a fixed type string.
        assertEquals("""{"videoId":"${bean.videoId}","chapterId":"${bean.chapterId}","type":"视频"}""", output.readLine())
    }
}
