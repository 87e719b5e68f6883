/*
 * Draws the connection-failure content as one lazy-list item. It is a horizontally centered column
 * with a failure image, a highlighted heading, and a tappable button. Tapping the button sends the
 * user to the server list route through the stored NavHostController.
 */
package com.ralnodor.animated.maroc.marocstickers.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.ralnodor.animated.maroc.marocstickers.R
import com.ralnodor.animated.maroc.marocstickers.Routes
import com.ralnodor.animated.maroc.marocstickers.ui.theme.altTitleText

class NoprocessConnectionFailedItem(
    private val navController: NavHostController
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            Image(
                painter = painterResource(id = R.drawable.connection_fail),
                contentDescription = ""
            )
            HighlightText(text = "Connection Failed")
            // The clickable modifier follows the padding, so only the inner area responds to taps,
            // not the 20 dp margin around it.
            Box(
                modifier = Modifier
                    .padding(20.dp)
                    .clickable {
                        // navigate pushes the server list onto the back stack, so going back
                        // returns to this screen.
                        navController.navigate(Routes.ServerList.route)
                    },
                contentAlignment = Alignment.Center
            ) {
                // The Box stacks its children and centers both. The label is drawn over this
                // background image, and the Box takes the size of the larger child.
                Image(painter = painterResource(id = R.drawable.node_btn_bg), contentDescription = null)
                Text(text = "Reselect nodes", color = altTitleText)
            }
        }
    }
}
