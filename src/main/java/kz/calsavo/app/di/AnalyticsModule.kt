/*
 * Wires the app's analytics into Koin. Every build gets a Log tracker, and only the store, qa and
 * dev flavors also register AppsFlyer, Facebook and Firebase trackers. The default
 * AnalyticsTracker is a CompositeAnalyticsTracker over every registered tracker, while a second
 * composite qualified as "firebase" wraps only the Firebase tracker, or nothing on other flavors.
 * Each feature analytics singleton takes one of these composites plus an AppsFlyer tracker fetched
 * with getOrNull, which is null when it is not registered. With createdAtStart = true, Koin builds
 * the singletons at startup instead of on first use.
 */
package kz.calsavo.app.di

import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

import kz.calsavo.app.BuildConfig
import kz.calsavo.app.auth.TokenProvider
import kz.calsavo.app.core.analytics.AnalyticsTracker
import kz.calsavo.app.core.analytics.AppsFlyerAnalyticsTracker
import kz.calsavo.app.core.analytics.AutoLoanAnalytics
import kz.calsavo.app.core.analytics.CodeWordAnalytics
import kz.calsavo.app.core.analytics.CompositeAnalyticsTracker
import kz.calsavo.app.core.analytics.CreateAccountAnalytics
import kz.calsavo.app.core.analytics.DepositAnalytics
import kz.calsavo.app.core.analytics.ExpressLoanAnalytics
import kz.calsavo.app.core.analytics.FacebookAnalyticsTracker
import kz.calsavo.app.core.analytics.FirebaseAnalyticsTracker
import kz.calsavo.app.core.analytics.HomePageAnalytics
import kz.calsavo.app.core.analytics.IssueCardAnalytics
import kz.calsavo.app.core.analytics.LogAnalyticsTracker
import kz.calsavo.app.core.analytics.MarketLoanAnalytics
import kz.calsavo.app.core.analytics.ReferralAnalytics
import kz.calsavo.app.core.analytics.ServicesAnalytics
import kz.calsavo.app.core.analytics.TakeLoanAnalytics
import kz.calsavo.app.ui.webPage.LoanAnalytics

/**
 * Registration and the composites both call this same check, so the get calls for the SDK trackers
 * only run when their definitions exist; if the two checks disagreed, get would throw at startup.
 */
private fun isAnalyticsOn(): Boolean =
    BuildConfig.FLAVOR == "store" || BuildConfig.FLAVOR == "qa" || BuildConfig.FLAVOR == "dev"

/**
 * Provides analytics trackers.
 */
val analyticsModule: Module = module(createdAtStart = true) {
    // Always available: plain Log-based tracker for every build.
    factory { LogAnalyticsTracker() }

    // SDK-based trackers only on supported product flavors.
    if (isAnalyticsOn()) {
        single { AppsFlyerAnalyticsTracker(androidApplication(), get()) }
        single { FacebookAnalyticsTracker(androidApplication()) }
        single { FirebaseAnalyticsTracker() }
    }

    // The unqualified default tracker adds Log first, then AppsFlyer, Facebook and Firebase in
    // that order when the flavor allows it.
    single<AnalyticsTracker> {
        val trackers = mutableListOf<AnalyticsTracker>()
        trackers += get<LogAnalyticsTracker>()
        if (isAnalyticsOn()) {
            trackers += get<AppsFlyerAnalyticsTracker>()
            trackers += get<FacebookAnalyticsTracker>()
            trackers += get<FirebaseAnalyticsTracker>()
        }

        CompositeAnalyticsTracker(trackers)
    }

    // getOrNull lets this singleton build on flavors without AppsFlyer by passing null instead of
    // failing resolution.
    single {
        DepositAnalytics(
            get(),
            getOrNull<AppsFlyerAnalyticsTracker>(),
            cryptographer = get(),
            tokenProvider = get<TokenProvider>()
        )
    }

    // Firebase-only composite tracker.
    single<AnalyticsTracker>(named(QUALIFIER_FIREBASE_ANALYTICS)) {
        // On other flavors the list stays empty, so the composite is built with no trackers.
        val trackers = mutableListOf<AnalyticsTracker>()
        if (isAnalyticsOn()) {
            trackers += get<FirebaseAnalyticsTracker>()
        }
        CompositeAnalyticsTracker(trackers)
    }

    single {
        IssueCardAnalytics(
            get(),
            getOrNull<AppsFlyerAnalyticsTracker>(),
            get()
        )
    }

    single {
        TakeLoanAnalytics(
            get(),
            getOrNull<AppsFlyerAnalyticsTracker>(),
            get()
        )
    }

    single {
        ReferralAnalytics(
            get(),
        )
    }

    // ServicesAnalytics and HomePageAnalytics receive only the Firebase-qualified composite, never
    // the Log or AppsFlyer trackers.
    single {
        ServicesAnalytics(
            tracker = get(named(QUALIFIER_FIREBASE_ANALYTICS))
        )
    }

    single {
        HomePageAnalytics(
            tracker = get(named(QUALIFIER_FIREBASE_ANALYTICS))
        )
    }


    single {
        CodeWordAnalytics(
            firebaseTracker = get(named(QUALIFIER_FIREBASE_ANALYTICS)),
            getOrNull<AppsFlyerAnalyticsTracker>(),
            get()
        )
    }

    // The three LoanAnalytics are bound under distinct names, so consumers must ask for
    // "market_loan", "express_loan" or "auto_loan"; an unqualified LoanAnalytics lookup will not
    // match them.
    single<LoanAnalytics>(named("market_loan")) {
        MarketLoanAnalytics(
            firebaseTracker = get(named(QUALIFIER_FIREBASE_ANALYTICS)),
            getOrNull<AppsFlyerAnalyticsTracker>(),
            get()
        )
    }

    single<LoanAnalytics>(named("express_loan")) {
        ExpressLoanAnalytics(
            firebaseTracker = get(named(QUALIFIER_FIREBASE_ANALYTICS)),
            getOrNull<AppsFlyerAnalyticsTracker>(),
            get()
        )
    }

    // Unlike the other two loan bindings, this one takes no third resolved dependency.
    single<LoanAnalytics>(named("auto_loan")) {
        AutoLoanAnalytics(
            tracker = get(named(QUALIFIER_FIREBASE_ANALYTICS)),
            getOrNull<AppsFlyerAnalyticsTracker>()
        )
    }

    single {
        CreateAccountAnalytics(
            firebaseTracker = get(named(QUALIFIER_FIREBASE_ANALYTICS)),
            get()
        )
    }
}

/**
 * Every named() lookup for the Firebase composite must use this constant to match the qualified
 * definition.
 */
private const val QUALIFIER_FIREBASE_ANALYTICS = "firebase"
