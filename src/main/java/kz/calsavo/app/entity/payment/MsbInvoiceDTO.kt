/*
 * Holds an invoice's amount, dates and text fields and makes it Parcelable, writing fields in
 * declaration order and reading them back in that same order through CREATOR.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class MsbInvoiceDTO(
   val id: String,
   val amount: Double,
   val currency: String,
   val documentNumber: String,
   val formedDate: Date,
   val expireDate: Date,
   val knp: String,
   val purpose: String,
   val comment: String,
) : Parcelable {


   override fun describeContents(): Int {
      return 0
   }

   override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(id)
      parcel.writeDouble(amount)
      parcel.writeString(currency)
      parcel.writeString(documentNumber)
      parcel.writeSerializable(formedDate)
      parcel.writeSerializable(expireDate)
      parcel.writeString(knp)
      parcel.writeString(purpose)
      parcel.writeString(comment)
   }

   companion object CREATOR : Parcelable.Creator<MsbInvoiceDTO> {

      override fun createFromParcel(parcel: Parcel): MsbInvoiceDTO {
         return MsbInvoiceDTO(
            parcel.readString()!!,
            parcel.readDouble(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readSerializable() as Date,
            parcel.readSerializable() as Date,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
         )
      }

      override fun newArray(size: Int): Array<MsbInvoiceDTO?> {
         return arrayOfNulls(size)
      }
   }
}
