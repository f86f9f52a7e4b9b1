// Stand-in for React Native's com.facebook.react.bridge.PromiseImpl: a Promise that settles through two callbacks,
// either of which may be null (then that outcome is dropped).
package com.facebook.react.bridge;

public class PromiseImpl implements Promise {
    private Callback mResolve;
    private Callback mReject;

    public PromiseImpl(Callback resolve, Callback reject) {
        mResolve = resolve;
        mReject = reject;
    }

    @Override
    public void resolve(Object value) {
        if (mResolve != null) {
            mResolve.invoke(value);
        }
        mResolve = null;
        mReject = null;
    }

    @Override
    public void reject(String code, String message) {
        if (mReject != null) {
            mReject.invoke(code, message);
        }
        mResolve = null;
        mReject = null;
    }

    @Override
    public void reject(String message) {
        reject("EUNSPECIFIED", message);
    }
}
