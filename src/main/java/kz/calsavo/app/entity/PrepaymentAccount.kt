/*
 * PrepaymentAccount is a prepayment account record, filled from JSON through the Gson field names
 * and passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order, because a Parcel holds no
 * field names. A nullable nested object or enum is written as an int flag (0 for null, 1 for
 * present) followed by its value when present.
 */
package kz.calsavo.app.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date
import kz.calsavo.app.core.utils.StringUtils

data class PrepaymentAccount(
    @SerializedName("accountType") override var accountType: AccountType?,
    @SerializedName("accountState") override var accountState: AccountState?,
    @SerializedName("contractNumber") var contractNumber: String?,
    @SerializedName("availableBalance") override var availableBalance: Balance?,
    @SerializedName("iban") override val iban: String,
    @SerializedName("lastActivityDate") var lastActivityDate: Date?,
    @SerializedName("openDate") override var openDate: Date?,
    @SerializedName("productName") var productName: String?,
    @SerializedName("productTitle") override var productTitle: String?,
    @SerializedName("balanceIsVisibleOnMain") override var balanceIsVisibleOnMain: Boolean,
    @SerializedName("cardLayout") override var cardLayout: CardLayout?,
    @SerializedName("capability") override var capability: Capability?
    ) :Account() {

    /**
     * The no-argument constructor sets every nullable field to null and balanceIsVisibleOnMain to
     * false. It gives iban the result of StringUtils' String.empty(), because iban is
     * non-nullable.
     */
    constructor() : this(null, null, null, null, with(StringUtils) { String.empty() }, null, null, null, null, false, null, null)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Enums are written by their constant name. On reading, valueOf throws
        // IllegalArgumentException if the name matches no constant of the current enum.
        if (accountType == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeString(accountType!!.name)
        }
        if (accountState == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeString(accountState!!.name)
        }
        parcel.writeString(contractNumber)
        if (availableBalance == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            availableBalance!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(iban)
        // Dates go through Java serialization, and a null Date is written as null. This is why the
        // two Date fields need no presence flag, unlike the Parcelable fields.
        parcel.writeSerializable(lastActivityDate)
        parcel.writeSerializable(openDate)
        parcel.writeString(productName)
        parcel.writeString(productTitle)
        parcel.writeInt(if (balanceIsVisibleOnMain) 1 else 0)
        if (cardLayout == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            cardLayout!!.writeToParcel(parcel, flags)
        }
        if (capability == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            capability!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the CREATOR field by reflection when it unparcels this type. Naming the
     * companion object CREATOR gives Java callers that static field.
     */
    companion object CREATOR : Parcelable.Creator<PrepaymentAccount> {
        override fun createFromParcel(parcel: Parcel): PrepaymentAccount {
            // The reads follow the write order exactly. Adding or reordering a field on only one
            // side shifts every later read. The last flag test is inverted but still reads 0 as
            // null.
            return PrepaymentAccount(
                if (parcel.readInt() == 0) null else AccountType.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else AccountState.valueOf(parcel.readString()!!),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Balance.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date?,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else CardLayout.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) Capability.CREATOR.createFromParcel(parcel) else null
            )
        }

        /**
         * newArray only allocates a null-filled array of the requested size, which Android uses
         * when unparcelling arrays.
         */
        override fun newArray(size: Int): Array<PrepaymentAccount?> {
            return arrayOfNulls(size)
        }

    }
}
