/*
 * Handles the main connect button. When no connection is in progress and the remote ad control
 * sets connect_to_req, it connects straight to the current node and returns. Otherwise it hands
 * the current state to connectingClick with a drawer-opening fallback, then logs a button-click
 * analytics event.
 */
package com.ralnodor.animated.maroc.marocstickers.screen

import android.content.Context
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.State
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.ralnodor.animated.maroc.marocstickers.GemsApplication
import com.ralnodor.animated.maroc.marocstickers.comm.NOPROCESS
import com.ralnodor.animated.maroc.marocstickers.comm.FirebaseAnaUtils
import com.ralnodor.animated.maroc.marocstickers.comm.adext.IcedAdManager
import com.ralnodor.animated.maroc.marocstickers.comm.adext.bean.IcedBean
import com.ralnodor.animated.maroc.marocstickers.comm.httpko.bean.NodeItem
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class MainScreenConnectClick(
    private val connVpn: (item: NodeItem) -> Unit,
    private val context: Context,
    private val mConnectState: State<String>,
    private val mCurrNodeItem: State<NodeItem>,
    private val scope: CoroutineScope,
    private val drawerState: Ref.ObjectRef<DrawerState>,
) : () -> Unit {
    override fun invoke() {
        // State values are read at click time, so each invoke sees the latest connection state and
        // node.
        if (mConnectState.value == NOPROCESS) {
            val icedBean: IcedBean? = IcedAdManager.icedBean
            if (icedBean != null) {
                val adCtrl = icedBean.iced_ad_ctrl
                if (adCtrl != null && adCtrl.connect_to_req) {
                    connVpn(mCurrNodeItem.value)
                    // Returning here skips connectingClick and the analytics event below. A null
                    // bean, a null ad control or a false connect_to_req falls through to them
                    // instead.
                    return

                }
            }
        }

        connectingClick(
            context,
            mConnectState.value,
            MainScreenOpenDrawerClick(scope, drawerState)

        )

        // Tags the click with home_meun so this button's clicks can be told apart under the shared
        // USER_CLICK_BTN event.
        val builder = ParametersBuilder()
        builder.param(FirebaseAnaUtils.v11_value, FirebaseAnaUtils.home_meun)
        GemsApplication.firebaseAnalytics.logEvent(FirebaseAnaUtils.USER_CLICK_BTN, builder.bundle)


    }

}
