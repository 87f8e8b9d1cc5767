/*
 * Converts the confirmation screen's navigation arguments to and from a Bundle. toBundle stores
 * the flag under "is_user_agreement_stage" and the order under "order", and fromBundle reads those
 * same keys back, so the key strings must match on both sides. Which Bundle method stores the
 * order is chosen at runtime from the interface Order implements.
 */
package kz.calsavo.app.ui.assignment.confirmation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import kz.calsavo.app.ui.assignment.list.all.Order

data class AssignmentConfirmationFragmentArgs(
    val isUserAgreementStage: Boolean = false,
    val order: Order?
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("is_user_agreement_stage", this.isUserAgreementStage)
        // Parcelable is checked before Serializable, so a type that implements both is stored as a
        // Parcelable; if it implements neither, the call throws.
        if (Parcelable::class.java.isAssignableFrom(Order::class.java)) {
            result.putParcelable("order", this.order as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Order::class.java)) {
            result.putSerializable("order", this.order as Serializable?)
        } else {
            throw UnsupportedOperationException(Order::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AssignmentConfirmationFragmentArgs {
            var order: Order?
            bundle.classLoader = AssignmentConfirmationFragmentArgs::class.java.classLoader
            // An absent flag becomes false, the same as the constructor default.
            val isUserAgreementStage: Boolean = if (bundle.containsKey("is_user_agreement_stage")) {
                bundle.getBoolean("is_user_agreement_stage")
            } else {
                false
            }
            // The key itself is required even though its value may be null; a bundle from toBundle
            // with a null order still contains the key.
            if (!bundle.containsKey("order")) {
                throw IllegalArgumentException("Required argument \"order\" is missing and does not have an android:defaultValue")
            } else {
                if (!Parcelable::class.java.isAssignableFrom(Order::class.java) && !Serializable::class.java.isAssignableFrom(
                        Order::class.java
                    )
                ) {
                    throw UnsupportedOperationException(
                        Order::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                } else {
                    // The generic get returns the value whichever way it was stored, and the
                    // nullable cast keeps a stored null.
                    order = bundle.get("order") as Order?
                }
            }
            return AssignmentConfirmationFragmentArgs(isUserAgreementStage, order)
        }
    }
}
