/*
 * Abstract parcelable payment source whose helpers read an IBAN or a detailed type without callers
 * checking the concrete subclass.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcelable

abstract class PaymentTemplateSource : Parcelable {

    abstract val productId: String?

    abstract val productType: PaymentProductTypeSource

    /**
     * Forte types turn their nullable detailed type into text; foreign cards and any unlisted
     * subclass give null.
     */
    fun getDetailedType(): String? = when (this) {
        is ForteCardPaymentSource -> productDetailedType?.toString()
        is ForeignCardPaymentSource -> null
        is ForteAccountPaymentSource -> productDetailedType?.toString()
        else -> null
    }

    fun getIbanValue(): String? = when (this) {
        is ForteCardPaymentSource -> iban
        is ForeignCardPaymentSource -> null
        is ForteAccountPaymentSource -> iban
        else -> null
    }
}
