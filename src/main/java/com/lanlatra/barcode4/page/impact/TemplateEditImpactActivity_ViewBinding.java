/*
 * Binds the template editor screen's views (tab layout, page view, zoom scroll layout, insert view
 * and toolbar items) to fields of TemplateEditImpactActivity, and routes taps to its onClick and
 * onTabClick methods. After the base binding runs, each required id is found under the root and
 * cast to the field's class, and construction fails if either step fails. Eleven controls are
 * bound for clicks only and have no activity field. Every view that gets a listener is held in a
 * private field so unbind can detach it.
 */
package com.lanlatra.barcode4.page.impact;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.config.XlabelActivity_ViewBinding;

public class TemplateEditImpactActivity_ViewBinding extends XlabelActivity_ViewBinding {
  /**
   * Cleared by unbind, so a second unbind call is detected and rejected.
   */
  private TemplateEditImpactActivity target;

  private View layoutPaginateView;

  private View saveAsView;

  private View btnSetTemplateConfigView;

  private View showOperateView;

  private View resetScaleView;

  private View hiddenView1;

  private View showView1;

  private View inputView1;

  private View deleteView1;

  private View enlargeView1;

  private View reduceView1;

  private View backView1;

  private View forwardView1;

  /**
   * Uses the window decor view as the lookup root, so the layout must already be set on the
   * activity.
   */
  public TemplateEditImpactActivity_ViewBinding(TemplateEditImpactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TemplateEditImpactActivity_ViewBinding(final TemplateEditImpactActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Reused for each view that gets a listener, from lookup through cast to listener setup.
    View view;
    target.mTabWorkLayout = Utils.findRequiredViewAsType(source, R.id.tab_work_layout, "field 'mTabWorkLayout'", TabLayout.class);
    // The cast checks against the screen's own view classes, so the layout must use these exact
    // types at these ids or binding throws.
    target.mTemplatePageView = Utils.findRequiredViewAsType(source, R.id.base_template_page_view, "field 'mTemplatePageView'", TemplatePageViewImpact.class);
    target.mBarLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'mBarLayout'", ConstraintLayout.class);
    target.mTvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'mTvPage'", TextView.class);
    // The paginate layout is both stored in a field and wired to onClick. The debouncing listener
    // drops quick repeat taps.
    view = Utils.findRequiredView(source, R.id.layout_paginate, "field 'mLayoutPaginate' and method 'onClick'");
    target.mLayoutPaginate = Utils.castView(view, R.id.layout_paginate, "field 'mLayoutPaginate'", LinearLayout.class);
    layoutPaginateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLayoutFoot = Utils.findRequiredViewAsType(source, R.id.layout_foot, "field 'mLayoutFoot'", LinearLayout.class);
    target.insertView = Utils.findRequiredViewAsType(source, R.id.inset_view_impact, "field 'insertView'", InsertViewImpact.class);
    target.llTabel = Utils.findRequiredViewAsType(source, R.id.ll_tabel, "field 'llTabel'", LinearLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtScale = Utils.findRequiredViewAsType(source, R.id.txt_scale, "field 'txtScale'", TextView.class);
    target.tvTitleWidth = Utils.findRequiredViewAsType(source, R.id.tv_title_label_width, "field 'tvTitleWidth'", TextView.class);
    target.tvTitleUnit = Utils.findRequiredViewAsType(source, R.id.tv_label_unit, "field 'tvTitleUnit'", TextView.class);
    // These images get no listener here. The ll_enlarge1, ll_reduce1 and ll_delete1 views bound
    // below carry the onTabClick listeners for those ids.
    target.imgEnlarge1 = Utils.findRequiredViewAsType(source, R.id.img_enlarge1, "field 'imgEnlarge1'", ImageView.class);
    target.imgReduce1 = Utils.findRequiredViewAsType(source, R.id.img_reduce1, "field 'imgReduce1'", ImageView.class);
    target.imgDelete1 = Utils.findRequiredViewAsType(source, R.id.img_delete1, "field 'imgDelete1'", ImageView.class);
    // Save-as is the only view here that is both stored in an activity field and wired to
    // onTabClick.
    view = Utils.findRequiredView(source, R.id.img_save_as, "field 'imgSaveAs' and method 'onTabClick'");
    target.imgSaveAs = Utils.castView(view, R.id.img_save_as, "field 'imgSaveAs'", ImageView.class);
    saveAsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTabClick(v);
      }
    });
    target.mLayoutMain = Utils.findRequiredViewAsType(source, R.id.main, "field 'mLayoutMain'", LinearLayout.class);
    target.zoomScrollLayout = Utils.findRequiredViewAsType(source, R.id.zoom_layout, "field 'zoomScrollLayout'", ZoomScrollLayoutImpact.class);
    // The back and forward images are bound without listeners; ll_back1 and ll_forward1 carry the
    // taps.
    target.ImgBack = Utils.findRequiredViewAsType(source, R.id.img_back1, "field 'ImgBack'", ImageView.class);
    target.imgForward = Utils.findRequiredViewAsType(source, R.id.img_forward1, "field 'imgForward'", ImageView.class);
    // Bound only to receive clicks: the activity gets no field, so this private reference is the
    // one unbind uses to remove the listener.
    view = Utils.findRequiredView(source, R.id.btn_set_template_config, "method 'onClick'");
    btnSetTemplateConfigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_show_operate, "method 'onClick'");
    showOperateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset_scale, "method 'onClick'");
    resetScaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on, eight views share onTabClick. The handler receives the tapped view as v, which
    // identifies which one was pressed.
    view = Utils.findRequiredView(source, R.id.img_hidden1, "method 'onTabClick'");
    hiddenView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTabClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_show1, "method 'onTabClick'");
    showView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTabClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_input1, "method 'onTabClick'");
    inputView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTabClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_delete1, "method 'onTabClick'");
    deleteView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTabClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_enlarge1, "method 'onTabClick'");
    enlargeView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTabClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reduce1, "method 'onTabClick'");
    reduceView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTabClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back1, "method 'onTabClick'");
    backView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTabClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_forward1, "method 'onTabClick'");
    forwardView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTabClick(v);
      }
    });
  }

  /**
   * Nulls each field the constructor set, detaches all thirteen listeners so views stop
   * referencing the activity through them, then calls the base unbind last.
   */
  @Override
  public void unbind() {
    TemplateEditImpactActivity target = this.target;
    // Reached on a repeated unbind, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabWorkLayout = null;
    target.mTemplatePageView = null;
    target.mBarLayout = null;
    target.mTvPage = null;
    target.mLayoutPaginate = null;
    target.mLayoutFoot = null;
    target.insertView = null;
    target.llTabel = null;
    target.txtTitle = null;
    target.txtScale = null;
    target.tvTitleWidth = null;
    target.tvTitleUnit = null;
    target.imgEnlarge1 = null;
    target.imgReduce1 = null;
    target.imgDelete1 = null;
    target.imgSaveAs = null;
    target.mLayoutMain = null;
    target.zoomScrollLayout = null;
    target.ImgBack = null;
    target.imgForward = null;

    // Listeners must be cleared before these references are dropped, since nothing else here can
    // reach the eleven click-only views afterwards.
    layoutPaginateView.setOnClickListener(null);
    layoutPaginateView = null;
    saveAsView.setOnClickListener(null);
    saveAsView = null;
    btnSetTemplateConfigView.setOnClickListener(null);
    btnSetTemplateConfigView = null;
    showOperateView.setOnClickListener(null);
    showOperateView = null;
    resetScaleView.setOnClickListener(null);
    resetScaleView = null;
    hiddenView1.setOnClickListener(null);
    hiddenView1 = null;
    showView1.setOnClickListener(null);
    showView1 = null;
    inputView1.setOnClickListener(null);
    inputView1 = null;
    deleteView1.setOnClickListener(null);
    deleteView1 = null;
    enlargeView1.setOnClickListener(null);
    enlargeView1 = null;
    reduceView1.setOnClickListener(null);
    reduceView1 = null;
    backView1.setOnClickListener(null);
    backView1 = null;
    forwardView1.setOnClickListener(null);
    forwardView1 = null;

    super.unbind();
  }
}
