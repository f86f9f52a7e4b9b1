/*
 * Binds the seven view fields that LogoManagerActivity declares, after the XlabelActivity binding
 * has filled its own fields, and undoes both on unbind. Each lookup fails at once if its id is
 * missing from the layout or has another view type.
 */
package com.lanlatra.barcode4.page.add;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.Utils;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.config.XlabelActivity_ViewBinding;
import com.lanlatra.barcode4.widget.LogoClassifyMenuView;

public class LogoManagerActivity_ViewBinding extends XlabelActivity_ViewBinding {
  private LogoManagerActivity target;

  public LogoManagerActivity_ViewBinding(LogoManagerActivity target) {
    // Without a separate root, lookups run against the activity window's decor view, which holds
    // the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public LogoManagerActivity_ViewBinding(LogoManagerActivity target, View source) {
    // The parent binding runs first, so the base activity's fields are set before this class's
    // fields.
    super(target, source);

    this.target = target;

    target.rlBlank = Utils.findRequiredViewAsType(source, R.id.rl_blank, "field 'rlBlank'", RelativeLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.logoClassifyView = Utils.findRequiredViewAsType(source, R.id.logo_classify_view, "field 'logoClassifyView'", LogoClassifyMenuView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.mRecLogo = Utils.findRequiredViewAsType(source, R.id.rec_logo, "field 'mRecLogo'", RecyclerView.class);
    target.mRecLogoName = Utils.findRequiredViewAsType(source, R.id.rec_logo_name, "field 'mRecLogoName'", RecyclerView.class);
    target.fragmentViewpager = Utils.findRequiredViewAsType(source, R.id.fragment_viewpager, "field 'fragmentViewpager'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    LogoManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBlank = null;
    target.tvTip = null;
    target.logoClassifyView = null;
    target.llContent = null;
    target.mRecLogo = null;
    target.mRecLogoName = null;
    target.fragmentViewpager = null;

    // Parent fields are released last, in the reverse of the constructor's order; calling unbind
    // twice throws.
    super.unbind();
  }
}
