/*
 * Opens the app by putting a VideoFragment over the whole content area the first time the activity
 * is created.
 */
package com.fendatec.post.u7184474f74d74220bfe8d0d59dc9cbc0

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.fendatec.post.u7184474f74d74220bfe8d0d59dc9cbc0.ui.fragment.video.VideoFragment

class MainActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Adding only when there is no saved state avoids a second VideoFragment after recreation,
        // because the FragmentManager restores the first one itself.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(android.R.id.content, VideoFragment()).commit()
    }
}
