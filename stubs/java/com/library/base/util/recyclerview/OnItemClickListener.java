// Stand-in for com.library.base.util.recyclerview.OnItemClickListener of the maker's unpublished base library com.library.base.
package com.library.base.util.recyclerview;

import android.view.View;

/** Taps and long presses on a row of a BaseQuickAdapter, with the row's adapter position. */
public interface OnItemClickListener {
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}
