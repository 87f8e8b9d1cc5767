/*
 * Records analytics for the multi-currency card pages by passing fixed screen paths, or screen,
 * action and event triples, to MatomoUtils. Each method is a one-line expression body with literal
 * arguments and no state, so calls can come in any order and any number of times. Screen paths
 * form a tree under "account/multiCurrencyCard", and each subtree has its own action name. "/fab"
 * pairs with "multiCurrencyCardFAB", "/settings" with "multiCurrencyCardSettings",
 * "/settings/reorder" with "multiCurrencyCardReorder" and "/fab/new" with "multiCurrencyCardNew".
 * The same event name often appears under several screens, and only the screen and action tell
 * those entry points apart.
 */
package kz.calsavo.app.core.matomo

/**
 * Has no constructor parameters or fields, so every instance records the same data.
 */
class MultiCardAnalytics {
    /**
     * Plain screen views go through trackScreen with a path only, while user actions go through
     * trackEvent with a screen, an action and an event.
     */
    fun openMultiCardPage() = MatomoUtils.trackScreen("account/multiCurrencyCard")

    fun orderCardFromMultiCardFab() = MatomoUtils.trackEvent(
        screen = "account/multiCurrencyCard/fab",
        action = "multiCurrencyCardFAB",
        event = "orderNewCard",
    )

    /**
     * Shares the event "NFC" with clickNFCFromSettings, and only the "/fab" screen and the FAB
     * action separate the two.
     */
    fun clickNFCFromFab() = MatomoUtils.trackEvent(
        screen = "account/multiCurrencyCard/fab",
        action = "multiCurrencyCardFAB",
        event = "NFC",
    )

    fun makePaymentFromFab() = MatomoUtils.trackEvent(
        screen = "account/multiCurrencyCard/fab",
        action = "multiCurrencyCardFAB",
        event = "payment",
    )

    fun sendMoneyFromFab() = MatomoUtils.trackEvent(
        screen = "account/multiCurrencyCard/fab",
        action = "multiCurrencyCardFAB",
        event = "transfers",
    )

    fun openTransactionDetailsPage() = MatomoUtils.trackScreen("account/multiCurrencyCard/transactionDetails")

    fun rename() = MatomoUtils.trackEvent(
        screen = "account/multiCurrencyCard/settings",
        action = "multiCurrencyCardSettings",
        event = "rename",
    )

    fun openDetailsFromQuickSettings() = MatomoUtils.trackScreen("account/multiCurrencyCard/details")

    fun openDetailsFromSettings() = MatomoUtils.trackScreen("account/multiCurrencyCard/settings/details")

    /**
     * The five currency detail methods differ only in the event, which is built as "details" plus
     * the currency code plus "Account", e.g. "detailsUSDAccount". Another currency would need its
     * own method following the same pattern.
     */
    fun openKZTAccountPage() = MatomoUtils.trackEvent(
        screen = "account/multiCurrencyCard/settings/details",
        action = "multiCurrencyCardDetails",
        event = "detailsKZTAccount",
    )

    fun openRUBAccountPage() = MatomoUtils.trackEvent(
        screen = "account/multiCurrencyCard/settings/details",
        action = "multiCurrencyCardDetails",
        event = "detailsRUBAccount",
    )

    fun openUSDAccountPage() = MatomoUtils.trackEvent(
        screen = "account/multiCurrencyCard/settings/details",
        action = "multiCurrencyCardDetails",
        event = "detailsUSDAccount",
    )

    fun openEURAccountPage() = MatomoUtils.trackEvent(
        screen = "account/multiCurrencyCard/settings/details",
        action = "multiCurrencyCardDetails",
        event = "detailsEURAccount",
    )

    fun openGBPAccountPage() = MatomoUtils.trackEvent(
        screen = "account/multiCurrencyCard/settings/details",
        action = "multiCurrencyCardDetails",
        event = "detailsGBPAccount",
    )

    fun clickNFCFromSettings() = MatomoUtils.trackEvent(
        screen = "account/multiCurrencyCard/settings",
        action = "multiCurrencyCardSettings",
        event = "NFC",
    )

    /**
     * Quick-settings actions are recorded on the card page itself with action "multiCurrencyCard".
     * The settings variants use the "/settings" screen and action, so "disable" here and in
     * temporaryBlockCardFromSettings stay distinguishable.
     */
    fun temporaryBlockCardFromQuickSettings() = MatomoUtils.trackEvent(
        screen = "account/multiCurrencyCard",
        action = "multiCurrencyCard",
        event = "disable",
    )

    /**
     * Counterpart of the block event above, differing only in the event "enable".
     */
    fun temporaryUnblockCardFromQuickSettings() = MatomoUtils.trackEvent(
        screen = "account/multiCurrencyCard",
        action = "multiCurrencyCard",
        event = "enable",
    )

    fun openSettingsPage() = MatomoUtils.trackScreen("account/multiCurrencyCard/settings")

    fun clickFab() = MatomoUtils.trackEvent(
        screen = "account/multiCurrencyCard/fab",
        action = "multiCurrencyCardFAB",
        event = "FAB",
    )

    fun temporaryBlockCardFromSettings() = MatomoUtils.trackEvent(
        screen = "account/multiCurrencyCard/settings",
        action = "multiCurrencyCardSettings",
        event = "disable",
    )

    fun blockCardFromSettings() = MatomoUtils.trackEvent(
        screen = "account/multiCurrencyCard/settings",
        action = "multiCurrencyCardSettings",
        event = "block",
    )

    fun reissueCardFromSettings() = MatomoUtils.trackEvent(
        screen = "account/multiCurrencyCard/settings",
        action = "multiCurrencyCardSettings",
        event = "reorder",
    )

    /**
     * Self-delivery and delivery share the reorder screen and action with the reorder steps below,
     * and only the event separates them.
     */
    fun chooseSelfDelivery() = MatomoUtils.trackEvent(
        screen = "account/multiCurrencyCard/settings/reorder",
        action = "multiCurrencyCardReorder",
        event = "selfDelivery",
    )

    fun chooseDelivery() = MatomoUtils.trackEvent(
        screen = "account/multiCurrencyCard/settings/reorder",
        action = "multiCurrencyCardReorder",
        event = "delivery",
    )

    fun applyReorder() = MatomoUtils.trackEvent(
        screen = "account/multiCurrencyCard/settings/reorder",
        action = "multiCurrencyCardReorder",
        event = "applyReorder",
    )

    /**
     * The "enterSMSCode" event here and "autoSMSCode" in the next method are separate names on the
     * same reorder screen and action.
     */
    fun enterSmsCodeForReorder() = MatomoUtils.trackEvent(
        screen = "account/multiCurrencyCard/settings/reorder",
        action = "multiCurrencyCardReorder",
        event = "enterSMSCode",
    )

    fun autoSmsCodeForReorder() = MatomoUtils.trackEvent(
        screen = "account/multiCurrencyCard/settings/reorder",
        action = "multiCurrencyCardReorder",
        event = "autoSMSCode",
    )

    fun openReorderDonePage() = MatomoUtils.trackScreen("account/multiCurrencyCard/settings/reorder/done")

    fun orderSecondaryCard() = MatomoUtils.trackEvent(
        screen = "account/multiCurrencyCard/settings",
        action = "multiCurrencyCardSettings",
        event = "orderAdditionalCard",
    )

    /**
     * The settings PIN change is recorded on the "/settings/PIN" sub-screen but keeps the settings
     * action. The quick-settings variant below uses "/PIN" directly under the card, with action
     * "multiCurrencyCard".
     */
    fun changePinCodeFromSettings() = MatomoUtils.trackEvent(
        screen = "account/multiCurrencyCard/settings/PIN",
        action = "multiCurrencyCardSettings",
        event = "changePIN",
    )

    fun changePinCodeFromQuickSettings() = MatomoUtils.trackEvent(
        screen = "account/multiCurrencyCard/PIN",
        action = "multiCurrencyCard",
        event = "changePIN",
    )

    /**
     * These result paths are fixed under "/settings/PIN" and take no argument, so they hold no
     * record of which PIN entry point led to them.
     */
    fun showPinCodeNotMatched() = MatomoUtils.trackScreen("account/multiCurrencyCard/settings/PIN/NotMatched")

    fun showPinCodeChangedPage() = MatomoUtils.trackScreen("account/multiCurrencyCard/settings/PIN/changed")

    fun openLimitsFromSettings() = MatomoUtils.trackEvent(
        screen = "account/multiCurrencyCard/settings",
        action = "multiCurrencyCardSettings",
        event = "limits",
    )

    fun openLimitsFromQuickSettings() = MatomoUtils.trackEvent(
        screen = "account/multiCurrencyCard",
        action = "multiCurrencyCard",
        event = "limits"
    )

    fun chooseLimit() = MatomoUtils.trackEvent(
        screen = "account/multiCurrencyCard/settings/limits",
        action = "multiCurrencyCardLimits",
        event = "chooseLimit",
    )

    fun saveLimit() = MatomoUtils.trackEvent(
        screen = "account/multiCurrencyCard/settings/limits",
        action = "multiCurrencyCardLimits",
        event = "saveLimits",
    )

    /**
     * The limit result screens sit under "account/multiCurrencyCard/limits", not under
     * "/settings/limits" where chooseLimit and saveLimit record. Filtering by the settings branch
     * will therefore not include them.
     */
    fun showLimitInvalidValue() = MatomoUtils.trackScreen("account/multiCurrencyCard/limits/invalidValue")

    fun showLimitChangedPage() = MatomoUtils.trackScreen("account/multiCurrencyCard/limits/set")

    fun downloadStatement() = MatomoUtils.trackEvent(
        screen = "account/multiCurrencyCard/settings",
        action = "multiCurrencyCardSettings",
        event = "statementDownloaded",
    )

    /**
     * The "/fab/new" branch covers this screen view, the currency, card network and ordered events
     * with action "multiCurrencyCardNew", and the "/fab/new/description" screen.
     */
    fun openOrderCardPage() = MatomoUtils.trackScreen("account/multiCurrencyCard/fab/new")

    fun chooseCurrency() = MatomoUtils.trackEvent(
        screen = "account/multiCurrencyCard/fab/new",
        action = "multiCurrencyCardNew",
        event = "currency",
    )

    fun chooseMasterCard() = MatomoUtils.trackEvent(
        screen = "account/multiCurrencyCard/fab/new",
        action = "multiCurrencyCardNew",
        event = "masterCard",
    )

    fun chooseVisa() = MatomoUtils.trackEvent(
        screen = "account/multiCurrencyCard/fab/new",
        action = "multiCurrencyCardNew",
        event = "visa",
    )

    fun showProductDescriptions() = MatomoUtils.trackScreen("account/multiCurrencyCard/fab/new/description")

    /**
     * Terms confirmation is recorded as the event "ordered", which is not derived from the method
     * name.
     */
    fun confirmProductTerms() = MatomoUtils.trackEvent(
        screen = "account/multiCurrencyCard/fab/new",
        action = "multiCurrencyCardNew",
        event = "ordered",
    )
}
