package kz.calsavo.app.core.analytics

import android.app.Application
import android.net.Uri
import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLinkResult
import kz.calsavo.app.core.storage.SalaryProjectStorage
import timber.log.Timber

/**
 * Sends events to AppsFlyer and receives its attribution and deep links: conversion data goes to
 * SalaryProjectStorage (DefaultAppsFlyerConversionListener), and the link of a deep link
 * AppsFlyer resolved is kept in [parsedDeeplinkLiveData] for DeepLinkActivity and Home to open.
 */
class AppsFlyerAnalyticsTracker(
    private val application: Application,
    salaryProjectStorage: SalaryProjectStorage
) : AnalyticsTracker {

    private val appsFlyer: AppsFlyerLib = AppsFlyerLib.getInstance()

    /**
     * The link of the last deep link AppsFlyer found, or null when there is none.
     */
    var parsedDeeplinkLiveData: Uri? = null
        private set

    init {
        val conversionListener = DefaultAppsFlyerConversionListener(
            storage = salaryProjectStorage,
            onDeeplinkReceived = { Timber.d("AppsFlyer attribution: $it") },
            onDeeplinkReceivedError = { Timber.w("AppsFlyer attribution failed: $it") },
            onDeferredDeeplinkReceived = { Timber.d("AppsFlyer conversion: $it") },
        )
        appsFlyer.init(DEV_KEY, conversionListener, application)
        appsFlyer.subscribeForDeepLink { result ->
            if (result.status == DeepLinkResult.Status.FOUND) {
                parsedDeeplinkLiveData = DefaultAppsFlyerConversionListener.getDeeplink(result)?.let(Uri::parse)
            }
        }
        appsFlyer.start(application)
    }

    override fun logEvent(key: String, params: Map<String, Any?>?) {
        // AppsFlyer takes no null values, so entries without a value are left out.
        @Suppress("UNCHECKED_CAST")
        appsFlyer.logEvent(application, key, params?.filterValues { it != null } as Map<String, Any>?)
    }

    private companion object {
        /**
         * The app's AppsFlyer dev key is not part of the sources; this placeholder stands in.
         */
        const val DEV_KEY = "APPSFLYER_DEV_KEY"
    }
}
