// Stand-in for com.hzq.base.Ktx of the maker's unpublished base library com.hzq.base.
package com.hzq.base

import android.app.Application
import com.hzq.base.ext.lifecycle.KtxActivityManger

/** Holds the Application for code that has no Context at hand. */
object Ktx {
    lateinit var app: Application

    /** Called once by the Application at start: keeps it and starts tracking the shown activity. */
    fun init(application: Application) {
        app = application
        application.registerActivityLifecycleCallbacks(KtxActivityManger.lifecycleCallbacks)
    }
}
