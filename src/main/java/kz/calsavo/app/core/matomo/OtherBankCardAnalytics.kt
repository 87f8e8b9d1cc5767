/*
 * Records analytics for the other-bank card page by passing fixed screen paths, or screen, action
 * and event triples, to MatomoUtils, with no state and no required call order. Paths sit under
 * "account/otherBankCard", and action names start with an uppercase "O".
 */
package kz.calsavo.app.core.matomo

class OtherBankCardAnalytics {
    fun openOtherBankCardPage() = MatomoUtils.trackScreen("account/otherBankCard")

    fun addOtherBankCardFromFab() = MatomoUtils.trackEvent(
        screen = "account/otherBankCard/fab",
        action = "OtherBankCardFAB",
        event = "addOtherBankCard",
    )

    /**
     * Unlike the other FAB events here, this one is recorded on the card page screen
     * "account/otherBankCard" rather than on its "/fab" sub-screen.
     */
    fun clickFab() = MatomoUtils.trackEvent(
        screen = "account/otherBankCard",
        action = "OtherBankCardFAB",
        event = "FAB"
    )

    fun makePaymentFromFab() = MatomoUtils.trackEvent(
        screen = "account/otherBankCard/fab",
        action = "OtherBankCardFAB",
        event = "payment",
    )

    fun sendMoneyFromFab() = MatomoUtils.trackEvent(
        screen = "account/otherBankCard/fab",
        action = "OtherBankCardFAB",
        event = "transfers",
    )

    fun orderNewCard() = MatomoUtils.trackEvent(
        screen = "account/otherBankCard/fab",
        action = "OtherBankCardFAB",
        event = "orderNewCard",
    )

    fun openTransactionDetailsPage() = MatomoUtils.trackScreen("account/otherBankCard/transactionDetails")

    fun openSettingsPage() = MatomoUtils.trackScreen("account/otherBankCard/settings")

    fun deleteCardFromSettings() = MatomoUtils.trackEvent(
        screen = "account/otherBankCard/settings",
        action = "OtherBankCardSettings",
        event = "delete",
    )

    /**
     * Uses the same event "delete" as the settings variant, and only the screen and the
     * "OtherBankCard" action set it apart.
     */
    fun deleteCardFromQuickSettings() = MatomoUtils.trackEvent(
        screen = "account/otherBankCard",
        action = "OtherBankCard",
        event = "delete",
    )

    fun openDeletedPage() = MatomoUtils.trackScreen("account/otherBankCard/deleted")
}
