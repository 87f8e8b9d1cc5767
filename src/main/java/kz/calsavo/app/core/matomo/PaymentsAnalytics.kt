/*
 * Records payment-flow analytics by passing screen paths, or screen, action and event triples, to
 * MatomoUtils. It implements FingerPrintStrategyAnalytics by recording the biometric prompt on the
 * "payments/confirm/touch" screen. Most paths are literals. Methods that take an id either use it
 * directly as the event name or pass it to a PaymentsConstants.Screen function to build the screen
 * path. The class keeps no state.
 */
package kz.calsavo.app.core.matomo

class PaymentsAnalytics : FingerPrintStrategyAnalytics {

    fun openNewPayments() = MatomoUtils.trackScreen("payments/new")

    fun openMyPayments() = MatomoUtils.trackScreen("payments/favorites")

    fun openHistory() = MatomoUtils.trackScreen("payments/history")

    fun searchServiceFromHistory() = MatomoUtils.trackEvent(
        screen = "payments/history",
        action = "payments",
        event = "search"
    )

    fun searchServiceFromAllServices() = MatomoUtils.trackEvent(
        screen = "payments/new",
        action = "payments",
        event = "search"
    )

    /**
     * Records the same "payments/new" path as openNewPayments, so the two calls cannot be told
     * apart in the data.
     */
    fun openAllServices() = MatomoUtils.trackScreen("payments/new")

    /**
     * The caller's id becomes the event name as-is, so each service shows up as its own event
     * under the action "payments".
     */
    fun chooseService(id: String) = MatomoUtils.trackEvent(
        screen = "payments/new",
        action = "payments",
        event = id
    )

    /**
     * This is the only draft event whose screen comes from the id; the other draft-flow events use
     * the fixed "payments/draft" path.
     */
    fun clickTemplate(id: String) = MatomoUtils.trackEvent(
        screen = PaymentsConstants.Screen.PAYMENTS_SCREEN_NAME(id),
        action = "paymentsDraft",
        event = "clickDraft",
    )

    fun enterSum() = MatomoUtils.trackEvent(
        screen = "payments/draft",
        action = "paymentsDraft",
        event = "enterSum",
    )

    fun addAutoPayment() = MatomoUtils.trackEvent(
        screen = "payments/draft",
        action = "paymentsDraft",
        event = "addAutoPayment",
    )

    fun clickSend() = MatomoUtils.trackEvent(
        screen = "payments/draft",
        action = "paymentsDraft",
        event = "clickSend",
    )

    fun applyPayment() = MatomoUtils.trackEvent(
        screen = "payments/draft",
        action = "paymentsDraft",
        event = "applyPayment",
    )

    fun enterSmsCode() = MatomoUtils.trackEvent(
        screen = "payments/draft",
        action = "paymentsDraft",
        event = "enterSMSCode",
    )

    fun autoSmsCode() = MatomoUtils.trackEvent(
        screen = "payments/draft",
        action = "paymentsDraft",
        event = "autoSMSCode",
    )

    /**
     * The done and receipt screens come in plain and template forms, and each is built from the id
     * by its own PaymentsConstants.Screen function.
     */
    fun openPaymentDone(id: String) = MatomoUtils.trackScreen(
        screen = PaymentsConstants.Screen.PAYMENTS_DONE(id)
    )

    fun openPaymentReceipt(id: String) = MatomoUtils.trackScreen(
        screen = PaymentsConstants.Screen.PAYMENTS_BILL(id)
    )

    fun openPaymentDoneFromTemplate(id: String) = MatomoUtils.trackScreen(
        screen = PaymentsConstants.Screen.PAYMENTS_DRAFT_DONE(id)
    )

    fun openPaymentReceiptFromTemplate(id: String) = MatomoUtils.trackScreen(
        screen = PaymentsConstants.Screen.PAYMENTS_DRAFT_BILL(id)
    )

    /**
     * Both screen overrides record the same "payments/confirm/touch" path.
     */
    override fun sendScreenSetTouchIdForForteBank() = MatomoUtils.trackScreen("payments/confirm/touch")

    override fun sendScreenSetTouchId() = MatomoUtils.trackScreen("payments/confirm/touch")

    override fun sendEventSetTouchId() = MatomoUtils.trackEvent(
        screen = "payments/confirm/touch",
        action = "touchBiometricSettings",
        event = "touchSetBiometrics"
    )

    override fun sendEventNotSetTouchId() = MatomoUtils.trackEvent(
        screen = "payments/confirm/touch",
        action = "touchBiometricSettings",
        event = "touchNotSetBiometrics"
    )

    /**
     * Cancel uses the action "paymentsConfirm", while the set and not-set choices above use
     * "touchBiometricSettings".
     */
    override fun sendEventTouchIdCancel() = MatomoUtils.trackEvent(
        screen = "payments/confirm/touch",
        action = "paymentsConfirm",
        event = "touchCancel"
    )
}
