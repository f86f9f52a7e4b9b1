// Stand-in for com.hzq.base.fragment.BaseVmDbFragment of the maker's unpublished base library com.hzq.base.
package com.hzq.base.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.hzq.base.typeArgument
import com.hzq.base.viewmode.BaseViewModel

/**
 * A fragment whose view model VM and binding DB come from its type arguments: DB is inflated as
 * its view, VM is this fragment's ViewModel, and lazyLoadData runs lazyLoadTime() ms after the
 * first resume.
 */
abstract class BaseVmDbFragment<VM : BaseViewModel, DB : ViewDataBinding> : Fragment() {

    lateinit var mViewModel: VM

    lateinit var mDatabind: DB

    private val handler = Handler(Looper.getMainLooper())

    private var isFirst = true

    private val lazyLoad = Runnable { lazyLoadData() }

    abstract fun initView(savedInstanceState: Bundle?)

    /** Registers the observers of the view model's data. */
    abstract fun createObserver()

    /** Runs once the view is set up. */
    abstract fun initData()

    /** Runs once, lazyLoadTime() ms after the fragment is first resumed. */
    abstract fun lazyLoadData()

    open fun lazyLoadTime(): Long = 300

    abstract fun showLoading(message: String)

    abstract fun dismissLoading()

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val bindingClass = typeArgument(ViewDataBinding::class.java)
        mDatabind = bindingClass.getMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
        ).invoke(null, inflater, container, false) as DB
        mDatabind.setLifecycleOwner(viewLifecycleOwner)
        return mDatabind.root
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isFirst = true
        mViewModel = ViewModelProvider(this)[typeArgument(BaseViewModel::class.java)] as VM
        initView(savedInstanceState)
        createObserver()
        mViewModel.loadingChange.showDialog.observe(viewLifecycleOwner) { showLoading(it ?: "") }
        mViewModel.loadingChange.dismissDialog.observe(viewLifecycleOwner) { dismissLoading() }
        initData()
    }

    override fun onResume() {
        super.onResume()
        if (isFirst) {
            isFirst = false
            handler.postDelayed(lazyLoad, lazyLoadTime())
        }
    }

    override fun onDestroyView() {
        handler.removeCallbacks(lazyLoad)
        super.onDestroyView()
    }
}
