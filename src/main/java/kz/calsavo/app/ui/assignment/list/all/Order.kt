/*
 * Carries one order's fields between Android components through a Parcel, and shows its creation
 * time as a display date. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them. Nullable status, amount and position are each preceded by an int
 * flag, 1 when a value follows and 0 when none does. The two file lists are written as a count
 * followed by each item's own parcel form. Both date and formattedDateString derive from
 * createdAtAsDate, which parses createdAt on every access.
 */
package kz.calsavo.app.ui.assignment.list.all

import android.os.Parcel
import android.os.Parcelable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kz.calsavo.app.ui.assignment.creation.FileData

data class Order(
    val id: String?,
    val profileId: String?,
    val status: OrderStatus?,
    val sourceAccount: String?,
    val amount: Double?,
    val currency: String?,
    val destination: String?,
    val namePayments: String?,
    val message: String?,
    val userFiles: List<UserFile>,
    val managerFiles: List<FileData>,
    val createdAt: String?,
    var position: Long?,
    val isFavorite: Boolean,
) : Parcelable {

    /**
     * Reordering a read here, or a write in writeToParcel, shifts every later field and corrupts
     * the rest of the object.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let {
            // A zero flag means no name was written. Otherwise the stored enum name is read back,
            // and valueOf throws if it matches no constant.
            if (it == 0) null
            else OrderStatus.valueOf(parcel.readString()!!)
        },
        parcel.readString(),
        parcel.readInt().let {
            if (it == 0) null
            else parcel.readDouble()
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        ArrayList<UserFile>().apply {
            // The count precedes the items. Each UserFile then reads its own two strings from the
            // same parcel.
            val size = parcel.readInt()
            repeat(size) {
                add(UserFile.CREATOR.createFromParcel(parcel))
            }
        },
        ArrayList<FileData>().apply {
            val size = parcel.readInt()
            repeat(size) {
                add(FileData.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString(),
        parcel.readInt().let {
            if (it == 0) null
            else parcel.readLong()
        },
        parcel.readInt() != 0
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(profileId)
        // The flag is written even when status is null, so the reader knows whether a name
        // follows.
        parcel.writeInt(status?.let { 1 } ?: 0)
        status?.let { parcel.writeString(it.name) }
        parcel.writeString(sourceAccount)
        parcel.writeInt(amount?.let { 1 } ?: 0)
        amount?.let { parcel.writeDouble(it) }
        parcel.writeString(currency)
        parcel.writeString(destination)
        parcel.writeString(namePayments)
        parcel.writeString(message)
        parcel.writeInt(userFiles.size)
        // Items are written inline, one after another, to match the reader's createFromParcel
        // loop.
        userFiles.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(managerFiles.size)
        managerFiles.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(createdAt)
        parcel.writeInt(position?.let { 1 } ?: 0)
        position?.let { parcel.writeLong(it) }
        parcel.writeInt(if (isFavorite) 1 else 0)
    }

    /**
     * Android looks up this Creator by the name CREATOR when it recreates an Order from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<Order> {
        override fun createFromParcel(parcel: Parcel): Order {
            return Order(parcel)
        }

        override fun newArray(size: Int): Array<Order?> {
            return arrayOfNulls(size)
        }
    }

    val date: Date?
        get() {
            return createdAtAsDate
        }

    val formattedDateString: String?
        get() {
            return formatDateWithoutTime(date)
        }

    val createdAtAsDate: Date?
        get() {
            val dateString = createdAt ?: return null
            // The pattern requires milliseconds and a numeric offset such as +0600. Text missing
            // either fails to parse, and the getter then returns null.
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault())
            var date: Date? = null
            try {
                date = format.parse(dateString)
            } catch (exception: Exception) {
                // an unparseable date yields null
            }

            return date
        }

    private fun formatDateWithoutTime(date: Date?): String? {
        if (date == null) {
            return null
        } else {
            val calendar = Calendar.getInstance().apply {
                time = date
            }
            // The month is spelled out in the device locale's language, and the time of day is
            // dropped.
            val sdf = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
            return sdf.format(date)
        }
    }

}
