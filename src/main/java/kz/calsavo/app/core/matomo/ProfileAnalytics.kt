package kz.calsavo.app.core.matomo

/**
 * This class holds no state. Each method sends exactly one screen view or one event through
 * MatomoUtils. Paths and names are written inline rather than taken from a constants object, so a
 * renamed path must be changed in every method that repeats it.
 */
class ProfileAnalytics {
    fun openProfile() =
        MatomoUtils.trackScreen("menu/profile")

    fun openAddresses() =
        MatomoUtils.trackScreen("menu/profile/address")

    fun openCity() =
        MatomoUtils.trackScreen("menu/profile/city")

    /**
     * All address events share the screen "menu/profile/address" and the action
     * "profileSettingsAddress". Only the name tells them apart.
     */
    fun openEditAddress() =
        MatomoUtils.trackEvent(
            screenName = "menu/profile/address",
            action = "profileSettingsAddress",
            name = "editAddress"
        )

    fun chooseRegion() =
        MatomoUtils.trackEvent(
            screenName = "menu/profile/address",
            action = "profileSettingsAddress",
            name = "region"
        )

    fun chooseCity() =
        MatomoUtils.trackEvent(
            screenName = "menu/profile/address",
            action = "profileSettingsAddress",
            name = "city"
        )

    fun enterStreet() =
        MatomoUtils.trackEvent(
            screenName = "menu/profile/address",
            action = "profileSettingsAddress",
            name = "street"
        )

    fun enterHouse() =
        MatomoUtils.trackEvent(
            screenName = "menu/profile/address",
            action = "profileSettingsAddress",
            name = "houseNum"
        )

    fun enterApartment() =
        MatomoUtils.trackEvent(
            screenName = "menu/profile/address",
            action = "profileSettingsAddress",
            name = "apartmentNum"
        )

    fun clickNext() =
        MatomoUtils.trackEvent(
            screenName = "menu/profile/address",
            action = "profileSettingsAddress",
            name = "forward"
        )

    /**
     * A saved address is reported as a screen view under a "/saved" subpath. A deleted address is
     * reported as an event on the address screen instead.
     */
    fun editAddressChanged() =
        MatomoUtils.trackScreen("menu/profile/address/saved")

    fun addressDeleted() =
        MatomoUtils.trackEvent(
            screenName = "menu/profile/address",
            action = "profileSettingsAddress",
            name = "addressDeleted"
        )

    /**
     * The master account events use their own screen and action pair. They share no values with
     * the address events.
     */
    fun changeAccountsList() =
        MatomoUtils.trackEvent(
            screenName = "menu/profile/masterAccount",
            action = "profileSettingsMasterAccount",
            name = "accountList"
        )

    fun changeDefaultAccount() =
        MatomoUtils.trackEvent(
            screenName = "menu/profile/masterAccount",
            action = "profileSettingsMasterAccount",
            name = "changeMasterAccount"
        )

    fun openChangePassword() =
        MatomoUtils.trackScreen("menu/profile/changePassword")

    fun showPasswordsNotMatch() =
        MatomoUtils.trackScreen("menu/profile/changePassword/notMatch")

    /**
     * This sends the same name as checkSecretQuestion. Only the screen and action separate the two
     * in reports.
     */
    fun applyChangePassword() =
        MatomoUtils.trackEvent(
            screenName = "menu/profile/changePassword",
            action = "profileSettingsPassword",
            name = "answerSecretQuestion"
        )

    fun enterSmsCodeForChangePassword() =
        MatomoUtils.trackEvent(
            screenName = "menu/profile/changePassword",
            action = "profileSettingsPassword",
            name = "enterSMSCode"
        )

    fun autoSmsCodeForChangePassword() =
        MatomoUtils.trackEvent(
            screenName = "menu/profile/changePassword",
            action = "profileSettingsPassword",
            name = "autoSMSCode"
        )

    /**
     * Unlike the other "saved" outcomes, which are screen views, this is an event. It is recorded
     * on the "saved" subpath itself.
     */
    fun showPasswordChanged() =
        MatomoUtils.trackEvent(
            screenName = "menu/profile/changePassword/saved",
            action = "profileSettingsPassword",
            name = "newPasswordSaved"
        )

    fun openChangeSecretQuestion() =
        MatomoUtils.trackScreen("menu/profile/secretQuestion")

    fun checkSecretQuestion() =
        MatomoUtils.trackEvent(
            screenName = "menu/profile/secretQuestion",
            action = "profileSettingsSecretQuestion",
            name = "answerSecretQuestion"
        )

    fun chooseSecretQuestion() =
        MatomoUtils.trackEvent(
            screenName = "menu/profile/secretQuestion",
            action = "profileSettingsSecretQuestion",
            name = "secretQuestion"
        )

    fun enterSecretAnswer() =
        MatomoUtils.trackEvent(
            screenName = "menu/profile/secretQuestion",
            action = "profileSettingsSecretQuestion",
            name = "secretAnswer"
        )

    fun enterSmsCodeForChangeSecretQuestion() =
        MatomoUtils.trackEvent(
            screenName = "menu/profile/secretQuestion",
            action = "profileSettingsSecretQuestion",
            name = "enterSMSCode"
        )

    fun autoSmsCodeForChangeSecretQuestion() =
        MatomoUtils.trackEvent(
            screenName = "menu/profile/secretQuestion",
            action = "profileSettingsSecretQuestion",
            name = "autoSMSCode"
        )


    fun showSecretQuestionChanged() =
        MatomoUtils.trackScreen("menu/profile/secretQuestion/saved")

    fun openChangePasswordPeriod() =
        MatomoUtils.trackScreen("menu/profile/passwordPeriod")

    fun enterDays() =
        MatomoUtils.trackEvent(
            screenName = "menu/profile/passwordPeriod",
            action = "profileSettingsPasswordPeriod",
            name = "period"
        )

    fun showPasswordPeriodChanged() =
        MatomoUtils.trackScreen("menu/profile/passwordPeriod/saved")

    fun openAutoOperations() =
        MatomoUtils.trackScreen("menu/profile/autopaymentsAutotransfers")

    /**
     * The fingerprint toggles are recorded on the root profile screen, not on a subscreen. The
     * name alone separates enable from disable.
     */
    fun enableTouchId() =
        MatomoUtils.trackEvent(
            screenName = "menu/profile",
            action = "profileSettingsFingerprint",
            name = "enable"
        )

    fun disableTouchId() =
        MatomoUtils.trackEvent(
            screenName = "menu/profile",
            action = "profileSettingsFingerprint",
            name = "disable"
        )
}
