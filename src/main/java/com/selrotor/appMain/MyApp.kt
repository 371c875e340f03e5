/*
 * Stores a static app instance and context, initialises Firebase and starts Koin with appModules.
 * Every later use of those statics or of Koin beans depends on onCreate having run first.
 */
package com.selrotor.appMain

import android.app.Application
import android.content.Context

import com.google.firebase.FirebaseApp

import dagger.hilt.android.HiltAndroidApp

import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

@HiltAndroidApp
class MyApp : Application() {
    companion object {
          lateinit var appContext: Context
          private lateinit var instance: MyApp
        @Synchronized
        fun getInstance(): MyApp {
            // Throws if called before onCreate has assigned instance, since it is lateinit.
            return instance
        }

    }
    override fun onCreate() {
        super.onCreate()
        instance = this
        FirebaseApp.initializeApp(this)
        appContext = applicationContext
        startKoin {
            androidContext(this@MyApp)
            modules(listOf(appModules))
        }

    }
}
