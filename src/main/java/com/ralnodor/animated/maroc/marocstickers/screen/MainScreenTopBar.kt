/*
 * Draws the home screen's top bar as a row of four tappable icons: menu, server list, location and
 * speed. Each icon is wired to its own click handler object, built from the values this class
 * keeps from its constructor. Three of the icons can show a small LottieLoader overlay using
 * guide.json. Whether it shows depends on the Common flags firstLoc, firstSpeed, firstProxy and
 * mConnectStateBoolean.
 */
package com.ralnodor.animated.maroc.marocstickers.screen

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.ralnodor.animated.maroc.marocstickers.MainViewModel
import com.ralnodor.animated.maroc.marocstickers.R
import com.ralnodor.animated.maroc.marocstickers.comm.Common
import com.ralnodor.animated.maroc.marocstickers.comm.httpko.bean.NodeItem
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * drawerState is passed on to the menu handler as the Ref.ObjectRef holder itself, not as the
 * DrawerState it currently holds.
 */
class MainScreenTopBar(
    private val connVpn: (NodeItem) -> Unit,
    private val context: Context,
    private val connectState: State<String>,
    private val currNodeItem: State<NodeItem>,
    private val scope: CoroutineScope,
    private val drawerState: Ref.ObjectRef<DrawerState>,
    private val viewModel: MainViewModel,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke() {
        // statusBarsPadding is applied before topBarPadding, so the row begins below the status
        // bar and the extra padding is added after that inset.
        Row(
            modifier = Modifier.statusBarsPadding().padding(topBarPadding),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The menu icon uses MainScreenConnectClick. It is the only handler here that gets the
            // coroutine scope and the drawer holder, and the only one that gets no viewModel or
            // navController.
            Image(
                painter = painterResource(id = R.drawable.home_menu),
                contentDescription = "home menu",
                modifier = Modifier.padding(topBarIconPadding).clickable(
                    onClick = MainScreenConnectClick(connVpn = connVpn, context = context, mConnectState = connectState, mCurrNodeItem = currNodeItem, scope = scope, drawerState = drawerState)),
            )
            // The weight(1f) spacer takes all the free width. This keeps the menu icon at the
            // start of the row and pushes the other three icons to the end.
            Spacer(modifier = Modifier.weight(1f))
            // The click handler sits on the Box rather than the Image, so the whole box, overlay
            // included, is the tap target. MainScreenProxyClick gets neither connVpn nor the
            // current node.
            Box(modifier = Modifier.padding(topBarIconPadding)
                    .clickable(onClick = MainScreenProxyClick(context = context, mConnectState = connectState, viewModel = viewModel, navController = navController))) {
                Image(
                    painter = painterResource(id = R.drawable.home_server_list),
                    contentDescription = "loc")
                // At most one guide animation shows at a time. Location needs !firstLoc, while the
                // other two need firstLoc. Speed needs !firstSpeed, while the server list needs
                // firstSpeed. This guide alone ignores mConnectStateBoolean and also needs
                // !firstProxy.
                if (Common.firstLoc && Common.firstSpeed && !Common.firstProxy) { //开始动画
                    // The overlay is 28dp and aligned to the box's bottom end, so it sits over the
                    // icon's corner.
                    LottieLoader(
                        "guide.json",
                        modifier = Modifier
                            .size(28.dp)
                            .align(Alignment.BottomEnd)
                    )
                }
            }
            // The location and speed boxes pass the same six arguments and differ only in the
            // handler class. TopStart places the icon at the top left, while the overlay sets its
            // own BottomEnd alignment.
            Box(modifier = Modifier.padding(topBarIconPadding)
                    .clickable(onClick = MainScreenConnectAction(connVpn = connVpn, context = context, connectState = connectState, currentNode = currNodeItem, viewModel = viewModel, navController = navController)),
                contentAlignment = Alignment.TopStart
            ) {
                Image(
                    painter = painterResource(id = R.drawable.home_loc),
                    contentDescription = "loc",
                    modifier = Modifier
                )
                // Shown first in the sequence: it only needs a connection and firstLoc still
                // unset.
                if (!Common.firstLoc && Common.mConnectStateBoolean) { //开始动画
                    LottieLoader(
                        "guide.json",
                        modifier = Modifier
                            .size(28.dp)
                            .align(Alignment.BottomEnd)
                    )
                }
            }
            // Same layout as the location box, but the handler is MainScreenSpeedTestAction.
            Box(modifier = Modifier.padding(topBarIconPadding)
                .clickable(onClick = MainScreenSpeedTestAction(connVpn = connVpn, context = context, connectState = connectState, currentNode = currNodeItem, viewModel = viewModel, navController = navController)),
                contentAlignment = Alignment.TopStart
            ) {
                Image(
                    painter = painterResource(id = R.drawable.home_speed),
                    contentDescription = "speed")

                // Comes after the location guide, because it requires firstLoc to be set already.
                if (!Common.firstSpeed && Common.mConnectStateBoolean && Common.firstLoc) { //开始动画
                    LottieLoader(
                        "guide.json",
                        modifier = Modifier
                            .size(28.dp)
                            .align(Alignment.BottomEnd)
                    )

                }
            }
        }
    }
}
