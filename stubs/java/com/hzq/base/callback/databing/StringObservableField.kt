// Stand-in for com.hzq.base.callback.databing.StringObservableField of the maker's unpublished base library com.hzq.base.
package com.hzq.base.callback.databing

import androidx.databinding.ObservableField

/** An observable String that is never null. */
open class StringObservableField(value: String = "") : ObservableField<String>(value) {
    override fun get(): String = super.get()!!
}
