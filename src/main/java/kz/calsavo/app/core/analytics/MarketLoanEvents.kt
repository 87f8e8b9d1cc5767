/*
 * Defines the event names and parameter keys that MarketLoanAnalytics sends, as compile-time
 * strings passed to trackers as they are.
 */
package kz.calsavo.app.core.analytics

object MarketLoanEvents {

    object Action {
        const val LOAN_TAKE = "take_loan_market"
        const val LOAN_SEND = "loan_application_send_market"
        const val LOAN_SIGNED = "loan_application_signed_market"
        const val LOAN_DONE = "loan_contract_done_market"
        const val VERIFICATION_START = "verification_start"
        const val VERIFICATION_SUCCESS = "verification_success"
    }

    object Parameter {
        const val USER_IIN_PARAM = "user_iin"
        const val CREDIT_SUM_PARAM = "credit_sum"
        const val CASH_LOAN_PERIOD_PARAM = "cash_loan_period"
        const val PRODUCT_PARAM = "product"
        /**
         * Same string as IssueCardEvents.Param.AF_CUSTOMER_USER_ID; it replaces USER_IIN_PARAM in
         * appsFlyerTracker events.
         */
        const val AF_IIN_PARAM = "af_customer_user_id"
    }

}
