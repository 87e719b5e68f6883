/*
 * Builds the report screen shown around a VPN connection and picks one of three panels from the
 * view model's state: connected, disconnected, or the failed-connection panel. ReportScreen
 * collects several StateFlows from MainViewModel and draws a top bar. While connected, the bar's
 * title is the connection time. When the view model's flags are set, the screen also shows a
 * loading dialog or add-time tips. The lower composables pass their clicks, entry effects and
 * disposal to helper objects such as ConnectedEffect, DisconnectStateResult and
 * ReportScreenOnDispose. They share Common fields, including locAnima and mConnectStateBoolean,
 * with other screens.
 */
package com.ralnodor.animated.maroc.marocstickers.screen

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.ralnodor.animated.maroc.marocstickers.MainViewModel
import com.ralnodor.animated.maroc.marocstickers.R
import com.ralnodor.animated.maroc.marocstickers.comm.CONNECTED
import com.ralnodor.animated.maroc.marocstickers.comm.Common
import com.ralnodor.animated.maroc.marocstickers.comm.FirebaseAnaUtils
import com.ralnodor.animated.maroc.marocstickers.comm.NOPROCESS
import com.ralnodor.animated.maroc.marocstickers.comm.adext.IcedAdManager
import com.ralnodor.animated.maroc.marocstickers.comm.httpko.bean.NodeItem
import com.ralnodor.animated.maroc.marocstickers.getCountryTag
import com.ralnodor.animated.maroc.marocstickers.ui.theme.altTitleText
import com.ralnodor.animated.maroc.marocstickers.ui.theme.ipText
import com.ralnodor.animated.maroc.marocstickers.vcompsable.AddTimeView
import com.ralnodor.animated.maroc.marocstickers.vcompsable.AddTimeTips
import com.ralnodor.animated.maroc.marocstickers.vcompsable.LoadingDialog

/**
 * Shows the connected panel, with a location tile and a speed-test tile side by side and an
 * optional add-time view below them. Common.locAnima decides which tile's ripple pulses: true
 * pulses the location tile, false pulses the speed tile. Each click sets that flag first and then
 * asks the model to run skipDisplayAdvertising. The ad callback's argument is passed to
 * ConnectedLocationAd or ConnectedSpeedAd, built from the current context and controller.
 */
@Composable
private fun Connected(item: NodeItem, controller: NavHostController, model: MainViewModel) {
    val context = LocalContext.current
    // The scale runs from 1 down to 0.9 over 700 ms, then reverses, so one full pulse in and out
    // takes 1.4 s.
    val infiniteTransition = rememberInfiniteTransition(label = "")
    val scaleAnimation by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 0.9f,
        animationSpec = infiniteRepeatable(tween(700, easing = LinearEasing), RepeatMode.Reverse),
        label = ""
    )
    // Keyed on Unit, so ConnectedEffect runs once when this panel enters composition and is not
    // restarted by recomposition. Its return value serves as the effect's dispose result.
    DisposableEffect(Unit) { ConnectedEffect(this) }
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Image(painter = painterResource(id = R.mipmap.ic_connect_top_bar), contentDescription = "")
        HighlightText("Connection Succeed")
        // The two paddings add up, giving 15 dp on each side horizontally and 20 dp above and
        // below.
        Row(
            modifier = Modifier.padding(
                horizontal = 10.dp,
                vertical = 20.dp
            ).padding(
                    horizontal = 5.dp,
                    vertical = 0.dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Both tiles use weight(1f), so they split the row's width equally after their 5 dp
            // end padding.
            Box(
                contentAlignment = Alignment.Center, modifier = Modifier
                    .clickable {
                        Common.locAnima = false
                        // ConnectedLocationAd(context, controller) returns a function, which is
                        // called here with the value the ad callback passes in.
                        model.skipDisplayAdvertising(context, IcedAdManager.vpn_normal_sence) { ConnectedLocationAd(context, controller)(it) }
                    }
                    .weight(1f)
                    .padding(
                        start = 0.dp,
                        top = 0.dp,
                        end = 5.dp,
                        bottom = 0.dp
                    )
            ) {
                // This ripple scales only while Common.locAnima is true. The speed tile checks the
                // opposite condition, so exactly one of the two ripples pulses at any moment.
                Image(painter = painterResource(id = R.mipmap.ic_connect_ripple), contentDescription = "", modifier = if (Common.locAnima) Modifier.graphicsLayer(scaleX = scaleAnimation, scaleY = scaleAnimation) else Modifier)
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // getCountryTag turns the node's name into a drawable resource id for the flag
                    // image.
                    Image(painter = painterResource(id = getCountryTag(item.name)), contentDescription = "", modifier = Modifier.width(72.dp))
                    Text(
                        text = item.country,
                        modifier = Modifier.padding(0.dp),
                        color = altTitleText, fontWeight = FontWeight.Bold
                    )
                    Text(text = item.ip, color = ipText, fontSize = 12.sp)
                }
            }
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .clickable {
                        Common.locAnima = true
                        model.skipDisplayAdvertising(context, IcedAdManager.vpn_normal_sence) { ConnectedSpeedAd(context, controller)(it) }
                    }
                    .weight(1f)
                    .padding(
                        start = 0.dp,
                        top = 0.dp,
                        end = 5.dp,
                        bottom = 0.dp
                    )
            ) {
                Image(
                    painter = painterResource(id = R.mipmap.ic_connect_ripple),
                    contentDescription = "",
                    modifier = if (!Common.locAnima) Modifier.graphicsLayer(
                        scaleX = scaleAnimation,
                        scaleY = scaleAnimation
                    ) else Modifier
                )
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(id = R.mipmap.ic_white_connect_vpn_speed),
                        contentDescription = ""
                    )
                    Text(
                        text = "Speed test",
                        color = altTitleText,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
        // The add-time view depends on the global Common.mConnectStateBoolean, not on the
        // connectState flow that ReportScreen collects.
        if (Common.mConnectStateBoolean) {
            AddTimeView(viewModel = model, modifier = Modifier.padding(10.dp))
        }
    }
}

/**
 * Previews the whole report screen with a no-op stopVpn callback.
 */
@Composable
@Preview
fun PreViewReportScreen() {
    Column(horizontalAlignment = Alignment.Start) {
        // The preview builds MainViewModel directly, so the screen shows whatever initial state
        // that constructor gives.
        ReportScreen(
            rememberNavController(),
            MainViewModel()
        ) { }
    }
}

/**
 * Previews only the connected panel. Common.nodes must hold at least one node, or the [0] lookup
 * throws.
 */
@Composable
@Preview
fun PreViewReportScreen1() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopCenter
    ) {
        Column(horizontalAlignment = Alignment.Start) {
            Connected(Common.nodes[0], rememberNavController(), MainViewModel())
        }
    }
}

/**
 * Previews the failed-connection panel with the first node in Common.nodes.
 */
@Composable
@Preview
fun PreViewReportScreen2() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopCenter
    ) {
        Column(horizontalAlignment = Alignment.Start) {
            Noprocess(nodeItem = Common.nodes[0], rememberNavController())
        }
    }
}

/**
 * Previews the disconnect panel with an empty stopVpn lambda and a fresh MainViewModel.
 */
@Composable
@Preview
fun PreViewReportScreen3() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopCenter
    ) {
        Column(horizontalAlignment = Alignment.Start) {
            Disconnect(Common.nodes[0], rememberNavController(), MainViewModel()) {
            }
        }
    }
}

/**
 * Text in the shared alternate title style, 14 sp bold in altTitleText colour. The caller's
 * modifier is passed straight through.
 */
@Composable
fun AddAltTitleText(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        color = altTitleText,
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold
    )
}

/**
 * Shows the disconnect result as a list holding the disconnected node item and an ad item. On
 * entry it logs a screen event and a page event to analytics. When it leaves composition, it calls
 * DisconnectStateResult(viewModel).dispose() so the view model can react to leaving this panel.
 */
@Composable
private fun Disconnect(
    nodeItem: NodeItem,
    controller: NavHostController,
    viewModel: MainViewModel,
    stopVpn: () -> Unit
) {
    val context = LocalContext.current
    // A constant key makes the logging run once each time the panel enters composition, not on
    // every recomposition.
    DisposableEffect(true) {
        FirebaseAnaUtils.logEvent("DisconnectScreen")
        FirebaseAnaUtils.pageLogEvent(FirebaseAnaUtils.disconn_report)
        onDispose { DisconnectStateResult(viewModel).dispose() }
    }
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        item { DisconnectedItem(controller, nodeItem) }
        // DisconnectAdItem(context) returns a function that is applied to the lazy item scope to
        // emit the ad content.
        item { DisconnectAdItem(context)(this) }
    }
}

/**
 * Shows the failed-connection panel: a failure item and an ad item in a lazy list. Its enter and
 * dispose behaviour comes from NoprocessDisposeEffect, which is applied to the effect scope and
 * must return the dispose result. The effect is declared after the list, but it still runs only
 * after composition is applied.
 */
@Composable
private fun Noprocess(nodeItem: NodeItem, controller: NavHostController) {
    val context = LocalContext.current
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        item { NoprocessConnectionFailedItem(controller)(this) }
        item { NoprocessAdItem(context)(this) }
    }
    DisposableEffect(true) {
        NoprocessDisposeEffect()(this)
    }
}

/**
 * Entry composable for the report route. It reads the current node, the connection state, the
 * loading and add-time flags, and the connection time from the view model. It draws the top bar,
 * then any overlays, then the panel that matches the connection state. On first entry it writes
 * the current node back through setCurrNodeItem. On leaving, it hands cleanup to
 * ReportScreenOnDispose.
 */
@Composable
fun ReportScreen(
    navController: NavHostController,
    viewModel: MainViewModel,
    stopVpn: () -> Unit = {})
{
    // Each collectAsState subscribes to its flow for as long as this composable is in composition,
    // and every new value recomposes the readers.
    val currNode = viewModel.currNodeItem.collectAsState()
    val connectState = viewModel.connectState.collectAsState()
    // disConnectState is read as a plain value here, unlike the other fields, which are collected
    // as state.
    val disConnectState = viewModel.disConnectState
    val loadingState = viewModel.adLoading.collectAsState()
    val addTimeCompleteState = viewModel.addTimeCompleteBox.collectAsState()
    val addMins = viewModel.addMins.collectAsState()
    val connectedTime = viewModel.connectTime.collectAsState()
    Scaffold(modifier = Modifier.fillMaxSize(), topBar = {
        Row(
            modifier = Modifier
                .statusBarsPadding()
                .padding(topBarPadding),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.mipmap.ic_back),
                contentDescription = "back",
                modifier = Modifier
                    .padding(topBarIconPadding)
                    .clickable { ReportScreenNavigateUp(navController)() }
            )
            // The title follows connectState: while it equals CONNECTED the text is
            // connectedTime's current value, and for any other state it falls back to "Report".
            val title =
                if (connectState.value == CONNECTED) connectedTime.value else "Report"
            Text(
                text = title, modifier = Modifier.weight(1f),
                color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            Image(
                painter = painterResource(id = R.mipmap.ic_mal_connect),
                contentDescription = "conn",
                modifier = Modifier
                    .padding(topBarIconPadding)
                    .clickable { ReportScreenBackHome(navController, viewModel, currNode)() }
            )
        }
    }) {
        // The loading dialog takes precedence. Add-time tips appear only when not loading, when
        // addTimeCompleteBox equals Common.loadingsTips or Common.connectTips, and when
        // Common.mConnectStateBoolean is also true.
        if (loadingState.value) {
            LoadingDialog()
        } else if (
            addTimeCompleteState.value == Common.loadingsTips || addTimeCompleteState.value == Common.connectTips
        ) {
            if (Common.mConnectStateBoolean) {
                AddTimeTips(addMins.value, viewModel, Modifier)
            }
        }
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopCenter
        ) {
            // The background sits outside the padded box, so it fills the area behind the top bar
            // as well.
            Image(
                painter = painterResource(id = R.mipmap.ic_bg_com),
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            // padding(it) applies the Scaffold's inner padding, which keeps the panels below the
            // top bar.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(it),
                contentAlignment = Alignment.TopCenter
            ) {
                // Only CONNECTED and NOPROCESS are handled; any other state leaves this box empty
                // apart from the background.
                when (connectState.value) {
                    CONNECTED -> {
                        Connected(currNode.value, navController, viewModel)
                    }

                    NOPROCESS -> {
                        // Under NOPROCESS, disConnectState chooses between the disconnect panel
                        // and the failed-connection panel.
                        if (disConnectState) {
                            Disconnect(currNode.value, navController, viewModel, stopVpn)
                        } else {
                            Noprocess(currNode.value, navController)
                        }
                    }
                }
            }
        }
    }
    // The context is captured here so the dispose hook below can use it after the composable
    // leaves.
    val context = LocalContext.current
    DisposableEffect(Unit) {
        // Runs once on entry because of the Unit key, passing the node value read at that moment
        // together with false.
        viewModel.setCurrNodeItem(currNode.value, false)
        onDispose {
            ReportScreenOnDispose(context).dispose()
        }
    }
}
