// Stand-in for com.hzq.base.callback.databing.IntObservableField of the maker's unpublished base library com.hzq.base.
package com.hzq.base.callback.databing

import androidx.databinding.ObservableField

/** An observable Int that is never null. */
open class IntObservableField(value: Int = 0) : ObservableField<Int>(value) {
    override fun get(): Int = super.get()!!
}
