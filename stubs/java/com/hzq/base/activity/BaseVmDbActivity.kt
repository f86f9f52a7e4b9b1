// Stand-in for com.hzq.base.activity.BaseVmDbActivity of the maker's unpublished base library com.hzq.base.
package com.hzq.base.activity

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.hzq.base.typeArgument
import com.hzq.base.viewmode.BaseViewModel

/**
 * An activity whose view model VM and binding DB come from its type arguments: DB is inflated and
 * set as the content, VM is this activity's ViewModel, and the view model's loading requests show
 * or hide the loading dialog.
 */
abstract class BaseVmDbActivity<VM : BaseViewModel, DB : ViewDataBinding> : AppCompatActivity() {

    lateinit var mViewModel: VM

    lateinit var mDatabind: DB

    abstract fun initView(savedInstanceState: Bundle?)

    /** Registers the observers of the view model's data. */
    abstract fun createObserver()

    abstract fun showLoading(message: String)

    abstract fun dismissLoading()

    /** Sets up the status bar; called when isStatusBarEnabled() is true. */
    open fun initImmersionBar() {
    }

    /** Nullable so that it does not clash with a subclass property of the same name. */
    protected open fun isStatusBarEnabled(): Boolean? = true

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bindingClass = typeArgument(ViewDataBinding::class.java)
        mDatabind = bindingClass.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as DB
        mDatabind.setLifecycleOwner(this)
        setContentView(mDatabind.root)
        mViewModel = ViewModelProvider(this)[typeArgument(BaseViewModel::class.java)] as VM
        if (isStatusBarEnabled() == true) {
            initImmersionBar()
        }
        initView(savedInstanceState)
        createObserver()
        mViewModel.loadingChange.showDialog.observe(this) { showLoading(it ?: "") }
        mViewModel.loadingChange.dismissDialog.observe(this) { dismissLoading() }
    }
}
