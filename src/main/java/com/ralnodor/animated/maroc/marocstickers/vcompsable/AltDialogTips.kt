/*
 * Shows two modal dialogs built on BasicAlertDialog. AddTimeTips reads three flows from
 * MainViewModel as Compose state, and the value of addTimeCompleteBox picks one of two layouts.
 * The Common.loadingsTips layout confirms the minutes just granted and closes through
 * closeAddTimeTips. The Common.connectTips layout shows the remaining connection time and offers a
 * button that passes three times the base minutes to showAddTimeAd. LoadingDialog is a small
 * spinner dialog with a caption; neither dialog reacts to a dismiss request, so the caller
 * controls when each one goes away.
 */
package com.ralnodor.animated.maroc.marocstickers.vcompsable

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralnodor.animated.maroc.marocstickers.MainViewModel
import com.ralnodor.animated.maroc.marocstickers.R
import com.ralnodor.animated.maroc.marocstickers.comm.Common
import com.ralnodor.animated.maroc.marocstickers.comm.adext.IcedAdManager
import com.ralnodor.animated.maroc.marocstickers.screen.AddAltTitleText
import com.ralnodor.animated.maroc.marocstickers.screen.LottieLoader
import com.ralnodor.animated.maroc.marocstickers.ui.theme.V511Theme
import com.ralnodor.animated.maroc.marocstickers.ui.theme.altTitleText
import com.ralnodor.animated.maroc.marocstickers.ui.theme.altbg

/**
 * The default for time is evaluated on each call that omits it: the safe-call chain falls back to
 * 30 when icedBean, iced_ad_ctrl or connect_add_time is null, and the result is widened to Long.
 * Both the "+time Mins" label and the ad reward of time * 3 are derived from this value.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddTimeTips(
    time: Long = (IcedAdManager.icedBean?.iced_ad_ctrl?.connect_add_time
        ?: 30).toLong(),
    viewModel: MainViewModel,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // collectAsState subscribes for as long as the dialog is in composition, so any change in the
    // view model's connect time, remaining milliseconds or box state recomposes the dialog in
    // place.
    val mConnectTime = viewModel.connectTime.collectAsState()
    val mRemainTime = viewModel.remain_time.collectAsState()
    val mAddTimeCompleteBox = viewModel.addTimeCompleteBox.collectAsState()
    // The dismiss lambda is empty, so back presses and outside taps leave the dialog open; it
    // closes only when the caller stops composing it after a view model call changes that state.
    BasicAlertDialog(onDismissRequest = {

    }) {

        Box(
            modifier = Modifier
                .height(260.dp)
                .fillMaxWidth()
                .background(altbg, shape = RoundedCornerShape(10.dp)),
            contentAlignment = Alignment.Center
        ) {
            // Values other than the two handled constants match no branch, which leaves the
            // fixed-height box empty but still on screen.
            when (mAddTimeCompleteBox.value) {
                Common.loadingsTips -> {

                    // loading
                    Column(
                        modifier = Modifier.padding(10.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Center

                    ) {
                        Text(
                            text = "Connect remain time",
                            modifier = Modifier.padding(vertical = 10.dp),
                            color = altTitleText,
                            fontSize = 24.sp,
                            textAlign = TextAlign.Center,
                            fontWeight = FontWeight.Bold,
                        )
                        // Shows the granted amount rather than the live counter; with the default
                        // time of 30 the text is "+30 Mins".
                        CountTimes(("+$time Mins"))

                        // Appends the current connectTime string exactly as the view model emits
                        // it, with no formatting here.
                        Text(
                            text = "Geat! You have free time:" + mConnectTime.value,
                            color = altTitleText,
                            textAlign = TextAlign.Center,
                        )

                        Box(
                            modifier = Modifier
                                .clickable {
                                    // The whole Box is the tap target, so the image, the label and
                                    // any guide animation drawn over them all trigger
                                    // closeAddTimeTips.
                                    viewModel.closeAddTimeTips(context)
                                }
                                .padding(top = 20.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Image(
                                painter = painterResource(R.drawable.v510_connect_add_close),
                                contentDescription = null,
                            )
                            AddAltTitleText("Got it", Modifier)
                            // Guide animation while the remaining time starts with "00"
                            if (mConnectTime.value.startsWith("00")) {
                                LottieLoader("guide.json", Modifier.size(68.dp).align(Alignment.BottomEnd))
                            }
                        }
                    }

                }

                // The close icon in this branch takes the caller's modifier parameter rather than
                // a fresh Modifier, so any modifier passed to AddTimeTips is applied only to this
                // icon, ahead of the clickable, alignment and padding added here.
                Common.connectTips -> {
                    // connect completed
                    Image(
                        painter = painterResource(
                            id = R.drawable.v510_connect_time_add_tips_close
                        ), contentDescription = null,
                        modifier = modifier
                            .clickable {
                                // Calls closeAdTips, not the closeAddTimeTips used by the other
                                // branch, so the two close buttons lead to different view model
                                // methods.
                                viewModel.closeAdTips(context)
                            }
                            .align(Alignment.TopEnd)
                            .padding(10.dp)
                    )
                    Column(
                        modifier = Modifier.padding(10.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Center

                    ) {
                        Text(
                            text = "Connect remain time",
                            modifier = Modifier.padding(top = 28.dp, bottom = 10.dp),
                            color = altTitleText,
                            fontSize = 24.sp,
                            textAlign = TextAlign.Center,
                            fontWeight = FontWeight.Bold,
                        )
                        // Here the counter shows the live connectTime value, while the loading
                        // branch shows the fixed added amount.
                        CountTimes(mConnectTime.value)

                        // remain_time is treated as milliseconds and cut to whole minutes by
                        // integer division, so 150000 ms gives 2 and anything below 60000 gives 0.
                        val mm: Long = mRemainTime.value / 1000 / 60
                        Text(
                            text = "VPN will stop in " + mm + " minutes",
                            modifier = Modifier.padding(vertical = 10.dp),
                            color = altTitleText,
                            textAlign = TextAlign.Center,
                        )
                        Box(
                            modifier = Modifier
                                .clickable {
                                    // The reward is three times the base time, so the default 30
                                    // asks for 90 minutes; the label below computes the same
                                    // product so that the two stay equal.
                                    viewModel.showAddTimeAd(context, time * 3)
                                }
                                .padding(top = 20.dp),
                        ) {
                            Image(
                                painter = painterResource(R.drawable.v510_add_time_watch_ad),
                                contentDescription = null,
                            )
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically,
                                modifier = Modifier
                                    .align(Alignment.Center)
                                    .padding(horizontal = 0.dp, vertical = 0.dp)
                            ) {
                                Image(
                                    painter = painterResource(id = R.drawable.v510_add_time_watch_ad_time),
                                    contentDescription = null,
                                )

                                // The leading space and the concatenation give " +90 Mins" for the
                                // default time.
                                AddAltTitleText(" +" + time * 3 + " Mins", Modifier)
                            }
                            // Guide animation while the remaining time starts with "00"
                            if (mConnectTime.value.startsWith("00")) {
                                LottieLoader("guide.json", Modifier.size(68.dp).align(Alignment.BottomEnd))
                            }

                            Box(
                                modifier = Modifier
                                    .align(Alignment.BottomEnd)
                                    .fillMaxWidth(0.4f)
                                    .padding(start = 0.dp, top = 0.dp, end = 10.dp),
                                contentAlignment = Alignment.Center
                            ) {


                            }
                        }
                    }

                }
            }
        }
    }
}

/**
 * Only an empty V511Theme is rendered, because AddTimeTips needs a MainViewModel argument that
 * this preview does not create.
 */
@Preview(showBackground = true)
@Composable
fun AddTimeTipsPreview() {
    V511Theme {
    }
}

/**
 * Like AddTimeTips, this dialog ignores dismiss requests, so it stays visible until the caller
 * removes it from composition.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LoadingDialog(str: String = "loading...") {
    BasicAlertDialog(onDismissRequest = {

    }) {
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.Center
        ) {
            // The fixed 160 dp square carries the rounded background, so a long str wraps inside
            // that square instead of making the dialog wider.
            Column(
                modifier = Modifier
                    .size(160.dp)
                    .background(altbg, shape = RoundedCornerShape(10.dp)),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                // The animation is loaded by asset name through LottieLoader with no size
                // modifier, so its size comes from LottieLoader and the Column around it.
                LottieLoader("lt_loading.zip", Modifier)
                Text(text = str, color = altTitleText, textAlign = TextAlign.Center)
            }
        }
    }
}
