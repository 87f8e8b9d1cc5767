/*
 * Carries a required, non-null Order to the details screen under "order". toBundle stores it as
 * Parcelable or Serializable by Order's type. fromBundle restores it and rejects a missing key or
 * a null value with IllegalArgumentException.
 */
package kz.calsavo.app.ui.assignment.list.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import kz.calsavo.app.ui.assignment.list.all.Order

data class AssignmentDetailsFragmentArgs(
    val order: Order
) : NavArgs {

    fun toBundle() = Bundle().also {
        when {
            Parcelable::class.java.isAssignableFrom(Order::class.java) -> {
                it.putParcelable("order", order as Parcelable)
            }

            Serializable::class.java.isAssignableFrom(Order::class.java) -> {
                it.putSerializable("order", order as Serializable)
            }

            else ->
                throw UnsupportedOperationException(
                    "${Order::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                )
        }
    }

    companion object {

        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        @JvmStatic
        fun fromBundle(bundle: Bundle): AssignmentDetailsFragmentArgs {
            // Set before the get below, so unparcelling finds Order through this class loader.
            bundle.classLoader = AssignmentDetailsFragmentArgs::class.java.classLoader

            val __order: Order?
            if (bundle.containsKey("order")) {
                if (
                    Parcelable::class.java.isAssignableFrom(Order::class.java) ||
                    Serializable::class.java.isAssignableFrom(Order::class.java)
                ) {
                    // A value of another type fails this cast with ClassCastException. A stored
                    // null passes it and is caught by the check below.
                    __order = bundle.get("order") as Order?
                } else {
                    throw UnsupportedOperationException(
                        "${Order::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                // Unlike the creation screen's args, a null order is refused here, since the
                // property is non-null.
                if (__order == null)
                    throw IllegalArgumentException("Argument \"order\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"order\" is missing and does not have an android:defaultValue")
            }

            return AssignmentDetailsFragmentArgs(__order)
        }
    }
}
