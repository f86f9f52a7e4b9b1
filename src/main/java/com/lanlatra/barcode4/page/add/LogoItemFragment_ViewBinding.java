/*
 * Fills four view fields of a LogoItemFragment from a given root view and clears them again on
 * unbind. The constructor fails at once if any of the four ids is missing or has another view
 * type, and the quoted field name goes into that error message.
 */
package com.lanlatra.barcode4.page.add;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatra.barcode4.R;

public class LogoItemFragment_ViewBinding implements Unbinder {
  private LogoItemFragment target;

  public LogoItemFragment_ViewBinding(LogoItemFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipyRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.mRecLogo = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecLogo'", RecyclerView.class);
    target.rlBlank = Utils.findRequiredViewAsType(source, R.id.rl_blank, "field 'rlBlank'", RelativeLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    LogoItemFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mRecLogo = null;
    target.rlBlank = null;
    target.tvTip = null;
  }
}
