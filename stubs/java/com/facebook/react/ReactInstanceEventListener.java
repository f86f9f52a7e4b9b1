// Stand-in for React Native's com.facebook.react.ReactInstanceEventListener.
package com.facebook.react;

import com.facebook.react.bridge.ReactContext;

public interface ReactInstanceEventListener {

    /** Called once the React context and its native modules are set up. */
    void onReactContextInitialized(ReactContext context);
}
