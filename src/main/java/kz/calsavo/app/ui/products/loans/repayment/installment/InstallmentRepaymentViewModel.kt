/*
 * View model for repaying an installment loan, where the amount to repay comes from the model
 * rather than user input. At construction it puts that amount into the inherited _typedAmount and
 * runs the inherited balance check. Once a source is chosen, prepareRepayment publishes a
 * DataToConfirm with the source's name, balance and account number plus the model's amount. The
 * screen observes this through dataToConfirm. The card id comes from the model, and the overdue
 * check is always on.
 */
package kz.calsavo.app.ui.products.loans.repayment.installment

import androidx.lifecycle.LiveData
import kz.calsavo.app.core.executor.CoroutineContextProvider
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.domain.products.GetProductsUseCase
import kz.calsavo.app.domain.products.loans.CheckHasOverdueAndAcceptanceTimeUseCase
import kz.calsavo.app.domain.products.loans.repayment.CheckRepaymentProductBalanceUseCase
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.ui.products.loans.repayment.base.AbstractRepaymentViewModel

class InstallmentRepaymentViewModel(
    private val model: InstallmentRepaymentModel,
    getProductsUseCase: GetProductsUseCase,
    coroutineContextProvider: CoroutineContextProvider,
    checkHasOverdueAndAcceptanceTimeUseCase: CheckHasOverdueAndAcceptanceTimeUseCase,
    checkRepaymentProductBalanceUseCase: CheckRepaymentProductBalanceUseCase
) : AbstractRepaymentViewModel(
    getProductsUseCase,
    coroutineContextProvider,
    checkHasOverdueAndAcceptanceTimeUseCase,
    checkRepaymentProductBalanceUseCase
) {
    /**
     * Only this class posts to this event, and observers see it through dataToConfirm as read-only
     * LiveData.
     */
    private val _dataToConfirm = SingleLiveEvent<DataToConfirm>()
    val dataToConfirm: LiveData<DataToConfirm>
        get() = _dataToConfirm

    /**
     * The amount is assigned before checkBalanceSufficiency runs, so the check starts with the
     * model's amount already in _typedAmount.
     */
    init {
        _typedAmount.value = model.amountForRepayment
        checkBalanceSufficiency()
    }

    override val cardExternalId: String
        get() = model.cardExternalId

    /**
     * Installment repayment always asks the base class to check for overdue, whatever the model
     * holds.
     */
    override val shouldCheckOverdue: Boolean
        get() = true

    override fun prepareRepayment(
        sourceName: String,
        sourceBalance: Balance,
        sourceAccountNumber: String
    ) {
        // The amount is taken from the model, not from _typedAmount, so any change to the typed
        // value does not reach the confirmation data.
        _dataToConfirm.value = DataToConfirm(
            sourceName,
            sourceBalance,
            sourceAccountNumber,
            model.amountForRepayment
        )
    }

    /**
     * Holds everything the confirmation step needs: the chosen source and the fixed amount to
     * repay.
     */
    data class DataToConfirm(
        val sourceName: String,
        val sourceBalance: Balance,
        val sourceAccountNumber: String,
        val amountForRepayment: Balance
    )
}
