package com.app.tgtg

import analytics.Analytics
import android.app.Application
import app.di.AppComponent
import dagger.hilt.internal.GeneratedComponentManager
import settings.Preferences

/** The application the manifest names; it holds the app's Hilt component (app.di). */
class App : Application(), GeneratedComponentManager<Any> {
    private val component by lazy { AppComponent(this) }

    override fun generatedComponent(): Any = component

    override fun onCreate() {
        super.onCreate()
        Preferences.init(this)
        Analytics.appContext = this
    }
}
