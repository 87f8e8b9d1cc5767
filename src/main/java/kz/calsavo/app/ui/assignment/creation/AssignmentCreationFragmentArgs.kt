/*
 * Passes an optional Order to the creation screen under the bundle key "order". toBundle stores it
 * as Parcelable or Serializable, depending on which one Order implements, and fromBundle reads it
 * back. The key must be present, though its value may be null.
 */
package kz.calsavo.app.ui.assignment.creation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import kz.calsavo.app.ui.assignment.list.all.Order

data class AssignmentCreationFragmentArgs(
    val order: Order?
) : NavArgs {

    fun toBundle() = Bundle().also {
        when {
            // The check is on the class, not the value, so a null order still picks a branch and
            // is stored as a null value.
            Parcelable::class.java.isAssignableFrom(Order::class.java) -> {
                it.putParcelable("order", order as Parcelable?)
            }

            Serializable::class.java.isAssignableFrom(Order::class.java) -> {
                it.putSerializable("order", order as Serializable?)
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
        fun fromBundle(bundle: Bundle): AssignmentCreationFragmentArgs {
            // Set before reading, so unparcelling can find the Order class through this class
            // loader.
            bundle.classLoader = AssignmentCreationFragmentArgs::class.java.classLoader

            val __order: Order?
            if (bundle.containsKey("order")) {
                if (
                    Parcelable::class.java.isAssignableFrom(Order::class.java) ||
                    Serializable::class.java.isAssignableFrom(Order::class.java)
                ) {
                    __order = bundle.get("order") as Order?
                } else {
                    throw UnsupportedOperationException(
                        "${Order::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                // The key is required even though order is nullable; a bundle with the key set to
                // null is accepted.
                throw IllegalArgumentException("Required argument \"order\" is missing and does not have an android:defaultValue")
            }

            return AssignmentCreationFragmentArgs(__order)
        }
    }
}
