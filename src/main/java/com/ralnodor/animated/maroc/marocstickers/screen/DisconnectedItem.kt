/*
 * Renders the disconnected-state header for a lazy list: a banner image, a success message and a
 * tappable card showing the node's flag, country and IP. Tapping the card opens the location
 * screen, and all node data comes from the NodeItem passed in.
 */
package com.ralnodor.animated.maroc.marocstickers.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.ralnodor.animated.maroc.marocstickers.R
import com.ralnodor.animated.maroc.marocstickers.Routes
import com.ralnodor.animated.maroc.marocstickers.AnimaRight
import com.ralnodor.animated.maroc.marocstickers.getCountryTag
import com.ralnodor.animated.maroc.marocstickers.comm.httpko.bean.NodeItem
import com.ralnodor.animated.maroc.marocstickers.ui.theme.altTitleText
import com.ralnodor.animated.maroc.marocstickers.ui.theme.ipText

/**
 * The LazyItemScope receiver limits calls to a lazy list item block, though the body never uses
 * it. The expression body returns the Column's Unit result.
 */
@Composable
fun LazyItemScope.DisconnectedItem(
    navController: NavHostController,
    nodeItem: NodeItem
) =
    Column(
        Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.mipmap.mian2),
            contentDescription = ""
        )
        HighlightText("Disconnected successfully")

        // Padding is applied before clickable, so the outer 20dp margin is not part of the tap
        // target and only the card area inside it responds.
        Box(
            modifier = Modifier
                .padding(20.dp)
                .clickable {
                    // Navigates directly with no interstitial step, unlike the ConnectedLocationAd
                    // handler, which can show an ad first.
                    navController.navigate(Routes.Location.route)
                },
            contentAlignment = Alignment.Center,
        ) {
            // Box stacks its children, so this background image lies beneath the row, which is
            // centered over it.
            Image(
                painter = painterResource(id = R.mipmap.rt_input_bg),
                contentDescription = null
            )
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The flag comes from nodeItem.name, while the label below shows nodeItem.country,
                // so the icon and the label are drawn from different fields.
                Image(
                    painter = painterResource(id = getCountryTag(nodeItem.name)),
                    contentDescription = null
                )
                Column(
                    Modifier.padding(10.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = nodeItem.country,
                        modifier = Modifier.padding(vertical = 2.dp),
                        color = altTitleText,
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        text = nodeItem.ip,
                        modifier = Modifier.padding(vertical = 2.dp),
                        color = ipText
                    )
                }

                AnimaRight()
            }
        }
    }
