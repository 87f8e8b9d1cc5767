/*
 * Shows a yes/no dialog asking to cancel bids and passes the user's answer back as a POSITIVE or
 * NEGATIVE result. showDialog and subscribeListeners are linked only by the requestCode string, so
 * both calls need the same value for the answer to reach onResult.
 */
package kz.calsavo.app.ui.exchange.bids.my.helper

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import kz.calsavo.app.R
import kz.calsavo.app.core.view.ForteAlertDialog

class MyBidsDialog {

    fun showDialog(context: Context, fragmentManager: FragmentManager, requestCode: String, selectedItemCount: Int, isAllCanceled: Boolean): ForteAlertDialog {
        // Branch order matters: a count of exactly 1 picks the single-bid texts even when
        // isAllCanceled is true. A count of 3 with isAllCanceled false gets the plural texts.
        val (title, desc) = when {
            selectedItemCount == 1 -> context.getString(R.string.cancel_bid) to context.getString(R.string.desc_cancel_bid)
            isAllCanceled -> context.getString(R.string.cancel_all_bid) to context.getString(R.string.desc_cancel_all_bid)
            else -> context.getString(R.string.cancel_bids) to context.getString(R.string.desc_cancel_bids)
        }

        // Builds the dialog, shows it at once and returns it. Yes and no are the only buttons.
        return ForteAlertDialog.Companion.Builder(context, fragmentManager, requestCode)
            .setTitle(title)
            .setDescription(desc)
            .setPositiveButton(R.string.yes)
            .setNegativeButton(R.string.no)
            .show()
    }

    enum class CancelBidActionDialogResult {
        POSITIVE, NEGATIVE
    }

    companion object {
        /**
         * Maps the dialog's two button callbacks to POSITIVE and NEGATIVE for the dialog shown
         * under the same requestCode.
         */
        fun subscribeListeners(
            fragmentManager: FragmentManager,
            lifecycleOwner: LifecycleOwner,
            requestCode: String,
            onResult: (CancelBidActionDialogResult) -> Unit
        ) {
            ForteAlertDialog.subscribeListeners(
                fragmentManager,
                lifecycleOwner,
                requestCode,
                {
                    onResult(CancelBidActionDialogResult.POSITIVE)
                },
                {
                    onResult(CancelBidActionDialogResult.NEGATIVE)
                },
            )
        }
    }
}
