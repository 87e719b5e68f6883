/*
 * Stateless helpers that read device and app details and launch system screens through intents.
 * The reads fall back rather than throw: the ad id falls back to the Android ID, the app version
 * to an empty string, and the country code to the default locale when no stored value exists. The
 * launchers build intents and avoid crashing in different ways: by checking for a handler first,
 * by catching and printing the failure, or by retrying with a web address.
 */
package com.ralnodor.animated.maroc.marocstickers.comm

import ads.AdInfoHelper
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object AndroidUser {

    // Falls back to the Android ID when the advertising id is missing or cannot be read
    fun getAdId(context: Context): String {
        return try {
            AdInfoHelper.getAdInfo(context).adId ?: getAndroidID(context)
        } catch (e: Exception) {
            getAndroidID(context)
        }
    }

    @SuppressLint("HardwareIds")
    private fun getAndroidID(context: Context): String {
        // Settings.Secure.getString may return null, and the empty-string default keeps the result
        // non-null, so getAdId can return an empty id.
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }

    // Requests the notification permission when it is not granted yet
    fun checkNotificationPermission(context: Context) {
        // The cast requires the context to be an Activity, or it throws ClassCastException.
        // Request code 1 is the value the permission result callback receives.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context as Activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 1)
        }
    }

    fun feedbackEmail(context: Context) {
        val i = Intent(Intent.ACTION_SENDTO)
        // ACTION_SENDTO with a mailto: URI targets only email apps. The resolveActivity check
        // below skips the launch when none is installed, so it does not throw.
        i.data = Uri.parse("mailto:")
        i.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@mail.example"))
        i.putExtra(Intent.EXTRA_SUBJECT, "Iced VPN: " + getAppVer(context))
        i.putExtra(Intent.EXTRA_TEXT, "Iced VPN: " + getAppVer(context))
        if (i.resolveActivity(context.packageManager) != null) {
            context.startActivity(i)
        }
    }

    fun getAndroidSdkVer(context: Context): String {
        return Build.VERSION.SDK_INT.toString()
    }

    fun getAppVer(context: Context): String {
        var version = ""
        try {
            val pi = context.packageManager.getPackageInfo(context.packageName, 0)
            version = pi.versionName ?: ""
        } catch (ex: PackageManager.NameNotFoundException) {
            version = ""
            ex.printStackTrace()
        }
        return version
    }

    fun getCountryCode(context: Context): String {
        // An empty stored network country code selects the locale's country. For example, a
        // default locale of en_US yields "US". Any other stored value is read again and returned
        // as is.
        return if (getSpString(context, Common.netWorkCountryCode, "") == "") {
            Locale.getDefault().country
        } else {
            getSpString(context, Common.netWorkCountryCode, "")
        }
    }

    fun getLocalTime(): String {
        val ca = Calendar.getInstance()
        // The pattern puts the day before the month and uses a 12-hour clock with an AM/PM marker.
        // Day 5 of month 3 at 14:07:09 formats as ".../05/03 02:07:09 PM". Locale.US keeps the
        // marker in English.
        return SimpleDateFormat("yyyy/dd/MM hh:mm:ss a", Locale.US).format(ca.time)
    }

    fun gotoPrivacy(context: Context) {
        try {
            val uri = Uri.parse("https://www.vpnservice.example/privacy_policy.html")
            val it = Intent(Intent.ACTION_VIEW, uri)
            // A missing browser raises an exception that is only printed, so the call does nothing
            // visible.
            context.startActivity(it)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun rateUs(context: Context) {
        val uri = Uri.parse("market://details?id=" + context.packageName)
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        // NEW_TASK lets this start from a non-Activity context. Without a store app for the market
        // scheme, startActivity throws and control moves to the web address below.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(goToMarket)
        } catch (e: java.lang.Exception) {
            val uri2 = Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName)
            val intent = Intent(Intent.ACTION_VIEW, uri2)
            context.startActivity(intent)
        }
    }

    fun shareApp(context: Context) {
        try {
            val shareLink = "https://play.google.com/store/apps/details?id=" + context.packageName
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.putExtra(Intent.EXTRA_TEXT, "Come and try this app！" + shareLink)
            intent.type = "text/plain"
            // createChooser always shows the share picker instead of reusing a default app.
            context.startActivity(Intent.createChooser(intent, "Share app link"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
