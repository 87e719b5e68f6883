/*
 * Shows location details looked up for an IP address. On entry, LocationScreen asks MainViewModel
 * for a location and collects the resulting IpBean as state. It renders that bean twice: as a map
 * page in an embedded WebView and as a card from CountryInfoView with country, query and
 * coordinates. The WebView is built once by rememberWebViewWithLifecycle, which follows the host
 * lifecycle's pause and resume and is destroyed when it leaves composition. Below the card, an ad
 * slot is filled through IcedAdManager inside a plain FrameLayout.
 */
package com.ralnodor.animated.maroc.marocstickers.screen

import android.app.Activity
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.ralnodor.animated.maroc.marocstickers.MainViewModel
import com.ralnodor.animated.maroc.marocstickers.R
import com.ralnodor.animated.maroc.marocstickers.comm.Common
import com.ralnodor.animated.maroc.marocstickers.comm.FirebaseAnaUtils
import com.ralnodor.animated.maroc.marocstickers.comm.adext.IcedAdManager
import com.ralnodor.animated.maroc.marocstickers.comm.httpko.bean.ip.IpBean
import com.ralnodor.animated.maroc.marocstickers.getCountryTag
import com.ralnodor.animated.maroc.marocstickers.ui.theme.V511Theme

/**
 * Stateless card. It reads locitem.value for each field inside composition, so a new IpBean from
 * the view model recomposes every text with the new data.
 */
@Composable
fun CountryInfoView(
    innerPadding: PaddingValues,
    locitem: State<IpBean>,
    modifier: Modifier
) {
    // fillMaxHeight(2f / 2.5f) is a fraction of 0.8, so with 600dp available the box takes 480dp.
    // Its children are centered within that space.
    Box(
        modifier = modifier
            .padding(innerPadding)
            .fillMaxWidth()
            .fillMaxHeight(2f / 2.5f),
        contentAlignment = Alignment.Center
    ) {
        // Crop scales the background up until it covers the box and cuts off what overflows, so
        // the card shows no empty bands.
        Image(
            painter = painterResource(R.mipmap.shape1),
            contentDescription = "",
            contentScale = ContentScale.Crop,
        )

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                // The flag drawable is picked from the country code by getCountryTag.
                Image(
                    painter = painterResource(id = getCountryTag(locitem.value.countryCode)),
                    contentDescription = null
                )

                Column(
                    modifier = Modifier.padding(start = 10.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Bold country name on the first line beside the flag, with the bean's query
                    // string under it.
                    Text(
                        text = locitem.value.country,
                        color = Color(0xFF005194),
                        fontWeight = FontWeight.Bold
                    )

                    Text(
                        text = locitem.value.query,
                        color = Color(0xFF525263)
                    )
                }


            }

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                // The latitude and longitude cells are built the same way: a shared background
                // image with a label and value stacked on it. Only the text differs.
                Box(
                    modifier = Modifier.padding(start = 0.dp, top = 10.dp, end = 5.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(R.mipmap.location_info_bg),
                        contentDescription = ""
                    )

                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = "Latitude",
                            color = Color(0xFF525263)
                        )
                        // The string template turns the number into its default text form, so the
                        // value appears unrounded.
                        Text(
                            text = "${locitem.value.lat}",
                            color = Color(0xFF781D00)
                        )
                    }
                }
                Box(
                    modifier = Modifier.padding(start = 0.dp, top = 10.dp, end = 5.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(R.mipmap.location_info_bg),
                        contentDescription = ""
                    )

                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = "Longitude",
                            color = Color(0xFF525263)
                        )
                        Text(
                            text = "${locitem.value.lon}",
                            color = Color(0xFF781D00)
                        )
                    }
                }
            }
        }
    }
}


@Preview(showBackground = true)
@Composable
fun LocationPreview() {
    V511Theme {
        // The preview builds its own MainViewModel through viewModel(), with no shared state.
        LocationScreen(rememberNavController(), viewModel())
    }
}

/**
 * Entry point of the screen. One-time setup runs in a DisposableEffect. The location result flows
 * back through viewModel.locitem, and the map and card redraw from it.
 */
@Composable
fun LocationScreen(navController: NavHostController, viewModel: MainViewModel) {

    // Read only once, inside the effect below, to pick the IP to look up. Later node changes do
    // not trigger a new request.
    val currNodeItem = viewModel.currNodeItem.collectAsState()
    val loadingRes = viewModel.loading.collectAsState()

    val context = LocalContext.current


    // Remembered, so this single WebView instance is shared by the map AndroidView and the top
    // bar's map button across recompositions.
    val view = rememberWebViewWithLifecycle()

    // Keyed on Unit, so the effect runs once when the screen enters composition, and onDispose
    // runs once when it leaves. Recomposition never repeats the ad, analytics or location request.
    DisposableEffect(Unit) {
        Common.firstLoc = true
        IcedAdManager.locScreen = true
        IcedAdManager.icedBean?.let {
            it.iced_ad_ctrl?.let { iced ->
                if (iced.ac_loc_inter_ad) {
                    // Precondition: the screen must be composed under an Activity context,
                    // otherwise this cast throws ClassCastException.
                    val activity = context as Activity
                    IcedAdManager.showInter(activity, IcedAdManager.vpn_normal_sence) {
                    }
                }
            }
        }

        FirebaseAnaUtils.logEvent("LocationScreen")
        FirebaseAnaUtils.pageLogEvent(FirebaseAnaUtils.location)

        // While connected, the current node's ip is passed. Otherwise an empty string is passed,
        // and reqLocation decides what to do with it.
        val ip = if (Common.mConnectStateBoolean) currNodeItem.value.ip else ""
        viewModel.reqLocation(context, ip)

        // Only locScreen is reset here. Common.firstLoc stays true after the screen is left.
        onDispose {
            IcedAdManager.locScreen = false
        }
    }

    val locitem = viewModel.locitem.collectAsState()
    // This remembers the State object itself, not the bean, which is why readers write
    // locitemState.value.value: the outer value yields State<IpBean> and the inner value yields
    // the current bean.
    val locitemState = remember {
        mutableStateOf(locitem)
    }


    // safeDrawingPadding keeps the whole scaffold clear of the system bars and cutouts.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .safeDrawingPadding(),
        topBar = {

            Row(
                modifier = Modifier
                    .statusBarsPadding()
                    .padding(topBarPadding),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                Image(
                    painter = painterResource(id = R.mipmap.back),
                    contentDescription = "back",
                    modifier = Modifier
                        .padding(topBarIconPadding)
                        .clickable {
                            // Pops this destination and returns to the previous screen.
                            navController.navigateUp()
                        })

                Spacer(Modifier.weight(1f))

                Image(
                    painter = painterResource(id = R.mipmap.address),
                    contentDescription = "speed",
                    modifier = Modifier
                        .padding(topBarIconPadding)
                        .clickable {
                            view.loadUrl("https://maps.wikimedia.org/#10/${locitemState.value.value.lat}/${locitemState.value.value.lon}\"")
                        }

                )


            }
        },
        content = { innerPadding ->
            Column(
                verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
            ) {

                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopCenter
                ) {


                    Image(
                        painter = painterResource(R.mipmap.bkg),
                        contentDescription = "",
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )


                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),

                        ) {

                        item {

                            Box(
                                modifier = Modifier,
                                contentAlignment = Alignment.TopCenter
                            ) {

                                // factory hands back the remembered WebView rather than creating
                                // one. update runs after factory and again whenever state it read
                                // changes, so a new lat or lon reloads the page.
                                AndroidView(
                                    factory = { view },
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(280.dp)
                                        .clip(
                                            RoundedCornerShape(
                                                bottomEndPercent = 60,
                                                bottomStartPercent = 60
                                            )
                                        ),
                                    update = {
                                        view.loadUrl("https://maps.wikimedia.org/#10/${locitemState.value.value.lat}/${locitemState.value.value.lon}\"")
                                    }
                                )

                                // The 180dp top padding, inside a box shared with the 280dp map,
                                // makes the card overlap the map's lower 100dp.
                                CountryInfoView(
                                    innerPadding, locitemState.value, Modifier.padding(
                                        top = 180.dp
                                    )
                                )

                            }


                        }

                        item {

                            // factory runs once per view creation and returns the FrameLayout
                            // right away, still empty. The native ad is put into it later, from
                            // the loadAds callback.
                            AndroidView(
                                factory = {

                                    val layout: FrameLayout = FrameLayout(context)

                                    IcedAdManager.loadAds(
                                        context,
                                        IcedAdManager.vpn_disconn_and_loc
                                    ) {
                                        IcedAdManager.showNative(
                                            layout,
                                            context as Activity,
                                            IcedAdManager.vpn_disconn_and_loc
                                        )
                                    }


                                    layout.layoutParams = ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT
                                    )
                                    layout

                                },
                                modifier = Modifier
                                    .padding(20.dp)
                                    .clip(RoundedCornerShape(5))

                            )
                        }
                    }


                }
            }

        })
}

/**
 * Remembered per WebView, so the exact instance added to the lifecycle is the one removed later. A
 * new WebView gets a new observer.
 */
@Composable
private fun rememberWebViewLifecycleObserver(webView: WebView): LifecycleEventObserver =
    remember(webView) {
        LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    // Pause and resume are forwarded so the page's timers and media follow the
                    // host's foreground state.
                    webView.onResume()
                }
                Lifecycle.Event.ON_PAUSE -> {
                    webView.onPause()
                }
                // After destroy the WebView must not be used again. This event comes only when the
                // owner's lifecycle ends while the screen is still composed.
                Lifecycle.Event.ON_DESTROY -> {
                    webView.destroy()
                }
                else -> {}
            }
        }
    }


/**
 * Builds one configured WebView per composition slot and binds it to the current LifecycleOwner.
 * It returns the same instance on every recomposition.
 */
@Composable
fun rememberWebViewWithLifecycle(): WebView {
    val context = LocalContext.current
    // No keys, so the WebView is created with the context present at first composition and kept
    // until this call leaves composition.
    val webView = remember {
        WebView(context).apply {
            settings.apply {
                // JavaScript and DOM storage are turned on for the map pages loaded into this
                // view.
                javaScriptEnabled = true
                domStorageEnabled = true
                loadsImagesAutomatically = true
                // MIXED_CONTENT_ALWAYS_ALLOW lets an https page load http sub-resources instead of
                // blocking them.
                mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            }
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }
    val lifecycleObserver = rememberWebViewLifecycleObserver(webView)
    val lifecycle: Lifecycle = LocalLifecycleOwner.current.lifecycle
    // Keyed on the lifecycle, so if the owner changes, the observer is removed from the old
    // lifecycle and added to the new one. Adding it replays events up to the current state, so an
    // already resumed owner calls onResume at once.
    DisposableEffect(lifecycle) {
        lifecycle.addObserver(lifecycleObserver)
        onDispose {
            lifecycle.removeObserver(lifecycleObserver)
        }
    }
    // Leaving composition ends this remembered WebView, before any ON_DESTROY could reach it.
    DisposableEffect(webView) {
        // Runs when this call leaves composition, after the lifecycle effect above has removed the
        // observer, since effects are disposed in reverse order.
        onDispose { webView.destroy() }
    }
    return webView
}
