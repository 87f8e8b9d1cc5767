/*
 * Turns each step of the express loan flow into an analytics event and sends it to up to two
 * optional AnalyticsTracker instances, firebaseTracker and appsFlyerTracker. Every override builds
 * a parameter map, passes the IIN through encryptToBase64 with the shared cryptographer, and logs
 * the same action name to firebaseTracker first and then to appsFlyerTracker. The two maps differ
 * only in the key that holds the encrypted IIN: USER_IIN_PARAM for firebaseTracker and
 * AF_IIN_PARAM for appsFlyerTracker. The class holds no mutable state, so its methods can be
 * called in any order.
 */
package kz.calsavo.app.core.analytics

import kz.calsavo.app.core.crypto.Cryptographer
import kz.calsavo.app.core.extension.encryptToBase64
import kz.calsavo.app.ui.webPage.LoanAnalytics

/**
 * Either tracker may be null, and that destination is then skipped. With both trackers null, every
 * method does nothing.
 */
class ExpressLoanAnalytics(
    private val firebaseTracker: AnalyticsTracker?,
    private val appsFlyerTracker: AnalyticsTracker?,
    private val cryptographer: Cryptographer,
) : LoanAnalytics {
    /**
     * Sent as the PRODUCT_PARAM value by verificationStart and verificationSuccess, so every
     * verification event from this class carries "express".
     */
    private val productType = "express"

    /**
     * Only the encrypted IIN is sent here, with no sum or period. Because of the safe call,
     * encryptToBase64 runs only for a tracker that is not null. It runs once per tracker, so with
     * both trackers present the IIN is encrypted twice.
     */
    override fun takeLoan(iin: String) {
        firebaseTracker?.logEvent(ExpressLoanEvents.Action.LOAN_TAKE, mapOf(ExpressLoanEvents.Parameter.USER_IIN_PARAM to iin.encryptToBase64(cryptographer)))
        appsFlyerTracker?.logEvent(ExpressLoanEvents.Action.LOAN_TAKE, mapOf(ExpressLoanEvents.Parameter.AF_IIN_PARAM to iin.encryptToBase64(cryptographer)))
    }

    /**
     * sum and periodInMonth are forwarded as the caller's strings, neither parsed nor checked,
     * under CREDIT_SUM_PARAM and CASH_LOAN_PERIOD_PARAM. For example, a sum of "500000" and a
     * period of "12" appear in both events exactly as "500000" and "12".
     */
    override fun startLoan(iin: String, sum: String, periodInMonth: String) {
        firebaseTracker?.logEvent(
            ExpressLoanEvents.Action.LOAN_START,
            mapOf(
                ExpressLoanEvents.Parameter.USER_IIN_PARAM to iin.encryptToBase64(cryptographer),
                ExpressLoanEvents.Parameter.CREDIT_SUM_PARAM to sum,
                ExpressLoanEvents.Parameter.CASH_LOAN_PERIOD_PARAM to periodInMonth
            )
        )
        // The map matches the one above except for the IIN key. If the firebaseTracker call
        // throws, this second call is not reached.
        appsFlyerTracker?.logEvent(
            ExpressLoanEvents.Action.LOAN_START,
            mapOf(
                ExpressLoanEvents.Parameter.AF_IIN_PARAM to iin.encryptToBase64(cryptographer),
                ExpressLoanEvents.Parameter.CREDIT_SUM_PARAM to sum,
                ExpressLoanEvents.Parameter.CASH_LOAN_PERIOD_PARAM to periodInMonth
            )
        )
    }

    /**
     * Has the same parameter set as startLoan; only the action changes, to LOAN_SEND.
     */
    override fun sendLoan(iin: String, sum: String, periodInMonth: String) {
        firebaseTracker?.logEvent(
            ExpressLoanEvents.Action.LOAN_SEND,
            mapOf(
                ExpressLoanEvents.Parameter.USER_IIN_PARAM to iin.encryptToBase64(cryptographer),
                ExpressLoanEvents.Parameter.CREDIT_SUM_PARAM to sum,
                ExpressLoanEvents.Parameter.CASH_LOAN_PERIOD_PARAM to periodInMonth
            )
        )
        appsFlyerTracker?.logEvent(
            ExpressLoanEvents.Action.LOAN_SEND,
            mapOf(
                ExpressLoanEvents.Parameter.AF_IIN_PARAM to iin.encryptToBase64(cryptographer),
                ExpressLoanEvents.Parameter.CREDIT_SUM_PARAM to sum,
                ExpressLoanEvents.Parameter.CASH_LOAN_PERIOD_PARAM to periodInMonth
            )
        )
    }

    /**
     * Has the same sum and period map as startLoan and sendLoan, logged under LOAN_APPROVED.
     */
    override fun approveLoan(iin: String, sum: String, periodInMonth: String) {
        firebaseTracker?.logEvent(
            ExpressLoanEvents.Action.LOAN_APPROVED,
            mapOf(
                ExpressLoanEvents.Parameter.USER_IIN_PARAM to iin.encryptToBase64(cryptographer),
                ExpressLoanEvents.Parameter.CREDIT_SUM_PARAM to sum,
                ExpressLoanEvents.Parameter.CASH_LOAN_PERIOD_PARAM to periodInMonth
            )
        )
        appsFlyerTracker?.logEvent(
            ExpressLoanEvents.Action.LOAN_APPROVED,
            mapOf(
                ExpressLoanEvents.Parameter.AF_IIN_PARAM to iin.encryptToBase64(cryptographer),
                ExpressLoanEvents.Parameter.CREDIT_SUM_PARAM to sum,
                ExpressLoanEvents.Parameter.CASH_LOAN_PERIOD_PARAM to periodInMonth
            )
        )
    }

    /**
     * This is the only method whose map carries rejection fields instead of a sum and period. The
     * three strings are put in unchanged, and empty strings stay in the map as empty values rather
     * than being dropped.
     */
    override fun denyLoan(
        iin: String,
        rejectionType: String,
        rejectionId: String,
        rejectionIdCode: String
    ) {
        firebaseTracker?.logEvent(
            ExpressLoanEvents.Action.LOAN_DENIED,
            mapOf(
                ExpressLoanEvents.Parameter.USER_IIN_PARAM to iin.encryptToBase64(cryptographer),
                ExpressLoanEvents.Parameter.REJECTION_TYPE to rejectionType,
                ExpressLoanEvents.Parameter.REJECTION_ID to rejectionId,
                ExpressLoanEvents.Parameter.REJECTION_ID_CODE to rejectionIdCode,
            )
        )
        appsFlyerTracker?.logEvent(
            ExpressLoanEvents.Action.LOAN_DENIED,
            mapOf(
                ExpressLoanEvents.Parameter.AF_IIN_PARAM to iin.encryptToBase64(cryptographer),
                ExpressLoanEvents.Parameter.REJECTION_TYPE to rejectionType,
                ExpressLoanEvents.Parameter.REJECTION_ID to rejectionId,
                ExpressLoanEvents.Parameter.REJECTION_ID_CODE to rejectionIdCode,
            )
        )
    }

    /**
     * Has the same map shape as startLoan, logged under LOAN_SIGNED.
     */
    override fun signedLoan(iin: String, sum: String, periodInMonth: String) {
        firebaseTracker?.logEvent(
            ExpressLoanEvents.Action.LOAN_SIGNED,
            mapOf(
                ExpressLoanEvents.Parameter.USER_IIN_PARAM to iin.encryptToBase64(cryptographer),
                ExpressLoanEvents.Parameter.CREDIT_SUM_PARAM to sum,
                ExpressLoanEvents.Parameter.CASH_LOAN_PERIOD_PARAM to periodInMonth,
            )
        )
        appsFlyerTracker?.logEvent(
            ExpressLoanEvents.Action.LOAN_SIGNED,
            mapOf(
                ExpressLoanEvents.Parameter.AF_IIN_PARAM to iin.encryptToBase64(cryptographer),
                ExpressLoanEvents.Parameter.CREDIT_SUM_PARAM to sum,
                ExpressLoanEvents.Parameter.CASH_LOAN_PERIOD_PARAM to periodInMonth,
            )
        )
    }

    /**
     * Has the same map shape as startLoan, logged under LOAN_CONTRACT_SIGNED.
     */
    override fun contractSignedLoan(iin: String, sum: String, periodInMonth: String) {
        firebaseTracker?.logEvent(
            ExpressLoanEvents.Action.LOAN_CONTRACT_SIGNED,
            mapOf(
                ExpressLoanEvents.Parameter.USER_IIN_PARAM to iin.encryptToBase64(cryptographer),
                ExpressLoanEvents.Parameter.CREDIT_SUM_PARAM to sum,
                ExpressLoanEvents.Parameter.CASH_LOAN_PERIOD_PARAM to periodInMonth,
            )
        )
        appsFlyerTracker?.logEvent(
            ExpressLoanEvents.Action.LOAN_CONTRACT_SIGNED,
            mapOf(
                ExpressLoanEvents.Parameter.AF_IIN_PARAM to iin.encryptToBase64(cryptographer),
                ExpressLoanEvents.Parameter.CREDIT_SUM_PARAM to sum,
                ExpressLoanEvents.Parameter.CASH_LOAN_PERIOD_PARAM to periodInMonth,
            )
        )
    }

    /**
     * Logs LOAN_CONTRACT_SIGN_CALL, whose name "loan_contract_sign_call" has no _express suffix,
     * unlike the other loan actions sent here.
     */
    override fun contractSignedCall(iin: String, sum: String, periodInMonth: String) {
        firebaseTracker?.logEvent(
            ExpressLoanEvents.Action.LOAN_CONTRACT_SIGN_CALL,
            mapOf(
                ExpressLoanEvents.Parameter.USER_IIN_PARAM to iin.encryptToBase64(cryptographer),
                ExpressLoanEvents.Parameter.CREDIT_SUM_PARAM to sum,
                ExpressLoanEvents.Parameter.CASH_LOAN_PERIOD_PARAM to periodInMonth,
            )
        )
        appsFlyerTracker?.logEvent(
            ExpressLoanEvents.Action.LOAN_CONTRACT_SIGN_CALL,
            mapOf(
                ExpressLoanEvents.Parameter.AF_IIN_PARAM to iin.encryptToBase64(cryptographer),
                ExpressLoanEvents.Parameter.CREDIT_SUM_PARAM to sum,
                ExpressLoanEvents.Parameter.CASH_LOAN_PERIOD_PARAM to periodInMonth,
            )
        )
    }

    /**
     * Has the same map shape as startLoan, logged under LOAN_DONE.
     */
    override fun contractDoneLoan(iin: String, sum: String, periodInMonth: String) {
        firebaseTracker?.logEvent(
            ExpressLoanEvents.Action.LOAN_DONE,
            mapOf(
                ExpressLoanEvents.Parameter.USER_IIN_PARAM to iin.encryptToBase64(cryptographer),
                ExpressLoanEvents.Parameter.CREDIT_SUM_PARAM to sum,
                ExpressLoanEvents.Parameter.CASH_LOAN_PERIOD_PARAM to periodInMonth,
            )
        )
        appsFlyerTracker?.logEvent(
            ExpressLoanEvents.Action.LOAN_DONE,
            mapOf(
                ExpressLoanEvents.Parameter.AF_IIN_PARAM to iin.encryptToBase64(cryptographer),
                ExpressLoanEvents.Parameter.CREDIT_SUM_PARAM to sum,
                ExpressLoanEvents.Parameter.CASH_LOAN_PERIOD_PARAM to periodInMonth,
            )
        )
    }

    /**
     * The map has two entries, the encrypted IIN and PRODUCT_PARAM. The action name
     * "verification_start" has no _express suffix, so in these events the product is carried only
     * by the PRODUCT_PARAM entry.
     */
    override fun verificationStart(iin: String, product: String) {
        firebaseTracker?.logEvent(
            ExpressLoanEvents.Action.VERIFICATION_START,
            mapOf(
                ExpressLoanEvents.Parameter.USER_IIN_PARAM to iin.encryptToBase64(cryptographer),
                ExpressLoanEvents.Parameter.PRODUCT_PARAM to productType
            )
        )
        appsFlyerTracker?.logEvent(
            ExpressLoanEvents.Action.VERIFICATION_START,
            mapOf(
                ExpressLoanEvents.Parameter.AF_IIN_PARAM to iin.encryptToBase64(cryptographer),
                ExpressLoanEvents.Parameter.PRODUCT_PARAM to productType
            )
        )
    }

    /**
     * Mirrors verificationStart, with the same two entries under VERIFICATION_SUCCESS.
     */
    override fun verificationSuccess(iin: String, product: String) {
        firebaseTracker?.logEvent(
            ExpressLoanEvents.Action.VERIFICATION_SUCCESS,
            mapOf(
                ExpressLoanEvents.Parameter.USER_IIN_PARAM to iin.encryptToBase64(cryptographer),
                ExpressLoanEvents.Parameter.PRODUCT_PARAM to productType
            )
        )
        appsFlyerTracker?.logEvent(
            ExpressLoanEvents.Action.VERIFICATION_SUCCESS,
            mapOf(
                ExpressLoanEvents.Parameter.AF_IIN_PARAM to iin.encryptToBase64(cryptographer),
                ExpressLoanEvents.Parameter.PRODUCT_PARAM to productType
            )
        )
    }
}
