/*
 * Draws two equal tappable tiles that pass a minute amount to viewModel.showAddTimeAd: the left
 * tile passes the configured minutes and the right tile passes double. The amount defaults to the
 * ad control config's connect_add_time, or 30 when the config or that field is null. The right
 * tile also overlays a guide animation while the collected connectTime string begins with "00".
 */
package com.ralnodor.animated.maroc.marocstickers.vcompsable

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ralnodor.animated.maroc.marocstickers.MainViewModel
import com.ralnodor.animated.maroc.marocstickers.R
import com.ralnodor.animated.maroc.marocstickers.comm.adext.IcedAdManager
import com.ralnodor.animated.maroc.marocstickers.screen.AddAltTitleText
import com.ralnodor.animated.maroc.marocstickers.screen.LottieLoader
import com.ralnodor.animated.maroc.marocstickers.ui.theme.V511Theme

/**
 * 增加会话时长。
 */
@Composable
fun AddTimeView(
    time: Int = IcedAdManager.icedBean?.iced_ad_ctrl?.connect_add_time ?: 30,
    viewModel: MainViewModel,
    modifier: Modifier = Modifier,
) {
    val ctx = LocalContext.current
    // collectAsState recomposes this view on each connectTime emission, so the guide check below
    // is re-evaluated whenever the value changes.
    val connectTime by viewModel.connectTime.collectAsState()
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Both tiles use weight(1f), so they split the row's remaining width equally after the
        // right tile's 6.dp start padding; with time 30 a tap here passes 30L.
        Box(
            modifier = Modifier
                .weight(1f)
                .clickable { viewModel.showAddTimeAd(ctx, time.toLong()) },
            contentAlignment = Alignment.Center,
        ) {
            Image(
                painter = painterResource(id = R.drawable.red_bg),
                contentDescription = null,
            )
            AddAltTitleText("+$time Mins", Modifier)
        }
        // time * 2L does the doubling in Long, so with time 30 the label reads "+60 Mins" and 60L
        // is passed.
        Box(
            modifier = Modifier
                .padding(start = 6.dp)
                .weight(1f)
                .clickable { viewModel.showAddTimeAd(ctx, time * 2L) },
            contentAlignment = Alignment.TopStart,
        ) {
            Image(
                painter = painterResource(id = R.drawable.green_bg),
                contentDescription = null,
            )
            // Centered explicitly because this Box aligns content to TopStart, which positions the
            // background image.
            Row(
                modifier = Modifier.align(Alignment.Center),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.add_icon),
                    contentDescription = null,
                )
                AddAltTitleText(
                    "+${time * 2} Mins",
                    Modifier.padding(start = 5.dp),
                )
            }
            // Any connectTime value beginning with "00" shows the 68.dp guide at the tile's bottom
            // end; other values leave it out.
            if (connectTime.startsWith("00")) {
                LottieLoader("guide.json", modifier = Modifier
                    .size(68.dp)
                    .align(Alignment.BottomEnd))
            }
        }
    }
}


@Preview(showBackground = true)
@Composable
fun AddTimeViewPreview() {
    V511Theme {
        // time is given here, so the default that reads IcedAdManager is not evaluated in the
        // preview.
        AddTimeView(time = 30, modifier = Modifier.padding(top = 5.dp, end = 10.dp, start = 15.dp), viewModel = MainViewModel())
    }
}
