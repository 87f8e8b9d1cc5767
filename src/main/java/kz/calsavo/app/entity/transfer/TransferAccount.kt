/*
 * Carries a transfer account's holder, bank and identifier fields between Android components by
 * writing them to a Parcel and rebuilding them in exactly the same order. writeToParcel and
 * CREATOR.createFromParcel must change together: every field is read back by position, so any
 * added, removed or reordered field must be handled identically in both. Nullable booleans, the
 * residency enum, kbe and knp are each written after a presence flag, and kbe and knp write their
 * own fields inline.
 */
package kz.calsavo.app.entity.transfer

import android.os.Parcel
import android.os.Parcelable
import kz.calsavo.app.data.remote.model.transfers.account.HolderResidency

data class TransferAccount(
    val isForteBank: Boolean,
    val isForteAccount: Boolean?,
    val isLegalAccount: Boolean?,
    val holderName: String?,
    val iinOrBin: String?,
    val iban: String?,
    val bankName: String?,
    val bankLogo: String?,
    var holderResidency: HolderResidency?,
    var kbe: Kbe? = null,
    var knp: Knp? = null
) : Parcelable {

    /**
     * Treats a missing iban the same as an empty one: both null and "" return true, and any
     * non-empty iban returns false.
     */
    fun isBodyEmpty(): Boolean {
        return iban?.isEmpty() ?: true
    }

    // Each nullable value is preceded by a presence flag (0 = null, 1 = present)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans travel as ints because createFromParcel decodes them with != 0.
        parcel.writeInt(if (isForteBank) 1 else 0)
        val isForteAccount = this.isForteAccount
        if (isForteAccount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For example, false is written as 1 then 0, while null is only the single 0.
            parcel.writeInt(if (isForteAccount) 1 else 0)
        }
        val isLegalAccount = this.isLegalAccount
        if (isLegalAccount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isLegalAccount) 1 else 0)
        }
        parcel.writeString(holderName)
        parcel.writeString(iinOrBin)
        parcel.writeString(iban)
        parcel.writeString(bankName)
        parcel.writeString(bankLogo)
        // Copying the var into a local val lets the compiler smart-cast it to non-null, and the
        // value checked is the value written.
        val holderResidency = this.holderResidency
        if (holderResidency == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Stored by enum name. The reader calls valueOf, which throws if the name no longer
            // matches a constant.
            parcel.writeString(holderResidency.name)
        }
        val kbe = this.kbe
        if (kbe == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Kbe writes its fields straight into this parcel, so the reader must call Kbe.CREATOR
            // at this same position.
            kbe.writeToParcel(parcel, flags)
        }
        val knp = this.knp
        if (knp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            knp.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Android looks up a Parcelable's creator through the static field named CREATOR, so the
     * companion keeps that name.
     */
    companion object CREATOR : Parcelable.Creator<TransferAccount> {
        override fun createFromParcel(parcel: Parcel): TransferAccount {
            // Named arguments are evaluated in the order written here, which must mirror the write
            // order.
            return TransferAccount(
                isForteBank = parcel.readInt() != 0,
                isForteAccount = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                isLegalAccount = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                holderName = parcel.readString(),
                iinOrBin = parcel.readString(),
                iban = parcel.readString(),
                bankName = parcel.readString(),
                bankLogo = parcel.readString(),
                holderResidency = if (parcel.readInt() == 0) null
                    else HolderResidency.valueOf(parcel.readString()!!),
                kbe = if (parcel.readInt() == 0) null else Kbe.CREATOR.createFromParcel(parcel),
                knp = if (parcel.readInt() == 0) null else Knp.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<TransferAccount?> {
            return arrayOfNulls(size)
        }
    }
}
