/*
 * Holds analytics event names and parameter keys as compile-time string constants, grouped by
 * screen area into nested objects; each value is the literal string a tracker receives.
 */
package kz.calsavo.app.core.analytics

object HomePageConstants {

    object BarCLick {
        const val CASH = "bar_cash"
        const val PAYMENTS = "bar_payments"
        const val CARDS_ACCOUNTS = "bar_cardsaccounts"
        const val TRANSFERS = "bar_transfers"
        const val REPLENISH = "bar_replenish"
        const val CASHBACK = "bar_cashback"
    }

    object NavbarClick {
        const val PAYMENTS = "navbar_payments"
        const val TRANSFERS = "navbar_transfers"
        const val QR = "navbar_qr"
        const val MAIN = "navbar_main"
        const val SERVICES = "navbar_services"
    }

    object Cashback {
        const val SELECT = "cashback_selected"
        const val CATEGORY_1_PARAM = "cat1"
        const val CATEGORY_2_PARAM = "cat2"
        const val VALUE_PARAM = "value"
        const val SEND_TO_CARD = "cashback_send_to_card"
    }

    /**
     * These strings differ from IssueCardEvents.Actions.SOLO_COUNTER_*, which IssueCardAnalytics
     * sends for the solo widget, so the two sets are not interchangeable.
     */
    object Widgets {
        const val OPEN_SOLO_SUCCESS = "solo_widget_open_success"
        const val OPEN_SOLO_FAIL = "solo_widget_open_failed"
        const val USER_PARAM = "user"
    }
}
