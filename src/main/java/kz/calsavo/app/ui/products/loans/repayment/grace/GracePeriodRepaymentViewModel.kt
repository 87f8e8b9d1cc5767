/*
 * Holds the amount the user types for a grace-period loan repayment and turns a chosen funding
 * source plus that amount into a one-shot confirmation payload. The amount starts from the model
 * and is stored in the inherited _typedAmount; each change reruns the inherited
 * balance-sufficiency check. prepareRepayment, overridden from the base class, reads that stored
 * amount, so it only emits after an amount has been set.
 */
package kz.calsavo.app.ui.products.loans.repayment.grace

import androidx.lifecycle.LiveData
import kz.calsavo.app.core.executor.CoroutineContextProvider
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.domain.products.GetProductsUseCase
import kz.calsavo.app.domain.products.loans.CheckHasOverdueAndAcceptanceTimeUseCase
import kz.calsavo.app.domain.products.loans.repayment.CheckRepaymentProductBalanceUseCase
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.ui.products.loans.repayment.base.AbstractRepaymentViewModel

class GracePeriodRepaymentViewModel(
    private val model: GracePeriodRepaymentModel,
    getProductsUseCase: GetProductsUseCase,
    coroutineContextProvider: CoroutineContextProvider,
    checkHasOverdueAndAcceptanceTimeUseCase: CheckHasOverdueAndAcceptanceTimeUseCase,
    checkRepaymentProductBalanceUseCase: CheckRepaymentProductBalanceUseCase,
) : AbstractRepaymentViewModel(
    getProductsUseCase,
    coroutineContextProvider,
    checkHasOverdueAndAcceptanceTimeUseCase,
    checkRepaymentProductBalanceUseCase
) {

    /**
     * Only this class writes the event; observers get it through the read-only dataToConfirm.
     */
    private val _dataToConfirm = SingleLiveEvent<DataToConfirm>()
    val dataToConfirm: LiveData<DataToConfirm>
        get() = _dataToConfirm

    /**
     * The superclass is fully built before this block runs, so _typedAmount already exists.
     * Seeding it here means the sufficiency check runs before any user input.
     */
    init {
        setTypedAmount(model.amount)
    }

    override val cardExternalId: String get() = model.cardExternalId

    override val shouldCheckOverdue: Boolean get() = true

    /**
     * The value is written first so that checkBalanceSufficiency sees the new amount, not the
     * previous one.
     */
    fun setTypedAmount(balance: Balance) {
        _typedAmount.value = balance
        checkBalanceSufficiency()
    }

    override fun prepareRepayment(
        sourceName: String,
        sourceBalance: Balance,
        sourceAccountNumber: String,
    ) {
        // If no amount has been typed, the elvis return leaves the method before the object is
        // built, so no event is posted at all.
        _dataToConfirm.value = DataToConfirm(
            sourceName = sourceName,
            sourceBalance = sourceBalance,
            sourceAccountNumber = sourceAccountNumber,
            amountForRepayment = typedAmount.value ?: return
        )
    }

    /**
     * Immutable snapshot of source and amount handed to whoever observes dataToConfirm.
     */
    data class DataToConfirm(
        val sourceName: String,
        val sourceBalance: Balance,
        val sourceAccountNumber: String,
        val amountForRepayment: Balance,
    )

}
