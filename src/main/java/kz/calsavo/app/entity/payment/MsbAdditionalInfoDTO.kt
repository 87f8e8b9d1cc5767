/*
 * Carries payment additional info holding one beneficiary and one invoice, and flattens it into an
 * Android Parcel and back. The writer emits two header strings and then has each nested object
 * append its own fields. CREATOR reads the same sequence, so both sides must change together.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable

data class MsbAdditionalInfoDTO(
   override val jsonClass: String,
   override val additionalInfoType: AdditionalInfoType,
   val beneficiary: MsbBeneficiaryDTO,
   val invoice: MsbInvoiceDTO,
) : AdditionalInfo() {

   override fun describeContents(): Int {
      return 0
   }

   override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(jsonClass)
      parcel.writeString(additionalInfoType.name)
      beneficiary.writeToParcel(parcel, flags)
      invoice.writeToParcel(parcel, flags)
   }

   companion object CREATOR : Parcelable.Creator<MsbAdditionalInfoDTO> {

      override fun createFromParcel(parcel: Parcel): MsbAdditionalInfoDTO {
         return MsbAdditionalInfoDTO(
            parcel.readString()!!,
            AdditionalInfoType.valueOf(parcel.readString()!!),
            MsbBeneficiaryDTO.CREATOR.createFromParcel(parcel),
            MsbInvoiceDTO.CREATOR.createFromParcel(parcel)
         )
      }

      override fun newArray(size: Int): Array<MsbAdditionalInfoDTO?> {
         return arrayOfNulls(size)
      }
   }
}
