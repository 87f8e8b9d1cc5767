/*
 * Maps server category id strings to a closed set of notification categories, each pairing its id
 * with a string resource for its display name. getCategoryType does an exact, case-sensitive match
 * and falls back to None for any unknown id. Callers therefore always get a category with a usable
 * title.
 */
package kz.calsavo.app.core.push

import androidx.annotation.StringRes
import kz.calsavo.app.R

/**
 * Because the class is sealed, a when over its objects can be exhaustive without an else branch.
 */
sealed class NotificationCategoryType(val id: String, @StringRes val nameRes: Int) {
    companion object {

        private const val CATEGORY_ID_DEPOSITS = "depositNotification"
        private const val CATEGORY_ID_CREDITS = "creditNotification"
        private const val CATEGORY_ID_CURRENT_ACCOUNTS = "currentNotification"
        private const val CATEGORY_ID_CARDS = "cardNotification"
        private const val CATEGORY_ID_FORTE = "forteNotification"
        private const val CATEGORY_ID_INTERESTING = "interestingForteNotification"

        private const val CATEGORY_ID_INVOICE = "invoiceNotification"

        /**
         * For example, "cardNotification" returns Cards, while "CardNotification" or "cards"
         * returns None.
         */
        fun getCategoryType(categoryId: String): NotificationCategoryType {
            return when (categoryId) {
                CATEGORY_ID_DEPOSITS -> Deposits
                CATEGORY_ID_CREDITS -> Credits
                CATEGORY_ID_CURRENT_ACCOUNTS -> CurrentAccounts
                CATEGORY_ID_CARDS -> Cards
                CATEGORY_ID_FORTE -> ForteNotifications
                CATEGORY_ID_INTERESTING -> InterestingForte
                CATEGORY_ID_INVOICE -> InvoiceNotification
                else -> None
            }
        }
    }

    object Deposits : NotificationCategoryType(CATEGORY_ID_DEPOSITS, R.string.deposits)

    object Credits : NotificationCategoryType(CATEGORY_ID_CREDITS, R.string.credits)

    object CurrentAccounts : NotificationCategoryType(
        CATEGORY_ID_CURRENT_ACCOUNTS,
        R.string.current_accounts
    )

    object Cards : NotificationCategoryType(CATEGORY_ID_CARDS, R.string.cards)

    object InterestingForte :
        NotificationCategoryType(
            CATEGORY_ID_INTERESTING,
            R.string.notification_category_interesting_forte
        )

    object InvoiceNotification : NotificationCategoryType(
        CATEGORY_ID_INVOICE,
        R.string.invoice_payment_number
    )

    object ForteNotifications :
        NotificationCategoryType(CATEGORY_ID_FORTE, R.string.notification_category_forte_notifications)

    /**
     * An unknown category is named with the general notifications title.
     */
    object None : NotificationCategoryType("none", R.string.notifications)

}
