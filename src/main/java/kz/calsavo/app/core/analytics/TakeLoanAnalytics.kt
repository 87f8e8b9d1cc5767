package kz.calsavo.app.core.analytics

import kz.calsavo.app.core.crypto.Cryptographer
import kz.calsavo.app.core.extension.encryptToBase64
import timber.log.Timber

/**
 * Logs the steps of taking a credit-card loan (questionnaire, limits, contract, OTP). As in
 * IssueCardAnalytics, event names end in "new" in the onboarding flow and "old" otherwise, and the
 * IIN is only sent encrypted, to AppsFlyer.
 */
class TakeLoanAnalytics(
    private val tracker: AnalyticsTracker,
    private val appsFlyerTracker: AnalyticsTracker?,
    private val cryptographer: Cryptographer
) {

    fun onLoanQuestionnaireSend(income: String, education: String, isOnboardingFlow: Boolean) {
        tracker.logEvent(
            event("loan_questionnaire_send", isOnboardingFlow),
            mapOf(INCOME_PARAM to income, EDUCATION_PARAM to education)
        )
    }

    fun onLoanDenied(isOnboardingFlow: Boolean) {
        tracker.logEvent(event("loan_denied", isOnboardingFlow))
    }

    fun onLoanLimitsChosen(
        limitAmount: Number?,
        mainCardAmount: Number?,
        additionalCardAmount: Number?,
        monthlyPayment: Number?,
        isOnboardingFlow: Boolean
    ) {
        tracker.logEvent(
            event("loan_limits_chosen", isOnboardingFlow),
            mapOf(
                LIMIT_AMOUNT_PARAM to limitAmount?.toString(),
                MAIN_CARD_AMOUNT_PARAM to mainCardAmount?.toString(),
                ADDITIONAL_CARD_AMOUNT_PARAM to additionalCardAmount?.toString(),
                MONTHLY_PAYMENT_PARAM to monthlyPayment?.toString()
            )
        )
    }

    /**
     * [option] is the loan part the user turned off: "card" or "cash".
     */
    fun onLoanOptionSwitchedOff(option: String, isOnboardingFlow: Boolean) {
        tracker.logEvent(event("loan_option_switched_off", isOnboardingFlow), mapOf(OPTION_PARAM to option))
    }

    fun onLoanContractRefused(isOnboardingFlow: Boolean) {
        tracker.logEvent(event("loan_contract_refused", isOnboardingFlow))
    }

    fun onSignLoanClicked(isOnboardingFlow: Boolean) {
        tracker.logEvent(event("loan_sign_click", isOnboardingFlow))
    }

    fun onRefuseLoanClicked(isOnboardingFlow: Boolean) {
        tracker.logEvent(event("loan_refuse_click", isOnboardingFlow))
    }

    fun onLoanCanceled(isOnboardingFlow: Boolean) {
        tracker.logEvent(event("loan_canceled", isOnboardingFlow))
    }

    fun onLoanGranted(isOnboardingFlow: Boolean) {
        tracker.logEvent(event("loan_granted", isOnboardingFlow))
    }

    /**
     * Goes to AppsFlyer only (nothing when it is absent), with the encrypted IIN as the customer
     * id; a missing IIN, or one that fails to encrypt, is sent as "unknown".
     */
    fun onLoanGrantedAppsFlyer(iin: String?, isOnboardingFlow: Boolean) {
        val tracker = appsFlyerTracker ?: return
        val encryptedIin = iin?.let {
            try {
                it.encryptToBase64(cryptographer)
            } catch (e: Exception) {
                Timber.e(e)
                null
            }
        } ?: UNKNOWN_PARAM
        tracker.logEvent(
            AF_LOAN_GRANTED,
            mapOf(AF_CUSTOMER_USER_ID to encryptedIin, CUSTOMER_TYPE to suffix(isOnboardingFlow))
        )
    }

    private fun event(name: String, isOnboardingFlow: Boolean) = "${name}_${suffix(isOnboardingFlow)}"

    private fun suffix(isOnboardingFlow: Boolean) = if (isOnboardingFlow) ONBOARDING_SUFFIX else REGULAR_SUFFIX

    private companion object {
        const val ONBOARDING_SUFFIX = "new"
        const val REGULAR_SUFFIX = "old"
        const val UNKNOWN_PARAM = "unknown"
        const val INCOME_PARAM = "income"
        const val EDUCATION_PARAM = "education"
        const val OPTION_PARAM = "option"
        const val LIMIT_AMOUNT_PARAM = "limit_amount"
        const val MAIN_CARD_AMOUNT_PARAM = "main_card_amount"
        const val ADDITIONAL_CARD_AMOUNT_PARAM = "additional_card_amount"
        const val MONTHLY_PAYMENT_PARAM = "monthly_payment"
        const val AF_LOAN_GRANTED = "af_loan_granted"
        const val AF_CUSTOMER_USER_ID = "af_customer_user_id"
        const val CUSTOMER_TYPE = "customer_type"
    }
}
