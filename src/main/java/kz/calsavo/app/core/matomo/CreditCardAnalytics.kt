/*
 * Records credit-card analytics by forwarding fixed literals to MatomoUtils. Screen views go
 * through trackScreen with one path, and actions go through trackEvent with a path, a group label
 * and an action label. The class holds no state, so its methods can be called in any order and
 * from any instance. Each call sends exactly the literals written in it.
 */
package kz.calsavo.app.core.matomo

class CreditCardAnalytics {
    fun openCreditCardPage() =
        MatomoUtils.trackScreen("account/creditCard")

    /**
     * Sends the same group and label as orderNewCard. Only the path differs: "account/creditCard"
     * here versus the "/fab" path there, and that path is the only thing telling the two apart in
     * the recorded data.
     */
    fun orderCreditCardFromFab() =
        MatomoUtils.trackEvent("account/creditCard", "creditCardFAB", "orderNewCard")

    fun clickFab() =
        MatomoUtils.trackEvent("account/creditCard", "creditCardFAB", "FAB")

    fun clickNFCFromFab() =
        MatomoUtils.trackEvent("account/creditCard/fab", "creditCardFAB", "NFC")

    fun makePaymentFromFab() =
        MatomoUtils.trackEvent("account/creditCard/fab", "creditCardFAB", "payment")

    fun sendMoneyFromFab() =
        MatomoUtils.trackEvent("account/creditCard/fab", "creditCardFAB", "transfers")

    fun orderNewCard() =
        MatomoUtils.trackEvent("account/creditCard/fab", "creditCardFAB", "orderNewCard")

    fun openTransactionDetailsPage() =
        MatomoUtils.trackScreen("account/creditCard/transactionDetails")

    fun openSettingsPage() =
        MatomoUtils.trackScreen("account/creditCard/settings")

    fun rename() =
        MatomoUtils.trackEvent("account/creditCard/settings", "creditCardSettings", "rename")

    fun openDetailsFromQuickSettings() =
        MatomoUtils.trackScreen("account/creditCard/details")

    fun openDetailsFromSettings() =
        MatomoUtils.trackScreen("account/creditCard/settings/details")

    fun clickNFCFromSettings() =
        MatomoUtils.trackEvent("account/creditCard/settings", "creditCardSettings", "NFC")


    /**
     * Quick-settings actions use the bare card path with group "creditCard", while settings-page
     * actions use the settings path with "creditCardSettings". A label such as "disable" therefore
     * appears under both, and the group and path tell them apart.
     */
    fun temporaryBlockCardFromQuickSettings() =
        MatomoUtils.trackEvent("account/creditCard", "creditCard", "disable")

    fun temporaryUnblockCardFromQuickSettings() =
        MatomoUtils.trackEvent("account/creditCard", "creditCard", "enable")

    fun temporaryBlockCardFromSettings() =
        MatomoUtils.trackEvent("account/creditCard/settings", "creditCardSettings", "disable")

    fun blockCardFromSettings() =
        MatomoUtils.trackEvent("account/creditCard/settings", "creditCardSettings", "block")

    fun changePinCodeFromSettings() =
        MatomoUtils.trackEvent("account/creditCard/settings", "creditCardSettings", "changePIN")

    fun changePinCodeFromQuickSettings() =
        MatomoUtils.trackEvent("account/creditCard", "creditCard", "changePIN")

    /**
     * PIN result screens sit under "account/creditCard/PIN", not under the settings path; the
     * method takes no parameters, so the same path is sent whichever entry point led here.
     */
    fun showPinCodeNotMatched() =
        MatomoUtils.trackScreen("account/creditCard/PIN/notMatch")

    fun showPinCodeChangedPage() =
        MatomoUtils.trackScreen("account/creditCard/PIN/changed")

    fun openLimitsFromSettings() =
        MatomoUtils.trackEvent("account/creditCard/settings", "creditCardSettings", "limits")

    fun openLimitsFromQuickSettings() =
        MatomoUtils.trackEvent("account/creditCard", "creditCard", "limits")

    /**
     * Both limit events carry the limits path and group "creditCardLimits". Neither records
     * whether the limits were opened from settings or from quick settings.
     */
    fun chooseLimit() =
        MatomoUtils.trackEvent("account/creditCard/settings/limits", "creditCardLimits", "chooseLimit")

    fun saveLimit() =
        MatomoUtils.trackEvent("account/creditCard/settings/limits", "creditCardLimits", "saveLimits")

    fun showLimitInvalidValue() =
        MatomoUtils.trackScreen("account/creditCard/settings/limits/invalidValue")

    fun showLimitChangedPage() =
        MatomoUtils.trackScreen("account/creditCard/settings/limits/done")

    fun downloadStatement() =
        MatomoUtils.trackEvent("account/creditCard/settings", "creditCardSettings", "statementDownloaded")
}
