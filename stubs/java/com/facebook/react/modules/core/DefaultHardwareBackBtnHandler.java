// Stand-in for React Native's com.facebook.react.modules.core.DefaultHardwareBackBtnHandler.
package com.facebook.react.modules.core;

public interface DefaultHardwareBackBtnHandler {

    /** Runs the activity's own back handling once JavaScript has passed on the back press. */
    void invokeDefaultOnBackPressed();
}
