/*
 * Describes how to launch TakeLoanActivity for the loan flow and how to read its outcome, for use
 * with the Activity Result API.
 */
package kz.calsavo.app.ui.loan

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import kz.calsavo.app.data.remote.model.product.loan.CreditRequestType

class TakeLoan : ActivityResultContract<TakeLoan.Input, Boolean>() {

    data class Input(
        val step: TakeLoanActivity.Companion.Step,
        val creditRequestType: CreditRequestType,
        val isOnboardingFlow: Boolean
    )

    override fun createIntent(context: Context, input: Input): Intent {
        return TakeLoanActivity.intent(
            context,
            input.step,
            input.creditRequestType,
            input.isOnboardingFlow
        )
    }

    /**
     * Only RESULT_OK maps to true; cancellation or any other code gives false, and the returned
     * intent is ignored.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        return resultCode == Activity.RESULT_OK
    }
}
