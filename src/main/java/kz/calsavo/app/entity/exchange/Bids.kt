/*
 * Bids holds one exchange order as read from JSON, with short server keys mapped by
 * SerializedName, plus nullable extra fields that can be set after construction, and it implements
 * Parcelable so it can be passed through an Android Parcel. writeToParcel writes the fields in one
 * fixed order, and Creator.createFromParcel reads them back in exactly that order, so a change to
 * either method must be mirrored in the other. Each nullable value is preceded by an int flag: 0
 * means null and nothing follows, 1 means the value follows.
 */
package kz.calsavo.app.entity.exchange

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date
import kz.calsavo.app.entity.ExchangeBalance
import kz.calsavo.app.entity.ForteBalance

/**
 * The last nine properties are var with null defaults and carry no SerializedName, so they can be
 * assigned after the object is built.
 */
data class Bids(
    val createDate: Date,
    @SerializedName("instrId")
    val instrumentId: Int,
    @SerializedName("reqId")
    val requestId: Int,
    @SerializedName("orderType")
    val bidType: BidType,
    val rate: Double,
    @SerializedName("wquot")
    val weightedAverageRate: Double,
    @SerializedName("relatedOrders")
    val relatedBids: List<RelatedBid>,
    val state: BidState,
    val stateDate: List<BidStateDate>,
    @SerializedName("sumBase")
    val amountInBaseCurrency: Double,
    @SerializedName("sumCom")
    val commissionAmountInDebitingCurrency: Double?,
    @SerializedName("sumExec")
    val executedAmountInBaseCurrency: Double?,
    @SerializedName("sumQuot")
    val amountInQuoteCurrency: Double,
    val userId: String,
    var financialInstrument: FinancialInstrument? = null,
    var amountBaseBalance: ForteBalance? = null,
    var executedBalance: ForteBalance? = null,
    var amountQuoteBalance: ForteBalance? = null,
    var rateBalance: ExchangeBalance? = null,
    var averageWeightedRateBalance: ExchangeBalance? = null,
    var residueBalance: ForteBalance? = null,
    var executedProgress: Int? = null,
    var dealText: DealData? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Date is Serializable, so it is written with writeSerializable, and the reader casts the
        // result of readSerializable back to Date.
        parcel.writeSerializable(createDate)
        parcel.writeInt(instrumentId)
        parcel.writeInt(requestId)
        // bidType writes its own fields inline, with no class name before them, so the reader must
        // call BidType.CREATOR at this same position.
        bidType.writeToParcel(parcel, flags)
        parcel.writeDouble(rate)
        parcel.writeDouble(weightedAverageRate)
        // The count comes first so the reader knows how many inline RelatedBid records follow. For
        // example, two related bids are written as 2 followed by two records.
        parcel.writeInt(relatedBids.size)
        relatedBids.forEach { it.writeToParcel(parcel, flags) }
        state.writeToParcel(parcel, flags)
        parcel.writeInt(stateDate.size)
        // Unlike relatedBids, each entry is written with writeParcelable, which also stores class
        // information. The reader matches this by calling readParcelable with a class loader.
        stateDate.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeDouble(amountInBaseCurrency)
        // Commission 1.5 is written as 1 followed by 1.5, and a null commission is written as a
        // single 0. The reader checks the flag before it reads a double.
        if (commissionAmountInDebitingCurrency == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(commissionAmountInDebitingCurrency)
        }
        if (executedAmountInBaseCurrency == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(executedAmountInBaseCurrency)
        }
        parcel.writeDouble(amountInQuoteCurrency)
        parcel.writeString(userId)

        // These properties are var, so Kotlin cannot smart-cast them after the null check, and !!
        // is needed to reach the value.
        if (financialInstrument == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            financialInstrument!!.writeToParcel(parcel, flags)
        }

        if (amountBaseBalance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            amountBaseBalance!!.writeToParcel(parcel, flags)
        }

        if (executedBalance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            executedBalance!!.writeToParcel(parcel, flags)
        }

        if (amountQuoteBalance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            amountQuoteBalance!!.writeToParcel(parcel, flags)
        }

        if (rateBalance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            rateBalance!!.writeToParcel(parcel, flags)
        }

        if (averageWeightedRateBalance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            averageWeightedRateBalance!!.writeToParcel(parcel, flags)
        }

        if (residueBalance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            residueBalance!!.writeToParcel(parcel, flags)
        }

        // executedProgress uses the same flag, but its value is written with writeInt instead of
        // writeDouble.
        if (executedProgress == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(executedProgress!!)
        }
        if (dealText == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            dealText!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, which the Android Parcelable mechanism
         * requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Bids> = Creator()
    }

    class Creator : Parcelable.Creator<Bids> {
        /**
         * The suppression covers the cast of the state-date list from nullable elements to
         * List<BidStateDate>.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): Bids = Bids(
            parcel.readSerializable() as Date,
            parcel.readInt(),
            parcel.readInt(),
            BidType.CREATOR.createFromParcel(parcel),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.let { p ->
                val size = p.readInt()
                // The list is created with its exact capacity, and each RelatedBid is read inline
                // in the order it was written.
                ArrayList<RelatedBid>(size).apply {
                    repeat(size) {
                        this.add(RelatedBid.CREATOR.createFromParcel(p))
                    }
                }
            },
            BidState.CREATOR.createFromParcel(parcel),
            parcel.let { p ->
                val size = p.readInt()
                // The element type is nullable because readParcelable is declared to return a
                // nullable value. The list is then cast to the non-null type that the constructor
                // expects.
                ArrayList<BidStateDate?>(size).apply {
                    repeat(size) {
                        this.add(p.readParcelable(Bids::class.java.classLoader))
                    }
                }
            } as List<BidStateDate>,
            parcel.readDouble(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            parcel.readDouble(),
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else FinancialInstrument.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else ForteBalance.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else ForteBalance.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else ForteBalance.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else ExchangeBalance.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else ExchangeBalance.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else ForteBalance.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else DealData.CREATOR.createFromParcel(parcel)
        )

        /**
         * newArray returns an array of the requested size filled with nulls, as the
         * Parcelable.Creator contract requires.
         */
        override fun newArray(size: Int): Array<Bids?> = arrayOfNulls(size)
    }
}
