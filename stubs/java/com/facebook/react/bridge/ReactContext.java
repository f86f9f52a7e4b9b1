// Stand-in for React Native's com.facebook.react.bridge.ReactContext: the context native modules run in.
// It knows the current host activity, and its JavaScript modules are proxies whose calls JsBridge records.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;

public class ReactContext extends ContextWrapper {

    JsBridge mBridge;
    private WeakReference<Activity> mCurrentActivity;

    public ReactContext(Context base) {
        super(base);
    }

    /** A call on the returned object is a call into JavaScript: JsBridge records it. */
    public <T> T getJSModule(Class<T> jsInterface) {
        Object proxy = Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[]{jsInterface},
                (self, method, args) -> {
                    mBridge.onJSCall(jsInterface, method.getName(), args);
                    return null;
                });
        return jsInterface.cast(proxy);
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity == null ? null : mCurrentActivity.get();
    }

    public void onHostResume(Activity activity) {
        mCurrentActivity = new WeakReference<>(activity);
    }

    public void onHostDestroy() {
        mCurrentActivity = null;
    }
}
