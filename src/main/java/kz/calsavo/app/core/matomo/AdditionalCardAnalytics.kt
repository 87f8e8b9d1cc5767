/*
 * Reports analytics for the additional-card account section. Each method sends either one fixed
 * screen path to MatomoUtils.trackScreen, or one fixed triple of screen path, category and name to
 * MatomoUtils.trackEvent. The methods take no arguments and hold no state, so instances are
 * interchangeable and calls may come in any order. The category and path show where an action
 * started: quick-settings actions use the bare card path and category, settings-page actions use
 * the /settings path with the Settings category, and floating-button menu items use the /fab path.
 */
package kz.calsavo.app.core.matomo

class AdditionalCardAnalytics {

    fun openAdditionalCardPage(){
        MatomoUtils.trackScreen("account/additionalСard")
    }

    /**
     * The button tap itself is logged on the card page path. The menu items chosen after it are
     * logged under the /fab sub-path, so they share the FAB category but differ in screen.
     */
    fun clickFab(){
        MatomoUtils.trackEvent("account/additionalСard", "additionalСardFAB", "FAB")
    }

    fun clickNFCFromFab(){
        MatomoUtils.trackEvent("account/additionalСard/fab", "additionalСardFAB", "NFC")
    }

    fun makePaymentFromFab(){
        MatomoUtils.trackEvent("account/additionalСard/fab", "additionalСardFAB", "payment")
    }

    fun sendMoneyFromFab(){
        MatomoUtils.trackEvent("account/additionalСard/fab", "additionalСardFAB", "transfers")
    }

    fun openSettingsPage(){
        MatomoUtils.trackScreen("account/additionalСard/settings")
    }

    fun rename(){
        MatomoUtils.trackEvent("account/additionalСard/settings", "additionalСardSettings","rename")
    }

    fun openDetailsFromQuickSettings() {
        MatomoUtils.trackScreen("account/additionalСard/details")
    }

    fun openDetailsFromSettings(){
        MatomoUtils.trackScreen("account/additionalСard/settings/details")
    }

    fun clickNFCFromSettings(){
        MatomoUtils.trackEvent("account/additionalСard/settings", "additionalСardSettings","NFC")
    }

    fun temporaryBlockCardFromQuickSettings(){
        MatomoUtils.trackEvent("account/additionalСard", "additionalСard", "disable")
    }

    fun temporaryUnblockCardFromQuickSettings(){
        MatomoUtils.trackEvent("account/additionalСard", "additionalСard", "enable")
    }

    fun temporaryBlockCardFromSettings(){
        MatomoUtils.trackEvent("account/additionalСard/settings", "additionalСardSettings", "disable")
    }

    fun blockCardFromSettings(){
        MatomoUtils.trackEvent("account/additionalСard/settings", "additionalСardSettings", "block")
    }

    fun changePinCodeFromSettings(){
        MatomoUtils.trackEvent("account/additionalСard/settings", "additionalСardSettings", "changePIN")
    }

    fun changePinCodeFromQuickSettings(){
        MatomoUtils.trackEvent("account/additionalСard", "additionalСard", "changePIN")
    }

    fun showPinCodeNotMatched(){
        MatomoUtils.trackScreen("account/additionalСard/PIN/notMatch")
    }

    fun showPinCodeChangedPage(){
        MatomoUtils.trackScreen("account/additionalСard/PIN/changed")
    }

    fun downloadStatement(){
        MatomoUtils.trackEvent("account/additionalСard/settings", "additionalСardDetails", "statementDownloaded")
    }
}
