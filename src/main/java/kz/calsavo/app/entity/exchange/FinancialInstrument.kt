/*
 * Carries one exchange instrument's data, filled from JSON through Gson's SerializedName keys and
 * passed between Android components as a Parcelable. writeToParcel writes the fields in a fixed
 * order, and the nested Creator reads them back in that same order. Due date and auction state
 * write and read themselves, currencies travel as enum names, and nullable doubles travel behind
 * an int flag.
 */
package kz.calsavo.app.entity.exchange

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.Date

import kz.calsavo.app.entity.Currency

data class FinancialInstrument(
    @SerializedName("instrId") val instrumentId: Int,
    @SerializedName("codeFi") val codeFinancialInstrument: String,
    @SerializedName("nameFi") val nameFinancialInstrument: String,
    @SerializedName("dueDat") val dueDate: DueDateType,
    @SerializedName("baseCur") val baseCurrency: Currency,
    @SerializedName("quotCur") val quoteCurrency: Currency,
    var state: AuctionState,
    @SerializedName("dec") val decimal: Int,
    val aliquot: Double,
    val minAmount: Double,
    val priority: Int,
    var auctionTime: Date?,
    val maxAmountFl: Double?,
    val maxAmountJr: Double?,
    val flagBaseCurrency: String?,
    val flagQuotCurrency: String?,
    val iconBaseCurrency: String?,
) : Parcelable {

    /**
     * Every read here must mirror a write in writeToParcel in the same position, so adding or
     * reordering a field means changing both methods together.
     */
    class Creator : Parcelable.Creator<FinancialInstrument> {
        override fun createFromParcel(parcel: Parcel): FinancialInstrument =
            FinancialInstrument(
                instrumentId = parcel.readInt(),
                codeFinancialInstrument = parcel.readString()!!,
                nameFinancialInstrument = parcel.readString()!!,
                dueDate = DueDateType.CREATOR.createFromParcel(parcel),
                baseCurrency = Currency.valueOf(parcel.readString()!!),
                quoteCurrency = Currency.valueOf(parcel.readString()!!),
                state = AuctionState.CREATOR.createFromParcel(parcel),
                decimal = parcel.readInt(),
                aliquot = parcel.readDouble(),
                minAmount = parcel.readDouble(),
                priority = parcel.readInt(),
                auctionTime = parcel.readSerializable() as Date?,
                maxAmountFl = if (parcel.readInt() == 0) null else parcel.readDouble(),
                maxAmountJr = if (parcel.readInt() == 0) null else parcel.readDouble(),
                flagBaseCurrency = parcel.readString(),
                flagQuotCurrency = parcel.readString(),
                iconBaseCurrency = parcel.readString(),
            )

        override fun newArray(size: Int): Array<FinancialInstrument?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FinancialInstrument> = Creator()
    }

    override fun describeContents(): Int {
        // 0 means no special contents, such as file descriptors.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(instrumentId)
            writeString(codeFinancialInstrument)
            writeString(nameFinancialInstrument)
            dueDate.writeToParcel(parcel, flags)
            writeString(baseCurrency.name)
            writeString(quoteCurrency.name)
            state.writeToParcel(parcel, flags)
            writeInt(decimal)
            writeDouble(aliquot)
            writeDouble(minAmount)
            writeInt(priority)
            // A null date is allowed and is read back as null through the nullable cast in
            // Creator.
            writeSerializable(auctionTime)
            // Nullable doubles are preceded by a presence flag (0 = null)
            if (maxAmountFl == null) writeInt(0) else {
                writeInt(1)
                writeDouble(maxAmountFl)
            }
            if (maxAmountJr == null) writeInt(0) else {
                writeInt(1)
                writeDouble(maxAmountJr)
            }
            writeString(flagBaseCurrency)
            writeString(flagQuotCurrency)
            writeString(iconBaseCurrency)
        }
    }
}
