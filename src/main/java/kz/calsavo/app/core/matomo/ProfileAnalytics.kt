/*
 * Records profile-menu analytics by handing fixed strings to MatomoUtils. Opened and saved screens
 * go through trackScreen with a single path, and user actions go through trackEvent as a screen,
 * action and event triple. Every literal is written inline in each method rather than drawn from a
 * constants object, so renaming a path means editing every method that repeats it. The class holds
 * no state of its own.
 */
package kz.calsavo.app.core.matomo

/**
 * Each method uses an expression body, so it returns whatever the MatomoUtils call returns rather
 * than Unit.
 */
class ProfileAnalytics {
    fun openProfile() =
        MatomoUtils.trackScreen("menu/profile")

    fun openAddresses() =
        MatomoUtils.trackScreen("menu/profile/address")

    fun openCity() =
        MatomoUtils.trackScreen("menu/profile/city")

    /**
     * The address methods share screen "menu/profile/address" and action "profileSettingsAddress".
     * Only the event string ("editAddress", "region", "city", "street", "houseNum",
     * "apartmentNum", "forward" or "addressDeleted") tells them apart.
     */
    fun openEditAddress() =
        MatomoUtils.trackEvent(
            screen = "menu/profile/address",
            action = "profileSettingsAddress",
            event = "editAddress"
        )

    fun chooseRegion() =
        MatomoUtils.trackEvent(
            screen = "menu/profile/address",
            action = "profileSettingsAddress",
            event = "region"
        )

    fun chooseCity() =
        MatomoUtils.trackEvent(
            screen = "menu/profile/address",
            action = "profileSettingsAddress",
            event = "city"
        )

    fun enterStreet() =
        MatomoUtils.trackEvent(
            screen = "menu/profile/address",
            action = "profileSettingsAddress",
            event = "street"
        )

    fun enterHouse() =
        MatomoUtils.trackEvent(
            screen = "menu/profile/address",
            action = "profileSettingsAddress",
            event = "houseNum"
        )

    fun enterApartment() =
        MatomoUtils.trackEvent(
            screen = "menu/profile/address",
            action = "profileSettingsAddress",
            event = "apartmentNum"
        )

    fun clickNext() =
        MatomoUtils.trackEvent(
            screen = "menu/profile/address",
            action = "profileSettingsAddress",
            event = "forward"
        )

    /**
     * Recorded as a screen view of the ".../saved" path, not as an event under the address action.
     */
    fun editAddressChanged() =
        MatomoUtils.trackScreen("menu/profile/address/saved")

    fun addressDeleted() =
        MatomoUtils.trackEvent(
            screen = "menu/profile/address",
            action = "profileSettingsAddress",
            event = "addressDeleted"
        )

    /**
     * The master-account pair uses its own screen and action, so only the events "accountList" and
     * "changeMasterAccount" differ.
     */
    fun changeAccountsList() =
        MatomoUtils.trackEvent(
            screen = "menu/profile/masterAccount",
            action = "profileSettingsMasterAccount",
            event = "accountList"
        )

    fun changeDefaultAccount() =
        MatomoUtils.trackEvent(
            screen = "menu/profile/masterAccount",
            action = "profileSettingsMasterAccount",
            event = "changeMasterAccount"
        )

    fun openChangePassword() =
        MatomoUtils.trackScreen("menu/profile/changePassword")

    fun showPasswordsNotMatch() =
        MatomoUtils.trackScreen("menu/profile/changePassword/notMatch")

    /**
     * Sends event "answerSecretQuestion", the same string checkSecretQuestion sends. The action
     * "profileSettingsPassword", rather than "profileSettingsSecretQuestion", is what keeps the
     * two apart.
     */
    fun applyChangePassword() =
        MatomoUtils.trackEvent(
            screen = "menu/profile/changePassword",
            action = "profileSettingsPassword",
            event = "answerSecretQuestion"
        )

    /**
     * The "enterSMSCode" and "autoSMSCode" events here match the strings used by the
     * secret-question methods, so the screen and action decide which flow an SMS code is counted
     * under.
     */
    fun enterSmsCodeForChangePassword() =
        MatomoUtils.trackEvent(
            screen = "menu/profile/changePassword",
            action = "profileSettingsPassword",
            event = "enterSMSCode"
        )

    fun autoSmsCodeForChangePassword() =
        MatomoUtils.trackEvent(
            screen = "menu/profile/changePassword",
            action = "profileSettingsPassword",
            event = "autoSMSCode"
        )

    /**
     * The other ".../saved" methods record a screen view, but this one sends an event whose screen
     * is "menu/profile/changePassword/saved".
     */
    fun showPasswordChanged() =
        MatomoUtils.trackEvent(
            screen = "menu/profile/changePassword/saved",
            action = "profileSettingsPassword",
            event = "newPasswordSaved"
        )

    fun openChangeSecretQuestion() =
        MatomoUtils.trackScreen("menu/profile/secretQuestion")

    fun checkSecretQuestion() =
        MatomoUtils.trackEvent(
            screen = "menu/profile/secretQuestion",
            action = "profileSettingsSecretQuestion",
            event = "answerSecretQuestion"
        )

    fun chooseSecretQuestion() =
        MatomoUtils.trackEvent(
            screen = "menu/profile/secretQuestion",
            action = "profileSettingsSecretQuestion",
            event = "secretQuestion"
        )

    fun enterSecretAnswer() =
        MatomoUtils.trackEvent(
            screen = "menu/profile/secretQuestion",
            action = "profileSettingsSecretQuestion",
            event = "secretAnswer"
        )

    fun enterSmsCodeForChangeSecretQuestion() =
        MatomoUtils.trackEvent(
            screen = "menu/profile/secretQuestion",
            action = "profileSettingsSecretQuestion",
            event = "enterSMSCode"
        )

    fun autoSmsCodeForChangeSecretQuestion() =
        MatomoUtils.trackEvent(
            screen = "menu/profile/secretQuestion",
            action = "profileSettingsSecretQuestion",
            event = "autoSMSCode"
        )


    fun showSecretQuestionChanged() =
        MatomoUtils.trackScreen("menu/profile/secretQuestion/saved")

    fun openChangePasswordPeriod() =
        MatomoUtils.trackScreen("menu/profile/passwordPeriod")

    /**
     * Sends event "period" when days are entered. The number of days itself is not passed on.
     */
    fun enterDays() =
        MatomoUtils.trackEvent(
            screen = "menu/profile/passwordPeriod",
            action = "profileSettingsPasswordPeriod",
            event = "period"
        )

    fun showPasswordPeriodChanged() =
        MatomoUtils.trackScreen("menu/profile/passwordPeriod/saved")

    fun openAutoOperations() =
        MatomoUtils.trackScreen("menu/profile/autopaymentsAutotransfers")

    /**
     * Fingerprint toggles are reported against the root "menu/profile" screen and differ only in
     * event "enable" versus "disable".
     */
    fun enableTouchId() =
        MatomoUtils.trackEvent(
            screen = "menu/profile",
            action = "profileSettingsFingerprint",
            event = "enable"
        )

    fun disableTouchId() =
        MatomoUtils.trackEvent(
            screen = "menu/profile",
            action = "profileSettingsFingerprint",
            event = "disable"
        )
}
