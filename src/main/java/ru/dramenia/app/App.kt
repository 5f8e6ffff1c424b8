/*
 * Runs app-wide startup in onCreate: notification channel, Toothpick DI, the ObjectBox store,
 * Crashlytics and the Rx error handler. Order matters here. The Toothpick configuration and the
 * "launch_scope" scope with LaunchModule must exist before initObjectBox resolves BoxStore from
 * that scope. The companion context is assigned last. Because it is lateinit, reading it before
 * onCreate finishes throws.
 */
package ru.dramenia.app

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build

import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDexApplication

import com.crashlytics.android.Crashlytics
import com.crashlytics.android.core.CrashlyticsCore

import io.fabric.sdk.android.Fabric
import io.objectbox.BoxStore
import io.reactivex.plugins.RxJavaPlugins

import ru.dramenia.app.di.module.LaunchModule

import toothpick.Toothpick
import toothpick.configuration.Configuration

class App : MultiDexApplication() {

    /**
     * Runs at construction, before onCreate, so vector resources load through AppCompat from the
     * start.
     */
    init {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    override fun onCreate() {
        super.onCreate()
        initNotificationsChannel()
        initTimber()
        initToothpick()
        initLaunchScope()
        initObjectBox()
        initFabric()
        initRxErrorHandler()
        context = this
    }

    private fun initNotificationsChannel() {
        // Notification channels exist only from Android O; earlier versions skip this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val notificationChannel =
                NotificationChannel(DEFAULT_NOTIFICATION_CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_HIGH).apply {
                    description = "User notifications"
                    enableLights(true)
                    lightColor = Color.RED
                }
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    private fun initTimber() {
    }

    private fun initToothpick() {
        Toothpick.setConfiguration(Configuration.forProduction())
    }

    private fun initLaunchScope() {
        Toothpick.openScope("launch_scope").installModules(LaunchModule(this))
    }

    private fun initObjectBox() {
        // Resolving the store here creates it at startup
        Toothpick.openScope("launch_scope").getInstance(BoxStore::class.java)
    }

    private fun initFabric() {
        Fabric.with(this, Crashlytics.Builder().core(CrashlyticsCore()).build())
    }

    private fun initRxErrorHandler() {
        // Errors that RxJava cannot deliver are printed and swallowed here instead of going to the
        // thread's uncaught handler.
        RxJavaPlugins.setErrorHandler {
            it.printStackTrace()
        }
    }

    companion object {
        /**
         * Notifications posted on Android O+ must use this channel ID to land in the channel
         * created above.
         */
        private const val DEFAULT_NOTIFICATION_CHANNEL_ID = "com.dramenia.app13804.DEFAULT"
        lateinit var context: Context
    }
}
