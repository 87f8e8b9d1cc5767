/*
 * Holds the fixed strings used as Matomo screen paths, action keys and event names for the
 * currency exchange section. It also has small builder functions that produce strings of the same
 * shape from a currency code, bid id, operation or bid state. Screen holds slash-separated paths,
 * Action holds camel-case keys and Event holds event names. The state and position mappers in
 * Screen and Action split bids the same three ways, so a screen path and an action key taken from
 * one tab or state match each other.
 */
package kz.calsavo.app.core.matomo

import kz.calsavo.app.R
import kz.calsavo.app.entity.exchange.BidState

object ForexConstants {

    object Screen {
        const val FOREX = "forex"
        const val FOREX_CHART = "forex/chart"

        const val FOREX_BIDDING = "forex/bidding"

        const val FOREX_SETTINGS = "forex/settings"
        const val FOREX_INFO = "forex/info"
        const val FOREX_INFO_FAQ = "forex/info/FAQ"
        const val FOREX_INFO_AGREEMENT = "forex/info/agreement"

        const val FOREX_MY_BIDS = "forex/myBids"
        const val FOREX_MY_BIDS_CANCELED = "forex/myBids/canceled"
        const val FOREX_MY_BIDS_ACTIVE = "forex/myBids/active"
        const val FOREX_MY_BIDS_EXECUTED = "forex/myBids/executed"

        const val FOREX_NEWBID_RUB = "forex/newBid/RUB"
        const val FOREX_NEWBID_RUB_BUY_READY = "forex/newBid/RUB/buy/ready"
        const val FOREX_NEWBID_RUB_SELL_READY = "forex/newBid/RUB/sell/ready"

        const val FOREX_NEWBID_USD_BUY_READY = "forex/newBid/USD/buy/ready"
        const val FOREX_NEWBID_USD_SELL_READY = "forex/newBid/USD/sell/ready"

        const val FOREX_NEWBID_EUR_BUY_READY = "forex/newBid/EUR/buy/ready"
        const val FOREX_NEWBID_EUR_SELL_READY = "forex/newBid/EUR/sell/ready"

        const val FOREX_NEWBID_GBP_BUY_READY = "forex/newBid/GBP/buy/ready"
        const val FOREX_NEWBID_GBP_SELL_READY = "forex/newBid/GBP/sell/ready"

        /**
         * Nests the id under FOREX_BIDDING, so FOREX_BID("42") gives "forex/bidding/42"; the buy
         * and sell variants add one more segment after the id.
         */
        fun FOREX_BID(id: String) = "forex/bidding/$id"
        fun FOREX_BID_BUY(id: String) = "forex/bidding/$id/buy"
        fun FOREX_BID_SELL(id: String) = "forex/bidding/$id/sell"

        fun FOREX_NEWBID(code: String) = "forex/newBid/$code"

        /**
         * The operation is inserted as given, and case matters: ("USD", "buy") gives
         * "forex/newBid/USD/buy/ready", which equals FOREX_NEWBID_USD_BUY_READY, but "Buy" gives a
         * different path.
         */
        fun FOREX_BID_READY(code: String, operation: String) =
            "forex/newBid/$code/$operation/ready"

        /**
         * Compares against the BidState enum names, so the argument must be the exact name string.
         * ACTIVE maps to active and SATISFIED to executed; every other string, including the same
         * name in other casing, maps to canceled.
         */
        fun FOREX_MY_BIDS_SCREEN(state: String) = when(state) {
            BidState.ACTIVE.name -> FOREX_MY_BIDS_ACTIVE
            BidState.SATISFIED.name -> FOREX_MY_BIDS_EXECUTED
            else -> FOREX_MY_BIDS_CANCELED
        }

        /**
         * Position variant: 0 maps to active and 1 to executed. Any other value, negatives
         * included, maps to canceled, which is the same order BID_ACTION(pos) uses.
         */
        fun FOREX_MY_BIDS_SCREEN(pos: Int) = when(pos) {
            0 -> FOREX_MY_BIDS_ACTIVE
            1 -> FOREX_MY_BIDS_EXECUTED
            else -> FOREX_MY_BIDS_CANCELED
        }
    }

    object Action {
        const val FOREX = "forex"

        const val CHART = "charts"

        const val FOREX_BIDDING = "forex/bidding"

        const val FOREX_SETTINGS = "forexSettings"

        const val FOREX_TRAINING = "forexTraining"

        const val FOREX_NEW_BID_BUY_RUB = "forexNewBidBuyRUB"
        const val FOREX_NEW_BID_BUY_USD = "forexNewBidBuyUSD"
        const val FOREX_NEW_BID_BUY_GBP = "forexNewBidBuyGBP"
        const val FOREX_NEW_BID_BUY_EUR = "forexNewBidBuyEUR"

        const val FOREX_NEW_BID_SELL_RUB = "forexNewBidSellRUB"
        const val FOREX_NEW_BID_SELL_USD = "forexNewBidSellUSD"
        const val FOREX_NEW_BID_SELL_GBP = "forexNewBidSellGBP"
        const val FOREX_NEW_BID_SELL_EUR = "forexNewBidSellEUR"

        const val MY_BIDS_ACTIVE = "myBidsActive"
        const val MY_BIDS_EXECUTED = "myBidsExecuted"
        const val MY_BIDS_CANCELED = "myBidsCanceled"
        const val MY_BIDS_ACTIVE_CANCEL = "myBidsActiveCancellation"

        /**
         * The operation comes before the code in the result, the reverse of the parameter order.
         * ("USD", "Buy") gives "forexNewBidBuyUSD" and matches FOREX_NEW_BID_BUY_USD only when the
         * operation is capitalised.
         */
        fun FOREX_NEW_BID(code: String, operation: String) =
            "forexNewBid" + operation + code

        fun FOREX_NEW_BID_SELL(code: String) =
            "forexNewBidSell" + code

        fun FOREX_NEW_BID_BUY(code: String) =
            "forexNewBidBuy" + code

        /**
         * Splits states the same three ways as Screen.FOREX_MY_BIDS_SCREEN(state), so any state
         * name other than ACTIVE or SATISFIED yields MY_BIDS_CANCELED.
         */
        fun BID_ACTION(state: String) = when(state) {
            BidState.ACTIVE.name -> MY_BIDS_ACTIVE
            BidState.SATISFIED.name -> MY_BIDS_EXECUTED
            else -> MY_BIDS_CANCELED
        }

        fun BID_ACTION(pos: Int) = when(pos) {
            0 -> MY_BIDS_ACTIVE
            1 -> MY_BIDS_EXECUTED
            else -> MY_BIDS_CANCELED
        }
    }

    object Event {
        const val RUB_KZT = "RUB/KZT"
        const val USD_KZT = "USD/KZT"
        const val GBP_KZT = "GBP/KZT"
        const val EUR_KZT = "EUR/KZT"

        /**
         * CURRENCY_EXCHANGE_CODE("USD") gives "USD/KZT", equal to USD_KZT.
         */
        fun CURRENCY_EXCHANGE_CODE(code: String) = "$code/KZT"

        /**
         * The suffix is joined directly to the id with no separator.
         */
        fun CURRENCY_ACCOUNT(id: String) = "${id}acccout"

        /**
         * The suffix is appended to whatever is passed in. Passing the pair "USD/KZT" gives
         * "USD/KZTstep", equal to USD_KZT_STEP, while passing a bare "USD" does not.
         */
        fun CURRENCY_STEP(code: String) = "${code}step"

        const val RUB_KZT_STEP = "RUB/KZTstep"
        const val USD_KZT_STEP = "USD/KZTstep"
        const val GBP_KZT_STEP = "GBP/KZTstep"
        const val EUR_KZT_STEP = "EUR/KZTstep"

        const val KZT = "KZT"
        const val RUB = "RUB"
        const val USD = "USD"
        const val GBP = "GBP"
        const val EUR = "EUR"

        const val ACCOUNT_NOT_SET = "accountNotSet"

        const val ALL_BIDS_CANCELLED = "allBidsCancelled"
        const val BID_CANCELLED = "BidCancelled"

        const val CANCEL_ALL_BIDS = "cancellAllBids"
        const val CANCEL_BID = "cancelBid"


        /**
         * These are the period names that getEventPeriod picks between.
         */
        const val ONE_DAY = "1day"
        const val THREE_MONTH = "3months"
        const val SIX_MONTH = "6months"
        const val ONE_MONTH = "1month"
        const val ONE_YEAR = "1year"

        const val SETTINGS = "settings"
        const val SAVE_SETTINGS = "saveSettings"

        const val CHARTS = "charts"

        const val VIEW_BIDDING = "viewBidding"

        const val FILTER = "filter"
        const val FILTER_APPLYED = "filterApplyed"

        const val BUY = "buy"
        const val SELL = "sell"
        const val ENTER_CURRENCY = "enterCurrency"
        const val ENTER_SUM = "enterSum"
        const val APPLY_BID = "applyBid"

        const val CONFIRM = "confirm"
        const val CANCEL = "cancel"
        const val APPLY_BID2 = "applyBid2"

        const val DO_TRAINING = "doTraining"
        const val SKIP_TRAINING = "skipTraining"
        const val FROM_CURRENCIES = "fromCurrencies"
        const val FROM_SERVICES = "fromServices"
        const val FROM_MAIN = "fromMain"
        const val FROM_TRANSFERS = "fromTransfers"

        const val NO = "no"

        /**
         * Maps a view id from R.id to a period name. The ids are resource ints rather than
         * constants, so the when compares them at runtime. An id not listed falls to the else
         * branch instead of throwing.
         */
        fun getEventPeriod(period: Int): String {
            return when (period) {
                R.id.day -> ONE_DAY
                R.id.threeMonths -> THREE_MONTH
                R.id.sixMonths -> SIX_MONTH
                R.id.month -> ONE_MONTH
                R.id.year -> ONE_YEAR
                else -> ""
            }
        }
    }
}
