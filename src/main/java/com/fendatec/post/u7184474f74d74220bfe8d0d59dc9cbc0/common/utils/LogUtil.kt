/*
 * Sends debug messages straight to Android's Log.d.
 */
package com.fendatec.post.u7184474f74d74220bfe8d0d59dc9cbc0.common.utils

import android.util.Log

object LogUtil {
    fun d(tag: String, msg: String) = Log.d(tag, msg)
}
