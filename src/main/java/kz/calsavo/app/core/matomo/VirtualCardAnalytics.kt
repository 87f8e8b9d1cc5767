/*
 * Records virtual-card analytics. Each method sends either one fixed screen path through
 * MatomoUtils.trackScreen or one screen, action and event triple through trackEvent. Every string
 * comes from the VirtualCardConstants object later in this file. The methods fall into groups: the
 * card screen and its floating button, quick settings reported against the card screen, the
 * settings screen, and the limits screens. The class holds no state, and each method has a block
 * body, so it returns Unit.
 */
package kz.calsavo.app.core.matomo

class VirtualCardAnalytics {
    fun openVirtualCardPage() {
        MatomoUtils.trackScreen(
            VirtualCardConstants.Screen.VIRTUAL_CARD
        )
    }

    /**
     * Ordering from the floating button and tapping the button itself report the card screen
     * VIRTUAL_CARD. The NFC, payment and transfer choices below report VIRTUAL_CARD_FAB instead.
     * All five share action VIRTUAL_CARD_FAB, so only the screen separates the button tap from its
     * menu choices.
     */
    fun orderVirtualCardFromFab() {
        MatomoUtils.trackEvent(
            screen = VirtualCardConstants.Screen.VIRTUAL_CARD,
            action = VirtualCardConstants.Action.VIRTUAL_CARD_FAB,
            event = VirtualCardConstants.Event.ORDER_NEW_CARD
        )
    }

    fun clickFab() {
        MatomoUtils.trackEvent(
            screen = VirtualCardConstants.Screen.VIRTUAL_CARD,
            action = VirtualCardConstants.Action.VIRTUAL_CARD_FAB,
            event = VirtualCardConstants.Event.FAB
        )
    }

    fun clickNFCFromFab() {
        MatomoUtils.trackEvent(
            screen = VirtualCardConstants.Screen.VIRTUAL_CARD_FAB,
            action = VirtualCardConstants.Action.VIRTUAL_CARD_FAB,
            event = VirtualCardConstants.Event.NFC
        )
    }

    fun makePaymentFromFab() {
        MatomoUtils.trackEvent(
            screen = VirtualCardConstants.Screen.VIRTUAL_CARD_FAB,
            action = VirtualCardConstants.Action.VIRTUAL_CARD_FAB,
            event = VirtualCardConstants.Event.PAYMENT
        )
    }

    fun sendMoneyFromFab() {
        MatomoUtils.trackEvent(
            screen = VirtualCardConstants.Screen.VIRTUAL_CARD_FAB,
            action = VirtualCardConstants.Action.VIRTUAL_CARD_FAB,
            event = VirtualCardConstants.Event.TRANSFERS
        )
    }

    fun openTransactionDetailsPage() {
        MatomoUtils.trackScreen(
            VirtualCardConstants.Screen.VIRTUAL_CARD_TRANSACTION_DETAILS
        )
    }

    fun openSettingsPage() {
        MatomoUtils.trackScreen(
            VirtualCardConstants.Screen.VIRTUAL_CARD_SETTINGS
        )
    }

    fun rename() {
        MatomoUtils.trackEvent(
            screen = VirtualCardConstants.Screen.VIRTUAL_CARD_SETTINGS,
            action = VirtualCardConstants.Action.VIRTUAL_CARD_SETTINGS,
            event = VirtualCardConstants.Event.RENAME
        )
    }

    /**
     * The two details methods differ only in the screen they report: "account/virtualCard/details"
     * from quick settings and "account/virtualCard/settings/details" from settings.
     */
    fun openDetailsFromQuickSettings() {
        MatomoUtils.trackScreen(
            VirtualCardConstants.Screen.VIRTUAL_CARD_DETAILS
        )
    }

    fun openDetailsFromSettings() {
        MatomoUtils.trackScreen(
            VirtualCardConstants.Screen.VIRTUAL_CARD_SETTINGS_DETAILS
        )
    }

    /**
     * Settings-screen methods pair screen and action VIRTUAL_CARD_SETTINGS, while quick-settings
     * methods pair screen and action VIRTUAL_CARD. Events such as DISABLE and LIMITS occur in both
     * groups and are told apart only by that pair.
     */
    fun clickNFCFromSettings() {
        MatomoUtils.trackEvent(
            screen = VirtualCardConstants.Screen.VIRTUAL_CARD_SETTINGS,
            action = VirtualCardConstants.Action.VIRTUAL_CARD_SETTINGS,
            event = VirtualCardConstants.Event.NFC
        )
    }

    fun temporaryBlockCardFromQuickSettings() {
        MatomoUtils.trackEvent(
            screen = VirtualCardConstants.Screen.VIRTUAL_CARD,
            action = VirtualCardConstants.Action.VIRTUAL_CARD,
            event = VirtualCardConstants.Event.DISABLE
        )
    }

    fun temporaryUnblockCardFromQuickSettings() {
        MatomoUtils.trackEvent(
            screen = VirtualCardConstants.Screen.VIRTUAL_CARD,
            action = VirtualCardConstants.Action.VIRTUAL_CARD,
            event = VirtualCardConstants.Event.ENABLE
        )
    }

    /**
     * A temporary block sends event "disable", while blockCardFromSettings sends "block". The two
     * kinds of block stay distinct under the same settings screen and action.
     */
    fun temporaryBlockCardFromSettings() {
        MatomoUtils.trackEvent(
            screen = VirtualCardConstants.Screen.VIRTUAL_CARD_SETTINGS,
            action = VirtualCardConstants.Action.VIRTUAL_CARD_SETTINGS,
            event = VirtualCardConstants.Event.DISABLE
        )
    }

    fun blockCardFromSettings() {
        MatomoUtils.trackEvent(
            screen = VirtualCardConstants.Screen.VIRTUAL_CARD_SETTINGS,
            action = VirtualCardConstants.Action.VIRTUAL_CARD_SETTINGS,
            event = VirtualCardConstants.Event.BLOCK
        )
    }

    fun openLimitsFromSettings() {
        MatomoUtils.trackEvent(
            screen = VirtualCardConstants.Screen.VIRTUAL_CARD_SETTINGS,
            action = VirtualCardConstants.Action.VIRTUAL_CARD_SETTINGS,
            event = VirtualCardConstants.Event.LIMITS
        )
    }

    fun openLimitsFromQuickSettings() {
        MatomoUtils.trackEvent(
            screen = VirtualCardConstants.Screen.VIRTUAL_CARD,
            action = VirtualCardConstants.Action.VIRTUAL_CARD,
            event = VirtualCardConstants.Event.LIMITS
        )
    }

    /**
     * Choosing and saving a limit both report the limits screen with action VIRTUAL_CARD_LIMITS.
     * The invalid-value and done results are recorded as screen views by the two methods that
     * follow.
     */
    fun chooseLimit() {
        MatomoUtils.trackEvent(
            screen = VirtualCardConstants.Screen.VIRTUAL_CARD_SETTINGS_CHANGE_LIMITS,
            action = VirtualCardConstants.Action.VIRTUAL_CARD_LIMITS,
            event = VirtualCardConstants.Event.CHOOSE_LIMIT
        )
    }

    fun saveLimit() {
        MatomoUtils.trackEvent(
            screen = VirtualCardConstants.Screen.VIRTUAL_CARD_SETTINGS_CHANGE_LIMITS,
            action = VirtualCardConstants.Action.VIRTUAL_CARD_LIMITS,
            event = VirtualCardConstants.Event.SAVE_LIMITS_CLICKED
        )
    }

    fun showLimitInvalidValue() {
        MatomoUtils.trackScreen(
            VirtualCardConstants.Screen.VIRTUAL_CARD_SETTINGS_CHANGE_LIMITS_INVALID_VALUE
        )
    }

    fun showLimitChangedPage() {
        MatomoUtils.trackScreen(
            VirtualCardConstants.Screen.VIRTUAL_CARD_SETTINGS_CHANGE_LIMITS_DONE
        )
    }

    /**
     * A statement download is reported as an event on the settings screen, not as a screen view.
     */
    fun downloadStatement() {
        MatomoUtils.trackEvent(
            screen = VirtualCardConstants.Screen.VIRTUAL_CARD_SETTINGS,
            action = VirtualCardConstants.Action.VIRTUAL_CARD_SETTINGS,
            event = VirtualCardConstants.Event.STATEMENT_DOWNLOADED
        )
    }
}

/**
 * Holds the strings the class above sends. Every Screen path nests under "account/virtualCard",
 * Action names the area an event is grouped under, and Event names what was done.
 */
object VirtualCardConstants {
    object Screen {
        const val VIRTUAL_CARD = "account/virtualCard"
        const val VIRTUAL_CARD_FAB = "account/virtualCard/fab"
        const val VIRTUAL_CARD_TRANSACTION_DETAILS =
            "account/virtualCard/transactionDetails"
        const val VIRTUAL_CARD_SETTINGS = "account/virtualCard/settings"
        const val VIRTUAL_CARD_DETAILS = "account/virtualCard/details"
        const val VIRTUAL_CARD_SETTINGS_DETAILS = "account/virtualCard/settings/details"
        const val VIRTUAL_CARD_SETTINGS_CHANGE_LIMITS =
            "account/virtualCard/settings/limits"
        const val VIRTUAL_CARD_SETTINGS_CHANGE_LIMITS_DONE =
            "account/virtualCard/settings/limits/done"
        const val VIRTUAL_CARD_SETTINGS_CHANGE_LIMITS_INVALID_VALUE =
            "account/virtualCard/settings/limits/invalidValue"
    }

    object Action {
        const val VIRTUAL_CARD_FAB = "virtualCardFAB"
        const val VIRTUAL_CARD = "virtualCard"
        const val VIRTUAL_CARD_LIMITS = "virtualCardLimits"
        const val VIRTUAL_CARD_SETTINGS = "virtualCardSettings"
    }

    object Event {
        /**
         * Values are case-sensitive strings: FAB and NFC are sent as "FAB" and "NFC", and the rest
         * are in lower camel case.
         */
        const val FAB = "FAB"
        const val ORDER_NEW_CARD = "orderNewCard"
        const val ENABLE = "enable"
        const val DISABLE = "disable"
        const val NFC = "NFC"
        const val LIMITS = "limits"
        const val CHOOSE_LIMIT = "chooseLimit"
        /**
         * Holds "saveLimits". The constant's name and its value differ, and the value is what
         * saveLimit reports.
         */
        const val SAVE_LIMITS_CLICKED = "saveLimits"
        const val BLOCK = "block"
        const val PAYMENT = "payment"
        const val TRANSFERS = "transfers"
        const val RENAME = "rename"
        const val STATEMENT_DOWNLOADED = "statementDownloaded"
    }
}
