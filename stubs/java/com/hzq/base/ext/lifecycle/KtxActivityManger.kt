// Stand-in for com.hzq.base.ext.lifecycle.KtxActivityManger of the maker's unpublished base library com.hzq.base.
package com.hzq.base.ext.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/** Knows the activity in the foreground (the last one resumed and not yet paused). */
object KtxActivityManger {
    private var shown: WeakReference<Activity>? = null

    val currentShowActivity: Activity?
        @JvmName("currentShowActivity") get() = shown?.get()

    fun getCurrentShowActivity(): Activity? = currentShowActivity

    internal val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) {
            shown = WeakReference(activity)
        }

        override fun onActivityPaused(activity: Activity) {
            if (shown?.get() === activity) shown = null
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}
