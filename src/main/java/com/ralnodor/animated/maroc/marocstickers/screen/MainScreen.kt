/*
 * Builds the home screen of a VPN app in Compose: MainScreen wraps a modal drawer around a
 * Scaffold whose top bar and body come from factory calls, and it hands the view model's
 * StateFlows down as State holders. ConnectStateView chooses the UI from the connection-state
 * string: a bobbing connect button, a Lottie loader, or a tap-to-stop panel with a timer. The view
 * model's clicked flag links a user tap to a one-time follow-up once the state settles: an
 * interstitial ad through IcedAdManager and navigation to the report route. The flag is then
 * cleared. A DisposableEffect logs analytics and may auto-connect when the screen appears, and it
 * hands cleanup to MainScreenDisposeEffect when the screen goes away.
 */
package com.ralnodor.animated.maroc.marocstickers.screen

import android.app.Activity
import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.google.firebase.analytics.ktx.logEvent
import com.ralnodor.animated.maroc.marocstickers.GemsApplication
import com.ralnodor.animated.maroc.marocstickers.MainViewModel
import com.ralnodor.animated.maroc.marocstickers.R
import com.ralnodor.animated.maroc.marocstickers.Routes
import com.ralnodor.animated.maroc.marocstickers.comm.CONNECTED
import com.ralnodor.animated.maroc.marocstickers.comm.CONNECTING
import com.ralnodor.animated.maroc.marocstickers.comm.Common
import com.ralnodor.animated.maroc.marocstickers.comm.FirebaseAnaUtils
import com.ralnodor.animated.maroc.marocstickers.comm.NOPROCESS
import com.ralnodor.animated.maroc.marocstickers.comm.adext.IcedAdManager
import com.ralnodor.animated.maroc.marocstickers.comm.getSpBoolean
import com.ralnodor.animated.maroc.marocstickers.comm.httpko.bean.NodeItem
import com.ralnodor.animated.maroc.marocstickers.comm.toast
import com.ralnodor.animated.maroc.marocstickers.ui.theme.V511Theme
import com.ralnodor.animated.maroc.marocstickers.ui.theme.altTitleText
import com.ralnodor.animated.maroc.marocstickers.ui.theme.timeYellow
import com.ralnodor.animated.maroc.marocstickers.vcompsable.CountTimes
import com.ralnodor.animated.maroc.marocstickers.vcompsable.DrawerLayout
import kotlin.jvm.internal.Ref

/**
 * Padding applied around the drawer content in MainScreen.
 */
val topBarPadding = 10.dp
val topBarIconPadding = 5.dp
/**
 * Side length shared by the idle button background and the connecting loader, so both take the
 * same space when the state flips between them.
 */
val bgSize = 240.dp
val contentSize = 180.dp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MainScreen(
    navController: NavHostController,
    viewModel: MainViewModel,
    stopVpn: () -> Unit,
    connVpn: (NodeItem) -> Unit
) {
    val context = LocalContext.current
    // The State holders themselves, not their current values, are passed to the top bar and
    // content so those children read the latest value when they compose.
    val connectState = viewModel.connectState.collectAsState()
    val currNodeItem = viewModel.currNodeItem.collectAsState()
    val switchIp = viewModel.switchIp.collectAsState()
    val drawerState = rememberDrawerState(initialValue = DrawerValue.Closed)
    val scope = rememberCoroutineScope()
    val adLoading = viewModel.adLoading.collectAsState()
    val addTimeCompleteBox = viewModel.addTimeCompleteBox.collectAsState()
    val addMins = viewModel.addMins.collectAsState()
    val rateDialog = viewModel.rateDialog.collectAsState()
    // Swipe gestures are off, so the drawer opens and closes only through drawerState, which is
    // handed to DrawerLayout and the top bar.
    ModalNavigationDrawer(
        drawerContent =
        {
            DrawerLayout(viewModel, Modifier.padding(topBarPadding), navController, drawerState, scope)
        },
        drawerState = drawerState,
        gesturesEnabled = false
    )
    {
        // MainScreenTopBar and MainScreenInnerContent each return a composable lambda that is
        // invoked on the spot; the content one receives the Scaffold's inner padding as it, and
        // the drawer state reaches the top bar inside a Ref.ObjectRef holder.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                MainScreenTopBar(connVpn, context, connectState, currNodeItem, scope, Ref.ObjectRef<DrawerState>().apply { element = drawerState }, viewModel, navController)()
            },
            content = {
                MainScreenInnerContent(viewModel, rateDialog, adLoading, addTimeCompleteBox, addMins,
                    context, stopVpn, connVpn, navController, connectState, currNodeItem, switchIp)(it)
            },
        )
    }
    // The key is a constant, so the body runs once when MainScreen enters composition and
    // onDispose runs once when it leaves; recompositions do not restart it.
    DisposableEffect(false) {
        // 当组件进入组合时（等效于 onStart）
        FirebaseAnaUtils.logEvent("MainScreen")
        FirebaseAnaUtils.pageLogEvent(FirebaseAnaUtils.home)
        viewModel.upConnTime(context)
        // switchIp is read only once here, on entry; a later change to it does not rerun this
        // block.
        if (switchIp.value) {// 如果switchIp为true，则连接VPN
            // 初始化VPN并连接
            connVpn(currNodeItem.value)
        }
        // The rate dialog is requested only when Common reports a connected state and the shared
        // preference rate_b is still false, which is also its value when unset.
        if(Common.mConnectStateBoolean && !getSpBoolean(context, "rate_b", false)){
            viewModel.isRateDialogShow(context,true)
        }
        // Cleanup goes to MainScreenDisposeEffect, built from the view model and the current node
        // State.
        onDispose {
            // 当组件退出组合时（等效于 onStop）
            MainScreenDisposeEffect(viewModel, currNodeItem).dispose()
        }
    }
}

@Composable
@Preview
fun PreviewAnimatedImage() {
    val context = LocalContext.current
    Column(horizontalAlignment = Alignment.Start) {
        AnimatedImage(icDefUp = R.drawable.ic_button_font)
        // Common.nodes must hold at least one entry for this preview to render.
        ConnectStateView(
            connectState = CONNECTED,
            viewModel = viewModel<MainViewModel>(),
            context = context,
            modifier = Modifier.size(bgSize),
            mCurrNodeItem = Common.nodes[0],
            stopVpn = { },
            connVpn = { },
            mSwitchIp = false,
        )
    }
}


@Composable
fun AnimatedImage(modifier: Modifier = Modifier, icDefUp: Int) {
    val scope = rememberCoroutineScope()
    // Holds the vertical offset later applied as dp; it starts at 0 so the image first draws in
    // place.
    val offsetY = remember { Animatable(0f) }

    // 实现上下往复动画
    LaunchedEffect(key1 = Unit) {
        // 向下移动
        offsetY.animateTo(
            targetValue = 20f,
            animationSpec = tween(durationMillis = 1000, easing = LinearEasing)
        )
        // 循环往复
        while (true) {
            // 向上移动回到原位
            offsetY.animateTo(
                targetValue = 0f,
                animationSpec = tween(durationMillis = 1000, easing = LinearEasing)
            )
            // 向下移动
            offsetY.animateTo(
                targetValue = 20f,
                animationSpec = tween(durationMillis = 1000, easing = LinearEasing)
            )
        }
    }

    // offsetY.value is read during composition, so every animation frame recomposes the Image with
    // the new offset.
    Image(
        painter = painterResource(id = icDefUp),
        contentDescription = null,
        modifier = modifier
            .offset(y = offsetY.value.dp)
    )
}

@Composable
fun ConnectStateView(
    connectState: String,
    viewModel: MainViewModel,
    context: Context,
    modifier: Modifier = Modifier,
    mCurrNodeItem: NodeItem,
    stopVpn: () -> Unit,
    connVpn: (NodeItem) -> Unit,
    navController: NavHostController = rememberNavController(),
    mSwitchIp: Boolean
){
    // Collected at the top so CountTimes in the connected branch always shows the current value.
    val connectTime by viewModel.connectTime.collectAsState()
    // connectState is matched against the string constants CONNECTED and NOPROCESS; any other
    // value, CONNECTING included, falls to the loader branch at the end.
    if (connectState == CONNECTED) {
        // These calls run during composition, so they repeat on each recomposition while
        // connected; the clicked flag limits the block below to one pass per user tap.
        viewModel.setStopVpn(stopVpn)
        if(viewModel.clicked){
            viewModel.setConnTime(context)
            // The added time comes from the remote ad config; if icedBean, iced_ad_ctrl or
            // connect_add_time is null, 30 is used, so a missing config passes 30L.
            viewModel.connedTipLookAd((IcedAdManager.icedBean?.iced_ad_ctrl?.connect_add_time ?:30).toLong())
            // context must be an Activity here; any other Context makes this cast throw
            // ClassCastException.
            IcedAdManager.showInter(context as Activity, IcedAdManager.vpn_normal_sence) { }
            navController.navigate(Routes.Report.route)
            // Clearing clicked after navigating stops the ad and navigation from firing again on
            // the next recomposition.
            viewModel.clicked = false
        }
        viewModel.countTimes()
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Box(
                modifier = modifier
                    .padding(20.dp)
                    .clickable {
                        // disConnectState is set before either path, so it is already true by the
                        // time stopVpn runs, even when the ad callback delays it.
                        viewModel.disConnectState = true
                        // The == true check treats a null config as false, so without config the
                        // VPN stops and the report opens at once without skipDisplayAdvertising.
                        if (IcedAdManager.icedBean?.iced_ad_ctrl?.ac_disconn_inter_ad == true){
                            viewModel.skipDisplayAdvertising(context, IcedAdManager.vpn_normal_sence) {
                                stopVpn()
                                navController.navigate(Routes.Report.route)
                            }
                        }else{
                            stopVpn()
                            navController.navigate(Routes.Report.route)
                        }
                        // The disconnect click is logged on both paths, right after the stop has
                        // either run or been handed to the ad callback.
                        GemsApplication.firebaseAnalytics.logEvent(FirebaseAnaUtils.USER_CLICK_BTN) {// 点击埋点
                            param(FirebaseAnaUtils.v11_value, FirebaseAnaUtils.disconnect)
                        }
                    },
                contentAlignment = Alignment.TopStart
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_connected),
                    contentDescription = "",
                    modifier = Modifier.fillMaxSize()
                )
                Image(
                    painter = painterResource(id = R.drawable.ic_connected_logo),
                    contentDescription = "",
                    modifier = Modifier.fillMaxSize(0.6f).align(Alignment.Center)
                )
                // 在背景上水平排列的图标和文本
                Row(
                    modifier = Modifier
                        .padding(4.dp)
                        .align(Alignment.BottomCenter),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // 左边的小图标
                    Image(
                        painter = painterResource(id = R.drawable.ic_laji),
                        contentDescription = "",
                        modifier = Modifier.padding(3.dp)
                    )

                    // 右边的文本
                    Text(
                        text = "Tap to stop",
                        modifier = Modifier.padding(horizontal = 0.dp, vertical = 10.dp)
                    )
                }

            }
            CountTimes(connectTime)
        }

    } else if (connectState == NOPROCESS) {// 未连接/断开连接状态
        // After a tap sets clicked, the NOPROCESS state shows the connecting loader instead of the
        // button until clicked is cleared, for example by the failure block below.
        if(!viewModel.clicked) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Box(
                    modifier = modifier.clickable {
                        // The node passed is the one current at the last composition, captured by
                        // this lambda.
                        connVpn(mCurrNodeItem)
                        GemsApplication.firebaseAnalytics.logEvent(FirebaseAnaUtils.USER_CLICK_BTN) {// 点击埋点
                            param(FirebaseAnaUtils.v11_value, FirebaseAnaUtils.connect)
                        }
                    },
                    contentAlignment = Alignment.TopStart
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_logo),
                        contentDescription = "",
                        modifier = Modifier.size(bgSize)
                    )
                    // Anchored to the bottom of the logo, so it bobs downward by up to 20 dp from
                    // that edge.
                    AnimatedImage(modifier = Modifier.align(Alignment.BottomCenter), icDefUp = R.drawable.ic_button_font)
                }

                HighlightText("Tap to connect")
            }
        }else{
            ConnectingState(modifier)
        }
        // A failed attempt leaves the state at NOPROCESS; clicked together with connectFailState
        // triggers a single interstitial and report visit, and then both flags are cleared so it
        // does not repeat.
        if(viewModel.clicked && viewModel.connectFailState){
            IcedAdManager.showInter(context as Activity,
                IcedAdManager.vpn_normal_sence) { }
            navController.navigate(Routes.Report.route)
            viewModel.clicked = false
            viewModel.connectFailState = false
        }
    } else {// 连接中状态
        ConnectingState(modifier)
    }
}

@Composable
private fun ConnectingState(
    modifier: Modifier
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // The loader reads conn_loading.zip from assets and is sized with bgSize to match the
            // idle button.
            LottieLoader("conn_loading.zip", Modifier.size(bgSize))
        }
        HighlightText("Connecting...")
    }

}


@Composable
fun LottieLoader(lottieName: String, modifier: Modifier) {

    // The composition is parsed asynchronously, so lottieResult.value stays null until the asset
    // is ready.
    val lottieResult = rememberLottieComposition(LottieCompositionSpec.Asset(lottieName))
    LottieAnimation(
        composition = lottieResult.value,  // composition 对象
        modifier = modifier,
        iterations = LottieConstants.IterateForever  // 无限循环
    )
}

@Preview(showBackground = true)
@Composable
fun ConnectingPreview() {
    // Reproduces the ConnectingState layout inside the app theme for the design preview.
    V511Theme {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Box(
                modifier = Modifier.size(bgSize),
                contentAlignment = Alignment.TopStart
            ) {
                LottieLoader("conn_loading.zip", Modifier.size(bgSize))
            }
            HighlightText("Connecting...")
        }
    }

}

@Composable
fun HighlightText(text: String, modifier: Modifier = Modifier) {
        // Adds 12 dp above the text on top of any caller modifier; it is used for the Tap to
        // connect and Connecting... labels.
        Text(
            text = text,
            modifier = modifier.padding(top = 12.dp),
            color = timeYellow,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
}
@Composable
fun MenuTitleText(name: String) {
    Text(
        text = name,
        modifier = Modifier.padding(vertical = 2.dp),
        color = altTitleText,
        fontWeight = FontWeight.Bold,
    )
}

//点击连接按钮,判断是否正在连接或连接中
fun connectingClick(context: Context, mConnectState: String, function: () -> Unit) {
    // Only the exact CONNECTING state is blocked with a toast; every other state, connected and
    // idle included, runs function at once.
    if(mConnectState == CONNECTING){
        toast(context, "Connecting. Try again later.")
    }else{
        function()
    }
}
