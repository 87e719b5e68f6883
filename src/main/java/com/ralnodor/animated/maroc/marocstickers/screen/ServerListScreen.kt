/*
 * Shows a screen of VPN server nodes in a two-column grid where the user can pick a node or reload
 * the list. Node data, the current node and loading flags come from MainViewModel flows, collected
 * as Compose state. Taps send actions back to the view model, to the navigation controller and to
 * the stopVpn callback. The global Common.mConnectStateBoolean flag decides the action: fetch at
 * once, or stop the VPN first. While the flag is true, a confirmation dialog stands between the
 * refresh icon and the fetch.
 */
package com.ralnodor.animated.maroc.marocstickers.screen

import android.app.Activity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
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
import com.ralnodor.animated.maroc.marocstickers.GemsApplication
import com.ralnodor.animated.maroc.marocstickers.MainViewModel
import com.ralnodor.animated.maroc.marocstickers.R
import com.ralnodor.animated.maroc.marocstickers.Routes
import com.ralnodor.animated.maroc.marocstickers.comm.Common
import com.ralnodor.animated.maroc.marocstickers.comm.FirebaseAnaUtils
import com.ralnodor.animated.maroc.marocstickers.comm.adext.IcedAdManager
import com.ralnodor.animated.maroc.marocstickers.getCountryTag
import com.ralnodor.animated.maroc.marocstickers.ui.theme.altTitleText
import com.ralnodor.animated.maroc.marocstickers.ui.theme.altbg
import com.ralnodor.animated.maroc.marocstickers.ui.theme.highRed
import com.ralnodor.animated.maroc.marocstickers.ui.theme.lowGreen
import com.ralnodor.animated.maroc.marocstickers.ui.theme.midYellow
import com.ralnodor.animated.maroc.marocstickers.vcompsable.LoadingDialog

/**
 * Screen entry point. Any switch or refresh made while Common.mConnectStateBoolean is true calls
 * stopVpn first, so the caller must supply a callback that really tears the connection down.
 * navController serves both the back icon and the return to the Home route.
 */
@Composable
fun ServerListScreen(
    navController: NavHostController,
    viewModel: MainViewModel,
    stopVpn: () -> Unit

) {
    // The context is later cast to Activity for the interstitial ad. This screen must therefore be
    // hosted in an Activity, or the cast throws ClassCastException when the ad branch runs.
    val context = LocalContext.current

    // The constant key true makes this effect run once, when the screen enters composition, and
    // never again on recomposition. onDispose is empty because nothing is registered that needs
    // undoing.
    DisposableEffect(true) {
        // The safe-call chain yields null if icedBean or iced_ad_ctrl is null. Comparing with ==
        // true turns that null into false, so the ad shows only when the server-list flag is
        // explicitly true.
        if (IcedAdManager.icedBean?.iced_ad_ctrl?.ac_server_inter_ad == true) {
            IcedAdManager.showInter(context as Activity, IcedAdManager.vpn_normal_sence, {})
        }
        // Two analytics calls run on every entry to the screen: a named event and a page event.
        // They are separate from the tap events logged by the refresh icon.
        FirebaseAnaUtils.logEvent("ServerListScreen")
        FirebaseAnaUtils.pageLogEvent(FirebaseAnaUtils.server_list)
        onDispose { }
    }


    // Fetches the node list on entry only when Common.mConnectStateBoolean is false. When it is
    // true, whatever nodeItems already holds is shown unchanged until the user confirms a refresh
    // through the dialog.
    DisposableEffect(true) {
        if (!Common.mConnectStateBoolean) {
            viewModel.serverNodeReqData(context)
        }

        onDispose { }
    }

    // These stay State objects rather than delegated values. The click lambdas below read .value
    // when the tap happens, so they compare against the current node at that moment, not the one
    // from the last composition.
    val serverNodes = viewModel.nodeItems.collectAsState()
    val currNodeItem = viewModel.currNodeItem.collectAsState()

    // Both flags are read directly through delegation. loading drives the fade block and
    // switchIploading decides whether LoadingDialog is shown.
    val loading by viewModel.loading.collectAsState()
    val switchIploading by viewModel.switchIploading.collectAsState()

    // remember keeps the dialog flag across recompositions. It starts false again each time the
    // screen re-enters composition, so the dialog never reopens by itself after navigating back.
    val showDispDialog = remember {
        mutableStateOf(false)
    }

    Scaffold(
        modifier = Modifier
            .fillMaxSize(),
        topBar = {
            Row(
                modifier = Modifier
                    .statusBarsPadding()
                    .padding(topBarPadding),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // navigateUp leaves this screen by one back-stack step. It differs from the card
                // tap, which pops all the way to Home.
                Image(
                    modifier = Modifier
                        .padding(topBarIconPadding)
                        .clickable { navController.navigateUp() },
                    painter = painterResource(id = R.drawable.ic_sl_back_btn),
                    contentDescription = "back"
                )
                // weight(1f) gives the title all width left between the two icons. This keeps the
                // centered text between them.
                Text(
                    modifier = Modifier.weight(1f),
                    text = "Server List",
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
                // Refresh icon. It never fetches directly while the flag is true; the dialog's
                // Refresh button handles that case instead.
                Image(
                    modifier = Modifier
                        .padding(topBarIconPadding)
                        .clickable {
                            // While the flag is true, the tap only opens the dialog. With the flag
                            // false, the list is requested at once.
                            if (Common.mConnectStateBoolean) {
                                showDispDialog.value = true
                            } else {
                                viewModel.serverNodeReqData(context)
                            }

                            // Logged on every tap in both branches, so the event counts taps on
                            // the icon, not completed refreshes.
                            GemsApplication.firebaseAnalytics.logEvent(
                                FirebaseAnaUtils.USER_CLICK_BTN, com.google.firebase.analytics.ktx.parameters {
                                    param(FirebaseAnaUtils.v11_value, FirebaseAnaUtils.refresh_server)
                                })

                       },
                    painter = painterResource(id = R.drawable.ic_server_list_refresh),
                    contentDescription = "speed"
                )
            }
        },
        content = {
            Box(
                modifier = Modifier
                    .fillMaxSize(),
                contentAlignment = Alignment.TopCenter,
            ) {

                // The background fills the Box and ContentScale.Crop keeps the aspect ratio,
                // cropping the edges instead of stretching.
                Image(
                    modifier = Modifier.fillMaxSize(),
                    painter = painterResource(id = R.drawable.ic_server_list_bg),
                    contentDescription = "",
                    contentScale = ContentScale.Crop

                )

                // Modifier.padding(it) applies the Scaffold's inner padding, so the grid starts
                // below the top bar instead of under it.
                Column(
                    Modifier.padding(it),
                    Arrangement.Top,
                    Alignment.CenterHorizontally
                ) {

                    AnimatedVisibility(
                        visible = loading,
                        enter = fadeIn(),
                        exit = fadeOut(),
                        content = { }
                    )

                    // Exactly two columns whatever the screen width. The 8dp content padding
                    // surrounds the whole grid, not each cell.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(2),
                        contentPadding = PaddingValues(8.dp)
                    ) {

                        // No key is passed, so grid items are identified by position. Reordering
                        // nodeItems can reuse a cell's state for a different node.
                        itemsIndexed(serverNodes.value) {
                                index, item ->


                            Column(
                                modifier = Modifier
                                    .padding(vertical = 10.dp, horizontal = 0.dp)
                                    .clickable {
                                        // A different node causes three steps in order: it becomes
                                        // the current node, the VPN is stopped if the flag is
                                        // true, then setSwitchIpLoaded receives the navController
                                        // to carry on the switch.
                                        if (currNodeItem.value != item) {
                                            viewModel.setCurrNodeItem(item, true)

                                            if (Common.mConnectStateBoolean) {
                                                stopVpn()
                                            }
                                            viewModel.setSwitchIpLoaded(true, navController)

                                        } else {
                                            // Tapping the node already selected never stops the
                                            // VPN. It re-sets the node only when the flag is
                                            // false, then returns to Home.
                                            if (!Common.mConnectStateBoolean) {
                                                viewModel.setCurrNodeItem(item, true)
                                            }

                                            // With inclusive false, entries above Home are popped
                                            // and Home itself stays on top. If Home is not on the
                                            // back stack, nothing is popped.
                                            navController.popBackStack(Routes.Home.route, false)
                                        }
                                    },
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally,

                                ) {

                                Box(
                                    modifier = Modifier
                                        .fillMaxSize(),
                                    contentAlignment = Alignment.Center

                                ) {
                                    // The selected background is chosen with the same equality
                                    // test as the click handler. Exactly the node that tapping
                                    // would treat as "already current" is highlighted.
                                    Image(
                                        painter = painterResource(id = if (item == currNodeItem.value)R.drawable.ic_feature_server_country_selected_bg
                                        else R.drawable.ic_feature_server_country_select_bg),
                                        contentDescription = ""
                                    )

                                    Column(
                                        modifier = Modifier,
                                        verticalArrangement = Arrangement.Top,
                                        horizontalAlignment = Alignment.CenterHorizontally
                                    ) {
                                        // getCountryTag turns the node's name into a drawable
                                        // resource id used as the flag image.
                                        Image(
                                            modifier = Modifier
                                                .padding(start = 0.dp, top = 5.dp, end = 0.dp),
                                            painter = painterResource(
                                                id = getCountryTag(
                                                    item.name
                                                )
                                            ),
                                            contentDescription = ""
                                        )
                                        Text(
                                            text = item.city,
                                            color = altTitleText,
                                            fontSize = 12.sp,
                                        )
                                        Row(
                                            horizontalArrangement = Arrangement.Start,
                                            verticalAlignment = Alignment.CenterVertically,
                                        ) {
                                            // Delay bands: under 460 ms uses level 1, 460 to 799
                                            // uses level 2, 800 and above uses level 3. For
                                            // example, 500 ms gives the second icon and 800 ms the
                                            // third. The same thresholds are repeated in the text
                                            // color below, so changing one band means changing
                                            // both.
                                            Image(
                                                modifier = Modifier
                                                    .padding(6.dp),
                                                painter = painterResource(
                                                    id = if (item.delay_nake < 460) R.drawable.ic_server_list_delay_1 else if (item.delay_nake < 800) R.drawable.ic_server_list_delay_2 else R.drawable.ic_server_list_delay_3
                                                ),
                                                contentDescription = ""
                                            )
                                            // The colors follow the same bands: lowGreen below
                                            // 460, midYellow below 800, highRed otherwise.
                                            Text(
                                                text = "${item.delay_nake} ms",
                                                color = if (item.delay_nake < 460) lowGreen else if (item.delay_nake < 800) midYellow else highRed,
                                                fontSize = 12.sp,
                                            )

                                        }
                                    }
                                }

                                // The country name sits under the card box, outside the background
                                // image, in bold white.
                                Text(
                                    modifier = Modifier.padding(4.dp),
                                    text = item.country,
                                    color = Color.White,
                                    fontWeight = FontWeight.Bold,
                                )

                            }
                        }
                    }
                }
            }
            if (showDispDialog.value) {
                // The dialog and LoadingDialog are in an if/else-if, so the confirmation dialog
                // takes precedence. The two are never shown together. Dismissing the dialog only
                // clears the flag.
                BasicAlertDialog(
                    onDismissRequest = {
                        showDispDialog.value = false
                    }
                ) {
                    Column(
                        modifier = Modifier
                            .padding(1.dp)
                            .background(altbg, RoundedCornerShape(10.dp))
                            .padding(10.dp, 20.dp),
                        Arrangement.Top,
                        Alignment.CenterHorizontally
                    ) {

                        Text(
                            text = "Confirm Refresh", color = altTitleText,
                            fontSize = 24.sp,
                        )
                        // Explains why confirmation is needed: a refresh while the flag is true
                        // disconnects the VPN.
                        Text(
                            modifier = Modifier.padding(15.dp),
                            text = "Refresh needs to disconnect the VPN please select ~ ",
                            textAlign = TextAlign.Center
                        )
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {

                            // Cancel only closes the dialog. No fetch is made and the VPN stays as
                            // it was.
                            Box(
                                modifier = Modifier
                                    .padding(8.dp)
                                    .clickable { showDispDialog.value = false },
                                contentAlignment = Alignment.TopStart
                            ) {
                                Image(
                                    painter = painterResource(id = R.drawable.ic_disp_btn_bg),
                                    contentDescription = null
                                )
                                Text(
                                    modifier = Modifier.align(Alignment.Center),
                                    text = "Cancel",
                                    fontSize = 14.sp,
                                    textAlign = TextAlign.Center
                                )
                            }

                            // The order is stopVpn, then the node request, then closing the
                            // dialog. The list is requested after the disconnect call, matching
                            // the rule in the entry effect that fetches happen only when not
                            // connected.
                            Box(
                                modifier = Modifier
                                    .padding(8.dp)
                                    .clickable {
                                        stopVpn()
                                        viewModel.serverNodeReqData(context)
                                        showDispDialog.value = false
                                    },
                                contentAlignment = Alignment.TopStart
                            ) {
                                Image(
                                    painter = painterResource(id = R.drawable.ic_disp_btn_bg),
                                    contentDescription = null,
                                    contentScale = ContentScale.Crop
                                )
                                Text(
                                    modifier = Modifier.align(Alignment.Center),
                                    text = "Refresh",
                                    fontSize = 14.sp,
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                    }
                }

            } else if (switchIploading) {
                //显示加载动画
                LoadingDialog()
            }
        }
    )
}

@Composable
fun showDisTips() {


}

/**
 * The preview builds a throwaway nav controller, a view model from viewModel() and a no-op
 * stopVpn.
 */
@Preview(showBackground = true)
@Composable
fun ServerListPreview() {
    ServerListScreen(navController = rememberNavController(), viewModel = viewModel(), {})
}
