/*
 * Flattens transfer destination account details into a Parcel and rebuilds them from it, with
 * writeToParcel and the private constructor walking the same field order: two booleans, two
 * optional values each behind an int marker, then five strings.
 */
package kz.calsavo.app.data.remote.model.transfers.account

import android.os.Parcel
import android.os.Parcelable

/**
 * `TransferDestinationAccountDetails` model class
 * */
data class TransferDestinationAccountDetails(
    val isForteAccount: Boolean,
    val isLegalAccount: Boolean,
    val holderResidency: HolderResidency?,
    val holderKbe: Int?,
    val holderName: String,
    val iinOrBin: String,
    val iban: String,
    val bankName: String,
    val bankLogo: String
) : Parcelable {
    /**
     * Parcel reads are positional, so any change to the field order here must be mirrored in
     * writeToParcel, or every later field shifts.
     */
    private constructor(parcel: Parcel) : this(
        isForteAccount = parcel.readInt() != 0,
        isLegalAccount = parcel.readInt() != 0,
        holderResidency = if (parcel.readInt() == 0) null else HolderResidency.valueOf(parcel.readString()!!),
        holderKbe = if (parcel.readInt() == 0) null else parcel.readInt(),
        holderName = parcel.readString()!!,
        iinOrBin = parcel.readString()!!,
        iban = parcel.readString()!!,
        bankName = parcel.readString()!!,
        bankLogo = parcel.readString()!!,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isForteAccount) 1 else 0)
        parcel.writeInt(if (isLegalAccount) 1 else 0)
        // Residency is written as its enum constant name, so reading it back with valueOf depends
        // on that constant still existing.
        if (holderResidency == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(holderResidency.name)
        }
        // An int slot cannot hold null, so a 0/1 marker comes first; for example, null writes just
        // 0, while 7 writes 1 and then 7.
        if (holderKbe == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(holderKbe)
        }
        parcel.writeString(holderName)
        parcel.writeString(iinOrBin)
        parcel.writeString(iban)
        parcel.writeString(bankName)
        parcel.writeString(bankLogo)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TransferDestinationAccountDetails> {
        override fun createFromParcel(parcel: Parcel): TransferDestinationAccountDetails =
            TransferDestinationAccountDetails(parcel)

        override fun newArray(size: Int): Array<TransferDestinationAccountDetails?> =
            arrayOfNulls(size)
    }
}
