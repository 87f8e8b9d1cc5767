/*
 * Records debit-card analytics by passing fixed literals to MatomoUtils, with no state kept
 * between calls. Screen views use trackScreen with a path, and actions use trackEvent with a path,
 * a group label and an action label. Beyond page, settings and limits events, it covers two
 * multi-step flows. One reissues a card from settings under "settings/reorder". The other orders a
 * new card from the FAB under "fab/new", which then splits into a shipping branch and a
 * self-delivery branch, each ending in a done screen.
 */
package kz.calsavo.app.core.matomo

class DebitCardAnalytics {
    fun openDebitCardPage() =
        MatomoUtils.trackScreen("account/card")

    fun orderNewCardFromFab() =
        MatomoUtils.trackEvent("account/card/fab", "cardFAB", "orderNewCard")

    fun clickFab() =
        MatomoUtils.trackEvent("account/card", "cardFAB", "FAB")

    fun clickNFCFromFab() =
        MatomoUtils.trackEvent("account/card/fab", "cardFAB", "NFC")

    fun makePaymentFromFab() =
        MatomoUtils.trackEvent("account/card/fab", "cardFAB", "payment")

    fun sendMoneyFromFab() =
        MatomoUtils.trackEvent("account/card/fab", "cardFAB", "transfers")

    fun openTransactionDetailsPage() =
        MatomoUtils.trackScreen("account/card/transactionDetails")

    fun openSettingsPage() =
        MatomoUtils.trackScreen("account/card/settings")

    fun rename() =
        MatomoUtils.trackEvent("account/card/settings", "cardSettings", "rename")

    fun openDetailsFromQuickSettings() =
        MatomoUtils.trackScreen("account/card/details")

    fun openDetailsFromSettings() =
        MatomoUtils.trackScreen("account/card/settings/details")

    fun clickNFCFromSettings() =
        MatomoUtils.trackEvent("account/card/settings", "cardSettings", "NFC")


    /**
     * Quick-settings actions use the bare "account/card" path with group "card", while
     * settings-page actions use the settings path with "cardSettings". In this class the "enable"
     * event exists only on the quick-settings side.
     */
    fun temporaryBlockCardFromQuickSettings() =
        MatomoUtils.trackEvent("account/card", "card", "disable")

    fun temporaryUnblockCardFromQuickSettings() =
        MatomoUtils.trackEvent("account/card", "card", "enable")

    fun temporaryBlockCardFromSettings() =
        MatomoUtils.trackEvent("account/card/settings", "cardSettings", "disable")

    fun blockCardFromSettings() =
        MatomoUtils.trackEvent("account/card/settings", "cardSettings", "block")

    /**
     * Starts the reissue flow with label "reorder". The delivery choice and SMS-code events that
     * follow use group "cardReorder" on the "settings/reorder" path, and openReorderDonePage
     * records the end of the flow.
     */
    fun reissueCardFromSettings() =
        MatomoUtils.trackEvent("account/card/settings", "cardSettings", "reorder")

    fun chooseSelfDelivery() =
        MatomoUtils.trackEvent("account/card/settings/reorder", "cardReorder", "selfDelivery")

    fun chooseDelivery() =
        MatomoUtils.trackEvent("account/card/settings/reorder", "cardReorder", "delivery")

    /**
     * Typed and automatic SMS-code entry are separate labels, "enterSMSCode" and "autoSMSCode".
     * The same labels recur in both new-card branches, so the path is what shows which flow a code
     * belongs to.
     */
    fun enterSmsCodeForReorder() =
        MatomoUtils.trackEvent("account/card/settings/reorder", "cardReorder", "enterSMSCode")

    fun autoSmsCodeForReorder() =
        MatomoUtils.trackEvent("account/card/settings/reorder", "cardReorder", "autoSMSCode")

    fun openReorderDonePage() =
        MatomoUtils.trackScreen("account/card/settings/reorder/done")

    fun orderSecondaryCard() =
        MatomoUtils.trackEvent("account/card/settings", "cardSettings", "orderAdditionalCard")

    fun changePinCodeFromSettings() =
        MatomoUtils.trackEvent("account/card/settings", "cardSettings", "changePIN")

    fun changePinCodeFromQuickSettings() =
        MatomoUtils.trackEvent("account/card", "card", "changePIN")

    fun showPinCodeNotMatched() =
        MatomoUtils.trackScreen("account/card/settings/PIN/notMatch")

    fun showPinCodeChangedPage() =
        MatomoUtils.trackScreen("account/card/settings/PIN/changed")

    fun openLimitsFromSettings() =
        MatomoUtils.trackEvent("account/card/settings", "cardSettings", "limits")

    fun openLimitsFromQuickSettings() =
        MatomoUtils.trackEvent("account/card", "card", "limits")

    fun chooseLimit() =
        MatomoUtils.trackEvent("account/card/settings/limits", "cardLimits", "chooseLimit")

    fun saveLimit() =
        MatomoUtils.trackEvent("account/card/settings/limits", "cardLimits", "saveLimits")

    fun showLimitInvalidValue() =
        MatomoUtils.trackScreen("account/card/settings/limits/invalidValue")

    fun showLimitChangedPage() =
        MatomoUtils.trackScreen("account/card/settings/limits/done")

    fun downloadStatement() =
        MatomoUtils.trackEvent("account/card/settings", "cardSettings", "statementDownloaded")

    /**
     * Opens the new-card flow at "account/card/fab/new". The events from here on use group
     * "cardNew", and every later step of both delivery branches keeps that group.
     */
    fun openOrderCardPage() =
        MatomoUtils.trackScreen("account/card/fab/new")

    fun chooseCurrency() =
        MatomoUtils.trackEvent("account/card/fab/new", "cardNew", "currency")

    /**
     * The card network choice is made of two separate methods with fixed labels, so recording
     * another network needs a new method.
     */
    fun chooseMasterCard() =
        MatomoUtils.trackEvent("account/card/fab/new", "cardNew", "masterCard")

    fun chooseVisa() =
        MatomoUtils.trackEvent("account/card/fab/new", "cardNew", "visa")

    fun showProductDescriptions() =
        MatomoUtils.trackScreen("account/card/fab/new/description")

    fun confirmProductTerms() =
        MatomoUtils.trackEvent("account/card/fab/new", "cardNew", "apply")

    fun openReceptionMethodPage() =
        MatomoUtils.trackScreen("account/card/fab/new/deliveryMethod")

    /**
     * Picking shipping records label "shipping" at the delivery-method path. Its confirm, change,
     * apply, SMS and done steps then run under ".../deliveryMethod/shipping".
     */
    fun chooseDeliveryForIssue() =
        MatomoUtils.trackEvent("account/card/fab/new/deliveryMethod", "cardNew", "shipping")

    fun openDeliveryConfirmPage() =
        MatomoUtils.trackScreen("account/card/fab/new/deliveryMethod/shipping")

    fun changeAddressForIssue() =
        MatomoUtils.trackEvent("account/card/fab/new/deliveryMethod/shipping", "cardNew", "change")

    /**
     * Apply labels differ per branch: "applyShipping" here and "applySelfdelivery" for
     * self-delivery. The "change" label is shared and is told apart only by path.
     */
    fun confirmDeliveryForIssues() =
        MatomoUtils.trackEvent("account/card/fab/new/deliveryMethod/shipping", "cardNew", "applyShipping")

    fun enterSmsCodeForDeliveryIssue() =
        MatomoUtils.trackEvent("account/card/fab/new/deliveryMethod/shipping", "cardNew", "enterSMSCode")

    fun autoSmsCodeForDeliveryIssue() =
        MatomoUtils.trackEvent("account/card/fab/new/deliveryMethod/shipping", "cardNew", "autoSMSCode")

    fun openDeliveryDonePage() =
        MatomoUtils.trackScreen("account/card/fab/new/deliveryMethod/shipping/done")

    /**
     * The self-delivery choice is labelled "branch", but its later steps use the "selfDelivery"
     * path segment rather than "branch".
     */
    fun chooseSelfDeliveryForIssue() =
        MatomoUtils.trackEvent("account/card/fab/new/deliveryMethod", "cardNew", "branch")

    fun openSelfDeliveryConfirmPage() =
        MatomoUtils.trackScreen("account/card/fab/new/deliveryMethod/selfDelivery")

    fun changeOutletForIssue() =
        MatomoUtils.trackEvent("account/card/fab/new/deliveryMethod/selfDelivery", "cardNew", "change")

    fun confirmSelfDeliveryForIssue() =
        MatomoUtils.trackEvent("account/card/fab/new/deliveryMethod/selfDelivery", "cardNew", "applySelfdelivery")

    fun enterSmsCodeForSelfDeliveryIssue() =
        MatomoUtils.trackEvent("account/card/fab/new/deliveryMethod/selfDelivery", "cardNew", "enterSMSCode")

    fun autoSmsCodeForSelfDeliveryIssue() =
        MatomoUtils.trackEvent("account/card/fab/new/deliveryMethod/selfDelivery", "cardNew", "autoSMSCode")

    /**
     * Final screen of the self-delivery branch, the counterpart of openDeliveryDonePage for
     * shipping.
     */
    fun openSelfDeliveryDonePage() =
        MatomoUtils.trackScreen("account/card/fab/new/deliveryMethod/selfDelivery/done")
}
