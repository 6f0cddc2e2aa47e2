/*
 * An empty ViewModel with no state or methods.
 */
package com.fendatec.post.u7184474f74d74220bfe8d0d59dc9cbc0.viewmodel.ads

import androidx.lifecycle.ViewModel

class AdsViewModel : ViewModel()
