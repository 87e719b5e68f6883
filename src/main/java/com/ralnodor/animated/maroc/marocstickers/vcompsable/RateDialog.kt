/*
 * Shows a modal five-star rating prompt in a Compose BasicAlertDialog and acts on the chosen
 * score. A remembered rating starts at 0 and is set by tapping a star. Stars up to that value draw
 * the "on" image. The close icon and the Confirm button both hide the dialog through
 * viewModel.isRateDialogShow(context, false). Confirm then calls AndroidUser.rateUs for a score of
 * 4 or 5 and AndroidUser.feedbackEmail for anything lower.
 */
package com.ralnodor.animated.maroc.marocstickers.vcompsable

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralnodor.animated.maroc.marocstickers.MainViewModel
import com.ralnodor.animated.maroc.marocstickers.R
import com.ralnodor.animated.maroc.marocstickers.comm.AndroidUser
import com.ralnodor.animated.maroc.marocstickers.comm.logi
import com.ralnodor.animated.maroc.marocstickers.ui.theme.altTitleText
import com.ralnodor.animated.maroc.marocstickers.ui.theme.altbg
import com.ralnodor.animated.maroc.marocstickers.ui.theme.ipText

@Composable
fun RateDialog(
    viewModel: MainViewModel,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // 0 means no star has been picked yet. remember keeps the value across recompositions but
    // drops it once the dialog leaves composition, so reopening starts again at 0.
    var rating by remember {
        mutableStateOf(0)
    }
    // The dismiss callback is empty, so back presses and taps outside change nothing here. Only
    // the close icon and Confirm call isRateDialogShow.
    BasicAlertDialog(
        onDismissRequest = {

        },
    ) {
        // This fixed 200dp rounded box is the dialog's whole surface. The close icon is pinned to
        // its top-end corner over the centered column.
        Box(

            modifier = Modifier
                .size(200.dp)
                .background(
                    altbg,
                    RoundedCornerShape(10.dp)
                ), contentAlignment = Alignment.Center
        ) {
            Image(
                painterResource(R.drawable.loc_cicon_dialog_rate_close),
                contentDescription = null,
                modifier
                    .clickable {
                        // Closing here ignores the current rating, and neither rateUs nor
                        // feedbackEmail is called.
                        viewModel.isRateDialogShow(context, false)

                    }
                    .align(Alignment.TopEnd)
                    .padding(10.dp)
            )

            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top,
            ) {
                Text(
                    text = "How was your experience?",
                    modifier = Modifier.padding(
                        vertical = 10.dp,
                        horizontal = 0.dp
                    ),
                    fontSize = 16.sp,
                    color = altTitleText
                )
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    (1..5).forEach {
                        // Each star compares its own index with rating. For example, with rating
                        // 3, stars 1 to 3 draw the on image and stars 4 and 5 draw the off image.
                        Image(
                            painter = if (it <= rating) {
                                painterResource(R.drawable.loc_clocal_image_dialog_rate_star_on)
                            } else {
                                painterResource(R.drawable.loc_clocal_image_dialog_rate_star_off)
                            },
                            contentDescription = "$it star",
                            modifier = Modifier
                                .size(40.dp)
                                .clickable(
                                    remember { MutableInteractionSource() },
                                    indication = null
                                ) {
                                    // Tapping star k sets rating to k. There is no tap that
                                    // returns it to 0. indication = null removes the ripple on the
                                    // star images.
                                    rating = it
                                }
                        )
                    }
                }
                Box(
                    Modifier.clickable {
                        // Logs the score at the moment Confirm is pressed.
                        logi("rating:$rating")
                        // Scores of 4 and 5 go to rateUs. Scores 1 to 3, and the untouched 0, go
                        // to feedbackEmail. In both branches the dialog is hidden before the
                        // follow-up action is started.
                        if (rating >= 4) {
                            viewModel.isRateDialogShow(context, false)
                            AndroidUser.rateUs(context)
                        } else {
                            viewModel.isRateDialogShow(context, false)
                            AndroidUser.feedbackEmail(context)
                        }
                    }, contentAlignment = Alignment.Center
                ) {
                    // The confirm image acts as the button background, and the Box draws the
                    // "Confirm" text centered on top of it.
                    Image(
                        painterResource(R.drawable.loc_cimage_dialog_rate_confirm),
                        contentDescription = null,
                        modifier
                            .align(Alignment.TopEnd)
                            .padding(10.dp)
                    )
                    Text("Confirm", color = ipText, fontSize = 14.sp)
                }
            }


        }
    }
}
