/*
 * Holds app-wide compile-time constants: argument and bundle keys, numeric mode selectors,
 * currency codes, card bit flags, request codes, package names, theme modes and folder names for
 * saved files. Because each is a const val in an object, its value is inlined at every use site,
 * so changing one requires rebuilding all code that uses it. Several groups use small integers
 * whose meaning depends only on the key or field that carries them, so the same number repeats
 * across groups.
 */
package kz.calsavo.app.core.utils

import androidx.annotation.StringDef

object Constants {

    /**
     * City ids are stored as strings, so comparisons against them are textual and must match
     * exactly, with no numeric parsing.
     */
    const val ALMATY_ID = "750000000"
    const val NURSULTAN_ID = "710000000"
    const val SHYMKENT_ID = "790000000"

    // App language
    const val KAZAKH = "kk"
    /**
     * Together with KAZAKH, these are two-letter ISO 639-1 language codes.
     */
    const val RUSSIAN = "ru"
    const val ENGLISH = "en"

    /**
     * ACCOUNT and CARD are uppercase tags, and string equality is case-sensitive, so only an exact
     * uppercase match equals them.
     */
    const val ACCOUNT = "ACCOUNT"
    const val CARD = "CARD"

    // Account currencies
    const val KZT = "KZT"
    /**
     * Together with KZT, these are ISO 4217 alphabetic codes. XAG and XAU are the codes for silver
     * and gold, and RUB and RUR are separate strings that do not compare equal.
     */
    const val USD = "USD"
    const val EUR = "EUR"
    const val RUB = "RUB"
    const val CHF = "CHF"
    const val XAG = "XAG"
    const val GBP = "GBP"
    const val KGS = "KGS"
    const val RUR = "RUR"
    const val TRY = "TRY"
    const val BYN = "BYN"
    const val XAU = "XAU"
    const val UZS = "UZS"
    const val JPY = "JPY"
    const val CNY = "CNY"
    const val CAD = "CAD"
    const val SEK = "SEK"
    const val UAH = "UAH"
    const val PLN = "PLN"
    const val AUD = "AUD"
    const val ZAR = "ZAR"
    const val CZK = "CZK"
    const val AMD = "AMD"

    // Screens flow
    const val MAIN_HOME_NAVIGATION = 0
    /**
     * Together with MAIN_HOME_NAVIGATION, the four main destinations take the consecutive values 0
     * to 3.
     */
    const val MAIN_PAYMENT_NAVIGATION = 1
    const val MAIN_TRANSFER_NAVIGATION = 2
    const val MAIN_MENU_NAVIGATION = 3

    // Screen arguments
    const val ARG_DEEPLINK_SERVICE = "ARG_DEEPLINK_SERVICE"
    const val ARG_DEEPLINK_SERVICE_ID = "ARG_DEEPLINK_SERVICE_ID"

    /**
     * This key starts with an underscore, unlike the other keys here. The tab values below are all
     * distinct: payments use 11 to 13, transfers 21 to 23, and QR scan and generate 24 and 25.
     */
    const val SUB_NAVIGATION_INITIAL_TAB = "_subNavInitialTab"
    const val SUB_NAVIGATION_TRANSFERS_CREATE = 21
    const val SUB_NAVIGATION_TRANSFERS_FAVORITES = 22
    const val SUB_NAVIGATION_TRANSFERS_HISTORY = 23
    const val SUB_NAVIGATION_PAYMENTS_CREATE = 11
    const val SUB_NAVIGATION_PAYMENTS_FAVORITES = 12
    const val SUB_NAVIGATION_PAYMENTS_HISTORY = 13
    const val SUB_NAVIGATION_QR_SCAN = 24
    const val SUB_NAVIGATION_QR_GENERATE = 25
    const val ARG_SCOPE = "scope"

    // Card flags
    const val FORTE_CARD_FLAG = 1
    /**
     * Together with FORTE_CARD_FLAG, the card flags are distinct powers of two from 1 to 256, so
     * several fit in one Int. For example, DEBET or VIRTUAL gives 2 or 16 = 18, and 18 and 16 = 16
     * is nonzero, which shows the virtual flag is set.
     */
    const val DEBET_CARD_FLAG = 2
    const val CREDIT_CARD_FLAG = 4
    const val MULTI_CARD_FLAG = 8
    const val VIRTUAL_CARD_FLAG = 16
    const val ADDITIONAL_CARD_FLAG = 32
    const val CREDIT_DEBIT_CARD_FLAG = 64
    const val SOLO_AND_BLUE_CARD_FLAG = 128
    const val CHILD_CARD_FLAG = 256

    // Star flag
    const val NOT_EDITABLE_SERVICE = 1
    /**
     * NOT_EDITABLE_SERVICE above and SIMPLE_SERVICE below both equal 1, so a value compared with
     * one of them also matches the other.
     */
    const val EDITABLE_SERVICE = 0
    const val SIMPLE_SERVICE = 1

    // App main menu flags
    const val ARG_OPERATION_ID = "arg_operation_id"    // argument for application's last screen
    const val ARG_STAGE = "arg_stage"
    const val ARG_ADDRESS = "arg_address"
    const val ARG_SCAN_ID = "arg_scan_id"
    /**
     * ADDRESS_EDIT is 0 and ADDRESS_CREATE is 1. These are Int mode values, separate from the
     * string keys above.
     */
    const val ADDRESS_EDIT = 0
    const val ADDRESS_CREATE = 1

    // Constant Dialog method open flags
    const val PRODUCTS_SHOW = 0
    const val PRODUCTS_ACTION = "products_action"
    const val SECRET_QUESTION_DESTINATION = "secret_question_destination"
    /**
     * The three secret question purposes take 0, 1 and 2 as Int values, while
     * SECRET_QUESTION_DESTINATION is the String key.
     */
    const val SECRET_QUESTION_FOR_CHANGE_SECRET = 0
    const val SECRET_QUESTION_FOR_RECOVERY_PASSWORD = 1
    const val SECRET_QUESTION_FOR_CHANGE_PASSWORD = 2
    const val ARG_SEND_KYC = "arg_send_kyc"

    // TO CALL
    const val ARG_PHONE = "arg_phone"                  // argument for call screen
    /**
     * The key text reverses the word order of the constant name, so code must reference the
     * constant rather than rebuild the string from the name.
     */
    const val ARG_TERMS_ACCEPTED = "arg_accepted_terms"
    const val ARG_FOR_ACCOUNT = "arg_for_account"      // argument for forte operation
    const val ARG_CLOSE_ACCOUNT_TYPE = "ARG_CLOSE_ACCOUNT_TYPE" // argument for depo close account
    const val ARG_ACCOUNT_NUMBER = "ARG_ACCOUNT_NUMBER" // argument for cash statement
    const val ARG_IBAN = "ARG_IBAN"
    const val ARG_CURRENCY = "ARG_CURRENCY" // argument for cash statement
    const val ARG_PRODUCT_TYPE = "arg_product_type" // argument for products statement
    const val ARG_PRODUCT_ID = "arg_product_id" // argument for products statement
    const val ARG_CARD_EXTERNAL_ID = "arg_card_external_id" // argument for card status
    /**
     * The key text arg_data_value does not follow the constant name. The same holds for
     * ARG_ORDER_PRODUCT_IN_SIGN_UP below.
     */
    const val ARG_VALUE_LIST = "arg_data_value" // argument for forte stages
    const val ARG_FOR_CARD = "arg_for_card" // argument that forte card open
    const val ARG_QR_SCAN_BARCODE = "arg_qr_scan_barcode" // argument for qr scanner
    const val ARG_ORDER_PRODUCT_IN_SIGN_UP = "arg_order_in_sign_up" // argument for order products in sign up
    const val ARG_REGISTER_CITY_NAME = "arg_register_city_name" // argument for create account
    const val ARG_REGISTER_CITY_ID = "arg_register_city_id" // argument for create account
    const val ARG_QR_FROM_SERVICES = "arg_qr_from_services" // argument for qr payment by service
    const val ARG_FINGER_PRINT = "arg_finger_print" // argument for device fingerprint

    /**
     * The four new-password cases take the distinct values 0 to 3, which are separate from the
     * NEW_PASSWORD_TYPE key string.
     */
    const val REGISTER_L2_NEW_PASSWORD = 0
    const val REGISTER_L3_NEW_PASSWORD = 1
    const val AUTH_UPDATE_PASSWORD = 2
    const val AUTH_RECOVERY_NEW_PASSWORD = 3
    const val NEW_PASSWORD_TYPE = "new_password_type"
    const val RENAME_PRODUCT = "rename_product"

    // Reissue card
    const val REISSUE_CARD = "reissue_card"
    const val REISSUE_REASON = "reissue_reason"
    const val REISSUE_DELIVERY_CITY_ID = "reissue_delivery_city_id"

    // Issue card
    const val ISSUE_CARD_FLAG = "issue_card_flag"
    const val ISSUE_CARD_DESIGN = "issue_card_design"
    const val ISSUE_CARD_CURRENCY = "issue_card_currency"
    const val ISSUE_CARD_PRODUCT_ID = "issue_card_product_id"

    const val ISSUE_PRODUCT_ID = "issue_product_id"
    const val ISSUE_PRODUCT_REGISTRY_ID = "issue_product_registry_id"
    const val ISSUE_PRODUCT_REGISTRY = "issue_product_registry"
    const val ISSUE_CURRENCY = "issue_currency"
    /**
     * Unlike its neighbours, this key has no issue_ prefix; its text is just order_id.
     */
    const val ISSUE_ORDER_ID = "order_id"
    const val ISSUE_PRODUCT_TITLE = "issue_product_title"

    const val STATEMENT_PRODUCT_TYPE = "statement_product_type"
    const val STATEMENT_PRODUCT_ID = "statement_product_id"

    // App main navigation
    const val MAIN_NOTIFICATION = "main_notification"
    const val MAIN_DEEPLINK = "main_deeplink"
    const val MAIN_CURRENT_NAVIGATION = "main_current_navigation"
    const val MAIN_PRELOGIN_PAGE = "main_prelogin_page"
    const val DEEP_LINK_ACTION = "deep_link_action"
    const val DEEP_LINK_QUERY = "deep_link_query"
    const val NEED_UPDATE_PRODUCT = "need_update_product"
    /**
     * The key text is need_call_deeplink, which differs from the constant name.
     */
    const val NEED_TO_CALL_LINK = "need_call_deeplink"
    const val NEED_TO_REFRESH_TAB = "need_to_refresh_tab"
    const val PRODUCT_ORDER_TYPE = "product_order_type"
    const val PRODUCT_DELIVERY_TYPE = "product_delivery_type"
    const val PRODUCT_REGISTRY_CATEGORY = "product_registry_category"

    // Biometrics
    const val BIOMETRIC_PASS = "biometric_pass"
    const val BIOMETRIC_PHONE = "biometric_phone"
    const val BIOMETRIC_REQUIRED = "biometric_required"

    // Product creation arguments
    const val CREATE_USER_INFO = "create_user_info"
    const val IS_US_CITIZEN = "is_us_citizen"
    const val CREATE_CURRENT_ACCOUNT_CITY = "create_current_account_city"
    const val CREATE_CURRENT_ACCOUNT_SOURCE =  "create_current_account_source"
    const val CREATE_CURRENT_ACCOUNT_AMOUNT =  "create_current_account_amount"
    const val CREATE_CURRENT_ACCOUNT_WITH_REPLENISHMENT = "create_current_account_with_replenishment"
    const val CREATE_DEPO_CITY = "create_depo_city"
    const val CREATE_DEPO_BRANCH_ID = "create_depo_branch_id"
    const val CREATE_DEPO_SOURCE_ACCOUNT = "create_depo_source_account"
    const val CREATE_DEPO_PREMATURE_CLOSE_TERMS = "create_depo_premature_close_terms"
    const val CREATE_DEPO_INTEREST_PAYMENT_ACCOUNT = "create_depo_interest_payment_account"
    const val CREATE_DEPO_DURATION = "create_depo_duration"
    const val CREATE_DEPO_IS_CAPITALIZED = "create_depo_is_capitalized"
    const val CREATE_DEPO_EFFECTIVE_RATE = "create_depo_effective_rate"
    const val CREATE_DEPO_CURRENCY_RATE = "create_depo_currency_rate"
    const val CREATE_DEPO_INITIAL_AMOUNT = "create_depo_initial_amount"
    const val CREATE_DEPO_WITHDRAWAL_TARIFF = "create_depo_withdrawal_tariff"
    const val CREATE_DEPO_EXTENSION = "create_depo_extension"
    const val CREATE_DEPO_SOURCE_AMOUNT = "create_depo_source_amount"

    // Request Codes
    const val REQUEST_CODE_FOREX = 124
    /**
     * Request codes 124, 125, 188 and 152 are distinct, so results delivered to the same component
     * can be told apart by code.
     */
    const val REQUEST_CODE_ASHYQ = 125
    const val REQUEST_CODE_CHAT = 188
    const val REQUEST_STORAGE_PERMISSION_REQUEST_CODE = 152

    // App device
    const val ANDROID_OS = "ANDROID"

    /**
     * com.android.vending is the package name of the Play Store app on Android.
     */
    const val PLAY_MARKET_INTENT_PACKAGE_NAME = "com.android.vending"
    const val STORE_APP_PACKAGE_NAME = "kz.calsavo.app.store"
    const val WALLET_PACKAGE_NAME = "com.google.android.apps.walletnfcrel"

    // Cards' types
    const val FORTE_BLUE_CARD = "ForteBlue"
    /**
     * Together with FORTE_BLUE_CARD, the card type names are exact, case-sensitive strings, so
     * comparisons must match them character for character.
     */
    const val FORTE_BLACK_CARD = "ForteBlack"
    const val FORTE_SOLO_CARD = "ForteSolo"
    const val FORTE_CHILD_CARD = "ForteChild"

    // Special case currency sign
    const val BONUS_SIGN = "Б"

    // Product Registry
    const val REGISTRY_DEPO = "DEPO"

    // Theme modes
    const val THEME_MODE_FOLLOW_SYSTEM = "day_night"
    /**
     * These three modes and THEME_MODE_FOLLOW_SYSTEM form the set accepted by ThemeMode below. The
     * short names light and dark are not part of that set.
     */
    const val THEME_MODE_DAY = "only_day"
    const val THEME_MODE_NIGHT = "only_night"
    const val THEME_MODE_PREMIER = "premier"

    // Theme short names
    const val THEME_SHORT_NAME_LIGHT = "light"
    const val THEME_SHORT_NAME_DARK = "dark"

    @Retention(AnnotationRetention.SOURCE)
    @StringDef(
        THEME_MODE_FOLLOW_SYSTEM, THEME_MODE_DAY,
        THEME_MODE_NIGHT, THEME_MODE_PREMIER
    )
    annotation class ThemeMode

    // App folders for saved files
    const val APP_FOLDER = "Fortebank"
    /**
     * Each folder name is a single path segment with no separator, so a nested path has to be
     * joined from these values where it is used.
     */
    const val PROTOCOL_FOLDER = "Protocol"
    const val TERMS_FOLDER = "Terms"
    const val QR_FOLDER = "QrCode"
    const val RECEIPTS_FOLDER = "Receipts"
    const val STATEMENTS_FOLDER = "Statements"
    const val EXCHANGE_ORDERS_FOLDER = "Orders"
    const val LOAN_FOLDER = "Loan"
    const val LOAN_CERTIFICATES_FOLDER = "LoanCertificates"

}
