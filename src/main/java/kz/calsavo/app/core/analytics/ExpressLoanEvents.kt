/*
 * Holds the event names and parameter keys that ExpressLoanAnalytics sends, as compile-time string
 * constants grouped under Action and Parameter.
 */
package kz.calsavo.app.core.analytics

object ExpressLoanEvents {
    /**
     * Eight of the eleven names end in _express; VERIFICATION_START, VERIFICATION_SUCCESS and
     * LOAN_CONTRACT_SIGN_CALL do not.
     */
    object Action {
        const val VERIFICATION_START = "verification_start"
        const val VERIFICATION_SUCCESS = "verification_success"
        const val LOAN_START = "loan_application_start_express"
        const val LOAN_SEND = "loan_application_send_express"
        const val LOAN_APPROVED = "loan_application_approved_express"
        const val LOAN_DENIED = "loan_application_denied_express"
        const val LOAN_SIGNED = "loan_application_signed_express"
        const val LOAN_CONTRACT_SIGNED = "loan_contract_signed_express"
        const val LOAN_CONTRACT_SIGN_CALL = "loan_contract_sign_call"
        const val LOAN_DONE = "loan_contract_done_express"
        const val LOAN_TAKE = "take_loan_express"
    }

    object Parameter {
        const val USER_IIN_PARAM = "user_iin"
        /**
         * Used instead of USER_IIN_PARAM in every map sent to appsFlyerTracker; both trackers
         * share all the other keys.
         */
        const val AF_IIN_PARAM = "af_customer_user_id"
        const val CREDIT_SUM_PARAM = "credit_sum"
        const val CASH_LOAN_PERIOD_PARAM = "cash_loan_period"
        const val REJECTION_TYPE = "rejection_type"
        const val REJECTION_ID = "rejection_id"
        const val REJECTION_ID_CODE = "rejection_id_code"
        const val PRODUCT_PARAM = "product"
    }
}
