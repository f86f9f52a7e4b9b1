// Stand-in for React Native's com.facebook.react.ReactActivityDelegate: mounts the main component in the
// activity and passes its lifecycle to the app's ReactInstanceManager.
package com.facebook.react;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Launch options are always null. The lifecycle and back calls go to getReactInstanceManager
 * without first asking the host whether it has an instance, as React Native does, so onBackPressed
 * always reports the press as handled.
 */
public class ReactActivityDelegate {

    private final Activity mActivity;
    private final String mMainComponentName;
    private ReactRootView mReactRootView;

    public ReactActivityDelegate(Activity activity, String mainComponentName) {
        mActivity = activity;
        mMainComponentName = mainComponentName;
    }

    protected ReactRootView createRootView() {
        return new ReactRootView(mActivity);
    }

    protected ReactNativeHost getReactNativeHost() {
        return ((ReactApplication) mActivity.getApplication()).getReactNativeHost();
    }

    public ReactInstanceManager getReactInstanceManager() {
        return getReactNativeHost().getReactInstanceManager();
    }

    public String getMainComponentName() {
        return mMainComponentName;
    }

    protected void onCreate(Bundle savedInstanceState) {
        if (mMainComponentName != null) {
            loadApp(mMainComponentName);
        }
    }

    protected void loadApp(String appKey) {
        mReactRootView = createRootView();
        mReactRootView.startReactApplication(getReactInstanceManager(), appKey, null);
        mActivity.setContentView(mReactRootView);
    }

    protected void onPause() {
        getReactInstanceManager().onHostPause(mActivity);
    }

    protected void onResume() {
        getReactInstanceManager().onHostResume(mActivity, (ReactActivity) mActivity);
    }

    protected void onDestroy() {
        if (mReactRootView != null) {
            mReactRootView.unmountReactApplication();
            mReactRootView = null;
        }
        getReactInstanceManager().onHostDestroy(mActivity);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getReactInstanceManager().onActivityResult(mActivity, requestCode, resultCode, data);
    }

    public boolean onBackPressed() {
        getReactInstanceManager().onBackPressed();
        return true;
    }
}
