/*
 * Builds the navigation actions that leave the loans starter screen. Each factory returns a
 * NavDirections that pairs a navigation-graph action id with the argument bundle for that action.
 */
package kz.calsavo.app.ui.products.loans

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import kz.calsavo.app.R

/**
 * The private constructor leaves the companion factories as the only entry points, and the private
 * data classes compare equal when their arguments match.
 */
class LoansStarterFragmentDirections private constructor() {
  private data class ActionToLoansOverviewFragment(
    val cardExternalId: String,
    val accountNumber: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_to_loansOverviewFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        // A fresh bundle is built from the stored fields on every call.
        val __result = Bundle()
        __result.putString("cardExternalId", this.cardExternalId)
        __result.putString("accountNumber", this.accountNumber)
        return __result
      }
  }

  private data class ActionToCreditByCashDetailsFragment(
    val cardExternalId: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_to_creditByCashDetailsFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val __result = Bundle()
        __result.putString("cardExternalId", this.cardExternalId)
        return __result
      }
  }

  companion object {
    fun actionToLoansOverviewFragment(cardExternalId: String, accountNumber: String):
        NavDirections = ActionToLoansOverviewFragment(cardExternalId, accountNumber)

    fun actionToCreditByCashDetailsFragment(cardExternalId: String): NavDirections =
        ActionToCreditByCashDetailsFragment(cardExternalId)

    /**
     * Carries only the action id, so its argument bundle is empty.
     */
    fun actionToMakePaymentFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_makePaymentFragment)
  }
}
