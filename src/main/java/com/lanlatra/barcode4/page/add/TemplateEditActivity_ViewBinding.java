/*
 * Attaches TemplateEditActivity's views and click handlers to the activity once its layout exists,
 * and detaches them again. The constructor first lets the base binding do its work, then looks up
 * each view by id. It stores the views that the activity keeps as fields, and wraps each clickable
 * view in a debouncing listener that forwards to onClick or onTabClick. unbind reverses this: it
 * nulls the activity's fields, removes every listener it installed, and finally hands off to the
 * base unbind. The activity must be bound before any of its view fields are read, and unbind may
 * run only once.
 */
package com.lanlatra.barcode4.page.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.config.XlabelActivity_ViewBinding;
import com.lanlatra.barcode4.widget.InsertView;
import com.lanlatra.barcode4.widget.XlabelViewPager;

public class TemplateEditActivity_ViewBinding extends XlabelActivity_ViewBinding {
  /**
   * The bound activity, kept only until unbind; a null value here is how unbind detects a second
   * call.
   */
  private TemplateEditActivity target;

  /**
   * Each of these fields holds a view that received a click listener, so that unbind can remove
   * exactly those listeners later; views that are only stored on the activity need no field here.
   */
  private View layoutPaginateView;

  private View imgSaveAsView;

  private View ivMultiRowNextView;

  private View ivMultiRowBackView;

  private View btnSetTemplateConfigView;

  private View imgShowOperateView;

  private View btnResetScaleView;

  private View imgHidden1View;

  private View imgShow1View;

  private View llInput1View;

  private View llDelete1View;

  private View llEnlarge1View;

  private View llReduce1View;

  private View llBack1View;

  private View llForward1View;

  /**
   * Uses the window's decor view as the search root, so ids anywhere in the activity's window can
   * be found.
   */
  public TemplateEditActivity_ViewBinding(TemplateEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TemplateEditActivity_ViewBinding(final TemplateEditActivity target, View source) {
    // The base binding runs first, so the parent activity's views are bound before this class
    // touches the subclass fields.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is absent or the view has another type,
    // and the quoted description names the field in that error.
    target.mTabWorkLayout = Utils.findRequiredViewAsType(source, R.id.tab_work_layout, "field 'mTabWorkLayout'", TabLayout.class);
    target.mBarLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'mBarLayout'", ConstraintLayout.class);
    target.mTvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'mTvPage'", TextView.class);
    View view;
    // This view is both stored on the activity and given a listener, so it is found once, cast for
    // the field, and the same instance is kept for unbind.
    view = Utils.findRequiredView(source, R.id.layout_paginate, "field 'mLayoutPaginate' and method 'onClick'");
    target.mLayoutPaginate = Utils.castView(view, R.id.layout_paginate, "field 'mLayoutPaginate'", LinearLayout.class);
    layoutPaginateView = view;
    // The anonymous listener captures target, which is why unbind must remove it; the click is
    // forwarded with the clicked view, since one handler serves several views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutFoot = Utils.findRequiredViewAsType(source, R.id.layout_foot, "field 'mLayoutFoot'", LinearLayout.class);
    target.insertView = Utils.findRequiredViewAsType(source, R.id.inset_view, "field 'insertView'", InsertView.class);
    target.llTabel = Utils.findRequiredViewAsType(source, R.id.ll_tabel, "field 'llTabel'", LinearLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtScale = Utils.findRequiredViewAsType(source, R.id.txt_scale, "field 'txtScale'", TextView.class);
    target.imgEnlarge1 = Utils.findRequiredViewAsType(source, R.id.img_enlarge1, "field 'imgEnlarge1'", ImageView.class);
    target.imgReduce1 = Utils.findRequiredViewAsType(source, R.id.img_reduce1, "field 'imgReduce1'", ImageView.class);
    target.imgDelete1 = Utils.findRequiredViewAsType(source, R.id.img_delete1, "field 'imgDelete1'", ImageView.class);
    // Unlike the paginate and multi-row arrows, the save-as icon routes to onTabClick instead of
    // onClick.
    view = Utils.findRequiredView(source, R.id.img_save_as, "field 'imgSaveAs' and method 'onTabClick'");
    target.imgSaveAs = Utils.castView(view, R.id.img_save_as, "field 'imgSaveAs'", ImageView.class);
    imgSaveAsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    target.mLayoutMain = Utils.findRequiredViewAsType(source, R.id.main, "field 'mLayoutMain'", LinearLayout.class);
    target.ImgBack = Utils.findRequiredViewAsType(source, R.id.img_back1, "field 'ImgBack'", ImageView.class);
    target.imgForward = Utils.findRequiredViewAsType(source, R.id.img_forward1, "field 'imgForward'", ImageView.class);
    target.tvMultiRowNum = Utils.findRequiredViewAsType(source, R.id.tv_multi_row_num, "field 'tvMultiRowNum'", TextView.class);
    target.rlMultiRow = Utils.findRequiredViewAsType(source, R.id.rl_multi_row, "field 'rlMultiRow'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_multi_row_next, "field 'ivMultiRowNext' and method 'onClick'");
    target.ivMultiRowNext = Utils.castView(view, R.id.iv_multi_row_next, "field 'ivMultiRowNext'", ImageView.class);
    ivMultiRowNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_multi_row_back, "field 'ivMultiRowBack' and method 'onClick'");
    target.ivMultiRowBack = Utils.castView(view, R.id.iv_multi_row_back, "field 'ivMultiRowBack'", ImageView.class);
    ivMultiRowBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", XlabelViewPager.class);
    // Method-only bindings: the activity gets no field for these views, so the view is only
    // remembered here for later listener removal.
    view = Utils.findRequiredView(source, R.id.btn_set_template_config, "method 'onClick'");
    btnSetTemplateConfigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_show_operate, "method 'onClick'");
    imgShowOperateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset_scale, "method 'onClick'");
    btnResetScaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here to the end of the constructor, every view routes its clicks to onTabClick and none
    // is stored on the activity.
    view = Utils.findRequiredView(source, R.id.img_hidden1, "method 'onTabClick'");
    imgHidden1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_show1, "method 'onTabClick'");
    imgShow1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_input1, "method 'onTabClick'");
    llInput1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_delete1, "method 'onTabClick'");
    llDelete1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_enlarge1, "method 'onTabClick'");
    llEnlarge1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reduce1, "method 'onTabClick'");
    llReduce1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back1, "method 'onTabClick'");
    llBack1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_forward1, "method 'onTabClick'");
    llForward1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TemplateEditActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target was set to null by
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields means the destroyed view tree is no longer reachable through
    // the activity.
    target.mTabWorkLayout = null;
    target.mBarLayout = null;
    target.mTvPage = null;
    target.mLayoutPaginate = null;
    target.mLayoutFoot = null;
    target.insertView = null;
    target.llTabel = null;
    target.txtTitle = null;
    target.txtScale = null;
    target.imgEnlarge1 = null;
    target.imgReduce1 = null;
    target.imgDelete1 = null;
    target.imgSaveAs = null;
    target.mLayoutMain = null;
    target.ImgBack = null;
    target.imgForward = null;
    target.tvMultiRowNum = null;
    target.rlMultiRow = null;
    target.ivMultiRowNext = null;
    target.ivMultiRowBack = null;
    target.viewPager = null;

    // Removing each listener drops the reference the anonymous listener holds to the activity;
    // every view that got a listener in the constructor is cleared here.
    layoutPaginateView.setOnClickListener(null);
    layoutPaginateView = null;
    imgSaveAsView.setOnClickListener(null);
    imgSaveAsView = null;
    ivMultiRowNextView.setOnClickListener(null);
    ivMultiRowNextView = null;
    ivMultiRowBackView.setOnClickListener(null);
    ivMultiRowBackView = null;
    btnSetTemplateConfigView.setOnClickListener(null);
    btnSetTemplateConfigView = null;
    imgShowOperateView.setOnClickListener(null);
    imgShowOperateView = null;
    btnResetScaleView.setOnClickListener(null);
    btnResetScaleView = null;
    imgHidden1View.setOnClickListener(null);
    imgHidden1View = null;
    imgShow1View.setOnClickListener(null);
    imgShow1View = null;
    llInput1View.setOnClickListener(null);
    llInput1View = null;
    llDelete1View.setOnClickListener(null);
    llDelete1View = null;
    llEnlarge1View.setOnClickListener(null);
    llEnlarge1View = null;
    llReduce1View.setOnClickListener(null);
    llReduce1View = null;
    llBack1View.setOnClickListener(null);
    llBack1View = null;
    llForward1View.setOnClickListener(null);
    llForward1View = null;

    // The base class is unbound last, the reverse of the constructor's order.
    super.unbind();
  }
}
