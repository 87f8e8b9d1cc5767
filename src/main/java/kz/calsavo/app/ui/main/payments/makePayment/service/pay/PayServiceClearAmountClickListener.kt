/*
 * Clears the amount input when the bound view is clicked.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay

import android.view.View
import kotlin.Unit
import kotlin.jvm.internal.Lambda
import kz.calsavo.app.databinding.FragmentPayServiceBinding

class PayServiceClearAmountClickListener(private val binding: FragmentPayServiceBinding) : Function1<View, Unit>, Lambda<Unit>(1) {
    override fun invoke(view: View) {
        // The clicked view is ignored. setText notifies any text watchers on the field of the
        // empty text.
        binding.amountLayout.editTextAmount.setText("")
    }
}
