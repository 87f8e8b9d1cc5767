/*
 * Pairs a bid status with the date it was reached, as a sealed class whose five subclasses each
 * fix one BidState through the super constructor. Each subclass holds only its Date, returns it
 * from getDate, and parcels just that Date; its own CREATOR supplies the state again on read.
 * BidsStateDateDeserializer builds these subclasses directly from JSON, and toString on the base
 * class combines the runtime class, the state name and the date for logging.
 */
package kz.calsavo.app.entity.exchange

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

sealed class BidStateDate(
        val state: BidState
): Parcelable {

    /**
     * Each subclass returns its single constructor Date, so callers can read the date without
     * knowing the subclass.
     */
    abstract fun getDate(): Date

    override fun toString(): String {
        // this::class.java prints as "class" plus the full binary name, for example "class
        // kz.calsavo.app.entity.exchange.BidStateDate$CanceledStateDate(state=CANCELED,
        // date=...)".
        return "${this::class.java}(state=${state.name}, date=${getDate()})"
    }

    /**
     * ActiveStateDate pairs BidState.ACTIVE with the date in active, and the four classes below
     * follow the same pattern with their own state.
     */
    class ActiveStateDate(
            val active: Date
    ): BidStateDate(BidState.ACTIVE), Parcelable {

        override fun getDate() = active

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The state is not written because the subclass type alone determines it, so the
            // matching CREATOR must be used to read this parcel back.
            dest.writeSerializable(active)
        }

        companion object CREATOR : Parcelable.Creator<ActiveStateDate> {
            override fun createFromParcel(parcel: Parcel): ActiveStateDate {
                // The cast relies on the Date stored by writeToParcel, and a null or another type
                // in that slot throws.
                return ActiveStateDate(parcel.readSerializable() as Date)
            }

            override fun newArray(size: Int): Array<ActiveStateDate?> {
                return arrayOfNulls(size)
            }
        }
    }

    class SatisfiedStateDate(
            val satisfied: Date
    ): BidStateDate(BidState.SATISFIED), Parcelable {

        override fun getDate() = satisfied

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeSerializable(satisfied)
        }

        companion object CREATOR : Parcelable.Creator<SatisfiedStateDate> {
            override fun createFromParcel(parcel: Parcel): SatisfiedStateDate {
                return SatisfiedStateDate(parcel.readSerializable() as Date)
            }

            override fun newArray(size: Int): Array<SatisfiedStateDate?> {
                return arrayOfNulls(size)
            }
        }
    }

    class PartlySatisfiedActiveStateDate(
            @SerializedName(value = "partly_satisfied_active")
            val partlySatisfiedActive: Date
    ): BidStateDate(BidState.PARTLY_SATISFIED_ACTIVE), Parcelable {

        override fun getDate() = partlySatisfiedActive

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeSerializable(partlySatisfiedActive)
        }

        companion object CREATOR : Parcelable.Creator<PartlySatisfiedActiveStateDate> {
            override fun createFromParcel(parcel: Parcel): PartlySatisfiedActiveStateDate {
                return PartlySatisfiedActiveStateDate(parcel.readSerializable() as Date)
            }

            override fun newArray(size: Int): Array<PartlySatisfiedActiveStateDate?> {
                return arrayOfNulls(size)
            }
        }
    }

    class PartlySatisfiedCanceledStateDate(
            @SerializedName(value = "partly_satisfied_canceled")
            val partlySatisfiedCanceled: Date
    ): BidStateDate(BidState.PARTLY_SATISFIED_CANCELED), Parcelable {

        override fun getDate() = partlySatisfiedCanceled

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeSerializable(partlySatisfiedCanceled)
        }

        companion object CREATOR : Parcelable.Creator<PartlySatisfiedCanceledStateDate> {
            override fun createFromParcel(parcel: Parcel): PartlySatisfiedCanceledStateDate {
                return PartlySatisfiedCanceledStateDate(parcel.readSerializable() as Date)
            }

            override fun newArray(size: Int): Array<PartlySatisfiedCanceledStateDate?> {
                return arrayOfNulls(size)
            }
        }
    }

    class CanceledStateDate(
            val canceled: Date
    ): BidStateDate(BidState.CANCELED), Parcelable {

        override fun getDate() = canceled

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeSerializable(canceled)
        }

        companion object CREATOR : Parcelable.Creator<CanceledStateDate> {
            override fun createFromParcel(parcel: Parcel): CanceledStateDate {
                return CanceledStateDate(parcel.readSerializable() as Date)
            }

            override fun newArray(size: Int): Array<CanceledStateDate?> {
                return arrayOfNulls(size)
            }
        }
    }

}
