/*
 * Models a payment's state as in progress, done, or failed with a message, and each case is
 * parcelable on its own. No tag in the parcel says which case was written, so the reader must
 * already know the case and use that case's CREATOR. InProgress and Done return their singleton
 * when read back, so identity checks still hold after a restore.
 */
package kz.calsavo.app.domain.paykey

import android.os.Parcel
import android.os.Parcelable

sealed class PayKeyPaymentStatus : Parcelable {

    object InProgress : PayKeyPaymentStatus() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The 1 is only filler. The creator reads and discards it so the parcel position stays
            // aligned.
            parcel.writeInt(1)
        }

        class Creator : Parcelable.Creator<InProgress> {
            override fun createFromParcel(parcel: Parcel): InProgress {
                parcel.readInt()
                return InProgress
            }

            override fun newArray(size: Int): Array<InProgress?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<InProgress> = Creator()
    }

    object Done : PayKeyPaymentStatus() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        class Creator : Parcelable.Creator<Done> {
            override fun createFromParcel(parcel: Parcel): Done {
                parcel.readInt()
                return Done
            }

            override fun newArray(size: Int): Array<Done?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Done> = Creator()
    }

    class Failed(val message: String) : PayKeyPaymentStatus() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Only the message is written, and it is the whole state of this case.
            parcel.writeString(message)
        }

        class Creator : Parcelable.Creator<Failed> {
            override fun createFromParcel(parcel: Parcel): Failed {
                // A null string read here makes !! throw instead of creating a Failed with no
                // message.
                return Failed(message = parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Failed?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Failed> = Creator()
        }
    }
}
