/*
 * Callback that pops the back stack down to the home route and keeps home itself, since inclusive
 * is false. After that, it reapplies the current node to the view model only when no connection is
 * active.
 */
package com.ralnodor.animated.maroc.marocstickers.screen

import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.ralnodor.animated.maroc.marocstickers.MainViewModel
import com.ralnodor.animated.maroc.marocstickers.Routes
import com.ralnodor.animated.maroc.marocstickers.comm.Common
import com.ralnodor.animated.maroc.marocstickers.comm.httpko.bean.NodeItem

class ReportScreenBackHome(
    private val navController: NavHostController,
    private val viewModel: MainViewModel,
    private val currNodeItemState: State<NodeItem>
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack(Routes.Home.route, false)
        // The connection flag is read after the pop. When it is true, the view model's node is
        // left as it is.
        if (!Common.mConnectStateBoolean) {
            viewModel.setCurrNodeItem(currNodeItemState.value, true)
        } // 未连接时返回首页并重新设置当前节点
    }
}
