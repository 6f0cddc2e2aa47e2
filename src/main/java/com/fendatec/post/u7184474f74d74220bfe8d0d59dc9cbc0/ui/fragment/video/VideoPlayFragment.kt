/*
 * Shows one video page. newInstance stores the page position and a VideoBean, onCreateView builds
 * a VideoView for the bean's URL, and playback starts each time the fragment resumes. Completion
 * and error events go to a PlayListener that the owner sets. If no listener is set, these events
 * are dropped.
 */
package com.fendatec.post.u7184474f74d74220bfe8d0d59dc9cbc0.ui.fragment.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.VideoView
import androidx.fragment.app.Fragment
import com.fendatec.post.u7184474f74d74220bfe8d0d59dc9cbc0.viewmodel.video.VideoBean

class VideoPlayFragment : Fragment() {
    var videoBean: VideoBean? = null
    /**
     * Used only to tell the listener which page failed to play.
     */
    private var position = 0
    private var playListener: PlayListener? = null

    interface PlayListener {
        fun playComplete(fragment: VideoPlayFragment?)
        fun playError(fragment: VideoPlayFragment?, position: Int)
    }

    fun setPlayListener(playListener: PlayListener) { this.playListener = playListener }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        VideoView(inflater.context).also {
            it.setVideoPath(videoBean?.videoUrl)
            it.setOnCompletionListener { playListener?.playComplete(this) }
            // Returning true marks the error as handled, so VideoView shows no error dialog and
            // does not go on to call the completion listener.
            it.setOnErrorListener { _, _, _ -> playListener?.playError(this, position); true }
        }

    override fun onResume() {
        super.onResume()
        setPlay()
    }

    /**
     * view is null before onCreateView and after onDestroyView, so the safe cast turns start into
     * a no-op at those times.
     */
    fun setPlay() = (view as VideoView?)?.start()

    fun pause() = (view as VideoView?)?.pause()

    companion object {
        // Callers must use this rather than the constructor to give the page its URL and position.
        fun newInstance(position: Int, videoBean: VideoBean) = VideoPlayFragment().also {
            it.position = position
            it.videoBean = videoBean
        }
    }
}
