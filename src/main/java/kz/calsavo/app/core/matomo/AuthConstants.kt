/*
 * Holds the string values that AuthAnalytics sends, grouped into Screen paths, Action names and
 * Event names, which form the three arguments of an event. Several screen paths are built by
 * string templates from a base constant. They remain compile-time constants and follow any change
 * to that base.
 */
package kz.calsavo.app.core.matomo

object AuthConstants {
    object Screen {
        const val AUTHORIZATION = "authorization"
        const val AUTH_PHONE_NUMBER_PAGE = "authorization/phoneNumberPage"
        const val AUTH_SMS_PAGE = "authorization/smsPage"
        const val AUTH_PASSWORD_PAGE = "authorization/passwordPage"
        const val AUTH_PASSWORD_RECOVERY = "authorization/passwordRecovery"
        const val AUTH_CHANGE_PASSWORD = "authorization/changePassword"
        const val AUTH_CHANGE_PASSWORD_PUSH = "authorization/changePasswordPush"
        /**
         * Expands to authorization/passwordRecovery/newPassword. It uses the Screen constant, not
         * Action.AUTH_PASSWORD_RECOVERY, which is just passwordRecovery.
         */
        const val AUTH_PASSWORD_RECOVERY_NEW_PASSWORD =
            "$AUTH_PASSWORD_RECOVERY/newPassword"
        const val AUTH_SET_BIOMETRICS = "$AUTHORIZATION/setBiometrics"
        const val AUTH_BIOMETRICS_FOR_FORTE_BANK =
            "$AUTHORIZATION/biometricsForForteBank"
        /**
         * Root of the registration screens; the three constants below prefix it, so
         * REGISTRATION_AGREEMENT becomes registration/agreement.
         */
        const val REGISTRATION = "registration"
        const val REGISTRATION_AGREEMENT = "$REGISTRATION/agreement"
        const val REGISTRATION_SECRET_QUESTION_PAGE =
            "$REGISTRATION/secretQuestionPage"
        const val REGISTRATION_CARD_LAST_NUMBER_PAGE =
            "$REGISTRATION/cardLastNumbersPage"
    }

    /**
     * Action names are plain words with no path, so the same action can pair with screens from
     * different flows. For example, login is paired with both the password page and a biometrics
     * screen.
     */
    object Action {
        const val AUTH_LOGIN = "login"
        const val REGISTRATION_NONE_CLIENT = "registrationNoneClient"
        const val REGISTRATION_CLIENT = "registrationClient"
        /**
         * Event also has an AUTH_CHANGE_PASSWORD, with the same value.
         */
        const val AUTH_CHANGE_PASSWORD = "changePassword"
        const val AUTH_PASSWORD_RECOVERY = "passwordRecovery"
        const val AUTH_BIOMETRICS_SETTINGS = "biometricsSettings"
    }

    /**
     * Event names form the last argument of an event. Several are shared between flows, so
     * renaming a value changes every event that uses it.
     */
    object Event {
        const val AUTH_ENTER_PHONE_NUMBER = "enterPhoneNumber"
        const val AUTH_SMS_CODE = "enterSMSCode"
        const val AUTH_AUTO_SMS_CODE = "autoSMSCode"
        const val AUTH_ENTER_PASSWORD = "enterPassword"
        const val AUTH_REGISTRATED = "registrated"
        const val AUTH_LOGGED_IN = "loggedin"
        const val AUTH_FORGOT_PASSWORD = "forgotPassword"
        const val AUTH_SECRET_ANSWER = "secretAnswer"
        const val AUTH_ACCEPT_TERMS = "accept"
        const val AUTH_ENTER_IIN = "enterIIN"
        const val AUTH_FORWARD = "forward"
        const val AUTH_SECRET_QUESTION = "secretQuestion"
        const val AUTH_ENTER_PASSWORD_AGAIN = "enterPasswordAgain"
        const val AUTH_ENTER_CARD_LAST_NUMBER = "enterCardLastNumbers"
        const val AUTH_CLICK_LOGIN = "clickLogin"
        const val AUTH_PASSWORD_RECOVERED = "passwordRecovered"
        const val AUTH_ENTER_NAME = "enterName"
        const val AUTH_CHANGE_PASSWORD = "changePassword"
        const val AUTH_NOT_CHANGE_PASSWORD = "notChangePassword"
        const val AUTH_SET_BIOMETRICS = "setBiometrics"
        const val AUTH_NOT_SET_BIOMETRICS = "notSetBiometrics"
        const val AUTH_BIOMETRICS_CANCELED = "biometricsCancelled"
    }
}
