/*
 * Publishes the Application object and its context through the companion, so that non-screen code
 * such as PackageHelper can reach them, and initialises MMKV on start.
 */
package com.valnevex.guard.app

import android.app.Application
import android.content.Context
import com.tencent.mmkv.MMKV

/**
 * The Application: keeps the app context for code outside the screens and opens the stores.
 */
class App : Application() {

    companion object {
        /**
         * Reading it before onCreate throws UninitializedPropertyAccessException.
         */
        lateinit var context: Context
        private lateinit var instance: App

        @JvmStatic
        fun getAppContext(): Context = context

        @JvmStatic
        fun getInstance(): App = instance
    }

    override fun onCreate() {
        super.onCreate()
        context = this
        instance = this
        MMKV.initialize(this)
    }

    fun getVersionName(): String = packageManager.getPackageInfo(packageName, 0).versionName ?: ""
}
