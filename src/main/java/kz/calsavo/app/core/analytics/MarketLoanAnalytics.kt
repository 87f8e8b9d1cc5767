/*
 * Reports market loan and verification events to two optional trackers. Each public LoanAnalytics
 * method hands its arguments first to a firebaseTracker helper and then to an appsFlyerTracker
 * helper, skipping whichever tracker is null. Paired helpers send the same event name and values
 * and differ only in the key for the encrypted iin: user_iin for firebaseTracker and
 * af_customer_user_id for appsFlyerTracker. Encryption follows the same UTF-8, Cryptographer and
 * Base64 chain as in IssueCardAnalytics, and a failure is logged and replaced by an empty value.
 */
package kz.calsavo.app.core.analytics

import android.util.Base64
import kz.calsavo.app.core.crypto.Cryptographer
import kz.calsavo.app.ui.webPage.LoanAnalytics
import timber.log.Timber

/**
 * Passing null for a tracker removes that channel from every event; the one Cryptographer serves
 * every encrypted iin.
 */
class MarketLoanAnalytics(
    private val firebaseTracker: AnalyticsTracker?,
    private val appsFlyerTracker: AnalyticsTracker?,
    private val cryptographer: Cryptographer
) : LoanAnalytics {

    /**
     * firebaseTracker is called before appsFlyerTracker; with both null the call does nothing, and
     * with one null only the other gets the event.
     */
    override fun takeLoan(iin: String) {
        firebaseTracker?.let {
            logLoanTakeFirebase(iin, it)
        }

        appsFlyerTracker?.let {
            logLoanTakeAppsFlyer(iin, it)
        }
    }

    /**
     * sum and periodInMonth go out as given, neither encrypted nor parsed; only iin is encrypted,
     * separately for each tracker.
     */
    override fun sendLoan(iin: String, sum: String, periodInMonth: String) {
        firebaseTracker?.let {
            logLoanSendFirebase(iin, sum, periodInMonth, it)
        }

        appsFlyerTracker?.let {
            logLoanSendAppsFlyer(iin, sum, periodInMonth, it)
        }
    }

    override fun signedLoan(iin: String, sum: String, periodInMonth: String) {
        firebaseTracker?.let {
            logLoanSignedFirebase(iin, sum, periodInMonth, it)
        }

        appsFlyerTracker?.let {
            logLoanSignedAppsFlyer(iin, sum, periodInMonth, it)
        }
    }

    /**
     * Same fan-out as sendLoan; its payload matches signedLoan's, and only the event name
     * LOAN_DONE differs.
     */
    override fun contractDoneLoan(iin: String, sum: String, periodInMonth: String) {
        firebaseTracker?.let {
            logLoanDoneFirebase(iin, sum, periodInMonth, it)
        }

        appsFlyerTracker?.let {
            logLoanDoneAppsFlyer(iin, sum, periodInMonth, it)
        }
    }

    override fun verificationStart(iin: String, product: String) {
        firebaseTracker?.let {
            logVerificationStartFirebase(iin, it)
        }

        appsFlyerTracker?.let {
            logVerificationStartAppsFlyer(iin, it)
        }
    }

    override fun verificationSuccess(iin: String, product: String) {
        firebaseTracker?.let {
            logVerificationSuccessFirebase(iin, it)
        }

        appsFlyerTracker?.let {
            logVerificationSuccessAppsFlyer(iin, it)
        }
    }

    /*
    Market specific logs
     */

    private fun logLoanTakeFirebase(iin: String, firebaseTracker: AnalyticsTracker) {
        // The tracker parameter shadows the nullable field, so this helper works with the non-null
        // value unwrapped by let.
        firebaseTracker.logEvent(
            MarketLoanEvents.Action.LOAN_TAKE,
            mapOf(MarketLoanEvents.Parameter.USER_IIN_PARAM to encrypt(iin))
        )
    }

    private fun logLoanTakeAppsFlyer(iin: String, appsFlyerTracker: AnalyticsTracker) {
        // Same event name as the firebaseTracker helper; only the iin key changes to
        // af_customer_user_id.
        appsFlyerTracker.logEvent(
            MarketLoanEvents.Action.LOAN_TAKE,
            mapOf(MarketLoanEvents.Parameter.AF_IIN_PARAM to encrypt(iin))
        )
    }

    private fun logLoanSendFirebase(
        iin: String,
        sum: String,
        periodInMonth: String,
        firebaseTracker: AnalyticsTracker
    ) {
        // Example: sum "500000" and periodInMonth "12" give keys user_iin (encrypted), credit_sum
        // "500000" and cash_loan_period "12".
        firebaseTracker.logEvent(
            MarketLoanEvents.Action.LOAN_SEND,
            mapOf(
                MarketLoanEvents.Parameter.USER_IIN_PARAM to encrypt(iin),
                MarketLoanEvents.Parameter.CREDIT_SUM_PARAM to sum,
                MarketLoanEvents.Parameter.CASH_LOAN_PERIOD_PARAM to periodInMonth
            )
        )
    }

    private fun logLoanSendAppsFlyer(
        iin: String,
        sum: String,
        periodInMonth: String,
        appsFlyerTracker: AnalyticsTracker
    ) {
        appsFlyerTracker.logEvent(
            MarketLoanEvents.Action.LOAN_SEND,
            mapOf(
                MarketLoanEvents.Parameter.AF_IIN_PARAM to encrypt(iin),
                MarketLoanEvents.Parameter.CREDIT_SUM_PARAM to sum,
                MarketLoanEvents.Parameter.CASH_LOAN_PERIOD_PARAM to periodInMonth
            )
        )
    }

    private fun logLoanSignedFirebase(
        iin: String,
        sum: String,
        periodInMonth: String,
        firebaseTracker: AnalyticsTracker
    ) {
        // The signed and done events carry the same three keys as the send event; only the event
        // name differs.
        firebaseTracker.logEvent(
            MarketLoanEvents.Action.LOAN_SIGNED,
            mapOf(
                MarketLoanEvents.Parameter.USER_IIN_PARAM to encrypt(iin),
                MarketLoanEvents.Parameter.CREDIT_SUM_PARAM to sum,
                MarketLoanEvents.Parameter.CASH_LOAN_PERIOD_PARAM to periodInMonth
            )
        )
    }

    private fun logLoanSignedAppsFlyer(
        iin: String,
        sum: String,
        periodInMonth: String,
        appsFlyerTracker: AnalyticsTracker
    ) {
        appsFlyerTracker.logEvent(
            MarketLoanEvents.Action.LOAN_SIGNED,
            mapOf(
                MarketLoanEvents.Parameter.AF_IIN_PARAM to encrypt(iin),
                MarketLoanEvents.Parameter.CREDIT_SUM_PARAM to sum,
                MarketLoanEvents.Parameter.CASH_LOAN_PERIOD_PARAM to periodInMonth
            )
        )
    }

    private fun logLoanDoneFirebase(
        iin: String,
        sum: String,
        periodInMonth: String,
        firebaseTracker: AnalyticsTracker
    ) {
        firebaseTracker.logEvent(
            MarketLoanEvents.Action.LOAN_DONE,
            mapOf(
                MarketLoanEvents.Parameter.USER_IIN_PARAM to encrypt(iin),
                MarketLoanEvents.Parameter.CREDIT_SUM_PARAM to sum,
                MarketLoanEvents.Parameter.CASH_LOAN_PERIOD_PARAM to periodInMonth
            )
        )
    }

    private fun logLoanDoneAppsFlyer(
        iin: String,
        sum: String,
        periodInMonth: String,
        appsFlyerTracker: AnalyticsTracker
    ) {
        appsFlyerTracker.logEvent(
            MarketLoanEvents.Action.LOAN_DONE,
            mapOf(
                MarketLoanEvents.Parameter.AF_IIN_PARAM to encrypt(iin),
                MarketLoanEvents.Parameter.CREDIT_SUM_PARAM to sum,
                MarketLoanEvents.Parameter.CASH_LOAN_PERIOD_PARAM to periodInMonth
            )
        )
    }

    private fun logVerificationStartFirebase(
        iin: String,
        firebaseTracker: AnalyticsTracker
    ) {
        // The product value is the literal "market", which marks these verification events as
        // market ones because their names carry no market suffix.
        firebaseTracker.logEvent(
            MarketLoanEvents.Action.VERIFICATION_START,
            mapOf(
                MarketLoanEvents.Parameter.USER_IIN_PARAM to encrypt(iin),
                MarketLoanEvents.Parameter.PRODUCT_PARAM to "market"
            )
        )
    }

    private fun logVerificationStartAppsFlyer(
        iin: String,
        appsFlyerTracker: AnalyticsTracker
    ) {
        appsFlyerTracker.logEvent(
            MarketLoanEvents.Action.VERIFICATION_START,
            mapOf(
                MarketLoanEvents.Parameter.AF_IIN_PARAM to encrypt(iin),
                MarketLoanEvents.Parameter.PRODUCT_PARAM to "market"
            )
        )
    }

    private fun logVerificationSuccessFirebase(
        iin: String,
        firebaseTracker: AnalyticsTracker
    ) {
        // Mirrors the verification-start helper; only the event name changes.
        firebaseTracker.logEvent(
            MarketLoanEvents.Action.VERIFICATION_SUCCESS,
            mapOf(
                MarketLoanEvents.Parameter.USER_IIN_PARAM to encrypt(iin),
                MarketLoanEvents.Parameter.PRODUCT_PARAM to "market"
            )
        )
    }

    private fun logVerificationSuccessAppsFlyer(
        iin: String,
        appsFlyerTracker: AnalyticsTracker
    ) {
        appsFlyerTracker.logEvent(
            MarketLoanEvents.Action.VERIFICATION_SUCCESS,
            mapOf(
                MarketLoanEvents.Parameter.AF_IIN_PARAM to encrypt(iin),
                MarketLoanEvents.Parameter.PRODUCT_PARAM to "market"
            )
        )
    }

    /**
     * Same chaining helper as in IssueCardAnalytics: runs block on the receiver and returns its
     * output.
     */
    private inline fun ByteArray.asBytesAfter(block: ByteArray.() -> ByteArray): ByteArray = block()

    /**
     * The no-argument encrypt() inside the lambda is the ByteArray extension, chosen by receiver
     * type, not a recursive call to this String overload. Base64.DEFAULT keeps line wrapping, so
     * the text ends in a newline.
     */
    private fun encrypt(value: String): String {
        return value
            .encodeToByteArray()
            .asBytesAfter { encrypt() }
            .asBytesAfter { Base64.encode(this, Base64.DEFAULT) }
            .decodeToString()
    }

    /**
     * Swallows any Cryptographer exception after logging it; the empty array Base64-encodes to an
     * empty string, so the event is still sent.
     */
    private fun ByteArray.encrypt() = try {
        cryptographer.encrypt(this)
    } catch (e: Exception) {
        Timber.e(e)
        // fallback if bad encryption: send no value at all
        ByteArray(0)
    }
}
