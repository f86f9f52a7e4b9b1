/*
 * Drives a module-operation panel for a TemplatePageViewImpact: clicks on mode, lock, select-all,
 * four direction buttons and copy become calls on that page, and the panel's labels, icons and
 * check state are kept in line with the page. setAttribute must supply the page before the
 * fragment resumes, since templatePage starts null and both onResume and onClick dereference it.
 * Lock state is broadcast as LockEvent and select-all changes as ZoomingImpactEvent on the default
 * EventBus.
 */
package com.lanlatra.barcode4.page.impact;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.library.base.util.ToastUtil;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.config.XlabelFragment;
import com.lanlatra.barcode4.event.LockEvent;
import com.lanlatra.barcode4.event.ZoomingImpactEvent;
import com.lanlatra.barcode4.widget.CheckableOperateBtn;

import me.jessyan.autosize.internal.CustomAdapt;

import org.greenrobot.eventbus.EventBus;

public class OperateModuleFragmentImpact extends XlabelFragment implements CustomAdapt {
  private TemplatePageViewImpact templatePage = null;
  @BindView(R.id.btn_mode_single) ImageView btnModeSingle;
  @BindView(R.id.btn_mode_multiple) ImageView btnModeMultiple;
  @BindView(R.id.txt_mode) TextView txtMode;
  @BindView(R.id.txt_lock) TextView txtLock;
  @BindView(R.id.txt_all) CheckableOperateBtn txtAll;
  /**
   * Lock state last read from the page by extracted, which overwrites it on every run.
   */
  private Boolean lock = false;

  public SetEventListener eventListener;

  public interface SetEventListener {
    void close();
  }

  @Override protected void initComponent() {
  }

  @Override protected int layoutId() {
    return R.layout.fragment_operate_module;
  }

  @Override protected void refreshUI() {

  }

  /**
   * Each resume re-reads the page's lock state, posting LockEvent, then sets the select-all check
   * to match isAllChoose, so the panel reflects the page whenever it comes back.
   */
  @Override public void onResume() {
    super.onResume();
    extracted();
    if (templatePage.isAllChoose()){
      txtAll.setChecked(true);
    }else{
      txtAll.setChecked(false);
    }
  }

  private void extracted() {
    // The assignment inside the condition caches isSomeLock in lock; true shows the unlock string,
    // false the lock string, and LockEvent is posted either way.
    if ((lock = templatePage.isSomeLock())) {
      txtLock.setText(getContext().getString(R.string.unlock));
    } else {
      txtLock.setText(getContext().getString(R.string.operate_lock));
    }
    EventBus.getDefault().post(new LockEvent(lock));
  }

  public void setAttribute(TemplatePageViewImpact templatePage) {
    this.templatePage = templatePage;
  }

  @OnClick({ R.id.txt_mode, R.id.txt_lock, R.id.txt_all,
      R.id.image_up,R.id.image_down,R.id.image_left,R.id.image_right,
      R.id.txt_copy,R.id.txt_rotate})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.txt_mode:
        // b is the mode before the click; the branch sets labels for the opposite mode and
        // setMultipleMode(!b) applies it. Example: b true gives the single-choice label, unchecks
        // select-all, deselects all but the current view, shows the single icon and sets the mode
        // to false.
        Boolean b = templatePage.isMultipleMode();
        if (b) {
          txtMode.setText(R.string.module_btn_single_choice);
          txtAll.setChecked(false);
          templatePage.deselectOtherControlView(templatePage.getCurrentView());
          btnModeMultiple.setVisibility(View.GONE);
          btnModeSingle.setVisibility(View.VISIBLE);
        } else {
          txtMode.setText(R.string.module_btn_multiple_choice);
          btnModeMultiple.setVisibility(View.VISIBLE);
          btnModeSingle.setVisibility(View.GONE);
        }
        templatePage.setMultipleMode(!b);
        break;
      case R.id.txt_lock:
        // lockAllSelect gets the inverse of the cached state; the flip that follows is then
        // replaced by extracted, which re-reads isSomeLock from the page.
        templatePage.lockAllSelect(!lock);
        lock = !lock;
        extracted();
        break;
      //全选
      case R.id.txt_all:
        extracted();
        // The check is read before being changed, so unchecked means select everything now and
        // switch to multiple mode; checked means clear the selection and return to single mode.
        if (!txtAll.isChecked()) {
          templatePage.setMultipleMode(true);
          txtMode.setText(R.string.module_btn_multiple_choice);
          btnModeMultiple.setVisibility(View.VISIBLE);
          btnModeSingle.setVisibility(View.GONE);
          templatePage.selectAll();
          txtAll.setChecked(true);
        } else {
          txtAll.setChecked(false);
          templatePage.deSelectAll();
          templatePage.setMultipleMode(false);
          txtMode.setText(R.string.module_btn_single_choice);
          btnModeMultiple.setVisibility(View.GONE);
          btnModeSingle.setVisibility(View.VISIBLE);
        }
        EventBus.getDefault().post(new ZoomingImpactEvent());
        break;
      case R.id.image_up:
        // Direction codes handed to the page: up 1, down 2, left 3, right 4.
        templatePage.moveSelectedControlViewIndex(1);
        break;
      case R.id.image_down:
        templatePage.moveSelectedControlViewIndex(2);
        break;
      case R.id.image_left:
        templatePage.moveSelectedControlViewIndex(3);
        break;
      case R.id.image_right:
        templatePage.moveSelectedControlViewIndex(4);
        break;
      case R.id.txt_copy:
        templatePage.copyAllSelect();
        break;
      case R.id.txt_rotate:
        //TODO 模块旋转
        ToastUtil.show(getString(R.string.no_rotate));
        break;
    }
  }

  /**
   * For AndroidAutoSize's CustomAdapt, returning true scales this fragment by screen width,
   * mapping that width to the 375 dp from getSizeInDp.
   */
  @Override public boolean isBaseOnWidth() {
    return true;
  }

  @Override public float getSizeInDp() {
    return 375;
  }
}
