/*
 * Carries the single nullable Order argument of the processing screen to and from a Bundle under
 * the key "order". toBundle stores the order as Parcelable or as Serializable, depending on which
 * interface Order's class implements, and fromBundle reads it back from the same key. Both methods
 * throw UnsupportedOperationException if Order implements neither interface.
 */
package kz.calsavo.app.ui.assignment.confirmation.processing

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import java.io.Serializable

import kz.calsavo.app.ui.assignment.list.all.Order

data class AssignmentProcessingFragmentArgs(
    val order: Order?
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Order::class.java)) {
            result.putParcelable("order", this.order as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Order::class.java)) {
            result.putSerializable("order", this.order as Serializable?)
        } else {
            throw UnsupportedOperationException(Order::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AssignmentProcessingFragmentArgs {
            // The bundle needs the app's class loader so that the Order class can be instantiated
            // when the value is read back.
            bundle.classLoader = AssignmentProcessingFragmentArgs::class.java.classLoader
            // The key must be present even when its value is null; a bundle without it throws
            // IllegalArgumentException.
            if (bundle.containsKey("order")) {
                if (!Parcelable::class.java.isAssignableFrom(Order::class.java) &&
                        !Serializable::class.java.isAssignableFrom(Order::class.java)) {
                    throw UnsupportedOperationException(Order::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                @Suppress("UNCHECKED_CAST")
                val order = bundle.get("order") as Order?
                return AssignmentProcessingFragmentArgs(order)
            } else {
                throw IllegalArgumentException("Required argument \"order\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
