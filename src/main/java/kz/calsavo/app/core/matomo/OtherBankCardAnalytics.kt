package kz.calsavo.app.core.matomo

/**
 * Action labels here start with an upper-case "O", unlike the multi-currency card ones.
 */
class OtherBankCardAnalytics {
    fun openOtherBankCardPage() = MatomoUtils.trackScreen("account/otherBankCard")

    fun addOtherBankCardFromFab() = MatomoUtils.trackEvent(
        category = "account/otherBankCard/fab",
        action = "OtherBankCardFAB",
        name = "addOtherBankCard",
    )

    /**
     * Unlike the other FAB events, the FAB tap itself uses the card path without "/fab" as its
     * category.
     */
    fun clickFab() = MatomoUtils.trackEvent(
        category = "account/otherBankCard",
        action = "OtherBankCardFAB",
        name = "FAB"
    )

    fun makePaymentFromFab() = MatomoUtils.trackEvent(
        category = "account/otherBankCard/fab",
        action = "OtherBankCardFAB",
        name = "payment",
    )

    fun sendMoneyFromFab() = MatomoUtils.trackEvent(
        category = "account/otherBankCard/fab",
        action = "OtherBankCardFAB",
        name = "transfers",
    )

    fun orderNewCard() = MatomoUtils.trackEvent(
        category = "account/otherBankCard/fab",
        action = "OtherBankCardFAB",
        name = "orderNewCard",
    )

    fun openTransactionDetailsPage() = MatomoUtils.trackScreen("account/otherBankCard/transactionDetails")

    fun openSettingsPage() = MatomoUtils.trackScreen("account/otherBankCard/settings")

    fun deleteCardFromSettings() = MatomoUtils.trackEvent(
        category = "account/otherBankCard/settings",
        action = "OtherBankCardSettings",
        name = "delete",
    )

    /**
     * This uses the same "delete" name as the settings variant, so only the category and action
     * tell the entry point apart.
     */
    fun deleteCardFromQuickSettings() = MatomoUtils.trackEvent(
        category = "account/otherBankCard",
        action = "OtherBankCard",
        name = "delete",
    )

    fun openDeletedPage() = MatomoUtils.trackScreen("account/otherBankCard/deleted")
}
