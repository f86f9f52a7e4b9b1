/*
 * Extension helpers that set up a RecyclerView or a TitleBarLayout in one call and return the view
 * for chaining, plus a function that hides the soft keyboard for the focused view of an activity.
 */
package com.lanlatra.barcode4.ext

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.lanlatra.barcode4.widget.TitleBarLayout
import com.lanlatra.barcode4.widget.TitleBarLayoutBuilder

fun RecyclerView.init(
    layoutManger: RecyclerView.LayoutManager,
    bindAdapter: RecyclerView.Adapter<*>,
    isScroll:Boolean = true
):RecyclerView {
    layoutManager = layoutManger
    // The RecyclerView treats its own size as fixed when adapter contents change, so those changes
    // don't trigger a full relayout.
    setHasFixedSize(true)
    adapter = bindAdapter
    // With isScroll false, the list doesn't take part in nested scrolling, so an enclosing scroll
    // container does the scrolling.
    isNestedScrollingEnabled = isScroll
    (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    return this
}

fun TitleBarLayout.init(
    titleBarBlock: (TitleBarLayout) -> TitleBarLayoutBuilder? = {
        null
    },
    leftClickListener: TitleBarLayout.() -> Unit,
    rightClickListener: TitleBarLayout.() -> Unit = {}
):TitleBarLayout{
    // With the default block, setBuilder is called with null unless the caller returns a builder.
    setBuilder(titleBarBlock(this))
    // Each click runs the given lambda with this layout as its receiver.
    setOnLeftClickListener { leftClickListener(this) }
    setOnRightClickListener { rightClickListener(this) }
    return this
}

/**
 *  功能：隐藏软件盘
 */
fun hideSoftKeyboard(activity: Activity?) {
    activity?.apply {
        val currentFocus = activity.currentFocus
        // Without a focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        if (currentFocus != null) {
            val imm: InputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(currentFocus.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

}
