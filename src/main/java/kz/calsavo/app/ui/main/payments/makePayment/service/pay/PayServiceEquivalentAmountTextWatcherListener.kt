/*
 * Stores a new equivalent amount in the fragment's view model and hides the balance error.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay

import android.view.View
import kotlin.Unit
import kotlin.jvm.internal.Lambda

class PayServiceEquivalentAmountTextWatcherListener(private val fragment: PayServiceFragment) : Function1<Double?, Unit>, Lambda<Unit>(1) {
    override fun invoke(amount: Double?) {
        // A null amount changes nothing: equivalentAmountInput keeps its previous value and
        // balanceError stays as it was.
        amount?.let {
            fragment.payServiceViewModel.equivalentAmountInput = it
            fragment.binding.balanceError.visibility = View.GONE
        }
    }
}
