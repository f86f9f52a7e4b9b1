/*
 * Abstract base fragment that inflates its layout once and keeps it, binds views with ButterKnife,
 * and runs subclass hooks at fixed lifecycle points. initData runs in onCreate and initComponent
 * in onActivityCreated, both only until isInit is set; refreshUI runs on every onStart. Presenters
 * added before onCreate are attached there and detached in onDestroy, and EventBus registration
 * follows the same onCreate and onDestroy pair when registerEventBus was called first. Permission
 * results are dispatched by reflection to public methods annotated with RequestPermissionSuccess
 * or RequestPermissionFail whose requestCode matches, and helpers cover child fragment
 * replacement, activity navigation and a Hawk token login check.
 */
package com.lanlatra.barcode4.config;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.library.base.annotate.RequestPermissionFail;
import com.library.base.annotate.RequestPermissionSuccess;
import com.library.base.mvp.FramePresenter;
import com.library.base.util.LogUtil;
import com.orhanobut.hawk.Hawk;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class XlabelFragment extends Fragment {

    /**
     * Runtime class name, so log lines from subclasses carry the subclass name rather than this
     * base class.
     */
    protected final String TAG = this.getClass().getName();

    /**
     * Created lazily by addPresenter; stays null when no presenter is added, which onCreate and
     * onDestroy check before looping.
     */
    protected List<FramePresenter> presenters;
    protected View rootView;
    public Unbinder unbinder;
    protected Fragment currentFragment = null;
    /**
     * Guards one-time setup. It is set only after initComponent runs, so the first pass runs both
     * initData and initComponent, and later passes on the same instance skip both.
     */
    protected boolean isInit = false ;
    /**
     * Read in onCreate and onDestroy; set only through registerEventBus.
     */
    private boolean isRegister = false ;

    /**
     * Must be called before onCreate, for example from a subclass constructor, for the presenter
     * to receive attachView; a presenter added later is still detached in onDestroy.
     */
    protected void addPresenter(FramePresenter presenter) {
        if (presenters == null) {
            presenters = new ArrayList<>();
        }
        presenters.add(presenter);
    }

    @Override
    public void onStart() {
        // Runs each time the fragment starts, including on return from another screen, before the
        // base onStart.
        refreshUI();
        super.onStart();
    }

    /**
     * If the child manager already holds a fragment with this tag, that instance is shown and no
     * back stack entry is added. currentFragment then points to the instance that was reused.
     */
    protected  void replaceFragment(int resId,Fragment fragment,String tag){
        // Points at the new instance first; overwritten below when a fragment with the same tag
        // already exists.
        currentFragment = fragment ;
        Fragment savedFragment = getChildFragmentManager().findFragmentByTag(tag);
        boolean hasSaved = savedFragment == null ? false : true;
        // Reusing the tagged instance keeps its state: calling twice with tag "home" places the
        // first fragment again and leaves one back stack entry, not two.
        if(hasSaved){
            fragment = savedFragment;
            currentFragment = savedFragment;
        }
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(resId, fragment,tag);
        if (!hasSaved) {
            ft.addToBackStack(tag);
        }
        // Commits even after the host state is saved, so the transaction can be lost if the
        // activity is later restored from that state.
        ft.commitAllowingStateLoss();
    }

    /**
     * Only takes effect if called before onCreate runs, since registration happens there.
     */
    public void registerEventBus(){
        isRegister = true ;
    }

    protected abstract int layoutId();
    protected abstract void initComponent();
    protected abstract void refreshUI();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The Unbinder is kept so onDestroy can release these bindings.
        unbinder = ButterKnife.bind(this, view);
    }

    protected boolean isLogin() {
        // A missing key yields the empty default, so isLogin is true only when a non-empty access
        // token is stored.
        String token = Hawk.get(XlabelHawkKey.USER_ACCESS_TOKEN,"");
        return !TextUtils.isEmpty(token);
    }

    /**
     * Empty hook for subclasses, called from onCreate before any view exists.
     */
    protected void initData(){

    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(!isInit){
            initData();
        }
        if(presenters != null){
            for (FramePresenter presenter :presenters) {
                presenter.attachView(this);
            }
        }

        if(isRegister){
            EventBus.getDefault().register(this);
        }
        LogUtil.e(TAG,"onCreate");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(!isInit){
            // Runs after onCreateView and onViewCreated, so the layout views and ButterKnife
            // bindings are available here.
            initComponent();
            isInit = true ;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(inflater,layoutId());
    }

    /**
     * Keeps rootView across view recreations so the same views and their state are reused;
     * inflating with a null parent means the layout root's params are not resolved against a
     * container.
     */
    public View setContentView(LayoutInflater inflater, int resLayout) {
        if (rootView == null) {
            rootView = inflater.inflate(resLayout,null);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A view can have only one parent, and adding a view still attached elsewhere throws, so
        // it is detached from the previous container first.
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        if(presenters != null){
            for (FramePresenter presenter :presenters) {
                presenter.detachView();
            }
        }
        if(isRegister){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        // Null when onViewCreated never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
        LogUtil.e(TAG,"onDestroy");
    }

    public void gotoActivityNotClose(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Unlike gotoActivityNotClose, finishes the host activity after starting cls, so back does not
     * return to it.
     */
    public void gotoActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        getActivity().finish();
    }

    public void gotoActivityForResult(int requestCode, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The result comes back through this fragment's onActivityResult with the given
        // requestCode.
        startActivityForResult(intent, requestCode);
    }

    /**
     * When every permission is already held, success handlers run at once and no request is made;
     * otherwise the outcome arrives later in onRequestPermissionsResult.
     */
    public void needPermission(int requestCode, String... permissions) {
        if (hasPermission(permissions)) {
            doRequestPermissionSuccess(requestCode);
        } else {
            requestPermission(requestCode, permissions);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Granted only if every result is PERMISSION_GRANTED; the first denial stops the scan, and
        // an empty results array leaves granted true.
        boolean granted = true;
        for (int pg : grantResults) {
            if (pg != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        if (granted) {
            doRequestPermissionSuccess(requestCode);
        } else {
            doRequestPermissionFail(requestCode);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Scans public methods, inherited ones included, and invokes with no arguments each one whose
     * requestCode matches; several matches all run. Handlers must be public and take no
     * parameters, and any exception from invoke is printed and swallowed.
     */
    protected void doRequestPermissionSuccess(int requestCode) {
        Method[] methods = getClass().getMethods();
        for (Method m : methods) {
            RequestPermissionSuccess requestPermissionSuccess = m.getAnnotation(RequestPermissionSuccess.class);
            if (requestPermissionSuccess != null && requestPermissionSuccess.requestCode() == requestCode) {
                try {
                    m.invoke(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Same scan as doRequestPermissionSuccess, for methods annotated with RequestPermissionFail.
     */
    protected void doRequestPermissionFail(int requestCode) {
        Method[] methods = getClass().getMethods();
        for (Method m : methods) {
            RequestPermissionFail requestPermissionFail = m.getAnnotation(RequestPermissionFail.class);
            if (requestPermissionFail != null && requestPermissionFail.requestCode() == requestCode) {
                try {
                    m.invoke(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns true for an empty list and stops at the first permission not granted.
     */
    public boolean hasPermission(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(getContext(), permission) !=
                    PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void requestPermission(int requestCode, String... permissions) {
        requestPermissions(permissions, requestCode);
    }

}
