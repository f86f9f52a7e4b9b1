/*
 * Base fragment that routes loading dialogs to the shared extension functions and hides the soft
 * keyboard whenever it pauses. It leaves the data, observer and lazy-load hooks empty for
 * subclasses.
 */
package com.lanlatra.barcode4

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.hzq.base.fragment.BaseVmDbFragment
import com.hzq.base.viewmode.BaseViewModel
import com.lanlatra.barcode4.ext.dismissLoadingExt
import com.lanlatra.barcode4.ext.hideSoftKeyboard
import com.lanlatra.barcode4.ext.showLoadingExt

abstract class BaseVmDbFragmentKT<VM: BaseViewModel, DB : ViewDataBinding> : BaseVmDbFragment<VM, DB>() {


    override fun initData() {



    }

    abstract override fun initView(savedInstanceState: Bundle?)

    override fun showLoading(message: String) {
        showLoadingExt(message)
    }

    override fun dismissLoading() {
        dismissLoadingExt()
    }

    /**
     * 懒加载
     */
    override fun lazyLoadData() {
    }

    override fun createObserver() {
    }

    override fun onPause() {
        super.onPause()
        hideSoftKeyboard(activity)
    }

    /**
     * 懒加载时间
     */
    override fun lazyLoadTime(): Long {
        // This value is handed to the base class to time lazy loading, and subclasses that need
        // another delay override it.
        return 300
    }
}
