// Stand-in for com.hzq.base.callback.databing.BooleanObservableField of the maker's unpublished base library com.hzq.base.
package com.hzq.base.callback.databing

import androidx.databinding.ObservableField

/** An observable Boolean that is never null. */
open class BooleanObservableField(value: Boolean = false) : ObservableField<Boolean>(value) {
    override fun get(): Boolean = super.get()!!
}
