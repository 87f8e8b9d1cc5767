/*
 * A single shared Editable callback whose invoke accepts the text and does nothing.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay

import android.text.Editable
import kotlin.Unit
import kotlin.jvm.internal.Lambda

object PayServiceEmptyEditableListener : Function1<Editable, Unit>, Lambda<Unit>(1) {
    override fun invoke(editable: Editable) {}
}
