/*
 * Holds the event names and parameter keys that IssueCardAnalytics uses for the solo widget and
 * its appsFlyerTracker event; the values are sent verbatim.
 */
package kz.calsavo.app.core.analytics

object IssueCardEvents {

    object Actions {
        const val SOLO_COUNTER_SUCCESS = "solo_counter_success"
        const val SOLO_COUNTER_FAILED = "solo_counter_failed"
        const val SOLO_OPENING_SUCCESS = "solo_opening_success"
        const val AF_LEVEL_ACHIEVED = "af_level_achieved"
    }

    object Param {
        const val AF_LEVEL = "af_level"
        const val AF_CUSTOMER_USER_ID = "af_customer_user_id"
        const val USER_PARAM = "user"
        const val CUSTOMER_TYPE = "customer_type"
    }

}
