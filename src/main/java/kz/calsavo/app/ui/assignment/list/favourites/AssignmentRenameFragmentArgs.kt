/*
 * Turns the rename screen's single Order argument into a Bundle under the key "order" and back
 * again. toBundle checks at runtime which interface Order implements and stores it with the
 * matching put call. fromBundle reads the same key and rejects a missing key, a null value, or an
 * Order that is neither Parcelable nor Serializable.
 */
package kz.calsavo.app.ui.assignment.list.favourites

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import kz.calsavo.app.ui.assignment.list.all.Order

data class AssignmentRenameFragmentArgs(
    val order: Order
) : NavArgs {

    fun toBundle() = Bundle().also {
        when {
            // Parcelable is checked first, so an Order implementing both interfaces is stored as
            // Parcelable.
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

        /**
         * The suppressions cover the untyped bundle.get call and the cast of its result below.
         */
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        @JvmStatic
        fun fromBundle(bundle: Bundle): AssignmentRenameFragmentArgs {
            // Sets the class loader so a Parcelable Order can be unmarshalled with this app's
            // classes.
            bundle.classLoader = AssignmentRenameFragmentArgs::class.java.classLoader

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

                // A key that exists but was stored with a null value still fails, because order is
                // non-null.
                if (__order == null)
                    throw IllegalArgumentException("Argument \"order\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"order\" is missing and does not have an android:defaultValue")
            }

            return AssignmentRenameFragmentArgs(__order)
        }
    }
}
