/*
 * Holds the beneficiary's five string fields and makes them Parcelable, writing each as a string
 * in declaration order and reading them back in that order.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable

data class MsbBeneficiaryDTO(
   val name: String,
   val bin: String,
   val bik: String,
   val iban: String,
   val kbe: String,
) : Parcelable {

   override fun describeContents(): Int {
      return 0
   }

   override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(name)
      parcel.writeString(bin)
      parcel.writeString(bik)
      parcel.writeString(iban)
      parcel.writeString(kbe)
   }

   companion object CREATOR : Parcelable.Creator<MsbBeneficiaryDTO> {

      override fun createFromParcel(parcel: Parcel): MsbBeneficiaryDTO {
         // Arguments are consumed by position, so this order must match writeToParcel; a null
         // string in the parcel throws NullPointerException via !!.
         return MsbBeneficiaryDTO(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
         )
      }

      override fun newArray(size: Int): Array<MsbBeneficiaryDTO?> {
         return arrayOfNulls(size)
      }
   }
}
