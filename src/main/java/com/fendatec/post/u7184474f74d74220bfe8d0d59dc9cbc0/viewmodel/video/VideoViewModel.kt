/*
 * Fetches the home video list from a local HTTP server and reports playback problems back to it,
 * each call on a new thread. The list reaches the UI through videoHomeListResult via postValue, so
 * observers receive it on the main thread.
 */
package com.fendatec.post.u7184474f74d74220bfe8d0d59dc9cbc0.viewmodel.video

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import org.json.JSONArray
import org.json.JSONObject
import java.net.URL
import kotlin.concurrent.thread

const val BASE_URL = "http://127.0.0.1:8090/"

data class VideoBean(val videoId: String, val chapterId: String, val videoUrl: String)

class VideoViewModel : ViewModel() {
    val videoHomeListResult = MutableLiveData<List<VideoBean>>()

    fun videoHomeList() = thread {
        // readText blocks this worker thread. A network or JSON error propagates out of the
        // thread, and then nothing is posted.
        val list = JSONArray(URL(BASE_URL + "video/home").readText())
        videoHomeListResult.postValue((0 until list.length()).map {
            // Each element must be an object with string fields videoId, chapterId and videoUrl,
            // or getString throws.
            list.getJSONObject(it).run { VideoBean(getString("videoId"), getString("chapterId"), getString("videoUrl")) }
        })
    }

    fun resourceAnomaly(videoId: String, chapterId: String, type: String) = thread {
        URL(BASE_URL + "resource/anomaly").openConnection().run {
            // doOutput makes the HttpURLConnection send a POST carrying the JSON written below.
            doOutput = true
            outputStream.write(JSONObject().put("videoId", videoId).put("chapterId", chapterId).put("type", type).toString().toByteArray())
            // Getting the input stream sends the request and waits for the response; the body is
            // not read.
            inputStream.close()
        }
    }
}
