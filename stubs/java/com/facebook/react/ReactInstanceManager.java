// Stand-in for React Native's com.facebook.react.ReactInstanceManager: creates the React context with the
// packages' native modules (behind the stand-in's JsBridge instead of a JavaScript engine) and passes the
// host activity's lifecycle on to it.
package com.facebook.react;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.facebook.react.bridge.JsBridge;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReactInstanceManager {

    private final Application mApplication;
    private final List<ReactPackage> mPackages;
    private final List<ReactInstanceEventListener> mListeners = new CopyOnWriteArrayList<>();
    private LifecycleState mLifecycleState;
    private boolean mHasStartedCreatingInitialContext;
    private ReactContext mCurrentReactContext;
    private Activity mCurrentActivity;
    private DefaultHardwareBackBtnHandler mDefaultBackButtonImpl;

    ReactInstanceManager(Application application, List<ReactPackage> packages, LifecycleState initialLifecycleState) {
        mApplication = application;
        mPackages = new ArrayList<>(packages);
        mLifecycleState = initialLifecycleState;
    }

    public static ReactInstanceManagerBuilder builder() {
        return new ReactInstanceManagerBuilder();
    }

    public boolean hasStartedCreatingInitialContext() {
        return mHasStartedCreatingInitialContext;
    }

    /**
     * Creates the context and the modules of every package in order. React Native does this on a
     * background thread while it loads the bundle; here there is no bundle, so it runs on the caller's
     * thread and the listeners hear of the context before this returns.
     */
    public void createReactContextInBackground() {
        mHasStartedCreatingInitialContext = true;
        ReactApplicationContext reactContext = new ReactApplicationContext(mApplication);
        List<NativeModule> modules = new ArrayList<>();
        for (ReactPackage reactPackage : mPackages) {
            modules.addAll(reactPackage.createNativeModules(reactContext));
        }
        new JsBridge(reactContext, modules);
        mCurrentReactContext = reactContext;
        if (mLifecycleState == LifecycleState.RESUMED) {
            reactContext.onHostResume(mCurrentActivity);
        }
        for (ReactInstanceEventListener listener : mListeners) {
            listener.onReactContextInitialized(reactContext);
        }
    }

    public ReactContext getCurrentReactContext() {
        return mCurrentReactContext;
    }

    public void addReactInstanceEventListener(ReactInstanceEventListener listener) {
        mListeners.add(listener);
    }

    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler defaultBackButtonImpl) {
        mDefaultBackButtonImpl = defaultBackButtonImpl;
        mCurrentActivity = activity;
        mLifecycleState = LifecycleState.RESUMED;
        if (mCurrentReactContext != null) {
            mCurrentReactContext.onHostResume(activity);
        }
    }

    /** The paused activity stays the current one until another resumes or it is destroyed. */
    public void onHostPause(Activity activity) {
        mDefaultBackButtonImpl = null;
        mLifecycleState = LifecycleState.BEFORE_RESUME;
    }

    public void onHostDestroy(Activity activity) {
        if (activity == mCurrentActivity) {
            mCurrentActivity = null;
            mLifecycleState = LifecycleState.BEFORE_CREATE;
            if (mCurrentReactContext != null) {
                mCurrentReactContext.onHostDestroy();
            }
        }
    }

    /** Drops the context and its modules; the manager is not used again. */
    public void destroy() {
        mCurrentReactContext = null;
        mListeners.clear();
    }

    /**
     * React Native offers the back press to JavaScript first, which hands it back when it has no use
     * for it. No JavaScript runs here, so it goes straight back to the activity.
     */
    public void onBackPressed() {
        if (mDefaultBackButtonImpl != null) {
            mDefaultBackButtonImpl.invokeDefaultOnBackPressed();
        }
    }

    /**
     * React Native hands the result to the modules that registered an ActivityEventListener; none of
     * the modules registered here does.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    /** The developer menu needs developer support, which is off. */
    public void showDevOptionsDialog() {
    }
}
