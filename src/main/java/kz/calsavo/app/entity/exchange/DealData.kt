/*
 * Holds a string resource id with amount and rate texts, turns them into highlighted display text
 * through a Context, and parcels the three fields.
 */
package kz.calsavo.app.entity.exchange

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import kz.calsavo.app.core.utils.ForexUtils

/**
 * resId is parceled alongside amount and rate. toString formats the string it names.
 */
data class DealData(
        @StringRes val resId: Int,
        val amount: String?,
        val rate: String?
): Parcelable {

    /**
     * amount and rate are passed in that order as the format arguments of resId, then
     * ForexUtils.highlightDealText styles the formatted string.
     */
    fun toString(context: Context): CharSequence {
        return ForexUtils.highlightDealText(
                context.getString(
                        resId,
                        amount,
                        rate
                ),
                context
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resId)
        dest.writeString(amount)
        dest.writeString(rate)
    }

    companion object CREATOR : Parcelable.Creator<DealData> {
        /**
         * Reads must follow the write order in writeToParcel: the int first, then amount, then
         * rate.
         */
        override fun createFromParcel(parcel: Parcel): DealData {
            return DealData(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DealData?> {
            return arrayOfNulls(size)
        }
    }
}
