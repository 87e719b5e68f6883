/*
 * Sets up Firebase Remote Config and sends Firebase Analytics events. firebaseInit sets a
 * 10-second fetch timeout, then fetches and activates the config. On completion, onConfigFetched
 * copies a non-blank result of b() into IcedAdManager.adConfig, parses it and may preload ads
 * depending on control flags. A real-time update listener re-activates the config and copies b()
 * again. The logging helpers send events through GemsApplication.firebaseAnalytics.
 */
package com.ralnodor.animated.maroc.marocstickers.comm

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.ralnodor.animated.maroc.marocstickers.GemsApplication
import com.ralnodor.animated.maroc.marocstickers.comm.adext.IcedAdManager

object FirebaseAnaUtils {
    /**
     * Parameter key under which pageLogEvent attaches its value.
     */
    val v11_value = "value"
    val REMOTE_CONFIG_FIREBASE_COST = "V11_REMOTE_CONFIG_FIREBASE_COST"
    val REMOTE_CONFIG_FIREBASE_GET = "V11_REMOTE_CONFIG_FIREBASE_GET"
    /**
     * Event name that pageLogEvent always logs under.
     */
    val USER_APP_PAGE = "V11_USER_APP_PAGE"
    val splash = "splash"
    val home = "home"
    val server_list = "server_list"
    val conn_report = "conn_report"
    val disconn_report = "disconn_report"
    val fail_report = "fail_report"
    val location = "location"

    val USER_CLICK_BTN = "V11_USER_CLICK_BTN"
    val connect = "connect"
    val disconnect = "disconnect"
    val refresh_server = "refresh_server"
    val choose_server = "choose_server"
    val home_loc = "home_loc"
    val home_proxy = "home_proxy"
    val conn_loc = "conn_loc"
    val disconn_loc = "disconn_loc"
    val home_speed = "home_speed"
    val home_meun = "home_meun"
    val conn_speed = "conn_speed"

    const val REMOTE_CONFIG_VPNLIST_COST = "V11_REMOTE_CONFIG_VPNLIST_COST"
    const val REMOTE_CONFIG_VPNLIST_GET = "V11_REMOTE_CONFIG_VPNLIST_GET"

    private fun onConfigFetched(
        firebaseRemoteConfig: FirebaseRemoteConfig,
        context: Context,
        task: Task<Boolean>
    ) {

        // On a failed fetch, adConfig keeps whatever it held before, but parsing and ad loading
        // below still run.
        if (task.isSuccessful) {
            logi("Config params updated: " + task.result)
            val adConfig = firebaseRemoteConfig.b()
            // Blank results are skipped, so an earlier adConfig is never replaced by an empty one.
            if ((adConfig.isNotBlank() && adConfig != "")) {
                IcedAdManager.adConfig = adConfig
            }
        }
        // Runs after every fetch completion, success or failure, so icedBean reflects the current
        // adConfig before the flags are read.
        IcedAdManager.parseIcedBean()
        //是否需要使用vpn链接才能加载广告
        if (IcedAdManager.icedBean?.iced_ad_ctrl != null && !IcedAdManager.icedBean?.iced_ad_ctrl!!.connect_to_req) {
            IcedAdManager.loadAds(context, IcedAdManager.vpn_normal_sence) {
            }

            // Nested inside the first check, so the vpn_add_time load also needs connect_to_req
            // false, plus add_show_normal false.
            if (IcedAdManager.icedBean?.iced_ad_ctrl != null && !IcedAdManager.icedBean?.iced_ad_ctrl!!.add_show_normal) {
                IcedAdManager.loadAds(context, IcedAdManager.vpn_add_time) {
                }
            }
        }
    }

    fun firebaseInit(context: Context) {
        val firebaseRemoteConfig = Firebase.remoteConfig
        val configSettings = remoteConfigSettings {
            fetchTimeoutInSeconds =   10
        }
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        // The listener fires on completion whether the task succeeded or failed.
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            onConfigFetched(firebaseRemoteConfig, context, task)
        }

        firebaseRemoteConfig.addOnConfigUpdateListener(object : ConfigUpdateListener {
            override fun onUpdate(configUpdate: ConfigUpdate) {
                // Only an update that includes the "welcome_message" key activates the config;
                // updates to other keys do nothing here.
                if (configUpdate.updatedKeys.contains("welcome_message")) {
                    firebaseRemoteConfig.activate().addOnCompleteListener { task ->
                        onConfigUpdated(firebaseRemoteConfig, task)
                    }
                }
            }


            override fun onError(error: FirebaseRemoteConfigException) {
                logi("Config update error with code: " + error.code + error)
            }

            // Ignores the task outcome and does not call parseIcedBean, so icedBean stays as last
            // parsed until something else parses it.
            private fun onConfigUpdated(
                firebaseRemoteConfig: FirebaseRemoteConfig,
                it: Task<Boolean>
            ) {
                val adConfig = firebaseRemoteConfig.b()
                if ((adConfig.isNotBlank() && adConfig != "")) {
                    IcedAdManager.adConfig = adConfig
                }
            }
        })

    }

    /**
     * Sends the event with an empty parameter bundle.
     */
    fun logEvent(key: String) {
        GemsApplication.firebaseAnalytics.logEvent(key, ParametersBuilder().bundle)
    }

    fun pageLogEvent(value: String) {
        GemsApplication.firebaseAnalytics.logEvent(USER_APP_PAGE) {
            param(v11_value, value)
        }
    }
}
