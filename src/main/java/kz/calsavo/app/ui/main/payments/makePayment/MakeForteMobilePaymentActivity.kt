/*
 * Hosts a payment flow for a ForteMobile object passed in the launch intent, and routes back
 * presses to the current navigation fragment. Callers build the intent with the companion's intent
 * function, which stores the object under EXTRA_FORTE_MOBILE. The forteMobile field reads that
 * extra lazily the first time it is used.
 */
package kz.calsavo.app.ui.main.payments.makePayment

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import kotlin.LazyThreadSafetyMode
import kz.calsavo.app.R
import kz.calsavo.app.core.platform.BaseActivity
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.entity.ForteMobile

class MakeForteMobilePaymentActivity : BaseActivity(
    R.layout.activity_make_forte_mobile_payment
) {
    //region FIELDS
    private val forteMobile: ForteMobile by lazy(LazyThreadSafetyMode.NONE) {
        // The launch intent must carry this extra; if it is missing, the cast throws on first
        // access.
        intent?.extras?.get(EXTRA_FORTE_MOBILE) as ForteMobile
    }
    //endregion

    //region OVERRIDDEN

    override fun onBackPressed() {
        val navFragment = supportFragmentManager.findFragmentById(R.id.payments_host_fragment)
        val currentChild = navFragment?.childFragmentManager?.primaryNavigationFragment
        // A BaseFragment on top of the nav host handles back itself. In any other case, including
        // a missing host, the activity's default behaviour applies.
        if (currentChild is BaseFragment) {
            currentChild.handleBackPress()
        } else {
            super.onBackPressed()
        }
    }

    //endregion

    //region STATIC
    companion object {
        private const val EXTRA_FORTE_MOBILE = "extra_forte_mobile"

        fun intent(context: Context, forteMobile: ForteMobile) =
            Intent(context, MakeForteMobilePaymentActivity::class.java)
                .apply {
                    putExtras(
                        bundleOf(
                            EXTRA_FORTE_MOBILE to forteMobile
                        )
                    )
                }
    }
    //endregion
}
