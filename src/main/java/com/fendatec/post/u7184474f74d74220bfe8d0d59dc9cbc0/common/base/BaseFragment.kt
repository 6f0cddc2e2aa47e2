/*
 * Base for fragments that pair a ViewBinding with a ViewModel: subclasses supply the binding, the
 * ViewModel class and their observers, and onCreateView wires them together in a fixed order.
 */
package com.fendatec.post.u7184474f74d74220bfe8d0d59dc9cbc0.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

abstract class BaseFragment<VB : ViewBinding, VM : ViewModel> : Fragment() {
    lateinit var binding: VB
    /**
     * NewInstanceFactory requires VM to have a public no-argument constructor; the instance is
     * scoped to this fragment and built on first access.
     */
    val viewModel: VM by lazy { ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(getViewModelClass()) }

    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB
    abstract fun getViewModelClass(): Class<VM>
    abstract fun initObserver()
    open fun initData() {}

    /**
     * Stores the binding before initObserver and initData so both can use it, and registers
     * observers before initData starts any load.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        getViewBinding(inflater, container).also { binding = it; initObserver(); initData() }.root
}
