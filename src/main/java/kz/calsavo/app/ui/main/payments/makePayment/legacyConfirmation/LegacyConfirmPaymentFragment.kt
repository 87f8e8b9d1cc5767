package kz.calsavo.app.ui.main.payments.makePayment.legacyConfirmation

import android.os.Bundle
import kz.calsavo.app.entity.Service
import kz.calsavo.app.entity.ServiceType
import kz.calsavo.app.entity.payment.PaymentProduct
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.ConfirmPaymentFragment
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.model.PreparePaymentResult

/**
 * The older confirmation screen: the same checks as [ConfirmPaymentFragment], with the rows the
 * view model builds (source, provider and each service field, then amount, commission and total).
 */
class LegacyConfirmPaymentFragment : ConfirmPaymentFragment() {

    override fun showDetails() {
        viewModel.paymentDetails.observe(viewLifecycleOwner) { submitDetails(it) }
    }

    companion object {
        fun bundle(
            confirmation: PreparePaymentResult,
            serviceType: ServiceType,
            service: Service,
            product: PaymentProduct
        ): Bundle = ConfirmPaymentFragment.bundle(confirmation, serviceType, service, product)
    }
}

/**
 * Result value standing for a CVV that was not received.
 */
private const val CVV_NOT_RECEIVED_RESULT = -1
