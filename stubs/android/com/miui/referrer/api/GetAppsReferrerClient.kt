/*
 * Stand-in for Xiaomi's GetApps install-referrer client (com.miui.referrer:homereferrer), which no registry here
 * serves. The served AppsFlyer SDK links against it and, on a JVM host, fails to load without it. This host has no
 * GetApps store: the service reports itself disconnected and never becomes ready.
 */
package com.miui.referrer.api

import android.content.Context

interface GetAppsReferrerStateListener {
    fun onGetAppsReferrerSetupFinished(responseCode: Int)
    fun onGetAppsServiceDisconnected()
}

class GetAppsReferrerDetails(
    val installReferrer: String,
    val installVersion: String,
    val referrerClickTimestampSeconds: Long,
    val installBeginTimestampSeconds: Long,
    val referrerClickTimestampServerSeconds: Long,
    val installBeginTimestampServerSeconds: Long
)

class GetAppsReferrerClient private constructor(private val context: Context) {

    fun isReady(): Boolean = false

    fun startConnection(listener: GetAppsReferrerStateListener) = listener.onGetAppsServiceDisconnected()

    fun endConnection() = Unit

    fun getInstallReferrer(): GetAppsReferrerDetails =
        throw IllegalStateException("The GetApps store is not installed on ${context.packageName}'s device")

    class Builder(private val context: Context) {
        fun build(): GetAppsReferrerClient = GetAppsReferrerClient(context)
    }

    companion object {
        fun newBuilder(context: Context): Builder = Builder(context)
    }
}
