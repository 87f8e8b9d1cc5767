/*
 * Holds fixed analytics names for the menu area as string constants in three nested objects:
 * Screen paths, Event names and Action names. The objects hold no state and no logic. Every value
 * is a const val, so Kotlin inlines it into the calling code at compile time, and an edited value
 * only takes effect in code that is recompiled.
 */
package kz.calsavo.app.core.matomo

object MenuConstants {
    /**
     * Screen paths are slash-separated and nest by prefix, so a child path is its parent plus one
     * segment. For example, MENU_PROFILE_ADDRESS_SAVED is "menu/profile/address" followed by
     * "/saved", so keep that prefix when adding a sub-screen.
     */
    object Screen {
        const val MENU = "menu"
        const val MENU_CURRENCIES = "menu/currencies"
        const val MENU_BRANCHES_ATM = "menu/branchesATM"
        const val MENU_TAX_DEBTS = "menu/taxDebts"
        const val MENU_FINES = "menu/fines"
        const val MENU_LANGUAGE_SETTINGS = "menu/languageSettings"
        /**
         * Result screens such as changed, saved or notMatch hang under the screen they follow
         * rather than forming a branch of their own.
         */
        const val MENU_LANGUAGE_SETTINGS_CHANGED = "menu/languageSettings/changed"
        const val MENU_PROFILE = "menu/profile"
        const val MENU_PROFILE_AUTO_PAYMENTS_AUTO_TRANSFERS = "menu/profile/autopaymentsAutotransfers"
        const val MENU_PROFILE_MASTER_ACCOUNT = "menu/profile/masterAccount"
        const val MENU_PROFILE_ADDRESS = "menu/profile/address"
        const val MENU_PROFILE_ADDRESS_SAVED = "menu/profile/address/saved"
        const val MENU_PROFILE_CHANGE_PASSWORD = "menu/profile/changePassword"
        const val MENU_PROFILE_CHANGE_PASSWORD_NOT_MATCH = "menu/profile/changePassword/notMatch"
        const val MENU_PROFILE_CHANGE_PASSWORD_SAVED = "menu/profile/changePassword/saved"
        const val MENU_PROFILE_SECRET_QUESTION = "menu/profile/secretQuestion"
        const val MENU_PROFILE_SECRET_QUESTION_SAVED = "menu/profile/secretQuestion/saved"
        const val MENU_PROFILE_PASSWORD_PERIOD = "menu/profile/passwordPeriod"
        const val MENU_PROFILE_PASSWORD_PERIOD_SAVED = "menu/profile/passwordPeriod/saved"
        const val MENU_PROFILE_CITY = "menu/profile/city"
    }

    /**
     * Event names are single words with no slashes, and their casing is not uniform (compare
     * "ATMonMap" with "terminalOnMap" and "loggedout"). Copy a value exactly as written rather
     * than rebuilding it from the constant name.
     */
    object Event {
        const val ACTIVE_GEOPOSITION = "activateGeoposition"

        const val TERMINALS = "terminals"
        const val ATMS = "ATMs"
        const val BRANCHES = "branches"

        const val TERMINAL_ON_MAP = "terminalOnMap"
        const val ATM_ON_MAP = "ATMonMap"
        const val BRANCH_ON_MAP = "branchOnMap"

        const val ENABLE = "enable"
        const val DISABLE = "disable"

        const val FORWARD = "forward"
        const val CLOSE = "close"

        const val NO_ACCOUNT = "noAccount"
        const val ACCOUNT_LIST = "accountList"

        const val CHANGE_MASTER_ACCOUNT = "changeMasterAccount"

        const val EDIT_ADDRESS = "editAddress"
        const val CITY = "city"
        const val STREET = "street"
        const val HOUSE_NUM = "houseNum"
        const val APARTMENT_NUM = "apartmentNum"
        const val ADDRESS_DELETED = "addressDeleted"

        const val ANSWER_SECRET_QUESTION = "answerSecretQuestion"
        const val SECRET_QUESTION = "secretQuestion"
        const val SECRET_ANSWER = "secretAnswer"
        const val CHANGE_LANGUAGE = "changeLanguage"

        const val PERIOD = "period"

        const val CLICK_FORGET = "clickForget"
        const val CANCEL_FORGET = "cancelForget"
        const val FORGET = "forget"

        const val CLICK_LOGOUT = "clickLogout"
        const val CANCEL_LOGOUT = "cancelLogout"

        const val SEND_MESSAGE = "sendMessage"
        const val SHARE_APP = "shareApp"
        const val ABOUT_FORTE_BANK = "aboutForteBank"
        const val REGION = "region"

        const val ENTER_SMS_CODE = "enterSMSCode"
        const val LOGGED_OUT = "loggedout"

        const val AUTO_SMS_CODE = "autoSMSCode"
        const val NEW_PASSWORD_SAVED = "newPasswordSaved"
        const val TRANSFER = "transfer"
        const val CONTACT_US = "contactUs"

    }

    /**
     * Several Action values are the matching Screen path with the slashes dropped and the next
     * word capitalised: "menu/currencies" becomes "menuCurrencies" and "menu/branchesATM" becomes
     * "menuBranchesATM". The profile actions start with "profileSettings" instead.
     */
    object Action {
        const val MENU = "menu"
        const val MENU_LANGUAGE = "menuLanguage"
        const val PROFILE_SETTINGS_SECRET_QUESTION = "profileSettingsSecretQuestion"
        const val PROFILE_SETTINGS_FINGERPRINT = "profileSettingsFingerprint"
        const val PROFILE_SETTINGS_PASSWORD = "profileSettingsPassword"
        const val PROFILE_SETTINGS_PASSWORD_PERIOD = "profileSettingsPasswordPeriod"
        const val PROFILE_SETTINGS_MASTER_ACCOUNT = "profileSettingsMasterAccount"
        const val MENU_CURRENCIES = "menuCurrencies"
        const val MENU_BRANCHES_ATM = "menuBranchesATM"
        const val PROFILE_SETTINGS_ADDRESS = "profileSettingsAddress"
    }
}
