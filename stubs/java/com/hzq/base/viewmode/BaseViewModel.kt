// Stand-in for com.hzq.base.viewmode.BaseViewModel of the maker's unpublished base library com.hzq.base.
package com.hzq.base.viewmode

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** A ViewModel that can ask its screen to show or hide the loading dialog. */
open class BaseViewModel : ViewModel() {

    val loadingChange: UiLoadingChange by lazy { UiLoadingChange() }

    /** BaseVmDbActivity and BaseVmDbFragment observe these. */
    inner class UiLoadingChange {
        /** Shows the loading dialog with this message. */
        val showDialog = MutableLiveData<String?>()

        /** Hides the loading dialog. */
        val dismissDialog = MutableLiveData<Boolean>()
    }
}
