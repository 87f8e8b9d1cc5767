/*
 * Builds the navigation actions that lead away from the loans overview screen. Each one pairs an
 * action id from R.id with a Bundle of arguments for the screen it opens. The companion factories
 * are the only way to create these actions, and each returns the plain NavDirections type. Actions
 * carrying plain ids put String values into the Bundle. Actions carrying a model object store it
 * as Parcelable or Serializable, whichever the model's declared class supports first. The Bundle
 * is built lazily inside getArguments, so a model that supports neither only fails when the action
 * is actually used for navigation.
 */
package kz.calsavo.app.ui.products.loans.main

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import kz.calsavo.app.R
import kz.calsavo.app.ui.products.loans.installment.after.transactions.InstallmentAfterTransactionsModel
import kz.calsavo.app.ui.products.loans.installment.before.InstallmentBeforeCalculatorModel
import kz.calsavo.app.ui.products.loans.installment.overview.InstallmentsOverviewModel
import kz.calsavo.app.ui.products.loans.repayment.grace.GracePeriodRepaymentModel
import kz.calsavo.app.ui.products.loans.repayment.monthly.MonthlyRepaymentModel

/**
 * The private constructor means this class is never instantiated; callers use only the companion
 * functions.
 */
class LoansOverviewFragmentDirections private constructor() {
    /**
     * Being a data class, two instances with equal cardExternalId and installmentId compare equal
     * and share a hashCode.
     */
    private data class ActionToPendingInstallmentDetailsFragment(
        val cardExternalId: String,
        val installmentId: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_to_pendingInstallmentDetailsFragment

        /**
         * A new Bundle is created on every call, so editing a returned Bundle does not affect
         * later calls; the destination reads values by these exact key strings, so renaming a key
         * here breaks the lookup on the receiving side.
         */
        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("cardExternalId", this.cardExternalId)
                result.putString("installmentId", this.installmentId)
                return result
            }
    }

    /**
     * Wraps one InstallmentsOverviewModel, passed under the key "model".
     */
    private data class ActionToInstallmentsOverviewFragment(val model: InstallmentsOverviewModel) :
        NavDirections {
        override fun getActionId(): Int = R.id.action_to_installmentsOverviewFragment

        override fun getArguments(): Bundle {
                val result = Bundle()
                // The check tests the declared model class, not the runtime instance. Parcelable
                // is tried before Serializable, so a model implementing both is stored with
                // putParcelable.
                if (Parcelable::class.java.isAssignableFrom(InstallmentsOverviewModel::class.java)) {
                    result.putParcelable("model", this.model as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(InstallmentsOverviewModel::class.java)) {
                    result.putSerializable("model", this.model as Serializable)
                } else {
                    // This is reached only when getArguments runs, not when the action is created,
                    // so the failure surfaces at navigation time.
                    throw UnsupportedOperationException(InstallmentsOverviewModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                return result
            }
    }

    /**
     * Carries a MonthlyRepaymentModel under "model", using the same Parcelable-then-Serializable
     * choice as the installments overview action.
     */
    private data class ActionToMonthlyRepaymentFragment(val model: MonthlyRepaymentModel) :
        NavDirections {
        override fun getActionId(): Int = R.id.action_to_monthlyRepaymentFragment

        override fun getArguments(): Bundle {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(MonthlyRepaymentModel::class.java)) {
                    result.putParcelable("model", this.model as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(MonthlyRepaymentModel::class.java)) {
                    result.putSerializable("model", this.model as Serializable)
                } else {
                    throw UnsupportedOperationException(MonthlyRepaymentModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                return result
            }
    }

    /**
     * Passes two ids as Strings; the key "cardExternalId" is shared with the pending installment,
     * loans history and credit-by-cash actions.
     */
    private data class ActionToCreditDetailsFragment(
        val cardExternalId: String,
        val accountNumber: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_to_creditDetailsFragment

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("cardExternalId", this.cardExternalId)
                result.putString("accountNumber", this.accountNumber)
                return result
            }
    }

    /**
     * Carries an InstallmentAfterTransactionsModel under "model"; the storage choice depends only
     * on that class's declared interfaces.
     */
    private data class ActionToInstallmentAfterTransactionsFragment(val model: InstallmentAfterTransactionsModel) :
        NavDirections {
        override fun getActionId(): Int = R.id.action_to_installmentAfterTransactionsFragment

        override fun getArguments(): Bundle {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(InstallmentAfterTransactionsModel::class.java)) {
                    result.putParcelable("model", this.model as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(InstallmentAfterTransactionsModel::class.java)) {
                    result.putSerializable("model", this.model as Serializable)
                } else {
                    throw UnsupportedOperationException(InstallmentAfterTransactionsModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                return result
            }
    }

    /**
     * Holds a single card id, so the Bundle this action returns always contains exactly one entry.
     */
    private data class ActionToLoansHistoryFragment(val cardExternalId: String) : NavDirections {
        override fun getActionId(): Int = R.id.action_to_loansHistoryFragment

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("cardExternalId", this.cardExternalId)
                return result
            }
    }

    /**
     * Carries a GracePeriodRepaymentModel under "model". Unlike the monthly action, it targets a
     * different action id but uses an identical argument key.
     */
    private data class ActionToGracePeriodRepaymentFragment(val model: GracePeriodRepaymentModel) :
        NavDirections {
        override fun getActionId(): Int = R.id.action_to_gracePeriodRepaymentFragment

        override fun getArguments(): Bundle {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(GracePeriodRepaymentModel::class.java)) {
                    result.putParcelable("model", this.model as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(GracePeriodRepaymentModel::class.java)) {
                    result.putSerializable("model", this.model as Serializable)
                } else {
                    throw UnsupportedOperationException(GracePeriodRepaymentModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                return result
            }
    }

    /**
     * Carries an InstallmentBeforeCalculatorModel under "model". If that class later drops both
     * Parcelable and Serializable, this action throws UnsupportedOperationException when
     * navigated.
     */
    private data class ActionToInstallmentBeforeCalculatorFragment(val model: InstallmentBeforeCalculatorModel) :
        NavDirections {
        override fun getActionId(): Int = R.id.action_to_installmentBeforeCalculatorFragment

        override fun getArguments(): Bundle {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(InstallmentBeforeCalculatorModel::class.java)) {
                    result.putParcelable("model", this.model as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(InstallmentBeforeCalculatorModel::class.java)) {
                    result.putSerializable("model", this.model as Serializable)
                } else {
                    throw UnsupportedOperationException(InstallmentBeforeCalculatorModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                return result
            }
    }

    /**
     * Same single-key layout as the loans history action, but bound to a different action id.
     */
    private data class ActionToCreditByCashDetailsFragment(val cardExternalId: String) :
        NavDirections {
        override fun getActionId(): Int = R.id.action_to_creditByCashDetailsFragment

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("cardExternalId", this.cardExternalId)
                return result
            }
    }

    /**
     * Each factory only stores its arguments and does no validation. The returned type is
     * NavDirections, so callers never see the private classes and can only pass the result to
     * navigation or read its id and arguments.
     */
    companion object {
        /**
         * The two Strings go into separate keys, so passing them in swapped order would not be
         * detected here.
         */
        fun actionToPendingInstallmentDetailsFragment(cardExternalId: String,
                installmentId: String): NavDirections =
                ActionToPendingInstallmentDetailsFragment(cardExternalId, installmentId)

        fun actionToInstallmentsOverviewFragment(model: InstallmentsOverviewModel): NavDirections =
                ActionToInstallmentsOverviewFragment(model)

        fun actionToMonthlyRepaymentFragment(model: MonthlyRepaymentModel): NavDirections =
                ActionToMonthlyRepaymentFragment(model)

        fun actionToCreditDetailsFragment(cardExternalId: String, accountNumber: String):
                NavDirections = ActionToCreditDetailsFragment(cardExternalId, accountNumber)

        /**
         * The declaration is split across lines, but it is still an ordinary single-argument
         * factory.
         */
        fun
                actionToInstallmentAfterTransactionsFragment(model: InstallmentAfterTransactionsModel):
                NavDirections = ActionToInstallmentAfterTransactionsFragment(model)

        fun actionToLoansHistoryFragment(cardExternalId: String): NavDirections =
                ActionToLoansHistoryFragment(cardExternalId)

        fun actionToGracePeriodRepaymentFragment(model: GracePeriodRepaymentModel):
                NavDirections = ActionToGracePeriodRepaymentFragment(model)

        fun actionToInstallmentBeforeCalculatorFragment(model: InstallmentBeforeCalculatorModel):
                NavDirections = ActionToInstallmentBeforeCalculatorFragment(model)

        /**
         * This destination takes no arguments, so a library ActionOnlyNavDirections holding just
         * the action id is enough; its arguments are an empty Bundle.
         */
        fun actionToLoansTermsFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_to_loansTermsFragment)

        /**
         * Mirrors actionToLoansHistoryFragment: the same cardExternalId can be passed to either,
         * and only the action id differs.
         */
        fun actionToCreditByCashDetailsFragment(cardExternalId: String): NavDirections =
                ActionToCreditByCashDetailsFragment(cardExternalId)
    }
}
