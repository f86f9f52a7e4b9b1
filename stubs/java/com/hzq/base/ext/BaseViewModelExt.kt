// Stand-in for the coroutine helpers (com.hzq.base.ext.launch) of the maker's unpublished base library com.hzq.base.
package com.hzq.base.ext

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hzq.base.viewmode.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runs block on the IO dispatcher, then success with its result or error with what it threw, on the
 * main thread. Dropped when the ViewModel is cleared.
 */
fun <T> BaseViewModel.launch(
    block: () -> T,
    success: (T) -> Unit,
    error: (Throwable) -> Unit = {}
) {
    runInScope(block, success, error)
}

/**
 * The same with the callbacks named doOnSuccess/doOnFailure. Declared on ViewModel so that a call
 * with unnamed arguments picks the form above.
 */
fun <T> ViewModel.launch(
    block: () -> T,
    doOnSuccess: (T) -> Unit = {},
    doOnFailure: (Throwable) -> Unit = {}
) {
    runInScope(block, doOnSuccess, doOnFailure)
}

private fun <T> ViewModel.runInScope(block: () -> T, onSuccess: (T) -> Unit, onFailure: (Throwable) -> Unit) {
    viewModelScope.launch {
        runCatching {
            withContext(Dispatchers.IO) { block() }
        }.onSuccess(onSuccess).onFailure(onFailure)
    }
}
