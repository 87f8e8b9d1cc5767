/*
 * Drives the edit step of a golden crown transfer in two stages, on top of state inherited from
 * the shared golden crown view model. getFeeAndExchangeRate reads the selected source product, the
 * selected currency and the entered amount from live data. It asks the fee use case for a quote
 * and publishes that quote with a balance check. onTransferButtonClicked reuses the quote,
 * together with the recipient data given at construction, to call the prepare use case and publish
 * its outcome. Missing input raises the shared alert event instead of calling a use case.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.goldenCrown.edit

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

import kz.calsavo.app.core.extension.getBalance
import kz.calsavo.app.core.extension.getCardAccountIban
import kz.calsavo.app.core.extension.getCurrency
import kz.calsavo.app.core.extension.getDetailedType
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.domain.transfers.SaveTransferSourceProductsUseCase
import kz.calsavo.app.domain.transfers.goldenCrown.GetGoldenCrownFeeAndExchangeRateUseCase
import kz.calsavo.app.domain.transfers.goldenCrown.PrepareGoldenCrownTransferUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.goldenCrown.AbstractGoldenCrownViewModel
import kz.calsavo.app.ui.main.transfers.makeTransfer.goldenCrown.FeeAndRateResult
import kz.calsavo.app.ui.main.transfers.makeTransfer.goldenCrown.model.GoldenCrownPreparedInput
import kz.calsavo.app.ui.main.transfers.makeTransfer.goldenCrown.model.GoldenCrownRecipient
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.SourceTransferProductsUseCaseSingle
import kz.calsavo.app.ui.products.issue.terms.usecase.TermsAndConditionsUseCase

import timber.log.Timber

class EditGoldenCrownTransferViewModel(
  getSourceTransferProductsUseCaseSingle: SourceTransferProductsUseCaseSingle,
  getTermsAndConditionsUseCase: TermsAndConditionsUseCase,
  private val getFeeAndExchangeRateUseCase: GetGoldenCrownFeeAndExchangeRateUseCase,
  private val prepareTransferUseCase: PrepareGoldenCrownTransferUseCase,
  saveTransferSourceProductsUseCase: SaveTransferSourceProductsUseCase,
  currencies: List<String>,
  private val preparedInput: GoldenCrownPreparedInput
) : AbstractGoldenCrownViewModel(
    getSourceTransferProductsUseCaseSingle,
    getTermsAndConditionsUseCase,
    saveTransferSourceProductsUseCase,
    currencies
) {

  /**
   * The country code comes from the caller, while every other parameter is read from current live
   * data values.
   */
  fun getFeeAndExchangeRate(countryCode: String) {
    val product = _sourceProductLiveData.value?.product
    if (product == null) {
      _showAlertEvent.call()
      return
    }

    // The currency is the first entry flagged as selected; if no entry is selected, the alert is
    // shown.
    val selectedCurrency = _currenciesLiveData.value?.firstOrNull { it.isSelected }?.currency
    if (selectedCurrency == null) {
      _showAlertEvent.call()
      return
    }

    val enteredAmount: Double? = mutableAmountLiveData.value
    if (enteredAmount == null) {
      _showAlertEvent.call()
      return
    }

    // Loading is published before the coroutine starts, so observers see it even if the use case
    // returns at once.
    _getFeeAndRateEvent.value = FeeAndRateResult.Loading

    val params = GetGoldenCrownFeeAndExchangeRateUseCase.Params(
        countryCode,
        product.getCurrency(),
        selectedCurrency,
        product.productType,
        product.getDetailedType(),
        enteredAmount
    )
    viewModelScope.launch {
      val result = getFeeAndExchangeRateUseCase(params)
      // A Left is logged only when it holds a Throwable, but the Error result is published either
      // way.
      if (result is Either.Left) {
        if (result.a is Throwable) {
          Timber.e(result.a, "Either#onFailure called")
        }
        _getFeeAndRateEvent.value = FeeAndRateResult.Error(result.a)
      }
      if (result is Either.Right) {
        val feeAndRate = result.b
        // The second flag tells whether the source balance covers the total amount
        if (product.getBalance().amount < feeAndRate.totalAmount) {
          // For example, a balance of 50000 against a totalAmount of 52000 yields Success with
          // false; a balance of exactly 52000 yields true.
          _getFeeAndRateEvent.value = FeeAndRateResult.Success(feeAndRate, false)
        } else {
          _getFeeAndRateEvent.value = FeeAndRateResult.Success(feeAndRate, true)
        }
      }
    }
  }

  /**
   * Runs the same input checks as the fee request but in a different order, then also requires the
   * recipient's first name, last name and phone.
   */
  fun onTransferButtonClicked() {
    val enteredAmount: Double? = mutableAmountLiveData.value
    if (enteredAmount == null) {
      _showAlertEvent.call()
      return
    }

    val product = _sourceProductLiveData.value?.product
    if (product == null) {
      _showAlertEvent.call()
      return
    }

    val selectedCurrency = _currenciesLiveData.value?.firstOrNull { it.isSelected }?.currency

    if (selectedCurrency == null) {
      _showAlertEvent.call()
      return
    }

    // Requires that getFeeAndExchangeRate has finished with Success, because its fee and total
    // amounts are sent with the prepare request.
    val fee = (_getFeeAndRateEvent.value as FeeAndRateResult.Success).data

    if (preparedInput.firstName.isEmpty()
        || preparedInput.lastName.isEmpty()
        || preparedInput.phone.isEmpty()
    ) {
      _showAlertEvent.call()
      return
    }

    _prepareTransferEvent.value = Resource.Loading

    // The recipient's country code and city id are sent separately from the recipient object built
    // below.
    val params = PrepareGoldenCrownTransferUseCase.Params(
        product.productId,
        product.productType.name,
        product.getDetailedType(),
        product.getCardAccountIban(),
        preparedInput.countryCode,
        preparedInput.cityId,
        selectedCurrency,
        enteredAmount,
        preparedInput.toGoldenCrownRecipient(),
        fee.feeAmount,
        fee.feeCurrency.code,
        fee.totalAmount,
        fee.totalAmountCurrency.code
    )
    viewModelScope.launch {
      val result = prepareTransferUseCase(params)
      if (result is Either.Left) {
        if (result.a is Throwable) {
          Timber.e(result.a, "Either#onFailure called")
        }
        _prepareTransferEvent.value = Resource.Error(result.a)
      }
      if (result is Either.Right) {
        _prepareTransferEvent.value = Resource.Success(result.b)
      }
    }
  }

  /**
   * Builds the recipient from the name, phone and residency fields of the constructor's
   * preparedInput.
   */
  private fun GoldenCrownPreparedInput.toGoldenCrownRecipient(): GoldenCrownRecipient {
    return GoldenCrownRecipient(
        preparedInput.firstName,
        preparedInput.lastName,
        preparedInput.middleName,
        preparedInput.phone,
        preparedInput.isResident
    )
  }
}
