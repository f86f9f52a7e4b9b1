// Stand-in for react-native-gesture-handler's RNGestureHandlerEnabledRootView: a ReactRootView that would
// route touches to JavaScript gesture handlers; with no JavaScript on the JVM it is a plain ReactRootView.
package com.swmansion.gesturehandler.react;

import android.content.Context;

import com.facebook.react.ReactRootView;

public class RNGestureHandlerEnabledRootView extends ReactRootView {

    public RNGestureHandlerEnabledRootView(Context context) {
        super(context);
    }
}
