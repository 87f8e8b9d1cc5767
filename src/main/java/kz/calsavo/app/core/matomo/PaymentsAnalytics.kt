package kz.calsavo.app.core.matomo

class PaymentsAnalytics : FingerPrintStrategyAnalytics {

    fun openNewPayments() = MatomoUtils.trackScreen("payments/new")

    fun openMyPayments() = MatomoUtils.trackScreen("payments/favorites")

    fun openHistory() = MatomoUtils.trackScreen("payments/history")

    fun searchServiceFromHistory() = MatomoUtils.trackEvent(
        category = "payments/history",
        action = "payments",
        name = "search"
    )

    fun searchServiceFromAllServices() = MatomoUtils.trackEvent(
        category = "payments/new",
        action = "payments",
        name = "search"
    )

    /**
     * This records the same "payments/new" screen as openNewPayments, so the two are
     * indistinguishable in reports.
     */
    fun openAllServices() = MatomoUtils.trackScreen("payments/new")

    /**
     * The service id itself becomes the event name, so each service forms its own series.
     */
    fun chooseService(id: String) = MatomoUtils.trackEvent(
        category = "payments/new",
        action = "payments",
        name = id
    )

    /**
     * Only this event takes a category derived from the id. The other draft events share the fixed
     * "payments/draft" category and are not split per template.
     */
    fun clickTemplate(id: String) = MatomoUtils.trackEvent(
        category = PaymentsConstants.Screen.PAYMENTS_SCREEN_NAME(id),
        action = "paymentsDraft",
        name = "clickDraft",
    )

    fun enterSum() = MatomoUtils.trackEvent(
        category = "payments/draft",
        action = "paymentsDraft",
        name = "enterSum",
    )

    fun addAutoPayment() = MatomoUtils.trackEvent(
        category = "payments/draft",
        action = "paymentsDraft",
        name = "addAutoPayment",
    )

    fun clickSend() = MatomoUtils.trackEvent(
        category = "payments/draft",
        action = "paymentsDraft",
        name = "clickSend",
    )

    fun applyPayment() = MatomoUtils.trackEvent(
        category = "payments/draft",
        action = "paymentsDraft",
        name = "applyPayment",
    )

    fun enterSmsCode() = MatomoUtils.trackEvent(
        category = "payments/draft",
        action = "paymentsDraft",
        name = "enterSMSCode",
    )

    fun autoSmsCode() = MatomoUtils.trackEvent(
        category = "payments/draft",
        action = "paymentsDraft",
        name = "autoSMSCode",
    )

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
     * Both screen overrides record the same path, so reports do not tell them apart.
     */
    override fun sendScreenSetTouchIdForForteBank() = MatomoUtils.trackScreen("payments/confirm/touch")

    override fun sendScreenSetTouchId() = MatomoUtils.trackScreen("payments/confirm/touch")

    override fun sendEventSetTouchId() = MatomoUtils.trackEvent(
        category = "payments/confirm/touch",
        action = "touchBiometricSettings",
        name = "touchSetBiometrics"
    )

    override fun sendEventNotSetTouchId() = MatomoUtils.trackEvent(
        category = "payments/confirm/touch",
        action = "touchBiometricSettings",
        name = "touchNotSetBiometrics"
    )

    /**
     * Cancel uses the "paymentsConfirm" action, not the biometric-settings action used by the set
     * and not-set events.
     */
    override fun sendEventTouchIdCancel() = MatomoUtils.trackEvent(
        category = "payments/confirm/touch",
        action = "paymentsConfirm",
        name = "touchCancel"
    )
}
