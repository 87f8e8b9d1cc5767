/*
 * Typed navigation arguments for the close-result screen, converting between a Bundle and two
 * fields. toBundle writes the flag and order id under fixed keys, and fromBundle reads them back
 * under the same keys. Those strings must therefore match each other and the navigation graph. The
 * flag is optional and defaults to false, while orderId is required.
 */
package kz.calsavo.app.ui.assignment

import android.os.Bundle
import androidx.navigation.NavArgs

data class AssignmentCloseResultFragmentArgs(
    val isAssignmentConfirmedStage: Boolean = false,
    val orderId: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("is_assignment_confirmed_stage", this.isAssignmentConfirmedStage)
        result.putString("orderId", this.orderId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AssignmentCloseResultFragmentArgs {
            bundle.setClassLoader(AssignmentCloseResultFragmentArgs::class.java.classLoader)
            val __isAssignmentConfirmedStage : Boolean
            // A missing key falls back to false, which matches the constructor default.
            if (bundle.containsKey("is_assignment_confirmed_stage")) {
                __isAssignmentConfirmedStage = bundle.getBoolean("is_assignment_confirmed_stage")
            } else {
                __isAssignmentConfirmedStage = false
            }
            // A missing orderId and an orderId stored as null both throw IllegalArgumentException,
            // so a bundle holding only the flag cannot produce an instance.
            val __orderId : String?
            if (bundle.containsKey("orderId")) {
                __orderId = bundle.getString("orderId")
                if (__orderId == null) {
                    throw IllegalArgumentException("Argument \"orderId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue")
            }
            return AssignmentCloseResultFragmentArgs(__isAssignmentConfirmedStage, __orderId)
        }
    }
}
