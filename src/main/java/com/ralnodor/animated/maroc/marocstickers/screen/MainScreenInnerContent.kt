/*
 * Draws the main screen body as a composable lambda that takes scaffold padding. It reads every
 * State it holds inside invoke, so changes to them recompose this content. Dialogs are placed
 * first. A background image then sits under a column holding the connection-state view, a tappable
 * card for the current node, and the add-time view, which appears only while connected. The
 * stopVpn and connVpn callbacks are not called here. They are passed straight on to
 * ConnectStateView.
 */
package com.ralnodor.animated.maroc.marocstickers.screen

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.ralnodor.animated.maroc.marocstickers.MainViewModel
import com.ralnodor.animated.maroc.marocstickers.R
import com.ralnodor.animated.maroc.marocstickers.comm.Common
import com.ralnodor.animated.maroc.marocstickers.comm.CONNECTED
import com.ralnodor.animated.maroc.marocstickers.comm.httpko.bean.NodeItem
import com.ralnodor.animated.maroc.marocstickers.getCountryTag
import com.ralnodor.animated.maroc.marocstickers.ui.theme.altTitleText
import com.ralnodor.animated.maroc.marocstickers.vcompsable.AddTimeTips
import com.ralnodor.animated.maroc.marocstickers.vcompsable.AddTimeView
import com.ralnodor.animated.maroc.marocstickers.vcompsable.LoadingDialog
import com.ralnodor.animated.maroc.marocstickers.vcompsable.RateDialog

/**
 * The constructor holds State objects rather than plain values, so each value is read only when
 * invoke runs.
 */
internal class MainScreenInnerContent(
    private val viewModel: MainViewModel,
    private val rateDialog: State<Boolean>,
    private val adLoading: State<Boolean>,
    private val addTimeCompleteBox: State<Int>,
    private val addMins: State<Long>,
    private val context: Context,
    private val stopVpn: () -> Unit,
    private val connVpn: (NodeItem) -> Unit,
    private val navController: NavHostController,
    private val connectState: State<String>,
    private val currNodeItem: State<NodeItem>,
    private val switchIp: State<Boolean>
) : @Composable (PaddingValues) -> Unit{
    @Composable
    override fun invoke(padding: PaddingValues) {
        // The rate dialog depends on its own flag and is shown whether or not an ad is loading.
        if (rateDialog.value) {
            RateDialog(viewModel = viewModel)
        }
        // The loading dialog and the add-time tips never appear together. While adLoading is true,
        // the tips are skipped even if the box value matches.
        if (adLoading.value) LoadingDialog()
        else {
            // The tips appear only when addTimeCompleteBox equals Common.loadingsTips. Any other
            // value shows nothing.
            if (addTimeCompleteBox.value == Common.loadingsTips)
                AddTimeTips(addMins.value, viewModel, Modifier)
        }
        Box (
            modifier = Modifier,
            contentAlignment = Alignment.TopCenter
        ) {
            // This is drawn first, so it lies beneath the column. Crop fills the area without
            // distorting the image.
            Image(
                painter = painterResource(id = R.mipmap.connbg),
                modifier = Modifier.fillMaxSize(),
                contentDescription = "",
                contentScale = ContentScale.Crop
            )
            // Scaffold padding is applied only to the column. The background can extend under the
            // bars while the controls stay inside them.
            Column(
                modifier = Modifier.padding(padding),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                // Plain values are unwrapped here, so these reads belong to this composable's
                // scope.
                ConnectStateView(
                    connectState.value,
                    viewModel,
                    context,
                    Modifier.size(bgSize),
                    currNodeItem.value,
                    stopVpn,
                    connVpn,
                    navController,
                    switchIp.value
                )
                // The whole node card is one click target. ConnectClick receives the connectState
                // State itself rather than its value, so it can read the state as of the click.
                Box(
                    modifier = Modifier
                        .padding(20.dp)
                        .clickable(
                            onClick =
                            ConnectClick(
                                context,
                                connectState,
                                viewModel,
                                navController
                            )
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(id = R.mipmap.ip_bg),
                        contentDescription = ""
                    )
                    Row(
                        modifier = Modifier.padding(horizontal = 26.dp, vertical = 0.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // getCountryTag picks the flag resource from the node name. The 80.dp box
                        // minus 8.dp padding on each side leaves 64.dp for the picture.
                        Image(
                            painter = painterResource(id = getCountryTag(currNodeItem.value.name)),
                            contentDescription = "tag",
                            modifier = Modifier
                                .size(80.dp)
                                .padding(8.dp),
                        )
                        // This is the only weighted child in the Row, so it takes all the width
                        // left after the two images, whatever the 0.8f fraction.
                        Text(
                            modifier = Modifier
                                .weight(0.8f),
                            text = currNodeItem.value.city,
                            color = altTitleText,
                            fontWeight = FontWeight.Bold
                        )
                        Image(
                            painter = painterResource(id = R.mipmap.selectnext),
                            contentDescription = "",
                            modifier = Modifier.align(Alignment.CenterVertically)
                        )
                    }
                }
                // This is a plain string comparison against CONNECTED. Any other state hides the
                // add-time controls.
                if (connectState.value == CONNECTED)
                    AddTimeView(
                        viewModel = viewModel,
                        modifier = Modifier
                            .padding(start = 15.dp, top = 5.dp, end = 10.dp)
                    )
            }
        }
    }
}
