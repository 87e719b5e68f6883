package com.ralnodor.animated.maroc.marocstickers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.lifecycleScope
import com.ralnodor.animated.maroc.marocstickers.comm.AndroidUser
import com.ralnodor.animated.maroc.marocstickers.comm.Common
import com.ralnodor.animated.maroc.marocstickers.comm.FirebaseAnaUtils
import com.ralnodor.animated.maroc.marocstickers.comm.adext.IcedAdManager
import com.ralnodor.animated.maroc.marocstickers.comm.httpko.GemsHttpManager
import com.ralnodor.animated.maroc.marocstickers.comm.logad
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OpenActivity : ComponentActivity() {

    var dataLoaded = false
    private var openAdLoaded = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseAnaUtils.pageLogEvent(FirebaseAnaUtils.splash)
        enableEdgeToEdge()
        setContent {
            FrogsStickerActivity()
        }
        // Stays true while this screen is visible. onResume sets it again and onStop clears it.
        IcedAdManager.openActivity = true
        FirebaseAnaUtils.logEvent("OpenScreen")
        if (!Common.holdApp) {
            lifecycleScope.launch {
                GemsHttpManager.reqLocNetWork(this@OpenActivity, "", null, null) {
                    logad("server load:" + it)
                    // Must be set before openAd(), or openAd's guard returns without showing
                    // anything.
                    dataLoaded = true
                    openAd()
                }
            }
        } else {
            IcedAdManager.icedBean?.iced_ad_ctrl?.let {
                if (it.app_open_ad) {
                    IcedAdManager.loadAds(this, IcedAdManager.vpn_splash) {
                        openAd()
                    }
                } else {
                    openAd()
                }
            } ?: run {
                openAd()
            }
        }
        AndroidUser.checkNotificationPermission(this)
    }

    fun openAd() {
        // Without the hold flag the ad is only shown once the server data has loaded
        if (!Common.holdApp && !dataLoaded) {
            return
        }
        IcedAdManager.showOpen(
            this,
            IcedAdManager.vpn_splash,
            showed = {
                logad("showOpen1 $it")
                startMainActivity(this)
            },
        )
    }

    private fun startMainActivity(context: Context) {
        lifecycleScope.launch {
            delay(500)
            context.startActivity(
                Intent(
                    context,
                    MainActivity::class.java
                )
            )
            (context as OpenActivity).finish()
        }
    }

    override fun onResume() {
        super.onResume()
        IcedAdManager.openActivity = true
    }

    /**
     * Back presses are ignored, so the user cannot leave this screen by pressing back.
     */
    override fun onBackPressed() {
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        IcedAdManager.openActivity = false
        super.onStop()
    }
}
