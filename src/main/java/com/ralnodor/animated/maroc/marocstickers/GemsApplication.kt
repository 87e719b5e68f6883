/*
 * Application subclass that loads ad configuration in every process. Only in the process named
 * after the package does it store a Firebase Analytics instance, start the ad SDK once through a
 * shared initializer, and track activity visibility. Startup uses two locked phases: the
 * initializer's lock decides whether this call starts the work, then its client lock binds the
 * client and picks a thread. Activity start and stop callbacks adjust a counter that drives
 * Common.isAppInBackground.
 */
package com.ralnodor.animated.maroc.marocstickers

import adinit.AdsClient
import adinit.AdsInitializer
import adinit.AdsSettings
import adinit.ClientCallback
import adinit.InitTask
import adutil.Logger
import adutil.ThreadPools
import adapi.InitCompleteListener

import android.app.Activity
import android.app.ActivityManager
import android.os.Bundle
import android.os.Process
import android.os.RemoteException

import com.google.android.gms.internal.ads.T9
import com.google.android.gms.internal.ads.b7
import com.google.android.gms.internal.ads.x7
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.ralnodor.animated.maroc.marocstickers.comm.Common
import com.ralnodor.animated.maroc.marocstickers.comm.FirebaseAnaUtils
import com.ralnodor.animated.maroc.marocstickers.comm.adext.IcedAdManager

import de.blinkt.openvpn.core.ICSOpenVPNApplication

class GemsApplication : ICSOpenVPNApplication() {

    override fun onCreate() {
        super.onCreate()
        // Runs before the process check, so it executes in every process that creates this
        // Application.
        IcedAdManager.initConfig(applicationContext)
        if (isUiProcess){
            GemsApplication.firebaseAnalytics = Firebase.analytics
            val appContext = applicationContext
            // Sets up the Firebase helpers once the ad SDK reports completion, whether that
            // happens now or later.
            val listener = InitCompleteListener { FirebaseAnaUtils.firebaseInit(applicationContext) }
            val initializer = AdsInitializer.getInstance()
            // Only the first caller starts the ad SDK; later ones are queued or notified at once
            var startInit = false
            synchronized(initializer.lock) {
                // There are three cases. If initialization is in progress, the listener is only
                // queued. If it has not started, it is marked in progress, the listener is queued
                // and the work starts below. If it has already finished, the listener is called at
                // once with the stored status, still inside the lock.
                if (initializer.isInitializing) {
                    (initializer.listeners as ArrayList<Any>).add(listener)
                } else if (!initializer.isInitialized) {
                    initializer.isInitializing = true
                    (initializer.listeners as ArrayList<Any>).add(listener)
                    startInit = true
                } else {
                    listener.onComplete(initializer.getStatus())
                }
            }
            if (startInit) {
                if (appContext == null) {
                    throw IllegalArgumentException("Context cannot be null.")
                }
                // Binds the client and registers callbacks under a separate lock. A
                // RemoteException here is only logged at level 5, and the thread selection below
                // still runs.
                synchronized(initializer.clientLock) {
                    try {
                        initializer.ensureClient(appContext)
                        (initializer.client as AdsClient).registerCallback(ClientCallback(initializer, 0))
                        (initializer.client as AdsClient).setAdapterFactory(T9())
                    } catch (e: RemoteException) {
                        Logger.checkLevel(5)
                    }
                    b7.a(appContext)
                    // Both executor branches require the flag b7.ja, and the x7 values pick the
                    // background or sequential executor. Otherwise initialization runs
                    // synchronously on the current thread.
                    if (x7.a.r() as Boolean && AdsSettings.shared.flagStore.getFlag(b7.ja) as Boolean) {
                        Logger.log("Initializing on bg thread")
                        ThreadPools.backgroundExecutor.execute(InitTask(initializer, appContext, 0))
                    } else if (x7.b.r() as Boolean && AdsSettings.shared.flagStore.getFlag(b7.ja) as Boolean) {
                        ThreadPools.sequentialExecutor.execute(InitTask(initializer, appContext, 1))
                    } else {
                        Logger.log("Initializing on calling thread")
                        initializer.startInitialization(appContext)
                    }
                }
            }
            registerActivityLifecycle()
            // Assigned once per UI-process start, after the lifecycle callbacks are registered.
            ConnectUtils.viaRan = ConnectUtils.getRandomNumber()
        }
    }


    /**
     * Number of activities currently started; 0 means none is visible.
     */
    var startedActivityCount = 0

    //自定义APP生命周期监听
    private fun registerActivityLifecycle() {
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {
                //应用切到前台 处于可见状态
                startedActivityCount++
                if (startedActivityCount == 1) {
                    if (Common.isAppInBackground){
                        Common.isAppInBackground = false
                    }
                }
            }
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {
                //应用切到后台 处于不可见状态
                startedActivityCount--
                if (startedActivityCount <= 0) {
                    if (!Common.isAppInBackground){
                        Common.isAppInBackground = true
                    }

                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    val isUiProcess: Boolean
        get() {
            // True only when an entry in the running process list has this pid and a name exactly
            // equal to the package name, so named secondary processes get false.
            val am = getSystemService(ACTIVITY_SERVICE) as ActivityManager
            val procInfos = am.runningAppProcesses
            val myPid = Process.myPid()
            for (info in procInfos) {
                if (info.pid == myPid && (info.processName == this.packageName)) {
                    return true
                }
            }
            return false
        }


    companion object {
        /**
         * Assigned only in the UI process during onCreate; reading it earlier or in another
         * process throws UninitializedPropertyAccessException.
         */
        lateinit var firebaseAnalytics: FirebaseAnalytics
    }
}
