/*
 * Holds the string names of the account-opening events under Action and the keys of their
 * parameters under Parameter, which CreateAccountAnalytics uses for every event it logs.
 */
package kz.calsavo.app.core.analytics

object CreateAccountEvents {

    object Action {
        const val ACCOUNT_OPEN_MENU = "account_open_menu"
        const val ACCOUNT_OPEN_MENU_FATCA_ERROR = "account_open_menu_fatca_error"
        const val ACCOUNT_CURRENCY_PICK = "account_currency_pick"
        const val ACCOUNT_CITY_PICK = "account_city_pick"
        const val ACCOUNT_OPEN_REQUEST = "account_open_request"
        const val ACCOUNT_OPEN_SUCCESS = "account_open_success"
        const val ACCOUNT_OPEN_FAIL = "account_open_fail"
        const val ACCOUNT_OPEN_IN_PROCESSING = "account_in_processing"
    }

    object Parameter {
        /**
         * This is the same key that CodeWordAnalytics uses for the Firebase IIN parameter.
         */
        const val PARAM_USER_IIN = "user_iin"
        const val PARAM_CURRENCY = "currency"
        const val PARAM_CITY = "city"
        const val PARAM_ERROR_MESSAGE = "error_message"
    }
}
