/*
 * Carries the month picker's single required date argument between a Bundle and a typed object.
 * toBundle writes the date under the "date" key and fromBundle reads that same key back, so the
 * two must agree on both the key and how the value is stored. fromBundle throws
 * IllegalArgumentException when the key is absent or holds null.
 */
package kz.calsavo.app.ui.products.loans.history

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import java.util.Date

data class MonthPickerBottomSheetFragmentArgs(
        val date: Date
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // java.util.Date implements Serializable but not Parcelable, so the Serializable branch is
        // the one taken here.
        if (Parcelable::class.java.isAssignableFrom(Date::class.java)) {
            result.putParcelable("date", this.date as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Date::class.java)) {
            result.putSerializable("date", this.date as Serializable)
        } else {
            throw UnsupportedOperationException(Date::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MonthPickerBottomSheetFragmentArgs {
            // Sets the class loader before reading so the stored value can be resolved back to its
            // class.
            bundle.classLoader = MonthPickerBottomSheetFragmentArgs::class.java.classLoader
            val __date : Date?
            if (bundle.containsKey("date")) {
                if (Parcelable::class.java.isAssignableFrom(Date::class.java) || Serializable::class.java.isAssignableFrom(Date::class.java)) {
                    __date = bundle.get("date") as Date?
                } else {
                    throw UnsupportedOperationException(Date::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__date == null) {
                    throw IllegalArgumentException("Argument \"date\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"date\" is missing and does not have an android:defaultValue")
            }
            return MonthPickerBottomSheetFragmentArgs(__date)
        }
    }
}
