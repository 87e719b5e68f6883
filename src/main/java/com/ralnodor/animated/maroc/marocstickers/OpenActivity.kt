/*
 * Shows a splash screen, then an app-open ad, then starts MainActivity and finishes itself. In
 * onCreate, Common.holdApp picks the path: without it, a server request runs first and its
 * callback marks dataLoaded and calls openAd; with it, ads are loaded first only when the ad
 * control flag allows, otherwise openAd runs at once. openAd hands the ad to
 * IcedAdManager.showOpen, whose callback starts MainActivity after a short delay. The lifecycle
 * callbacks keep IcedAdManager.isOpenActivity true while this screen is in front. SplashScreen
 * adds a second route: after 10 s it calls showOpen itself and opens MainActivity.
 */
package com.ralnodor.animated.maroc.marocstickers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope
import com.ralnodor.animated.maroc.marocstickers.comm.AndroidUser
import com.ralnodor.animated.maroc.marocstickers.comm.Common
import com.ralnodor.animated.maroc.marocstickers.comm.FirebaseAnaUtils
import com.ralnodor.animated.maroc.marocstickers.comm.adext.IcedAdManager
import com.ralnodor.animated.maroc.marocstickers.comm.httpko.GemsHttpManager
import com.ralnodor.animated.maroc.marocstickers.comm.logad
import com.ralnodor.animated.maroc.marocstickers.screen.LottieLoader
import com.ralnodor.animated.maroc.marocstickers.ui.theme.V511Theme
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OpenActivity : ComponentActivity() {

    /**
     * Set to true only in the server callback in onCreate, and read by openAd to decide whether it
     * may go on.
     */
    var dataLoaded = false
    private var openAdLoaded = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseAnaUtils.pageLogEvent(FirebaseAnaUtils.splash)
        enableEdgeToEdge()
        setContent {
            FrogsStickerActivity()
        }
        // Shared flag in IcedAdManager; onResume sets it again and onStop clears it, so it tracks
        // whether this screen is started.
        IcedAdManager.isOpenActivity = true
        FirebaseAnaUtils.logEvent("OpenScreen")
        // With holdApp set, no server request is made here, and openAd skips its dataLoaded check.
        if (!Common.holdApp) {
            lifecycleScope.launch {
                // dataLoaded must be set before openAd is called, or openAd returns without
                // showing anything.
                GemsHttpManager.reqLocNetWork(this@OpenActivity, "", null, null) {
                    logad("server load:" + it)
                    dataLoaded = true
                    openAd()
                }
            }
        } else {
            // If icedBean or iced_ad_ctrl is null, the let block is skipped and the run block
            // calls openAd without loading ads first.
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

    /**
     * Can be reached from the server callback or the ad-load callback; whichever way it is
     * reached, the showOpen callback logs its value and moves on to MainActivity.
     */
    fun openAd() {
        // Without the hold flag the ad is only shown once the server data has loaded
        if (!Common.holdApp && !dataLoaded) {
            return
        }
        IcedAdManager.showOpen(
            this,
            IcedAdManager.vpn_splash,
            function = {
                logad("showOpen1 $it")
                startMainActivity(this)
            },
        )
    }

    /**
     * The 500 ms wait runs in lifecycleScope, so if the activity is destroyed first, the coroutine
     * is cancelled and MainActivity is not started. The cast needs context to be this
     * OpenActivity.
     */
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

    /**
     * Sets the flag again after onStop cleared it, when the screen comes back to the foreground.
     */
    override fun onResume() {
        super.onResume()
        IcedAdManager.isOpenActivity = true
    }

    /**
     * The body is empty and super is not called, so the back button does not close the splash.
     */
    override fun onBackPressed() {
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * The flag is cleared before super.onStop runs.
     */
    override fun onStop() {
        IcedAdManager.isOpenActivity = false
        super.onStop()
    }

    /**
     * The splash content: theme, scaffold, then SplashScreen("VPN").
     */
    @Composable
    private fun FrogsStickerActivity() {
        ComposableSingletons.OpenActivityKt.`lambda-3`()
    }
}


@Composable
fun SplashScreen(name: String, modifier: Modifier = Modifier) {
    // Kept for the string lookup and for the Activity and OpenActivity casts in the effect below.
    val context = LocalContext.current
    DisposableEffect(Unit) {
        onDispose {
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {

        // Crop scaling fills the whole box and trims the image edges that do not fit.
        Image(
            painter = painterResource(R.drawable.splash),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {

            Image(
                painter = painterResource(R.drawable.applogo),
                contentDescription = "logo"
            )
            Image(painter = painterResource(R.drawable.meranaam), contentDescription = null)

            Text(
                text = "FAST & UNLIMITED VPN",
                color = Color.White,
                fontSize = 10.sp
            )
        }

        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            LottieLoader("lt_loading.zip", modifier = Modifier)

            Text(
                text = context.getString(R.string.pleasewait),
                color = Color.White
            )
        }

        // Runs once when SplashScreen enters composition. The 10 s wait is cancelled if the
        // composable leaves before it ends, and then no ad is shown.
        LaunchedEffect(Unit) {
            delay(10000L)

            // The host must be an Activity for this cast, and the callback below casts it to
            // OpenActivity, so SplashScreen only works inside OpenActivity.
            IcedAdManager.showOpen(
                context as Activity,
                IcedAdManager.vpn_splash
            ) {
                // Unlike startMainActivity, this route has no 500 ms delay and does not check
                // dataLoaded.
                context.startActivity(
                    Intent(context, MainActivity::class.java)
                )
                (context as OpenActivity).finish()
            }
        }
    }
}

@Composable
fun AnimaRight() {
    // Holds a float that is used as an offset in dp; it stays between 0 and 20.
    val offsetX = remember { Animatable(0f) } // start offset X

    // One move out, then an endless back-and-forth with 1000 ms per leg, so each full cycle lasts
    // 2 s. The loop ends only when the effect is cancelled as AnimaRight leaves composition.
    LaunchedEffect(Unit) {
        // Move right
        offsetX.animateTo(
            targetValue = 20f, // move right by 20dp
            animationSpec = tween(durationMillis = 1000, easing = LinearEasing)
        )
        // Move back left
        while (true) {
            offsetX.animateTo(
                targetValue = 0f,
                animationSpec = tween(durationMillis = 1000, easing = LinearEasing)
            )
            offsetX.animateTo(
                targetValue = 20f,
                animationSpec = tween(durationMillis = 1000, easing = LinearEasing)
            )
        }
    }

    // Reading offsetX.value here recomposes the image on each animation frame, so a value of 10
    // shifts it 10 dp to the right.
    Image(
        painter = painterResource(R.drawable.img_1),
        contentDescription = null,
        modifier = Modifier.offset(x = offsetX.value.dp)
    )
}

@Preview(showBackground = true)
@Composable
fun SplashScreenPreview() {
    // The preview wraps a stored composable lambda in V511Theme.
    V511Theme(content = ComposableSingletons.OpenActivityKt.`lambda-4`)
}
