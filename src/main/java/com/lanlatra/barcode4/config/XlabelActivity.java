/*
 * Base activity that runs a fixed setup order in onCreate: configure, set the layoutId layout,
 * bind views with ButterKnife, tint the toolbar, pass on intent extras, then call initData,
 * initComponent and initListener. It holds the attached presenters, optional EventBus
 * registration, one reusable loading popup and the saved app language. onDestroy undoes the
 * presenter, bus and popup state. Permission results are sent by reflection to public methods
 * annotated with the matching request code.
 */
package com.lanlatra.barcode4.config;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.leaf.library.StatusBarUtil;
import com.library.base.annotate.RequestPermissionFail;
import com.library.base.annotate.RequestPermissionSuccess;
import com.library.base.mvp.FramePresenter;
import com.library.base.util.AutoCloseKeyBoardUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.orhanobut.hawk.Hawk;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.popup.LoadingPopup;
import com.lanlatra.barcode4.util.ResStringUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity基类
 */
public abstract class XlabelActivity extends AppCompatActivity {

    /**
     * Filled in by the generated view binding as a required view, so every layout used by a
     * subclass must contain R.id.toolbar.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    protected Fragment currentFragment;
    protected List<FramePresenter> presenters = new ArrayList<>();
    BasePopupView loadingPopup;

    LoadingPopup loadingPopupView;

    /**
     * Set only by registerEventBus and read in both initComponent and onDestroy, so register and
     * unregister always go together.
     */
    private boolean isRegister = false; // 标识位，标识当前Activity是否注册EventBus

    protected final String TAG = getClass().getSimpleName();

    protected AutoCloseKeyBoardUtil autoCloseKeyBoardUtil = null; //自动收回软键盘

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // The language is applied here, before onCreate, so resources loaded during setup already
        // use the chosen locale.
        changeAppLanguage();
    }

    protected void addPresenter(FramePresenter presenter) {
        presenters.add(presenter);
        // Presenters added before initComponent runs are attached again by its loop.
        presenter.attachView(this);
    }

    protected void initComponent() {
        for (FramePresenter presenter : presenters) {
            presenter.attachView(this);
        }

        //如果需要订阅EventBus的消息时,会set isRegister为true
        if (isRegister) {
            // registerEventBus must have been called earlier, in activityConfigure,
            // receiveDataFromPreActivity or initData; a later call has no effect on registration.
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        //注销EventBus
        if (isRegister) {
            EventBus.getDefault().unregister(this);
        }
        for (FramePresenter presenter : presenters) {
            presenter.detachView();
        }

        // dismissLoading does nothing if the popup was never created or is already hidden.
        dismissLoading();

        super.onDestroy();
    }

    /**
     * 注册EventBus
     */
    public void registerEventBus() {
        this.isRegister = true;
    }

    public void onReturnClick(View view) {
        finish();
    }

    //加载内容
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityConfigure();
        autoCloseKeyBoardUtil = new AutoCloseKeyBoardUtil();
        // The default layoutId of -1 is not a usable layout, so subclasses must override layoutId.
        setContentView(layoutId());
        ButterKnife.bind(this);
        StatusBarUtil.setGradientColor(this, mToolbar);
        // receiveDataFromPreActivity is called only when the intent carries extras.
        if (getIntent().getExtras() != null) receiveDataFromPreActivity(getIntent().getExtras());
        initData();
        initComponent();
        initListener();
    }

    // 布局文件
    protected int layoutId() {
        return -1;
    }

    /**
     * This method is used for user to provide some configuration for your activity, ex: orientation,
     * and so on.
     */
    protected void activityConfigure() {

    }

    protected void receiveDataFromPreActivity(Bundle bundle) {
    }

    protected void initData() {
    }

    protected void initListener() {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch goes to AutoCloseKeyBoardUtil first, which was created in onCreate before
        // any touch can arrive.
        autoCloseKeyBoardUtil.autoClose(this, ev);
        return super.dispatchTouchEvent(ev);
    }

    public void gotoActivityNotClose(final Class<?> clazz, final Bundle extras) {
        Intent intent = new Intent(this, clazz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    public void gotoActivity(final Class<?> clazz, final Bundle extras) {
        Intent intent = new Intent(this, clazz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
        // Unlike gotoActivityNotClose, this finishes the current activity after starting the new
        // one.
        finish();
    }

    public void gotoActivityForResult(final int requestCode, final Class<?> clazz, final Bundle extras) {
        Intent intent = new Intent(this, clazz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivityForResult(intent, requestCode);
    }

    public int getStatusBarHeight() {
        int identifier = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = 0;
        // The platform status bar dimension is looked up by name, and the height stays 0 when it
        // is not found.
        if (identifier > 0) {
            height = this.getResources().getDimensionPixelSize(identifier);
        }
        return height;
    }

    /**
     * 权限处理相关
     */
    public void needPermission(int requestCode, String... permissions) {
        // If every permission is already granted, the success handlers run at once and no request
        // is made.
        if (hasPermission(permissions)) doRequestPermissionSuccess(requestCode);
        else requestPermission(requestCode, permissions);
    }

    protected void replaceFragment(int layoutId, Fragment fragment, String tag) {
        // Used as a flag: 0 means a new fragment, 1 means an existing instance with the same tag
        // was found.
        int isHave = 0; // 是否有旧的实例
        currentFragment = fragment;
        Fragment oldFragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (oldFragment != null) {
            isHave = 1;
            fragment = oldFragment;
            currentFragment = oldFragment;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(layoutId, fragment, tag);
        // Only new fragments get a back stack entry; for example, a second call with tag "a"
        // reuses the old "a" instance and adds no entry.
        if (isHave == 0) {
            ft.addToBackStack(tag);
        }
        // commitAllowingStateLoss still commits after the state has been saved, but the change can
        // be lost if the activity is recreated.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // A single denied result is enough to fail; an empty grantResults array leaves
        // isAllGranted true.
        boolean isAllGranted = true;
        for (int gResult : grantResults) {
            if (gResult != PackageManager.PERMISSION_GRANTED) {
                isAllGranted = false;
                break;
            }
        }
        if (isAllGranted) {
            //权限申请通过
            doRequestPermissionSuccess(requestCode);
        } else {
            //权限申请未通过
            doRequestPermissionFail(requestCode);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    protected void doRequestPermissionSuccess(int requestCode) {
        //获取该类中的所有公有方法
        Method[] methods = getClass().getMethods();
        for (Method method : methods) {
            //获取方法中的注解
            RequestPermissionSuccess anno = method.getAnnotation(RequestPermissionSuccess.class);
            if (anno != null) {
                //注解中获取请求码值
                int code = anno.requestCode();
                //判断方法中的注解是否是指定好的请求码
                if (code == requestCode) {
                    try {
                        //调用被注解的方法
                        method.invoke(this);
                    } catch (Exception e) {
                        // A failure inside a handler, or a handler with the wrong signature, is
                        // only printed and does not stop the other handlers.
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    protected void doRequestPermissionFail(int requestCode) {
        Method[] methods = getClass().getMethods();
        for (Method method : methods) {
            RequestPermissionFail anno = method.getAnnotation(RequestPermissionFail.class);
            if (anno != null) {
                int code = anno.requestCode();
                if (code == requestCode) {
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
     * An empty permissions list returns true.
     */
    public boolean hasPermission(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this,
                    permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void requestPermission(int requestCode, String... permissions) {
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    public void changeAppLanguage() {
        //如果不需要兼容低版本的屏幕伸缩可以简化该段代码

        // 本地语言设置
        Locale myLocale = Locale.SIMPLIFIED_CHINESE;
        // 0 is the default and keeps the system locale. Stored values map to locales as follows: 1
        // simplified Chinese, 2 English, 3 traditional Chinese, 4 Korean, 5 Japanese, 6 Russian.
        // Any other value keeps the simplified Chinese set above.
        int type = Hawk.get("language_type", 0);
        if (type == 0) {
            return;
        } else if (type == 2) {
            myLocale = Locale.ENGLISH;
        } else if (type == 1) {
            myLocale = Locale.SIMPLIFIED_CHINESE;
        } else if (type == 3) {
            myLocale = Locale.TRADITIONAL_CHINESE;
        } else if (type == 4) {
            myLocale = Locale.KOREAN;
        } else if (type == 5) {
            myLocale = Locale.JAPANESE;
        } else if (type == 6) {
            myLocale = new Locale("ru", "RU");
        }

        Resources res = getResources();

        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        // setLocale needs API 17; older versions assign the locale field directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            conf.setLocale(myLocale);
        } else {
            conf.locale = myLocale;
        }
        res.updateConfiguration(conf, dm);

        // The chosen locale is also passed to ResStringUtil, which other classes such as
        // DefaultCallBack use to read strings.
        ResStringUtil.updateLocale(myLocale);
    }

    public void showLoading() {
        showLoading(null);
    }

    public void showLoading(String message) {
        // The popup is built once, and back press and outside touches cannot dismiss it; later
        // calls show the same instance again.
        if (loadingPopup == null) {

            loadingPopupView = new LoadingPopup(XlabelActivity.this,message);

            loadingPopup = new XPopup.Builder(this)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(loadingPopupView)
                    .show();
        } else {
            loadingPopup.show();
        }
        if (loadingPopup != null && loadingPopupView != null) {
            // The title is set on every call, so a showLoading() after a message call passes null
            // as the new title.
            loadingPopupView.setTitle(message);
        }
    }

    public void dismissLoading() {
        if (loadingPopup != null && loadingPopup.isShow()) {
            loadingPopup.dismiss();
        }
    }
}
