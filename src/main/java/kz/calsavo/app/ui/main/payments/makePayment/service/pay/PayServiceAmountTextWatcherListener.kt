/*
 * Reacts to a new amount by refreshing the fragment's pay button text, its limit check and its
 * computed amounts.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay

import android.view.View
import kotlin.Unit
import kotlin.jvm.internal.Lambda

class PayServiceAmountTextWatcherListener(private val fragment: PayServiceFragment) : Function1<Double?, Unit>, Lambda<Unit>(1) {
    /**
     * Runs on every change, null included, and hides balanceError after the three fragment calls.
     */
    override fun invoke(amount: Double?) {
        fragment.showAmountToPayInButton(amount)
        fragment.checkAmountLimit(amount)
        fragment.calculateAmounts()
        fragment.binding.balanceError.visibility = View.GONE
    }
}
