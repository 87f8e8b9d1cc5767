/*
 * Keys, API error codes, a market name, an instrument name and numeric filter destinations used by
 * the exchange features.
 */
package kz.calsavo.app.core.utils

object ExchangeConstants {
    const val FILTER_DESTINATION_TYPE = "filter_destination_type"

    /**
     * The key text differs from the constant name, so any stored value lives under the exact
     * string shown.
     */
    const val EXCHANGE_ONBOARDING_FIRST_RUN = "exchange_onboarding_firs_run"

    /**
     * Server error codes, which are compared as whole strings.
     */
    const val API_ERROR_FOREX_ACCESS_DENIED = "ANTHILL.50047417"
    const val API_ERROR_IMPOSSIBLE_TO_CREATE_BID = "ANTHILL.50047425"
    const val API_ERROR_SUM_OF_OPERATION_EXCEEDS_LIMIT = "ANTHILL.50047415"
    const val API_ERROR_SUM_LIMIT_INCREASE = "ANTHILL.50047416"
    const val API_ERROR_AMOUNT_OF_OPERATIONS_EXCEEDS_LIMIT = "ANTHILL.50047436"
    const val API_ERROR_AMOUNT_LIMIT_INCREASE = "ANTHILL.50047437"

    const val INSIDE_MARKET = "InSide"

    const val USD_KZT_NAME_FINANCIAL_INSTRUMENT = "USD/KZT"

    // filter destinations
    const val FILTER_DESTINATION_CURRENCY = 0
    /**
     * The three filter destinations are the distinct values 0, 1 and 2, so a new one needs an
     * unused number.
     */
    const val FILTER_DESTINATION_BID_TYPE = 1
    const val FILTER_DESTINATION_BID_STATUS = 2
}
