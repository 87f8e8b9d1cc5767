/*
 * Records the login, registration, password recovery, password change and biometrics steps by
 * passing constants from AuthConstants to MatomoUtils. Screen methods send one Screen path; event
 * methods send a Screen path, an Action and an Event, in that order. It holds no state. Event
 * values are reused across flows, so only the screen and action separate them: enterPassword, for
 * example, is sent from registration, recovery and change-password. Registration methods take
 * isClient and route it through getActionForClient, so callers must know whether the user is an
 * existing client. The five overrides implement FingerPrintStrategyAnalytics for the biometrics
 * steps.
 */
package kz.calsavo.app.core.matomo

class AuthAnalytics : FingerPrintStrategyAnalytics {

    fun sendEventPhoneNumber() {
        MatomoUtils.trackEvent(
            AuthConstants.Screen.AUTH_PHONE_NUMBER_PAGE,
            AuthConstants.Action.AUTH_LOGIN,
            AuthConstants.Event.AUTH_ENTER_PHONE_NUMBER
        )
    }

    fun sendScreenPassword() {
        MatomoUtils.trackScreen(AuthConstants.Screen.AUTH_PASSWORD_PAGE)
    }

    fun sendEventLoginByPassword() {
        MatomoUtils.trackEvent(
            AuthConstants.Screen.AUTH_PASSWORD_PAGE,
            AuthConstants.Action.AUTH_LOGIN,
            AuthConstants.Event.AUTH_ENTER_PASSWORD
        )
    }

    /**
     * Shares its screen and action with sendEventLoginByPassword; only the loggedin event
     * separates the two.
     */
    fun sendEventLoggedIn() {
        MatomoUtils.trackEvent(
            AuthConstants.Screen.AUTH_PASSWORD_PAGE,
            AuthConstants.Action.AUTH_LOGIN,
            AuthConstants.Event.AUTH_LOGGED_IN
        )
    }

    /**
     * Sent from the general authorization screen rather than the password page, and under the
     * recovery action, so it is grouped with recovery events rather than login events.
     */
    fun sendEventForgotPasswordClick() {
        MatomoUtils.trackEvent(
            AuthConstants.Screen.AUTHORIZATION,
            AuthConstants.Action.AUTH_PASSWORD_RECOVERY,
            AuthConstants.Event.AUTH_FORGOT_PASSWORD
        )
    }

    fun sendScreenPasswordRecovery() {
        MatomoUtils.trackScreen(AuthConstants.Screen.AUTH_PASSWORD_RECOVERY)
    }

    /**
     * This no-argument overload covers password recovery. The Boolean overload below logs the same
     * Event from the registration secret question page, under a registration action.
     */
    fun sendEventSecretAnswer() {
        MatomoUtils.trackEvent(
            AuthConstants.Screen.AUTH_PASSWORD_RECOVERY,
            AuthConstants.Action.AUTH_PASSWORD_RECOVERY,
            AuthConstants.Event.AUTH_SECRET_ANSWER
        )
    }

    fun sendScreenAcceptTerms() {
        MatomoUtils.trackScreen(AuthConstants.Screen.REGISTRATION_AGREEMENT)
    }

    fun sendEventAcceptTermsClick() {
        MatomoUtils.trackEvent(
            AuthConstants.Screen.REGISTRATION_AGREEMENT,
            AuthConstants.Action.REGISTRATION_NONE_CLIENT,
            AuthConstants.Event.AUTH_ACCEPT_TERMS
        )
    }

    fun sendEventEnterIin() {
        MatomoUtils.trackEvent(
            AuthConstants.Screen.REGISTRATION,
            AuthConstants.Action.REGISTRATION_NONE_CLIENT,
            AuthConstants.Event.AUTH_ENTER_IIN
        )
    }

    /**
     * Worked example: isClient = true sends registration, registrationClient, forward; false sends
     * registration, registrationNoneClient, forward.
     */
    fun sendEventNextButtonClick(isClient: Boolean) {
        MatomoUtils.trackEvent(
            AuthConstants.Screen.REGISTRATION,
            getActionForClient(isClient),
            AuthConstants.Event.AUTH_FORWARD
        )
    }

    fun sendScreenSecretQuestion() {
        MatomoUtils.trackScreen(AuthConstants.Screen.REGISTRATION_SECRET_QUESTION_PAGE)
    }

    fun sendEventSecretQuestionSelected(isClient: Boolean) {
        MatomoUtils.trackEvent(
            AuthConstants.Screen.REGISTRATION_SECRET_QUESTION_PAGE,
            getActionForClient(isClient),
            AuthConstants.Event.AUTH_SECRET_QUESTION
        )
    }

    fun sendEventSecretAnswer(isClient: Boolean) {
        MatomoUtils.trackEvent(AuthConstants.Screen.REGISTRATION_SECRET_QUESTION_PAGE,
            getActionForClient(isClient),
            AuthConstants.Event.AUTH_SECRET_ANSWER
        )
    }

    /**
     * Registration password entry is logged on the top-level registration screen. The recovery and
     * change-password variants below use their own screens and actions.
     */
    fun sendEventNewPassword(isClient: Boolean) {
        MatomoUtils.trackEvent(
            AuthConstants.Screen.REGISTRATION,
            getActionForClient(isClient),
            AuthConstants.Event.AUTH_ENTER_PASSWORD
        )
    }

    fun sendEventNewPasswordPasswordRecovery() {
        MatomoUtils.trackEvent(
            AuthConstants.Screen.AUTH_PASSWORD_RECOVERY_NEW_PASSWORD,
            AuthConstants.Action.AUTH_PASSWORD_RECOVERY,
            AuthConstants.Event.AUTH_ENTER_PASSWORD
        )
    }

    fun sendEventNewPasswordChangePassword() {
        MatomoUtils.trackEvent(
            AuthConstants.Screen.AUTH_CHANGE_PASSWORD,
            AuthConstants.Action.AUTH_CHANGE_PASSWORD,
            AuthConstants.Event.AUTH_ENTER_PASSWORD
        )
    }

    fun sendEventConfirmPassword(isClient: Boolean) {
        MatomoUtils.trackEvent(
            AuthConstants.Screen.REGISTRATION,
            getActionForClient(isClient),
            AuthConstants.Event.AUTH_ENTER_PASSWORD_AGAIN
        )
    }

    fun sendEventConfirmPasswordPasswordRecovery() {
        MatomoUtils.trackEvent(
            AuthConstants.Screen.AUTH_PASSWORD_RECOVERY_NEW_PASSWORD,
            AuthConstants.Action.AUTH_PASSWORD_RECOVERY,
            AuthConstants.Event.AUTH_ENTER_PASSWORD_AGAIN
        )
    }

    fun sendEventConfirmPasswordChangePassword() {
        MatomoUtils.trackEvent(
            AuthConstants.Screen.AUTH_CHANGE_PASSWORD,
            AuthConstants.Action.AUTH_CHANGE_PASSWORD,
            AuthConstants.Event.AUTH_ENTER_PASSWORD_AGAIN
        )
    }

    fun sendEventDone(isClient: Boolean) {
        MatomoUtils.trackEvent(
            AuthConstants.Screen.REGISTRATION,
            getActionForClient(isClient),
            AuthConstants.Event.AUTH_REGISTRATED
        )
    }

    fun sendEventDoneRecoveryPassword() {
        MatomoUtils.trackEvent(
            AuthConstants.Screen.AUTH_PASSWORD_RECOVERY_NEW_PASSWORD,
            AuthConstants.Action.AUTH_PASSWORD_RECOVERY,
            AuthConstants.Event.AUTH_PASSWORD_RECOVERED
        )
    }

    /**
     * Completing a password change reuses the passwordRecovered event. Only the changePassword
     * screen and action tell it apart from sendEventDoneRecoveryPassword.
     */
    fun sendEventDoneChangePassword() {
        MatomoUtils.trackEvent(
            AuthConstants.Screen.AUTH_CHANGE_PASSWORD,
            AuthConstants.Action.AUTH_CHANGE_PASSWORD,
            AuthConstants.Event.AUTH_PASSWORD_RECOVERED
        )
    }

    fun sendScreenCardLastNumberPage() {
        MatomoUtils.trackScreen(AuthConstants.Screen.REGISTRATION_CARD_LAST_NUMBER_PAGE)
    }

    /**
     * Always sent under the client registration action; unlike the registration steps above, it
     * takes no isClient flag.
     */
    fun sendEventEnterCardLastNumber() {
        MatomoUtils.trackEvent(AuthConstants.Screen.REGISTRATION_CARD_LAST_NUMBER_PAGE,
            AuthConstants.Action.REGISTRATION_CLIENT,
            AuthConstants.Event.AUTH_ENTER_CARD_LAST_NUMBER
        )
    }

    fun sendScreenPasswordRecoveryNewPassword() {
        MatomoUtils.trackScreen(AuthConstants.Screen.AUTH_PASSWORD_RECOVERY_NEW_PASSWORD)
    }

    fun sendScreenChangePassword() {
        MatomoUtils.trackScreen(AuthConstants.Screen.AUTH_CHANGE_PASSWORD)
    }

    fun sendScreenPushUpdatePassword() {
        MatomoUtils.trackScreen(AuthConstants.Screen.AUTH_CHANGE_PASSWORD_PUSH)
    }

    /**
     * This method and the next both use the push screen and the changePassword action, and differ
     * only in the event sent.
     */
    fun sendEventPushChangePassword() {
        MatomoUtils.trackEvent(AuthConstants.Screen.AUTH_CHANGE_PASSWORD_PUSH,
            AuthConstants.Action.AUTH_CHANGE_PASSWORD,
            AuthConstants.Event.AUTH_CHANGE_PASSWORD
        )
    }

    fun sendEventPushNotChangePassword() {
        MatomoUtils.trackEvent(AuthConstants.Screen.AUTH_CHANGE_PASSWORD_PUSH,
            AuthConstants.Action.AUTH_CHANGE_PASSWORD,
            AuthConstants.Event.AUTH_NOT_CHANGE_PASSWORD
        )
    }

    override fun sendScreenSetTouchId() {
        MatomoUtils.trackScreen(AuthConstants.Screen.AUTH_SET_BIOMETRICS)
    }

    override fun sendEventSetTouchId() {
        MatomoUtils.trackEvent(AuthConstants.Screen.AUTH_SET_BIOMETRICS,
            AuthConstants.Action.AUTH_BIOMETRICS_SETTINGS,
            AuthConstants.Event.AUTH_SET_BIOMETRICS
        )
    }

    override fun sendEventNotSetTouchId() {
        MatomoUtils.trackEvent(AuthConstants.Screen.AUTH_SET_BIOMETRICS,
            AuthConstants.Action.AUTH_BIOMETRICS_SETTINGS,
            AuthConstants.Event.AUTH_NOT_SET_BIOMETRICS
        )
    }

    override fun sendScreenSetTouchIdForForteBank() {
        MatomoUtils.trackScreen(AuthConstants.Screen.AUTH_BIOMETRICS_FOR_FORTE_BANK)
    }

    /**
     * Cancellation is reported under the login action rather than biometricsSettings, on the same
     * screen as the preceding override.
     */
    override fun sendEventTouchIdCancel() {
        MatomoUtils.trackEvent(AuthConstants.Screen.AUTH_BIOMETRICS_FOR_FORTE_BANK,
            AuthConstants.Action.AUTH_LOGIN,
            AuthConstants.Event.AUTH_BIOMETRICS_CANCELED
        )
    }

    /**
     * Maps the caller's client flag to one of the two registration actions. Every method above
     * that takes isClient routes through here, so the choice between the two actions is made in
     * one place.
     */
    private fun getActionForClient(isClient: Boolean): String {
        return if (isClient)
            AuthConstants.Action.REGISTRATION_CLIENT
        else
            AuthConstants.Action.REGISTRATION_NONE_CLIENT
    }
}
