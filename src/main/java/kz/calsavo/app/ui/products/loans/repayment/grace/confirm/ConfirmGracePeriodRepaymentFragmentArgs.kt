/*
 * Carries the single required "model" argument for the confirm screen to and from a Bundle.
 * toBundle and fromBundle both pick Parcelable or Serializable by checking the model class at
 * runtime. They must agree for a round trip to succeed, and a class implementing neither fails in
 * both directions.
 */
package kz.calsavo.app.ui.products.loans.repayment.grace.confirm

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class ConfirmGracePeriodRepaymentFragmentArgs(
    val model: ConfirmGracePeriodRepaymentModel
) : NavArgs {

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a class implementing both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(ConfirmGracePeriodRepaymentModel::class.java)) {
            result.putParcelable("model", this.model as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ConfirmGracePeriodRepaymentModel::class.java)) {
            result.putSerializable("model", this.model as Serializable)
        } else {
            throw UnsupportedOperationException(ConfirmGracePeriodRepaymentModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConfirmGracePeriodRepaymentFragmentArgs {
            // The bundle needs the app's class loader to unmarshal the custom model class.
            bundle.classLoader = ConfirmGracePeriodRepaymentFragmentArgs::class.java.classLoader
            // There is no default value, so a missing key fails at once rather than yielding a
            // half-built args object.
            if (!bundle.containsKey("model")) {
                throw IllegalArgumentException("Required argument \"model\" is missing and does not have an android:defaultValue")
            }
            val model: ConfirmGracePeriodRepaymentModel?
            if (Parcelable::class.java.isAssignableFrom(ConfirmGracePeriodRepaymentModel::class.java) || Serializable::class.java.isAssignableFrom(
                    ConfirmGracePeriodRepaymentModel::class.java)) {
                // The cast is to a nullable type, so an explicitly stored null reaches the check
                // below and becomes an IllegalArgumentException instead of a cast failure.
                model = bundle.get("model") as ConfirmGracePeriodRepaymentModel?
                if (model == null) {
                    throw IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw UnsupportedOperationException(ConfirmGracePeriodRepaymentModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return ConfirmGracePeriodRepaymentFragmentArgs(model)
        }
    }
}
