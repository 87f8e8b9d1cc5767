/*
 * Logs a few app-level events straight to Firebase Analytics, without going through
 * AnalyticsTracker. Each public method adds a timestamp pair and hands its pairs to the private
 * logEvent, which packs them into a Bundle.
 */
package kz.calsavo.app.core.analytics

import androidx.core.os.bundleOf
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kz.calsavo.app.core.utils.DateUtils
import java.util.Date

object FireAnalytics {
    private const val TIMESTAMP = "timestamp"

    private const val FIREBASE_FOREX_ONBOARDING_COMPLETE_CUSTOM = "app_forex_onboarding_complete_custom"
    private const val FIREBASE_AUTH_CUSTOM = "app_authorized_custom"
    private const val FIREBASE_OTP_CUSTOM = "app_otp_passed_custom"

    private const val FIREBASE_DEEP_LINK = "deep_link"

    fun logOnboardingComplete(iin: String) {
        logEvent(FIREBASE_FOREX_ONBOARDING_COMPLETE_CUSTOM,
            TIMESTAMP to System.currentTimeMillis(),
            "unknownNum" to iin)
    }

    fun logAuth() {
        logEvent(FIREBASE_AUTH_CUSTOM,
            TIMESTAMP to System.currentTimeMillis())
    }

    fun logOtp() {
        logEvent(FIREBASE_OTP_CUSTOM,
            TIMESTAMP to System.currentTimeMillis())
    }

    /**
     * Here "timestamp" holds an ISO string from DateUtils, while the other events store epoch
     * milliseconds as a Long under that key. The raw milliseconds go under "timestampInMs", and
     * isAuthorized becomes "authorized" or "unauthorized".
     */
    fun logDeepLink(stamp: Long, deepLink: String, isAuthorized: Boolean) {
        logEvent(FIREBASE_DEEP_LINK,
            TIMESTAMP to DateUtils.formatToISO(Date(stamp)),
            "timestampInMs" to stamp,
            "deepLink" to deepLink,
            "isAuthorized" to if (isAuthorized) "authorized" else "unauthorized",
        )
    }

    private fun logEvent(event: String, vararg args: Pair<String, Any?>) {
        Firebase.analytics.logEvent(event, bundleOf(*args))
    }
}
