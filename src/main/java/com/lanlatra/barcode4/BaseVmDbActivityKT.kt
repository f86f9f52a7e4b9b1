/*
 * Base activity for data-bound, ViewModel-backed screens that adds status bar styling, a saved app
 * language, loading dialogs and keyboard auto-close. When the context is attached,
 * changeAppLanguage reads the stored language type and rewrites the resource locale before the
 * screen builds its views. initImmersionBar pads the binding root and applies the cached
 * ImmersionBar config built by createStatusBarConfig. Every touch passes through the keyboard
 * helper before normal dispatch.
 */
package com.lanlatra.barcode4

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import com.gyf.immersionbar.ImmersionBar
import com.hzq.base.activity.BaseVmDbActivity
import com.hzq.base.viewmode.BaseViewModel
import com.library.base.util.AutoCloseKeyBoardUtil
import com.orhanobut.hawk.Hawk
import com.lanlatra.barcode4.ext.dismissLoadingExt
import com.lanlatra.barcode4.ext.showLoadingExt
import com.lanlatra.barcode4.util.ResStringUtil
import java.util.Locale

@SuppressLint("Registered")
abstract class BaseVmDbActivityKT<VM : BaseViewModel, DB : ViewDataBinding> :
    BaseVmDbActivity<VM, DB>() {
    private var immersionBar: ImmersionBar? = null
    /**
     * The getter always returns true, so the status bar setup in initImmersionBar always runs.
     */
    protected val isStatusBarEnabled: Boolean
        protected get() = true

    private val keyBoardUtil = AutoCloseKeyBoardUtil()

    override fun initImmersionBar() {
        if (isStatusBarEnabled) {
            // Top padding equal to the status bar height keeps the layout from drawing under the
            // status bar.
            mDatabind.root.setPadding(0, ImmersionBar.getStatusBarHeight(this),0,0)
            //默认初始化
            statusBarConfig.init()
        }
    }

    /**
     * Built on first access and reused afterwards, so every read after the first returns the same
     * ImmersionBar.
     */
    val statusBarConfig: ImmersionBar
        get() {
            if (immersionBar == null) {
                immersionBar = createStatusBarConfig()
            }
            return immersionBar!!
        }

    fun createStatusBarConfig(): ImmersionBar {
        return ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimary)
            .statusBarDarkFont(false)
            .navigationBarColor(R.color.white)
    }


    override fun showLoading(message: String) {
        showLoadingExt(message)
    }

    override fun dismissLoading() {
        dismissLoadingExt()
    }

    fun changeAppLanguage() {
        // Falls back to 0 when nothing is stored. A nonzero value outside 1 to 6 keeps the
        // simplified Chinese default: 7 gives SIMPLIFIED_CHINESE, while 2 gives ENGLISH.
        val languageType: Int? = Hawk.get("language_type", 0)
        // type 0 keeps the current configuration untouched
        if (languageType == 0) return
        var locale = Locale.SIMPLIFIED_CHINESE
        when (languageType) {
            1 -> locale = Locale.SIMPLIFIED_CHINESE
            2 -> locale = Locale.ENGLISH
            3 -> locale = Locale.TRADITIONAL_CHINESE
            4 -> locale = Locale.KOREAN
            5 -> locale = Locale.JAPANESE
            6 -> locale = Locale("ru", "RU")
        }
        val dm = resources.displayMetrics
        val conf = resources.configuration
        // API 17 and later use setLocale, and older versions assign the locale field directly.
        if (Build.VERSION.SDK_INT >= 17) {
            conf.setLocale(locale)
        } else {
            conf.locale = locale
        }
        resources.updateConfiguration(conf, dm)
        ResStringUtil.updateLocale(locale)
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        // Runs after super so that resources belongs to the newly attached context.
        changeAppLanguage()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        keyBoardUtil.autoClose(this, ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun createObserver() {
    }

    abstract override fun initView(savedInstanceState: Bundle?)
}
