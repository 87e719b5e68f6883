/*
 * Builds a full-screen speed test page that shows fast.com in a WebView over a cropped background
 * image. The top bar has a back button and a button that loads the same page again. One remembered
 * WebView is passed to AndroidView, so the reload click and the displayed view are the same
 * instance. On entry, the screen sets Common.firstSpeed and logs an analytics event.
 */
package com.ralnodor.animated.maroc.marocstickers.screen

import android.webkit.WebView
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavHostController
import com.ralnodor.animated.maroc.marocstickers.MainViewModel
import com.ralnodor.animated.maroc.marocstickers.R
import com.ralnodor.animated.maroc.marocstickers.comm.Common
import com.ralnodor.animated.maroc.marocstickers.comm.FirebaseAnaUtils

@Composable
fun SpeedTestScreen(navController: NavHostController, viewModel: MainViewModel) {
    val context = LocalContext.current
    // The WebView is held here, outside AndroidView, so the top bar's click handler can reach the
    // WebView that is shown.
    val webViewH: WebView = rememberWebViewWithLifecycle()
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .safeDrawingPadding(), topBar = {
            Row(
                modifier = Modifier
                    .statusBarsPadding()
                    .padding(topBarPadding),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Image(painter = painterResource(R.drawable.ic_back),
                    contentDescription = "back",
                    modifier = Modifier
                        .padding(topBarIconPadding)
                        .clickable {
                            navController.navigateUp()
                        })

                Spacer(Modifier.weight(1f))

                Image(painter = painterResource(R.drawable.ic_speedtest),
                    contentDescription = "speed",
                    modifier = Modifier
                        .padding(topBarIconPadding)
                        .clickable {
                            // Loads the speed test URL again in the displayed WebView.
                            webViewH.loadUrl(fast_com)
                        })
            }
        },
    ) { paddingValues ->
        Box(modifier = Modifier.fillMaxSize().padding(paddingValues), contentAlignment = Alignment.Center){
            // It is drawn first so it sits behind the WebView in the Box, and Crop fills the area
            // without stretching.
            Image(
                painter = painterResource(R.drawable.bg_t),
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )

            // factory returns the remembered instance instead of building a new one, and update
            // then loads fast.com when the view is set up.
            AndroidView(factory = {
                webViewH
            }, modifier = Modifier.fillMaxSize(), update = { webView ->
                webView.loadUrl(fast_com)
            })
        }
    }
    // Keyed on Unit, this body runs once when the screen enters composition, not on recomposition,
    // and its cleanup is empty.
    DisposableEffect(Unit) {
        Common.firstSpeed =true
        FirebaseAnaUtils.logEvent("SpeedTestScreen")
        onDispose {
        }
    }

}

/**
 * This page is loaded when the view is set up and on each tap of the speed test icon.
 */
const val fast_com = "https://fast.com/"
