/*
 * Base fragment that wraps the layout id from setContent() in a frame with loading, error and
 * empty views, all kept mutually exclusive. It creates its view model through ClassUtil, calls
 * onFirstLoadData on the first resume or whenever reload() returns true, and forwards activity
 * results to onFragmentResult. Permission results reach annotated handler methods by request code.
 * Lifecycle order matters: onAttach stores the activity, onCreate makes the view model, and
 * onCreateView needs that activity for its inflater. The content starts hidden.
 */
package com.lanlatra.barcode4;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.library.base.annotate.RequestPermissionFail;
import com.library.base.annotate.RequestPermissionSuccess;
import com.lanlatra.barcode4.util.ClassUtil;

import java.lang.reflect.Method;

public abstract class BaseFragmentVM<VM extends AndroidViewModel, SV extends ViewDataBinding>
    extends Fragment {
  /**
   * Set in onAttach by casting the context, so the host must be an Activity; onCreateView and
   * start use it.
   */
  public Activity activity;
  protected SV bindingView;
  /**
   * Null when ClassUtil finds no view model class.
   */
  public VM viewModel;
  protected final String TAG = getClass().getName();

  /** 加载中样式提示View */
  private View loadingView, errorView, emptyView;

  /**
   * Cleared after the first onFirstLoadData call and set back to true in onDestroy.
   */
  private boolean isFirstLoad = true; // 第一次加载

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    activity = (Activity) context;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initViewModel();
  }

  @Nullable @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.fragment_base_vm, null);
    // Uses the attached activity's inflater, which is why onAttach must already have run.
    bindingView =
        DataBindingUtil.inflate(activity.getLayoutInflater(), setContent(), null, false); // 设置内容
    RelativeLayout.LayoutParams lp =
        new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT); // 宽，高参数
    bindingView.getRoot().setLayoutParams(lp);
    RelativeLayout rl = root.findViewById(R.id.container);
    rl.addView(bindingView.getRoot()); // 设置自定义View到window中
    // The content stays hidden until showContentView.
    bindingView.getRoot().setVisibility(View.GONE);
    return root;
  }

  @Override
  public void onResume() {
    super.onResume();
    // The first resume loads data; later resumes skip it unless reload() is overridden to return
    // true, for example to refresh on every return to the screen.
    if (isFirstLoad || reload()) {
      onFirstLoadData();
      isFirstLoad = false;
    }
  }

  /** 是否首次加载 */
  public boolean isFirstLoad() {
    return isFirstLoad;
  }

  /** 是否重新加载 */
  protected boolean reload() {
    return false;
  }

  private void initViewModel() {
    Class viewModelClass = ClassUtil.getViewModel(this);
    if (viewModelClass != null) {
      // Scoped to this fragment, so the instance is separate from the host activity's view models.
      viewModel = (VM) new ViewModelProvider(this).get(viewModelClass);
    }
  }

  /** 初始布局 */
  public abstract int setContent();

  /**
   * Calls Fragment.getView(), so it works only while the fragment's view exists, from onCreateView
   * until the view is destroyed.
   */
  protected <T extends View> T getView(@IdRes int id) {
    return getView().findViewById(id);
  }

  protected void onRefresh() {}

  protected void showLoading() {
    showLoading("正在加载中…");
  }

  /**
   * The stub is looked up on every call, but once inflate has replaced it the lookup finds no
   * stub. The message is therefore set only on the first inflation: showLoading("A") then
   * showLoading("B") still shows "A".
   */
  protected void showLoading(String msg) {
    ViewStub viewStub = getView(R.id.vs_loading);
    if (null != viewStub) {
      loadingView = viewStub.inflate();
      TextView textView = loadingView.findViewById(R.id.text_tip);
      textView.setText(msg);
    }
    if (null != loadingView && loadingView.getVisibility() != View.VISIBLE) {
      loadingView.setVisibility(View.VISIBLE);
    }
    if (bindingView.getRoot().getVisibility() != View.GONE) {
      bindingView.getRoot().setVisibility(View.GONE);
    }
    if (null != errorView) {
      errorView.setVisibility(View.GONE);
    }
    if (null != emptyView && emptyView.getVisibility() != View.GONE) {
      emptyView.setVisibility(View.GONE);
    }
  }

  protected void showContentView() {
    if (bindingView.getRoot().getVisibility() != View.VISIBLE) {
      bindingView.getRoot().setVisibility(View.VISIBLE);
    }
    if (null != loadingView && loadingView.getVisibility() != View.GONE) {
      loadingView.setVisibility(View.GONE);
    }
    if (null != errorView) {
      errorView.setVisibility(View.GONE);
    }
    if (null != emptyView && emptyView.getVisibility() != View.GONE) {
      emptyView.setVisibility(View.GONE);
    }
  }

  protected void showError() {
    // The refresh listener is attached only when the stub is first inflated; later calls just show
    // the existing error view.
    ViewStub viewStub = getView(R.id.vs_error_refresh);
    if (null != viewStub) {
      errorView = viewStub.inflate();
      View progressBarTv = errorView.findViewById(R.id.ll_progress_bar);
      progressBarTv.setOnClickListener(
          v -> {
            // A refresh tap switches to the loading view before calling onRefresh.
            showLoading();
            onRefresh();
          });
    }
    if (null != errorView) {
      errorView.setVisibility(View.VISIBLE);
    }
    if (null != loadingView && loadingView.getVisibility() != View.GONE) {
      loadingView.setVisibility(View.GONE);
    }
    if (bindingView.getRoot().getVisibility() != View.GONE) {
      bindingView.getRoot().setVisibility(View.GONE);
    }
    if (null != emptyView && emptyView.getVisibility() != View.GONE) {
      emptyView.setVisibility(View.GONE);
    }
  }

  protected void showEmptyView() {
    // Like showLoading, this inflates the stub only once and later calls re-show the same view.
    ViewStub viewStub = getView(com.lanlatra.barcode4.R.id.vs_empty);
    if (null != viewStub) {
      emptyView = viewStub.inflate();
    }
    if (null != emptyView) {
      emptyView.setVisibility(View.VISIBLE);
    }
    if (null != loadingView && loadingView.getVisibility() != View.GONE) {
      loadingView.setVisibility(View.GONE);
    }
    if (null != errorView) {
      errorView.setVisibility(View.GONE);
    }
    // This method alone checks bindingView for null, so it does not fail before onCreateView.
    if (null != bindingView && bindingView.getRoot().getVisibility() != View.GONE) {
      bindingView.getRoot().setVisibility(View.GONE);
    }
  }

  /** 首次加载数据 */
  protected void onFirstLoadData() {}

  @Override
  public void onDestroy() {
    super.onDestroy();
    // If this instance is used again, the next onResume loads data once more.
    isFirstLoad = true;
  }

  public void start(Class mClass) {
    // Starts the target activity from the host activity with no extras.
    Intent intent = new Intent(activity, mClass);
    activity.startActivity(intent);
  }

  /**
   * 申请权限
   */
  public void needPermission(int requestCode, String... permissions) {
    // Already-granted permissions call the success handler directly without a system request.
    if (hasPermission(permissions)) {
      doRequestPermissionSuccess(requestCode);
    } else {
      requestPermission(requestCode, permissions);
    }
  }

  @Override
  public void onRequestPermissionsResult(
      int requestCode, String[] permissions, int[] grantResults) {
    // An empty grantResults array leaves the flag true and is treated as success.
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
    // Only public, no-argument methods can be found and invoked; every one with a matching code
    // runs, and an exception in one is printed without stopping the rest.
    Method[] methods = this.getClass().getMethods();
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
    Method[] methods = this.getClass().getMethods();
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

  /** 是否有传入权限组中的所有权限 */
  public boolean hasPermission(String... permissions) {
    // An empty permission list returns true.
    for (String permission : permissions) {
      if (ContextCompat.checkSelfPermission(this.getContext(), permission)
          != PackageManager.PERMISSION_GRANTED) {
        return false;
      }
    }
    return true;
  }

  /** 请求权限 */
  public void requestPermission(int code, String... permissions) {
    // Requesting through the fragment routes the result back to this fragment's
    // onRequestPermissionsResult.
    this.requestPermissions(permissions, code);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Every activity result is forwarded after the superclass has handled it.
    onFragmentResult(requestCode, resultCode, data);
  }

  /**
   * 有 resultCode 返回时回调，由子类处理
   */
  public void onFragmentResult(int requestCode, int resultCode, Intent data) {}
}
