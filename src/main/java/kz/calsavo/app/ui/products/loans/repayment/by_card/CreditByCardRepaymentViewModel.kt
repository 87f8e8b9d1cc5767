/*
 * Runs the card-based loan repayment screen on top of the shared repayment base class. On creation
 * it sets the typed amount to the model's repayment amount and runs the inherited balance check.
 * prepareRepayment joins the chosen source with the current typed amount into a confirmation
 * event. getCurrencyConversion calls the conversion use case in viewModelScope. On success it
 * publishes the converted result and compares that amount with the selected product's available
 * balance; on failure it logs the error and publishes a failure marker.
 */
package kz.calsavo.app.ui.products.loans.repayment.by_card

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import kz.calsavo.app.core.executor.CoroutineContextProvider
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.data.remote.model.transfers.toCurrencyConversionUIModel
import kz.calsavo.app.domain.products.GetProductsUseCase
import kz.calsavo.app.domain.products.loans.CheckHasOverdueAndAcceptanceTimeUseCase
import kz.calsavo.app.domain.products.loans.repayment.CheckRepaymentProductBalanceUseCase
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.GetCurrencyConversionUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.visaAlias.ConversionResult
import kz.calsavo.app.ui.products.loans.repayment.base.AbstractRepaymentViewModel

import timber.log.Timber

class CreditByCardRepaymentViewModel(
    private val model: CreditByCardRepaymentModel,
    getProductsUseCase: GetProductsUseCase,
    coroutineContextProvider: CoroutineContextProvider,
    checkHasOverdueAndAcceptanceTimeUseCase: CheckHasOverdueAndAcceptanceTimeUseCase,
    checkRepaymentProductBalanceUseCase: CheckRepaymentProductBalanceUseCase,
    private val currencyConversionUseCase: GetCurrencyConversionUseCase
) : AbstractRepaymentViewModel(
    getProductsUseCase, coroutineContextProvider, checkHasOverdueAndAcceptanceTimeUseCase, checkRepaymentProductBalanceUseCase
) {

    private val _dataToConfirm = SingleLiveEvent<DataToConfirm>()
    val dataToConfirm: LiveData<DataToConfirm> get() = _dataToConfirm
    /**
     * Every amount change goes through here, so the stored amount and the inherited sufficiency
     * check stay in step.
     */
    fun setTypedAmount(typedAmount: Balance) {
        _typedAmount.value = typedAmount
        checkBalanceSufficiency()
    }

    private val _conversionResultLiveData = MutableLiveData<ConversionResult>()
    /**
     * The type is MutableLiveData, so observers can also write to it; the failure branch below
     * writes through this getter.
     */
    val conversionResultLiveData: MutableLiveData<ConversionResult> get() = _conversionResultLiveData

    /**
     * Runs after both LiveData fields above exist, so the first check already sees the model's
     * amount.
     */
    init {
        setTypedAmount(model.amountForRepayment)
    }

    override fun prepareRepayment(sourceName: String, sourceBalance: Balance, sourceAccountNumber: String) {
        // If the holder or its value is null, no confirmation event is sent.
        val amountForRepayment = typedAmount?.value ?: return
        _dataToConfirm.value = DataToConfirm(
            sourceName,
            sourceBalance,
            sourceAccountNumber,
            amountForRepayment,
        )
    }

    fun getCurrencyConversion(fromCurrency: String, toCurrency: String, amount: Double) {
        viewModelScope.launch {
            val either = currencyConversionUseCase(GetCurrencyConversionUseCase.Params(fromCurrency, toCurrency, amount))
            if (either is Either.Right) {
                val result = either.b.toCurrencyConversionUIModel(fromCurrency)
                _conversionResultLiveData.value = ConversionResult.ConversionResultSuccess(result)
                checkAmountFromConversion(result.amount)
            }
            if (either is Either.Left) {
                val failure = either.a
                // Only Throwable failures are logged, but the failed result is published in either
                // case.
                if (failure is Throwable) {
                    Timber.e(failure, "Either#onFailure called")
                }
                conversionResultLiveData.value = ConversionResult.ConversionResultFailed
            }
        }
    }

    private fun checkAmountFromConversion(amount: Double) {
        // With no selected product or default account the balance counts as zero. Only the numbers
        // are compared, with no currency check: a balance of 500 against 480 gives true, against
        // 520 gives false.
        val selectedAmount = selectedProduct?.value?.defaultAccount?.availableBalance ?: Balance.zero()
        isEnoughBalanceHintMutable.value = selectedAmount.amount >= amount
    }

    override val cardExternalId get() = model.cardExternalId

    override val shouldCheckOverdue get() = true

    /**
     * The repayment amount is the typed amount at the moment prepareRepayment runs, which may
     * differ from the model's starting amount.
     */
    data class DataToConfirm(
        val sourceName: String,
        val sourceBalance: Balance,
        val sourceAccountNumber: String,
        val amountForRepayment: Balance
    )
}
