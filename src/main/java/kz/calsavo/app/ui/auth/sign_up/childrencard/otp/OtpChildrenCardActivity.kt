/*
 * Hosts the child card OTP screen and defines how callers launch it. The Contract packs
 * ChildOtpData into the intent and turns the finish code into a Result.
 */
package kz.calsavo.app.ui.auth.sign_up.childrencard.otp

import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import kotlin.LazyThreadSafetyMode

import kz.calsavo.app.R
import kz.calsavo.app.core.platform.BaseActivity
import kz.calsavo.app.ui.auth.sign_up.childrencard.otp.model.ChildOtpData

class OtpChildrenCardActivity : BaseActivity(R.layout.activity_children_card_otp) {

    /**
     * Read from the extras once, on first access, without locking, so it must be used from a
     * single thread, and a missing extra makes the cast throw.
     */
    val params: ChildOtpData by lazy(LazyThreadSafetyMode.NONE) {
        intent?.extras?.get(ARG_PARAMS) as ChildOtpData
    }

    override val useAltyThemes: Boolean
        get() = true

    data class Result(
        val isOtpConfirmed: Boolean
    )

    class Contract : ActivityResultContract<ChildOtpData, Result>() {
        override fun createIntent(context: Context, input: ChildOtpData): Intent {
            return Intent(context, OtpChildrenCardActivity::class
                .java).apply {
                putExtra(ARG_PARAMS, input)
            }
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Result {
            // Only RESULT_OK counts as confirmed, so a cancel or any other code gives false, and
            // the returned intent is never read.
            return Result(isOtpConfirmed = resultCode == RESULT_OK)
        }
    }

    companion object {
        private const val ARG_PARAMS = "ARG_PARAMS"
    }
}
