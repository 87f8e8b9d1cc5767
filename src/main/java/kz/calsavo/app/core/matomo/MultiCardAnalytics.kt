package kz.calsavo.app.core.matomo

/**
 * Every event is a category, action and name triple. The category is the screen path where the tap
 * happens and the action labels the area. The same name, such as "disable" or "changePIN", is
 * therefore told apart by entry point only through its category and action.
 */
class MultiCardAnalytics {
    fun openMultiCardPage() = MatomoUtils.trackScreen("account/multiCurrencyCard")

    fun orderCardFromMultiCardFab() = MatomoUtils.trackEvent(
        category = "account/multiCurrencyCard/fab",
        action = "multiCurrencyCardFAB",
        name = "orderNewCard",
    )

    fun clickNFCFromFab() = MatomoUtils.trackEvent(
        category = "account/multiCurrencyCard/fab",
        action = "multiCurrencyCardFAB",
        name = "NFC",
    )

    fun makePaymentFromFab() = MatomoUtils.trackEvent(
        category = "account/multiCurrencyCard/fab",
        action = "multiCurrencyCardFAB",
        name = "payment",
    )

    fun sendMoneyFromFab() = MatomoUtils.trackEvent(
        category = "account/multiCurrencyCard/fab",
        action = "multiCurrencyCardFAB",
        name = "transfers",
    )

    fun openTransactionDetailsPage() = MatomoUtils.trackScreen("account/multiCurrencyCard/transactionDetails")

    fun rename() = MatomoUtils.trackEvent(
        category = "account/multiCurrencyCard/settings",
        action = "multiCurrencyCardSettings",
        name = "rename",
    )

    /**
     * The quick-settings and settings entry points record different screen paths for the same
     * details page, so the two counts stay separate.
     */
    fun openDetailsFromQuickSettings() = MatomoUtils.trackScreen("account/multiCurrencyCard/details")

    fun openDetailsFromSettings() = MatomoUtils.trackScreen("account/multiCurrencyCard/settings/details")

    /**
     * The per-currency account events share the settings/details category, whichever entry point
     * opened the details page.
     */
    fun openKZTAccountPage() = MatomoUtils.trackEvent(
        category = "account/multiCurrencyCard/settings/details",
        action = "multiCurrencyCardDetails",
        name = "detailsKZTAccount",
    )

    fun openRUBAccountPage() = MatomoUtils.trackEvent(
        category = "account/multiCurrencyCard/settings/details",
        action = "multiCurrencyCardDetails",
        name = "detailsRUBAccount",
    )

    fun openUSDAccountPage() = MatomoUtils.trackEvent(
        category = "account/multiCurrencyCard/settings/details",
        action = "multiCurrencyCardDetails",
        name = "detailsUSDAccount",
    )

    fun openEURAccountPage() = MatomoUtils.trackEvent(
        category = "account/multiCurrencyCard/settings/details",
        action = "multiCurrencyCardDetails",
        name = "detailsEURAccount",
    )

    fun openGBPAccountPage() = MatomoUtils.trackEvent(
        category = "account/multiCurrencyCard/settings/details",
        action = "multiCurrencyCardDetails",
        name = "detailsGBPAccount",
    )

    fun clickNFCFromSettings() = MatomoUtils.trackEvent(
        category = "account/multiCurrencyCard/settings",
        action = "multiCurrencyCardSettings",
        name = "NFC",
    )

    /**
     * Quick-settings events use the bare card path as category and "multiCurrencyCard" as action.
     * Temporary blocking records "disable" and unblocking records "enable", while permanent
     * blocking records "block".
     */
    fun temporaryBlockCardFromQuickSettings() = MatomoUtils.trackEvent(
        category = "account/multiCurrencyCard",
        action = "multiCurrencyCard",
        name = "disable",
    )

    fun temporaryUnblockCardFromQuickSettings() = MatomoUtils.trackEvent(
        category = "account/multiCurrencyCard",
        action = "multiCurrencyCard",
        name = "enable",
    )

    fun openSettingsPage() = MatomoUtils.trackScreen("account/multiCurrencyCard/settings")

    fun clickFab() = MatomoUtils.trackEvent(
        category = "account/multiCurrencyCard/fab",
        action = "multiCurrencyCardFAB",
        name = "FAB",
    )

    fun temporaryBlockCardFromSettings() = MatomoUtils.trackEvent(
        category = "account/multiCurrencyCard/settings",
        action = "multiCurrencyCardSettings",
        name = "disable",
    )

    fun blockCardFromSettings() = MatomoUtils.trackEvent(
        category = "account/multiCurrencyCard/settings",
        action = "multiCurrencyCardSettings",
        name = "block",
    )

    /**
     * Reissue is recorded as "reorder". The delivery, confirmation and SMS events that follow use
     * the settings/reorder category.
     */
    fun reissueCardFromSettings() = MatomoUtils.trackEvent(
        category = "account/multiCurrencyCard/settings",
        action = "multiCurrencyCardSettings",
        name = "reorder",
    )

    fun chooseSelfDelivery() = MatomoUtils.trackEvent(
        category = "account/multiCurrencyCard/settings/reorder",
        action = "multiCurrencyCardReorder",
        name = "selfDelivery",
    )

    fun chooseDelivery() = MatomoUtils.trackEvent(
        category = "account/multiCurrencyCard/settings/reorder",
        action = "multiCurrencyCardReorder",
        name = "delivery",
    )

    fun applyReorder() = MatomoUtils.trackEvent(
        category = "account/multiCurrencyCard/settings/reorder",
        action = "multiCurrencyCardReorder",
        name = "applyReorder",
    )

    fun enterSmsCodeForReorder() = MatomoUtils.trackEvent(
        category = "account/multiCurrencyCard/settings/reorder",
        action = "multiCurrencyCardReorder",
        name = "enterSMSCode",
    )

    fun autoSmsCodeForReorder() = MatomoUtils.trackEvent(
        category = "account/multiCurrencyCard/settings/reorder",
        action = "multiCurrencyCardReorder",
        name = "autoSMSCode",
    )

    fun openReorderDonePage() = MatomoUtils.trackScreen("account/multiCurrencyCard/settings/reorder/done")

    /**
     * Secondary card orders are recorded under the name "orderAdditionalCard".
     */
    fun orderSecondaryCard() = MatomoUtils.trackEvent(
        category = "account/multiCurrencyCard/settings",
        action = "multiCurrencyCardSettings",
        name = "orderAdditionalCard",
    )

    /**
     * The category carries the PIN segment, while the action stays the settings one.
     */
    fun changePinCodeFromSettings() = MatomoUtils.trackEvent(
        category = "account/multiCurrencyCard/settings/PIN",
        action = "multiCurrencyCardSettings",
        name = "changePIN",
    )

    fun changePinCodeFromQuickSettings() = MatomoUtils.trackEvent(
        category = "account/multiCurrencyCard/PIN",
        action = "multiCurrencyCard",
        name = "changePIN",
    )

    fun showPinCodeNotMatched() = MatomoUtils.trackScreen("account/multiCurrencyCard/settings/PIN/NotMatched")

    fun showPinCodeChangedPage() = MatomoUtils.trackScreen("account/multiCurrencyCard/settings/PIN/changed")

    fun openLimitsFromSettings() = MatomoUtils.trackEvent(
        category = "account/multiCurrencyCard/settings",
        action = "multiCurrencyCardSettings",
        name = "limits",
    )

    fun openLimitsFromQuickSettings() = MatomoUtils.trackEvent(
        category = "account/multiCurrencyCard",
        action = "multiCurrencyCard",
        name = "limits"
    )

    fun chooseLimit() = MatomoUtils.trackEvent(
        category = "account/multiCurrencyCard/settings/limits",
        action = "multiCurrencyCardLimits",
        name = "chooseLimit",
    )

    fun saveLimit() = MatomoUtils.trackEvent(
        category = "account/multiCurrencyCard/settings/limits",
        action = "multiCurrencyCardLimits",
        name = "saveLimits",
    )

    /**
     * Limit result screens sit directly under the card path, not under settings/limits where the
     * limit events are recorded.
     */
    fun showLimitInvalidValue() = MatomoUtils.trackScreen("account/multiCurrencyCard/limits/invalidValue")

    fun showLimitChangedPage() = MatomoUtils.trackScreen("account/multiCurrencyCard/limits/set")

    fun downloadStatement() = MatomoUtils.trackEvent(
        category = "account/multiCurrencyCard/settings",
        action = "multiCurrencyCardSettings",
        name = "statementDownloaded",
    )

    /**
     * Card ordering runs under fab/new. The final terms confirmation is recorded as "ordered".
     */
    fun openOrderCardPage() = MatomoUtils.trackScreen("account/multiCurrencyCard/fab/new")

    fun chooseCurrency() = MatomoUtils.trackEvent(
        category = "account/multiCurrencyCard/fab/new",
        action = "multiCurrencyCardNew",
        name = "currency",
    )

    fun chooseMasterCard() = MatomoUtils.trackEvent(
        category = "account/multiCurrencyCard/fab/new",
        action = "multiCurrencyCardNew",
        name = "masterCard",
    )

    fun chooseVisa() = MatomoUtils.trackEvent(
        category = "account/multiCurrencyCard/fab/new",
        action = "multiCurrencyCardNew",
        name = "visa",
    )

    fun showProductDescriptions() = MatomoUtils.trackScreen("account/multiCurrencyCard/fab/new/description")

    fun confirmProductTerms() = MatomoUtils.trackEvent(
        category = "account/multiCurrencyCard/fab/new",
        action = "multiCurrencyCardNew",
        name = "ordered",
    )
}
