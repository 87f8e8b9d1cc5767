/*
 * Builds the ordered list of row models for the extra menu. Each entry is the model type of one
 * delegate, so the adapter picks the renderer through isForViewType. Stored profile and
 * remembered-user state is read on every call, so each list reflects storage at that moment. Menu
 * rows carry a MenuType name as their id, which lets click handling tell entries apart. Header and
 * quit rows depend on isAuthorized. The forget-device row depends only on AuthStorage.
 */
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
     * Example: authorized with a remembered user gives 12 entries; unauthorized with none gives
     * 10, since the auth row replaces the profile and the forget and quit rows drop out.
     */
    fun getItems(
        isAuthorized: Boolean,
        unreadCount: Int?
    ): List<Any> {
        return buildList {
            if (isAuthorized) {
                // One stored name feeds the display text, the initials and the avatar color, so
                // the three stay consistent for a given user.
                val name = ProfileStorage.getName()
                add(
                    ProfileItem(
                        name = name.toString(),
                        signatures = StringUtils.getInitials(name),
                        drawable = ColorUtils.getAvatarColor(name)
                    )
                )
            } else {
                // For signed-out users, the header slot is taken by the sign-in entry.
                add(
                    MenuItem(
                        id = MenuType.AUTH.name,
                        text = R.string.auth_or_register,
                        drawable = R.drawable.ic_login
                    )
                )
            }

            add(FullDividerItem)

            // unreadCount is passed through unchanged, so null reaches the notification row as is.
            add(NotificationMenuItem(unreadCount))

            add(
                MenuItem(
                    id = MenuType.CURRENCY_RATES.name,
                    text = R.string.currency_rates,
                    drawable = R.drawable.ic_currency_rates
                )
            )

            add(
                MenuItem(
                    id = MenuType.LANGUAGE.name,
                    text = R.string.app_language,
                    drawable = R.drawable.ic_language
                )
            )
            add(
                MenuItem(
                    id = MenuType.THEME.name,
                    text = R.string.app_appearance,
                    drawable = R.drawable.ic_apperance
                )
            )
            add(
                MenuItem(
                    id = MenuType.BRANCHES_ATM.name,
                    text = R.string.find_branch_and_atm,
                    drawable = R.drawable.ic_location_purple
                )
            )
            add(
                MenuItem(
                    id = MenuType.ABOUT_FORTE.name,
                    text = R.string.about_fortebank,
                    drawable = R.drawable.ic_forte_purple
                )
            )
            // A MenuNewItem is a different model type from MenuItem, so it is rendered by a
            // different delegate.
            add(
                MenuNewItem(
                    id = MenuType.INVITE_FRIENDS.name,
                    text = R.string.invite_friends_title,
                    drawable = R.drawable.ic_invite_friends
                )
            )
            // This row is not tied to isAuthorized, so a remembered user sees it even while signed
            // out.
            if (AuthStorage.hasRememberedUser()) {
                add(
                    MenuItem(
                        id = MenuType.FORGET_DEVICE.name,
                        text = R.string.forget_me_on_the_device,
                        drawable = R.drawable.ic_forget_red_circle
                    )
                )
            }
            // The quit row appears only for an authorized session.
            if (isAuthorized) {
                add(
                    MenuItem(
                        id = MenuType.QUIT.name,
                        text = R.string.quit,
                        drawable = R.drawable.ic_exit
                    )
                )
            }
            // The version row is always last; its delegate identifies it by this string.
            add(
                VersionNameItem(
                    version = "2.17.0-store632"
                )
            )
        }
    }
}
