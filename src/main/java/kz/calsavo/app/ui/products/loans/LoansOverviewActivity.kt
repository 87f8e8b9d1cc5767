/*
 * Hosts the loans navigation flow. It packs the card id, the optional account number and the
 * payment flag into the launching intent. Back presses go to the current navigation destination
 * when that destination is a BaseFragment.
 */
package kz.calsavo.app.ui.products.loans

import android.content.Context
import android.content.Intent

import kz.calsavo.app.R
import kz.calsavo.app.core.platform.BaseActivity
import kz.calsavo.app.core.platform.BaseFragment

class LoansOverviewActivity: BaseActivity(R.layout.activity_loans_overview) {

    companion object {
        private const val EXTRA_CARD_EXTERNAL_ID = "cardExternalId"
        const val EXTRA_ACCOUNT_NUMBER = "accountNumber"
        const val EXTRA_MAKE_PAYMENT = "makePaymentAction"

        fun intent(
            context: Context,
            cardExternalId: String,
            accountNumber: String?,
            toMakePaymentAction: Boolean = false,
        ) = Intent(context, LoansOverviewActivity::class.java).apply {
            putExtra(EXTRA_CARD_EXTERNAL_ID, cardExternalId)
            // A null account number still stores its key, and the argument parser requires that
            // key to be present.
            putExtra(EXTRA_ACCOUNT_NUMBER,accountNumber)
            putExtra(EXTRA_MAKE_PAYMENT, toMakePaymentAction)
        }
    }

    override fun onBackPressed() {
        // Treats the first hosted fragment as the navigation host; a null primary navigation
        // fragment, or one that is not a BaseFragment, falls back to default back handling.
        val currentFragment = supportFragmentManager
            .fragments.first()
            .childFragmentManager
            .primaryNavigationFragment

        if (currentFragment is BaseFragment) {
            currentFragment.handleBackPress()
        } else {
            super.onBackPressed()
        }
    }
}
