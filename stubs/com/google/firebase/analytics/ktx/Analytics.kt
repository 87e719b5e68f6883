// Stand-in for the Firebase Analytics ktx forms: Firebase.analytics, logEvent(name) { param(..) }, parameters { }.
package com.google.firebase.analytics.ktx

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

private val sharedAnalytics = FirebaseAnalytics()

/**
 * Unlike the library's, this needs no initialised Firebase app or context.
 */
val Firebase.analytics: FirebaseAnalytics
    get() = sharedAnalytics

fun FirebaseAnalytics.logEvent(name: String, block: ParametersBuilder.() -> Unit) {
    logEvent(name, parameters(block))
}

fun parameters(block: ParametersBuilder.() -> Unit): Bundle = ParametersBuilder().apply(block).bundle
