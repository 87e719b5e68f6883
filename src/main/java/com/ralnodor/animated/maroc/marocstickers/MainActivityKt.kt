/*
 * Shows a simple Compose layout: a text line, a Connect button that calls connectionStart, and a
 * second button with no action or label. The preview renders the app theme with no content.
 */
@file:JvmName("MainActivityKt")

package com.ralnodor.animated.maroc.marocstickers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.ralnodor.animated.maroc.marocstickers.ui.theme.V511Theme

@androidx.compose.runtime.Composable
fun Greeting(name: String, modifier: Modifier = Modifier, connectionStart: () -> Int) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text(
            text = name
        )
        // The Int returned by connectionStart is ignored.
        Button(onClick = { connectionStart() }) {
            // The caller's modifier is applied to the label text, not to the button or the column.
            Text(text = "Connect", modifier = modifier)
        }
        Button(onClick = { }) {

        }
    }

}

@Preview(showBackground = true)
@Composable
fun GreetingPreview() {
    V511Theme {
    }
}
