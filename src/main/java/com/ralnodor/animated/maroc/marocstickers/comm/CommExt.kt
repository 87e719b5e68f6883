/*
 * Shared helpers: the connection state strings, logging under Gems_TAG, short toasts, lenient Gson
 * parsing, and typed reads and writes on the private "gems_sp" preferences file. Every preference
 * helper opens that same file, so keys such as current_remaining_time are shared by all callers.
 */
package com.ralnodor.animated.maroc.marocstickers.comm

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import android.widget.Toast
import com.google.gson.Gson
import com.ralnodor.animated.maroc.marocstickers.Gems_TAG

/**
 * The VPN state listener compares raw status strings with these. Any status other than CONNECTED
 * or NOPROCESS is treated as CONNECTING.
 */
const val CONNECTED = "CONNECTED"
const val CONNECTING = "CONNECTING"
const val NOPROCESS = "NOPROCESS"

/**
 * IpBean-shaped location shown until the IP-location service answers.
 */
const val locJson =
    """{"country":"United States","countryCode":"US","query":"","lat":37.751,"lon":-97.822}"""

fun logi(msg: String) {
    Log.i(Gems_TAG, msg)
}

fun logad(msg: String) {
    Log.d(Gems_TAG, msg)
}

fun toast(context: Context, text: String) {
    Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
}

@JvmName("toastExt")
fun Context.toast(text: String) = toast(this, text)

/**
 * Null for empty or malformed JSON.
 */
fun <T> parseJson(json: String, clazz: Class<T>): T? = try {
    // Any exception Gson throws is caught and printed here, and the function then returns null
    // instead of throwing.
    Gson().fromJson(json, clazz)
} catch (e: Exception) {
    e.printStackTrace()
    null
}

private fun sp(context: Context): SharedPreferences =
    context.getSharedPreferences("gems_sp", Context.MODE_PRIVATE)

/**
 * getString is declared nullable, so the elvis keeps the result non-null.
 */
fun getSpString(context: Context, key: String, defValue: String): String =
    sp(context).getString(key, defValue) ?: defValue

fun putSpString(context: Context, key: String, value: String) =
    sp(context).edit().putString(key, value).apply()

@JvmName("getSpStringExt")
fun Context.getSpString(key: String, defValue: String) = getSpString(this, key, defValue)

@JvmName("putSpStringExt")
fun Context.putSpString(key: String, value: String) = putSpString(this, key, value)

fun getSpLong(context: Context, key: String, defValue: Long): Long = sp(context).getLong(key, defValue)

/**
 * apply() updates the in-memory map at once and writes to disk in the background, so a getSpLong
 * that follows sees the new value.
 */
fun putSpLong(context: Context, key: String, value: Long) = sp(context).edit().putLong(key, value).apply()

fun getSpBoolean(context: Context, key: String, defValue: Boolean): Boolean =
    sp(context).getBoolean(key, defValue)

fun putSpBoolean(context: Context, key: String, value: Boolean) =
    sp(context).edit().putBoolean(key, value).apply()
