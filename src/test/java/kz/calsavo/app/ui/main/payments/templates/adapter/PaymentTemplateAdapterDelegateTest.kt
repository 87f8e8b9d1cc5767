/*
 * Builds two templates from JSON with Gson that differ only in isSubscribedToInvoices, and checks
 * that the adapter delegate's diff treats them as different content.
 */
package kz.calsavo.app.ui.main.payments.templates.adapter

import com.google.gson.Gson
import kz.calsavo.app.entity.payment.PaymentTemplateWithDetailsV2DTO
import org.junit.Assert.assertFalse
import org.junit.Test

class PaymentTemplateAdapterDelegateTest {

    /** The template as the bank lists it, with its subscription to bills on or off. */
    private fun template(subscribed: Boolean) = Gson().fromJson(
        """{"id":"PT-SEED-1","name":"Интернет дома","amount":2500.0,"account":"5566778","inputs":[],
           "serviceWithDetails":{"logo":"logo.png"},"isSubscribedToInvoices":$subscribed}""",
        PaymentTemplateWithDetailsV2DTO::class.java
    )

    @Test
    fun `a template subscribed to its bills is bound again, so its menu offers to unsubscribe`() {
        // False from areContentsTheSame makes the list bind the row again, so its menu reflects
        // the new subscription state.
        assertFalse(PaymentTemplateAdapterDelegate({}, {}).areContentsTheSame(template(false), template(true)))
    }
}
