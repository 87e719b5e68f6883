package com.ralnodor.animated.maroc.marocstickers.vcompsable

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralnodor.animated.maroc.marocstickers.ui.theme.timeYellow

/**
 * Shows the time string exactly as passed, bold at 20sp in timeYellow; nothing is formatted here,
 * so callers supply the final text.
 */
@Composable
fun CountTimes(
    mConnectTime: String
) {
    Text(
        text = mConnectTime.toString(),
        modifier = Modifier.padding(0.dp, 0.dp, 0.dp, 0.dp),
        color = timeYellow,
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold
    )
}
