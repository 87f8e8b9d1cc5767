/*
 * Carries one of the user's lots between Android components as a Parcelable. writeToParcel
 * flattens the fields into a Parcel, and the nested Creator rebuilds them in exactly the same
 * order, so a field that is added or moved must change in both places. Enums travel by their name
 * and the date travels as a serializable value.
 */
package kz.calsavo.app.ui.exchange.bids.list.pager.usecases

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date
import kz.calsavo.app.ui.exchange.home.usecases.OrderState
import kz.calsavo.app.ui.exchange.home.usecases.OrderType

/**
 * Мои лоты
 */
data class MyOrder(
        /**
         * Идентификатор лота
         */
        @SerializedName("reqId")
        val requestId: Int?
       ,/**
         * Вид лота
         */
        val orderType: OrderType
        /**
         * Объем, в базовой валюте
         */
       ,val sumBase: Double
        /**
         * Ставка
         */
       ,val rate: Double
       ,val state: OrderState
       ,val stateDat: Date?

) : Parcelable {

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<MyOrder> = Creator()
        }

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                // A null id is written as a single 0 marker, otherwise 1 followed by the value
                if (requestId == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeInt(requestId)
                }
                // Enum names are read back with valueOf, which throws if the reading side has no
                // constant of that name.
                parcel.writeString(orderType.name)
                parcel.writeDouble(sumBase)
                parcel.writeDouble(rate)
                parcel.writeString(state.name)
                parcel.writeSerializable(stateDat)
        }

        class Creator : Parcelable.Creator<MyOrder> {

                /**
                 * The first int is the null marker, and only a 1 means that an id value follows.
                 */
                override fun createFromParcel(parcel: Parcel) = MyOrder(
                        requestId = if (parcel.readInt() == 0) null else parcel.readInt()
                       ,orderType = OrderType.valueOf(parcel.readString()!!)
                       ,sumBase = parcel.readDouble()
                       ,rate = parcel.readDouble()
                       ,state = OrderState.valueOf(parcel.readString()!!)
                       ,stateDat = parcel.readSerializable() as Date?
                )

                override fun newArray(size: Int) = arrayOfNulls<MyOrder?>(size)

        }
}
