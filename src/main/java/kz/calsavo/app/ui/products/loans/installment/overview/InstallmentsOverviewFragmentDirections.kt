/*
 * Builds the navigation requests that the installments overview screen uses to open four
 * destinations. Each public factory in the companion wraps its arguments in a private
 * NavDirections data class. That class returns the matching navigation action id and packs the
 * values into a new Bundle under fixed keys. The three model-carrying actions check the model
 * class at runtime to choose putParcelable or putSerializable, and throw if neither fits. Because
 * the directions are data classes, two requests built from equal arguments compare equal.
 */
package kz.calsavo.app.ui.products.loans.installment.overview

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import kz.calsavo.app.R
import kz.calsavo.app.ui.products.loans.installment.after.transactions.InstallmentAfterTransactionsModel
import kz.calsavo.app.ui.products.loans.installment.before.InstallmentBeforeCalculatorModel
import kz.calsavo.app.ui.products.loans.repayment.installment.InstallmentRepaymentModel

/**
 * The private constructor leaves the companion factories as the only way to get directions from
 * this class.
 */
class InstallmentsOverviewFragmentDirections private constructor() {
    companion object {
        /**
         * Callers may pass only the id, since isInstallmentPaymentActive then defaults to false;
         * the Bundle still receives both keys.
         */
        fun actionToInstallmentDetailsFragment(installmentId: String, isInstallmentPaymentActive: Boolean = false): NavDirections {
            return ActionToInstallmentDetailsFragment(installmentId, isInstallmentPaymentActive)
        }

        fun actionToInstallmentRepaymentFragment(model: InstallmentRepaymentModel): NavDirections {
            return ActionToInstallmentRepaymentFragment(model)
        }

        fun actionToInstallmentAfterTransactionsFragment(model: InstallmentAfterTransactionsModel): NavDirections {
            return ActionToInstallmentAfterTransactionsFragment(model)
        }

        fun actionToInstallmentBeforeCalculatorFragment(model: InstallmentBeforeCalculatorModel): NavDirections {
            return ActionToInstallmentBeforeCalculatorFragment(model)
        }
    }

    private data class ActionToInstallmentDetailsFragment(val installmentId: String, val isInstallmentPaymentActive: Boolean = false) : NavDirections {
        override fun getActionId(): Int = R.id.action_to_installmentDetailsFragment

        /**
         * The keys "installmentId" and "isInstallmentPaymentActive" are the names the destination
         * reads its arguments by, so renaming one here breaks that lookup.
         */
        override fun getArguments() = Bundle().apply {
            putString("installmentId", installmentId)
            putBoolean("isInstallmentPaymentActive", isInstallmentPaymentActive)
        }
    }

    private data class ActionToInstallmentRepaymentFragment(val model: InstallmentRepaymentModel) : NavDirections {
        override fun getActionId(): Int = R.id.action_to_installmentRepaymentFragment

        override fun getArguments() = Bundle().apply {
            when {
                // The check runs on the declared class, not the instance. Parcelable is tested
                // first, so a model type that implements both interfaces is stored as Parcelable
                // under "model".
                Parcelable::class.java.isAssignableFrom(InstallmentRepaymentModel::class.java) -> {
                    putParcelable("model", this@ActionToInstallmentRepaymentFragment.model as Parcelable)
                }
                Serializable::class.java.isAssignableFrom(InstallmentRepaymentModel::class.java) -> {
                    putSerializable("model", this@ActionToInstallmentRepaymentFragment.model as Serializable)
                }
                else -> {
                    // The exception is raised only when getArguments is called, typically when
                    // navigation runs, not when the direction object is created.
                    throw UnsupportedOperationException(InstallmentRepaymentModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
        }
    }

    private data class ActionToInstallmentAfterTransactionsFragment(val model: InstallmentAfterTransactionsModel) : NavDirections {
        override fun getActionId(): Int = R.id.action_to_installmentAfterTransactionsFragment

        override fun getArguments() = Bundle().apply {
            when {
                // This follows the same Parcelable-then-Serializable order under the "model" key,
                // so the destination must read the value the same way it was written.
                Parcelable::class.java.isAssignableFrom(InstallmentAfterTransactionsModel::class.java) -> {
                    putParcelable("model", this@ActionToInstallmentAfterTransactionsFragment.model as Parcelable)
                }
                Serializable::class.java.isAssignableFrom(InstallmentAfterTransactionsModel::class.java) -> {
                    putSerializable("model", this@ActionToInstallmentAfterTransactionsFragment.model as Serializable)
                }
                else -> {
                    throw UnsupportedOperationException(InstallmentAfterTransactionsModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
        }
    }

    private data class ActionToInstallmentBeforeCalculatorFragment(val model: InstallmentBeforeCalculatorModel) : NavDirections {
        override fun getActionId(): Int = R.id.action_to_installmentBeforeCalculatorFragment

        override fun getArguments() = Bundle().apply {
            when {
                // The Bundle is built anew on every call, so changes to the model object after
                // construction show up in later Bundles.
                Parcelable::class.java.isAssignableFrom(InstallmentBeforeCalculatorModel::class.java) -> {
                    putParcelable("model", this@ActionToInstallmentBeforeCalculatorFragment.model as Parcelable)
                }
                Serializable::class.java.isAssignableFrom(InstallmentBeforeCalculatorModel::class.java) -> {
                    putSerializable("model", this@ActionToInstallmentBeforeCalculatorFragment.model as Serializable)
                }
                else -> {
                    throw UnsupportedOperationException(InstallmentBeforeCalculatorModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
        }
    }
}
