/*
 * Holds compile-time string constants: URI schemes, parameter keys at the top level, host names in
 * Host, and the values for each area in nested objects. Being const val, each value is copied into
 * the code that uses it, so callers must be recompiled after a change. Values are compared as
 * exact, case-sensitive text.
 */
package kz.calsavo.app.ui.main.home

object DeepLinkConstants {
    /**
     * DEEP_LINK_SCHEME holds the app's own scheme, while the other three are the standard tel,
     * http and https schemes, all lower-case.
     */
    const val DEEP_LINK_SCHEME = "forteapp"
    const val TELEPHONE_SCHEME = "tel"
    const val HTTP_SCHEME = "http"
    const val HTTPS_SCHEME = "https"

    /**
     * The keys from PRODUCT_ID to isMadeByParent are plain strings; isMadeByParent keeps its
     * camelCase name, and its value equals that name.
     */
    const val PRODUCT_ID = "id"
    const val TRANSFERS_LIST_TYPE = "transferListType"
    const val TRANSFERS_DESTINATION_TYPE = "destinationType"
    const val PAYMENTS_CATEGORY_ID = "categoryId"
    const val PAYMENTS_SERVICE_ID = "serviceId"
    const val ACCOUNTS_CURRENCY = "currency"
    const val WEB_PRODUCT_TYPE = "type"
    const val isMadeByParent = "isMadeByParent"

    /**
     * Several nested objects below reuse the same strings. For example, "gpay" is both Host.GPAY
     * and GpayAction.GPAY, and "profile" is both Host.PROFILE and MenuAction.PROFILE, so a bare
     * string cannot tell which object it came from.
     */
    object Host {
        const val HELP = "help"
        const val CLIENT_ORDER = "client-order"
        const val PAYMENTS_INVOICES = "payment-invoices"
        const val APPLE_WALLET = "apple-wallet"
        const val NOTIFICATION = "notification"
        const val PAYMENTS = "payments"
        const val SERVICES = "services"
        const val ACCOUNTS = "accounts"
        const val PROFILE = "profile"
        const val TRANSFERS = "transfers"
        const val GPAY = "gpay"
        /**
         * This has the same value as MenuAction.RECEIVE_AUTO_LOAN, so changing one does not change
         * the other.
         */
        const val AUTO_LOAN = "receive-auto-loan"
        const val WIDGETS = "widgets"
        const val LOAN = "loan"
        const val CARDS = "cards"
        const val MENU = "menu"
        const val BONUS = "bonus"
        const val MAIN = "main"
        const val REQUEST_MONEY = "requestmoney"
    }

    object CardsAction {
        const val OPEN_CHILD_CARD_LIMITS = "childcard-limits"
    }

    object RequestMoneyAction {
        const val REQUEST_MONEY_FROM_PARENT = "from-parent"
    }

    object AccountsAction {
        const val OPEN_CHILD_CARD = "open-childcard"
        const val OPEN_CURRENT_ACCOUNT = "open-current-account"
        const val OPEN_OTHER_CARD = "open-other_card"
        const val OPEN_MY_ACCOUNTS = "open-my-accounts"
        const val OPEN_DEPOSIT = "open-deposit"
        const val OPEN_VIRTUAL = "open-virtual"
        const val GET_CERTIFICATE = "get-certificate"
        const val OPEN_DEBET = "open-debet"
        /**
         * "add" is also the value of GpayAction.ADD and SamsungPayAction.ADD.
         */
        const val APPLE_WALLET_ADD = "add"
    }

    /**
     * TransfersSubTab and TransferDestination use upper-case values equal to their constant names,
     * unlike the lower-case hyphenated values elsewhere.
     */
    object TransfersSubTab {
        const val HISTORY = "HISTORY"
        const val TEMPLATE = "TEMPLATE"
        const val NEW = "NEW"
    }

    object TransferDestination {
        const val MOBILE = "MOBILE"
        const val CARD = "CARD"
        const val MY_PRODUCTS = "MY_PRODUCTS"
        const val ACCOUNT = "ACCOUNT"
    }

    object HelpAction {
        /**
         * This equals MenuAction.FIND_ATM, so the help area and the menu area share the value
         * "find-atm".
         */
        const val FIND_ATM = "find-atm"
        const val FAQ = "faq"
    }

    object WebProduct {
        const val COVID_INSURANCE = "covidInsurance"
        const val PREAPPROVE = "preapprove"
        const val ONLINE_LOAN = "onlineLoan"
        const val DEBIT_CARDS = "debitCards"
        const val CREDIT_CARD = "creditCards"
        const val GOLDEN_CROWN = "goldCrown"
        const val DEPOSITS_COMPENSATION = "depCompensation"
        const val FORTE_MARKET = "forteMarket"
        const val FORTE_CLUB = "forteClub"
        const val FORTE_TRAVEL = "forteTravel"
        const val FORTE_FOOD = "forteFood"
        const val INSURANCE = "onlineInsurance"
    }

    /**
     * These are key names only; the iban, amount and phone values themselves are not held here.
     */
    object SplitBillParams {
        const val SMART_PUSH_ID = "smartPushId"
        const val IBAN = "iban"
        const val COMMENT = "comment"
        const val AMOUNT = "amount"
        const val PHONE_NUMBER = "phone"
    }

    object MenuAction {
        const val PROFILE = "profile"
        const val LOUNGE_KEY = "lounge_key"
        const val CONTACT_US = "contact-us"
        const val ABOUT_FORTE = "about-forte"
        const val FIND_ATM = "find-atm"
        const val FORTE_FOREX = "forteforex"
        const val ASHYQ = "ashyq"
        const val CONCIERGE = "concierge"
        const val EXCHANGE_RATES = "exchange-rates"
        const val TECHNODOM = "technodom"
        const val RECEIVE_AUTO_LOAN = "receive-auto-loan"
        const val RECEIVE_LOAN = "receive-loan"
    }

    object ProfileAction {
        const val CHANGE_CODE_WORD = "change-code-word"
    }

    object SoloWidgetsAction {
        const val OPEN = "open"
    }

    object WidgetsAction {
        const val SOLO = "solo"
        /**
         * "currency" is also the value of the top-level ACCOUNTS_CURRENCY key.
         */
        const val CURRENCY = "currency"
        const val ACTION = "action"
    }

    object Cashback {
        const val SETTINGS_SCREEN = "settings"
    }

    object MainAction {
        const val ERROR_DIALOG = "error_dialog"
        const val INBOX_PUSH = "inbox-push"
        const val TALKIN = "talkin"
        const val WEB_PRODUCT = "web-product"
    }

    object LoanAction {
        const val OPEN_CERT_HISTORY = "certHistory"
    }

    object GpayAction {
        const val GPAY = "gpay"
        const val INFO = "info"
        const val ADD = "add"
    }


    object SamsungPayAction {
        const val SAMSUNG_PAY = "samsung-pay"
        const val ADD = "add"
    }
}
