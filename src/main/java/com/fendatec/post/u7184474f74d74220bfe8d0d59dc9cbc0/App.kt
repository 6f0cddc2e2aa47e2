/*
 * Keeps one AdsViewModel for the whole process, built directly rather than through a
 * ViewModelProvider, so no store clears it.
 */
package com.fendatec.post.u7184474f74d74220bfe8d0d59dc9cbc0

import android.app.Application
import com.fendatec.post.u7184474f74d74220bfe8d0d59dc9cbc0.viewmodel.ads.AdsViewModel

class App : Application() {
    companion object {
        val adsViewModel = AdsViewModel()
    }
}
