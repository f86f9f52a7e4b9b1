/*
 * Base activity that wraps a subclass's data-binding layout in a shared frame with loading and
 * error views. It also finds and creates the view model and ties its loading-dialog events to one
 * reused LoadingDialog. It applies the stored language as soon as a base context is attached, pads
 * the content below the status bar, and passes permission results to annotated handler methods by
 * request code. Subclasses must call setContentView(int) after super.onCreate, because that call
 * creates bindingView and viewModel. The show* methods rely on both, and the content stays hidden
 * until showContentView runs.
 */
package com.lanlatra.barcode4;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.gyf.immersionbar.ImmersionBar;
import com.library.base.annotate.RequestPermissionFail;
import com.library.base.annotate.RequestPermissionSuccess;
import com.library.base.dialog.LoadingDialog;
import com.library.base.util.AutoCloseKeyBoardUtil;
import com.orhanobut.hawk.Hawk;
import com.lanlatra.barcode4.databinding.ActivityBaseVmBinding;
import com.lanlatra.barcode4.util.ClassUtil;
import com.lanlatra.barcode4.util.ResStringUtil;
import com.lanlatra.barcode4.vm.BaseViewModel;

import java.lang.reflect.Method;
import java.util.Locale;

public abstract class BaseActivityVM<VM extends BaseViewModel, SV extends ViewDataBinding>
    extends AppCompatActivity {
  /**
   * The subclass layout's binding; null until setContentView(int) runs, and showLoading,
   * showContentView and showError all dereference it.
   */
  protected SV bindingView;
  /**
   * Stays null when ClassUtil reports no view model class, and then no loading-dialog observers
   * are registered.
   */
  protected VM viewModel;
  private ActivityBaseVmBinding mBaseBinding;
  protected final String TAG = getClass().getName();
  /**
   * loadingView is inflated in setContentView; errorView is created on the first showError and
   * reused afterwards.
   */
  private View loadingView, errorView;
  protected AutoCloseKeyBoardUtil autoCloseKeyBoardUtil = null;
  /**
   * Single dialog reused by every showLoadingDialog call, released in onDestroy.
   */
  private LoadingDialog mDialog = null;

  /**
   * Cached by getStatusBarConfig, so createStatusBarConfig runs at most once per activity.
   */
  private ImmersionBar immersionBar = null;

  /**
   * Runs last in setContentView because it pads bindingView's root, which must already be
   * inflated.
   */
  private void initImmersionBar() {
    boolean enabled = isStatusBarEnabled(); // 是否添加ImmersionBar
    if (enabled) {
      bindingView
          .getRoot()
          .setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0); // 设置布局到状态栏下面
      ImmersionBar immersionBar = getStatusBarConfig(); // 获取 ImmersionBar
      immersionBar.init(); // 初始化 ImmersionBar
    }
  }

  /**
   * Returning false skips both the top padding and the ImmersionBar styling.
   */
  protected Boolean isStatusBarEnabled() {
    return true;
  }

  public ImmersionBar getStatusBarConfig() {
    if (immersionBar == null) {
      immersionBar = createStatusBarConfig(); // 创建并返回默认的 ImmersionBar 实例
    }
    return immersionBar; // 返回实例
  }

  //手动修改状态栏的颜色
  public ImmersionBar createStatusBarConfig() {
    return ImmersionBar.with(this) // 创建并返回默认的 ImmersionBar 实例
        .statusBarColor(R.color.colorPrimary) // 设置状态栏颜色
        .statusBarDarkFont(false) // 状态栏使用浅色字体
        .navigationBarColor(R.color.white); // 设置导航栏颜色
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // Only the keyboard helper is made here; layout, view model and status bar wait for
    // setContentView(int).
    super.onCreate(savedInstanceState);
    autoCloseKeyBoardUtil = new AutoCloseKeyBoardUtil();
  }

  /**
   * Inflates the base frame and the subclass layout, stretches the latter to fill the frame's
   * container, installs the frame as window content, then sets up the view model, dialog observers
   * and status bar in that order.
   */
  @Override
  public void setContentView(int layoutResID) {
    mBaseBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(this),
            R.layout.activity_base_vm,
            null,
            false);
    bindingView = DataBindingUtil.inflate(LayoutInflater.from(this), layoutResID, null, false);
    RelativeLayout.LayoutParams lp =
        new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT); // 宽，高参数
    bindingView.getRoot().setLayoutParams(lp);
    RelativeLayout rl = mBaseBinding.getRoot().findViewById(R.id.container);
    rl.addView(bindingView.getRoot());
    // Must come before the stub lookup below, since findViewById searches the window content set
    // here.
    getWindow().setContentView(mBaseBinding.getRoot());
    // A ViewStub can be inflated only once; doing it here lets showLoading and showContentView
    // simply toggle visibility.
    loadingView = ((ViewStub) findViewById(com.lanlatra.barcode4.R.id.vs_loading)).inflate();
    bindingView.getRoot().setVisibility(View.GONE);
    initViewModel();
    initLoadingDialogObserver();
    initImmersionBar();
  }

  /**
   * Removing this activity's observers first means repeated calls leave one observer per LiveData
   * rather than stacking them, even though initViewModel has already observed both.
   */
  public void initLoadingDialogObserver() {
    if (viewModel != null) {
      viewModel.showLoadingDialog.removeObservers(this);
      viewModel.dismissLoadingDialog.removeObservers(this);
      viewModel.showLoadingDialog.observe(this, o -> showLoadingDialog());
      viewModel.dismissLoadingDialog.observe(this, o -> hiddenLoadingDialog());
    }
  }

  private void initViewModel() {
    Class viewModelClass = ClassUtil.getViewModel(this);
    if (viewModelClass != null) {
      // ViewModelProvider scoped to this activity returns the same instance across configuration
      // changes.
      viewModel = (VM) new ViewModelProvider(this).get(viewModelClass);
      viewModel.showLoadingDialog.observe(this, o -> showLoadingDialog());
      viewModel.dismissLoadingDialog.observe(this, o -> hiddenLoadingDialog());
    }
  }

  protected void onRefresh() {
  }

  /**
   * Loading, content and error views are kept mutually exclusive: this shows only the loading
   * view.
   */
  protected void showLoading() {
    if (null != loadingView && loadingView.getVisibility() != View.VISIBLE) {
      loadingView.setVisibility(View.VISIBLE);
    }
    if (bindingView.getRoot().getVisibility() != View.GONE) {
      bindingView.getRoot().setVisibility(View.GONE);
    }
    if (null != errorView) {
      errorView.setVisibility(View.GONE);
    }
  }

  protected void showContentView() {
    if (null != loadingView && loadingView.getVisibility() != View.GONE) {
      loadingView.setVisibility(View.GONE);
    }
    if (null != errorView) {
      errorView.setVisibility(View.GONE);
    }
    if (bindingView.getRoot().getVisibility() != View.VISIBLE) {
      bindingView.getRoot().setVisibility(View.VISIBLE);
    }
  }

  protected void showError() {
    if (null != loadingView && loadingView.getVisibility() != View.GONE) {
      loadingView.setVisibility(View.GONE);
    }
    // The error stub is inflated and its refresh listener attached only on the first call; later
    // calls just make it visible again.
    if (null == errorView) {
      ViewStub viewStub = findViewById(R.id.vs_error_refresh);
      errorView = viewStub.inflate();
      //为刷新按钮添加监听器
      View progressBarTv = errorView.findViewById(R.id.ll_progress_bar);
      progressBarTv.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // A refresh tap swaps to the loading view before onRefresh, so the subclass should
              // end its refresh with showContentView or showError.
              showLoading();
              onRefresh();
            }
          });
    } else {
      errorView.setVisibility(View.VISIBLE);
    }
    if (bindingView.getRoot().getVisibility() != View.GONE) {
      bindingView.getRoot().setVisibility(View.GONE);
    }
  }

  /**
   * Maps the stored language_type to a locale: 0 returns at once and leaves the configuration
   * untouched, 2 gives English, 6 gives ru_RU, and an unmatched value such as 7 keeps the
   * simplified Chinese default. The chosen locale is written into the resources' configuration and
   * handed to ResStringUtil.
   */
  public void changeAppLanguage() {
    int languageType = Hawk.get("language_type", 0); // 提供了默认的参数
    Locale locale = Locale.SIMPLIFIED_CHINESE; // 设置简体中文为默认值

    if (languageType == 0) {
      return;
    } else if (languageType == 2) {
      locale = Locale.ENGLISH;  //英文
    } else if (languageType == 1) {
      locale = Locale.SIMPLIFIED_CHINESE;
    } else if (languageType == 3) {
      locale = Locale.TRADITIONAL_CHINESE;
    } else if (languageType == 4) {
      locale = Locale.KOREAN;
    } else if (languageType == 5) {
      locale = Locale.JAPANESE;
    } else if (languageType == 5) {
      locale = Locale.JAPANESE;
    } else if (languageType == 6) {
      locale = new Locale("ru", "RU"); // 直接创建 Locale 实例
    }

    DisplayMetrics dm = getResources().getDisplayMetrics();
    Configuration config = getResources().getConfiguration();

    // setLocale is used from API 17 on; older versions get the public locale field.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      config.setLocale(locale);
    } else {
      config.locale = locale;
    }
    getResources().updateConfiguration(config, dm);

    ResStringUtil.updateLocale(locale);
  }


  @Override
  protected void attachBaseContext(Context newBase) {
    super.attachBaseContext(newBase);
    // Must follow super.attachBaseContext, because getResources delegates to the base context
    // attached there.
    changeAppLanguage();
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // Each touch goes to the keyboard helper first and is then dispatched normally.
    autoCloseKeyBoardUtil.autoClose(this, ev);
    return super.dispatchTouchEvent(ev);
  }

  /**
   * 申请权限
   */
  public void needPermission(int requestCode, String... permissions) {
    // When every permission is already granted, the success handler runs at once and no system
    // dialog appears.
    if (hasPermission(permissions)) {
      doRequestPermissionSuccess(requestCode);
    } else {
      requestPermission(requestCode, permissions);
    }
  }

  @Override
  public void onRequestPermissionsResult(
      int requestCode, String[] permissions, int[] grantResults) {
    // Success only if every result is granted; an empty grantResults array leaves the flag true
    // and counts as success.
    boolean isAgreeAllPermission = true;
    for (int grantResult : grantResults) {
      if (grantResult != PackageManager.PERMISSION_GRANTED) {
        isAgreeAllPermission = false;
        break;
      }
    }
    if (isAgreeAllPermission) {
      doRequestPermissionSuccess(requestCode);
    } else {
      doRequestPermissionFail(requestCode);
    }
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  protected void doRequestPermissionSuccess(int requestCode) {
    // getMethods lists public methods only, inherited ones included, so handlers must be public
    // and take no arguments, since invoke passes none. Every method whose annotation matches runs,
    // and an exception in one is printed without stopping the rest.
    Method[] methods = getClass().getMethods();
    for (Method method : methods) {
      RequestPermissionSuccess requestPermissionSuccess =
          method.getAnnotation(RequestPermissionSuccess.class);
      if (requestPermissionSuccess != null) {
        if (requestPermissionSuccess.requestCode() == requestCode) {
          try {
            method.invoke(this);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }
    }
  }

  protected void doRequestPermissionFail(int requestCode) {
    Method[] methods = getClass().getMethods();
    for (Method method : methods) {
      RequestPermissionFail requestPermissionFail =
          method.getAnnotation(RequestPermissionFail.class);
      if (requestPermissionFail != null) {
        if (requestPermissionFail.requestCode() == requestCode) {
          try {
            method.invoke(this);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }
    }
  }

  /**
   * 是否有传入权限组中的所有权限
   */
  public boolean hasPermission(String... permissions) {
    // With no permissions passed the loop never runs and the result is true.
    for (String permission : permissions) {
      if (ContextCompat.checkSelfPermission(this, permission)
          != PackageManager.PERMISSION_GRANTED) {
        return false;
      }
    }
    return true;
  }

  /**
   * 请求权限
   */
  public void requestPermission(int code, String... permissions) {
    ActivityCompat.requestPermissions(this, permissions, code);
  }

  public LoadingDialog showLoadingDialog() {
    return showLoadingDialog(true);
  }

  /**
   * cancelable is applied only when the dialog is first created; showLoadingDialog(false) followed
   * by showLoadingDialog(true) leaves it non-cancelable. A dialog already on screen is dismissed
   * and shown again, and a failure to show is printed rather than thrown.
   */
  public LoadingDialog showLoadingDialog(boolean cancelable) {
    if (mDialog != null && mDialog.isShowing()) {
      mDialog.dismiss();
    }
    if (mDialog == null) {
      mDialog = new LoadingDialog(this);
      mDialog.setCancelable(cancelable);
    }
    try {
      mDialog.show();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return mDialog;
  }

  public void hiddenLoadingDialog() {
    // Does nothing when no dialog exists or it is not showing.
    if (mDialog != null && mDialog.isShowing()) {
      try {
        mDialog.dismiss();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  protected void onDestroy() {
    // Dismissing and dropping the dialog here keeps it from outliving the activity window.
    if (mDialog != null) {
      mDialog.dismiss();
      mDialog = null;
    }
    super.onDestroy();
  }
}
