/*
 * Carries one payment invoice as parcelable dialog arguments. The invoice writes its fields
 * directly into the parcel, and reading uses the creator that kotlinx.parcelize provides for
 * PaymentInvoiceWithDetailsDTO.
 */
package kz.calsavo.app.ui.main.home.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import kz.calsavo.app.entity.payment.PaymentInvoiceWithDetailsDTO

data class DeleteInvoiceDialogParams(
    val invoice: PaymentInvoiceWithDetailsDTO
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        invoice.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<DeleteInvoiceDialogParams> {
        override fun createFromParcel(source: Parcel): DeleteInvoiceDialogParams =
            DeleteInvoiceDialogParams(parcelableCreator<PaymentInvoiceWithDetailsDTO>().createFromParcel(source))

        override fun newArray(size: Int): Array<DeleteInvoiceDialogParams?> = arrayOfNulls(size)
    }
}
