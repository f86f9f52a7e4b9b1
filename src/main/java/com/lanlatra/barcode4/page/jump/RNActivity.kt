/*
 * Hosts a React Native screen inside a native activity. onCreate builds a ReactInstanceManager
 * that loads the JS bundle from assets, adds the stock package and a bridge package built from the
 * "type" extra, and mounts the "addNew" component in a ReactRootView used as the content view. The
 * lifecycle overrides then pass pause, resume, destroy, activity results and back presses to that
 * manager, so the JS side follows the host's state.
 */
package com.lanlatra.barcode4.page.jump

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactRootView
import com.facebook.react.common.LifecycleState
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler
import com.facebook.react.shell.MainReactPackage

class RNActivity : AppCompatActivity(), DefaultHardwareBackBtnHandler {

    private var mReactInstanceManager: ReactInstanceManager? = null
    private lateinit var mReactRootView: ReactRootView
    private val OVERLAY_PERMISSION_REQ_CODE:Int = 1


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getStringExtra gives null when the launching intent has no "type" extra, and that null
        // is passed to the bridge package unchanged.
        val name = intent.getStringExtra("type")
        Log.e("TAG", "收到的type-----${name}")
        mReactRootView = ReactRootView(this)

        // Developer support is off, so JS comes only from the asset bundle named here. The manager
        // starts in BEFORE_CREATE and moves on when the lifecycle calls below reach it.
        mReactInstanceManager = ReactInstanceManager.builder()
            .setApplication(application)
            .setBundleAssetName("index.android.bundle") // 对应安卓工程 assets 中的 bundle 文件命名
            .setJSMainModulePath("index")     // JS 文件入口
            .addPackage(MainReactPackage())
            .addPackage(RNBridgePackage(name))          // RN 的本地模块桥，用于 原生 RN通信
            .setUseDeveloperSupport(false)
            .setInitialLifecycleState(LifecycleState.BEFORE_CREATE)
            .build()
        // The module name must match a component registered on the JS side, or the root view stays
        // empty.
        mReactRootView.startReactApplication(mReactInstanceManager, "addNew", null)
        setContentView(mReactRootView)
    }

    // Activity 需要实现 invokeDefaultOnBackPressed 方法
    // 这样 RN 的 module 才能够正确响应并处理 Android 回退事件
    override  fun invokeDefaultOnBackPressed() {
        // Goes straight to the activity's default back handling, skipping the override below,
        // which would hand the event back to React.
        super.onBackPressed()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == OVERLAY_PERMISSION_REQ_CODE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(this)) {
                    // SYSTEM_ALERT_WINDOW permission not granted
                }
            }
        }
        // Forwarded for every request code, including the overlay one, so JS modules receive
        // results too.
        mReactInstanceManager?.onActivityResult(this, requestCode, resultCode, data)
    }

    override fun onPause() {
        super.onPause()
        mReactInstanceManager?.onHostPause(this)
    }

    override fun onResume() {
        super.onResume()
        // The second argument is the back-button handler, so React calls
        // invokeDefaultOnBackPressed when JS does not consume a back press.
        mReactInstanceManager?.onHostResume(
            this,
            this
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        mReactInstanceManager?.run {
            onHostDestroy(this@RNActivity)
        }
        // The root view is unmounted before the manager is destroyed.
        mReactRootView.unmountReactApplication()
        mReactInstanceManager?.destroy()
    }

    override fun onBackPressed() {
        if (mReactInstanceManager != null) {
            mReactInstanceManager?.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        // While the manager exists, the menu key is consumed here and never reaches the default
        // handler.
        if (keyCode == KeyEvent.KEYCODE_MENU && mReactInstanceManager != null) {
            mReactInstanceManager?.showDevOptionsDialog()
            return true
        }
        return super.onKeyUp(keyCode, event)
    }
}
