/*
 * Models the loading lifecycle of a product pager as a closed set of states that can be written to
 * and restored from a Parcel. Initial, Loading and Error are singletons that store only an int
 * marker, while Data nests a ProductData parcelable. Restoring a singleton returns the existing
 * object, so identity and `is` checks keep working after the state is restored.
 */
package kz.calsavo.app.ui.main.home.view.pager

import android.os.Parcel
import android.os.Parcelable

sealed class PagerState : Parcelable {

    object Initial : PagerState() {
        @JvmField final val CREATOR: Parcelable.Creator<Initial> =
                object : Parcelable.Creator<Initial> {
                    override fun createFromParcel(parcel: Parcel): Initial {
                        // Singleton states only carry a marker value
                        parcel.readInt()
                        return Initial
                    }
                    override fun newArray(size: Int): Array<Initial?> = arrayOfNulls(size)
                }

        override fun describeContents(): Int = 0

        /**
         * Writes the marker that createFromParcel consumes. The write and the read must stay
         * paired so that later values in the same parcel are read from the right offset.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    object Loading : PagerState() {
        @JvmField final val CREATOR: Parcelable.Creator<Loading> =
                object : Parcelable.Creator<Loading> {
                    override fun createFromParcel(parcel: Parcel): Loading {
                        parcel.readInt()
                        return Loading
                    }
                    override fun newArray(size: Int): Array<Loading?> = arrayOfNulls(size)
                }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    object Error : PagerState() {
        @JvmField final val CREATOR: Parcelable.Creator<Error> = object :
                Parcelable.Creator<Error> {
            override fun createFromParcel(parcel: Parcel): Error {
                parcel.readInt()
                return Error
            }

            override fun newArray(size: Int): Array<Error?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    class Data(
            val data: ProductData
    ) : PagerState() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(data, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Data> =
                object : Parcelable.Creator<Data> {
                    // Reads back the ProductData written by writeToParcel using this class's
                    // loader. The !! throws if the parcel held null instead.
                    override fun createFromParcel(parcel: Parcel) = Data(parcel.readParcelable(Data::class.java.classLoader)!!)
                    override fun newArray(size: Int): Array<Data?> = arrayOfNulls(size)
                }
        }
    }

    companion object {
        /**
         * A null state falls back to Loading, not Initial, so a missing saved value is shown as
         * loading.
         */
        fun PagerState?.orDefault(): PagerState = this ?: Loading
    }
}
