package kz.calsavo.app.ui.main.extraMenu.helper

import kz.calsavo.app.R
import kz.calsavo.app.auth.AuthStorage
import kz.calsavo.app.core.featureFlags.FeatureFlags
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.utils.ColorUtils
import kz.calsavo.app.core.utils.StringUtils
import kz.calsavo.app.ui.main.extraMenu.delegate.FullDividerItem
import kz.calsavo.app.ui.main.extraMenu.delegate.MenuItem
import kz.calsavo.app.ui.main.extraMenu.delegate.MenuNewItem
import kz.calsavo.app.ui.main.extraMenu.delegate.NotificationMenuItem
import kz.calsavo.app.ui.main.extraMenu.delegate.ProfileItem
import kz.calsavo.app.ui.main.extraMenu.delegate.VersionNameItem

class MenuItemGenerator(
    private val featureFlags: FeatureFlags
) {

    /**
     * The order added here is the on-screen order. Only one of the profile row or the AUTH entry
     * is shown, depending on isAuthorized.
     */
    fun getItems(
        isAuthorized: Boolean,
        unreadCount: Int?
    ): List<Any> {
        return buildList {
            if (isAuthorized) {
                val name = ProfileStorage.getName()
                add(
                    ProfileItem(
                        name = name.toString(),
                        signatures = StringUtils.getInitials(name),
                        drawable = ColorUtils.getAvatarColor(name)
                    )
                )
            } else {
                add(
                    MenuItem(
                        key = MenuType.AUTH.name,
                        title = R.string.auth_or_register,
                        icon = R.drawable.ic_login
                    )
                )
            }

            add(FullDividerItem)

            // A null unreadCount is passed through unchanged.
            add(NotificationMenuItem(unreadCount))

            add(
                MenuItem(
                    key = MenuType.CURRENCY_RATES.name,
                    title = R.string.currency_rates,
                    icon = R.drawable.ic_currency_rates
                )
            )

            add(
                MenuItem(
                    key = MenuType.LANGUAGE.name,
                    title = R.string.app_language,
                    icon = R.drawable.ic_language
                )
            )
            add(
                MenuItem(
                    key = MenuType.THEME.name,
                    title = R.string.app_appearance,
                    icon = R.drawable.ic_apperance
                )
            )
            add(
                MenuItem(
                    key = MenuType.BRANCHES_ATM.name,
                    title = R.string.find_branch_and_atm,
                    icon = R.drawable.ic_location_purple
                )
            )
            add(
                MenuItem(
                    key = MenuType.ABOUT_FORTE.name,
                    title = R.string.about_fortebank,
                    icon = R.drawable.ic_forte_purple
                )
            )
            add(
                MenuNewItem(
                    key = MenuType.INVITE_FRIENDS.name,
                    title = R.string.invite_friends_title,
                    icon = R.drawable.ic_invite_friends
                )
            )
            // This depends on a remembered user, not on authorization, so it can appear while
            // signed out.
            if (AuthStorage.hasRememberedUser()) {
                add(
                    MenuItem(
                        key = MenuType.FORGET_DEVICE.name,
                        title = R.string.forget_me_on_the_device,
                        icon = R.drawable.ic_forget_red_circle
                    )
                )
            }
            // QUIT is shown only to signed-in users.
            if (isAuthorized) {
                add(
                    MenuItem(
                        key = MenuType.QUIT.name,
                        title = R.string.quit,
                        icon = R.drawable.ic_exit
                    )
                )
            }
            // The version row is always added last, whatever the flags.
            add(
                VersionNameItem(
                    version = "2.17.0-store632"
                )
            )
        }
    }
}
