/*
 * Carries parking additional info with a list of parking accounts and makes it Parcelable. The
 * list is written as a count followed by each account's fields, and CREATOR reads that count to
 * rebuild exactly that many accounts.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable

data class ParkingAdditionalInfo(
   override val jsonClass: String,
   override val additionalInfoType: AdditionalInfoType,
   val accounts: List<AccountParkingDTO>,
) : AdditionalInfo() {

   override fun describeContents(): Int = 0

   override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(jsonClass)
      parcel.writeString(additionalInfoType.name)
      // For two accounts the parcel holds 2, then both accounts' fields back to back; an empty
      // list writes 0 and reads back empty.
      parcel.writeInt(accounts.size)
      accounts.forEach {
         it.writeToParcel(parcel, flags)
      }
   }

   companion object CREATOR : Parcelable.Creator<ParkingAdditionalInfo> {
      override fun createFromParcel(parcel: Parcel): ParkingAdditionalInfo {
         val jsonClass = parcel.readString()!!
         val type = AdditionalInfoType.valueOf(parcel.readString()!!)
         val size = parcel.readInt()
         val accounts = ArrayList<AccountParkingDTO>(size)
         for (i in 0 until size) {
            accounts.add(AccountParkingDTO.CREATOR.createFromParcel(parcel))
         }

         return ParkingAdditionalInfo(jsonClass, type, accounts)
      }

      override fun newArray(size: Int): Array<ParkingAdditionalInfo?> {
         return arrayOfNulls(size)
      }
   }
}
