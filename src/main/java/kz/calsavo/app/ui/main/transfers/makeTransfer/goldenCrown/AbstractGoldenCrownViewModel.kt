/*
 * Holds the shared state of a golden crown transfer screen: source product, selectable currencies,
 * chosen currency, amount and fee-and-rate results. Each value sits in a private or protected
 * mutable holder and is exposed as read-only LiveData. Views write through the public setters,
 * while subclasses can also post to the protected holders directly. Two actions run through
 * callback-based use cases: fetching source products, which are saved and then reported as a Unit
 * result, and loading the contract terms in the profile's language.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.goldenCrown

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.domain.transfers.SaveTransferSourceProductsUseCase
import kz.calsavo.app.domain.transfers.goldenCrown.PrepareGoldenCrownTransferResult
import kz.calsavo.app.entity.transfer.SourceProductTransferType
import kz.calsavo.app.entity.transfer.SourceTransferProductsParams
import kz.calsavo.app.entity.transfer.TransferDTO
import kz.calsavo.app.ui.main.transfers.makeTransfer.goldenCrown.adapter.SelectableCurrencyItem
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.SourceTransferProductsUseCaseSingle
import kz.calsavo.app.ui.products.issue.terms.usecase.TermsAndConditionsUseCase
import timber.log.Timber

abstract class AbstractGoldenCrownViewModel(
    private val getSourceTransferProductsUseCaseSingle: SourceTransferProductsUseCaseSingle,
    private val getTermsAndConditionsUseCase: TermsAndConditionsUseCase,
    private val saveTransferSourceProductsUseCase: SaveTransferSourceProductsUseCase,
    currencies: List<String>
) : ViewModel() {

    protected val _sourceProductLiveData = MutableLiveData<TransferDTO>()
    val sourceProductLiveData: LiveData<TransferDTO> = _sourceProductLiveData

    /**
     * Starts with every constructor currency unselected; updateCurrencies later sets the flags.
     */
    protected val _currenciesLiveData = MutableLiveData(
        currencies.map {
            SelectableCurrencyItem(
                currency = it,
                isSelected = false
            )
        }
    )
    val currenciesLiveData: LiveData<List<SelectableCurrencyItem>>
        get() = _currenciesLiveData

    private val _selectedCurrency = MutableLiveData<String>()
    val selectedCurrency: LiveData<String> = _selectedCurrency

    private val _termsOfContract = SingleLiveEvent<Resource<String>>()
    val termsOfContract: LiveData<Resource<String>>
        get() = _termsOfContract

    private val _updateSourceProductEvent = SingleLiveEvent<Resource<Unit>>()
    val updateSourceProductEvent: LiveData<Resource<Unit>>
        get() = _updateSourceProductEvent

    /**
     * Like _showAlertEvent, this is only declared here; nothing in this class posts to it, so
     * subclasses write it.
     */
    protected val _prepareTransferEvent =
        SingleLiveEvent<Resource<PrepareGoldenCrownTransferResult>>()
    val prepareTransferEvent: LiveData<Resource<PrepareGoldenCrownTransferResult>>
        get() = _prepareTransferEvent

    protected val _showAlertEvent = SingleLiveEvent<Unit>()
    val showAlertEvent: LiveData<Unit>
        get() = _showAlertEvent

    protected val mutableAmountLiveData = SingleLiveEvent<Double>()
    val amountLiveData: LiveData<Double>
        get() = mutableAmountLiveData

    /**
     * Keeps only the last Success set through setFeeAndRateResult, while _getFeeAndRateEvent below
     * can carry any state, including Loading and Error.
     */
    protected val _feeAndRateResult = MutableLiveData<FeeAndRateResult.Success>()
    val feeAndRateResult: LiveData<FeeAndRateResult.Success>
        get() = _feeAndRateResult

    protected val _getFeeAndRateEvent = SingleLiveEvent<FeeAndRateResult>()
    val getFeeAndRateEvent: LiveData<FeeAndRateResult> = _getFeeAndRateEvent

    fun setSelectedCurrency(currency: String?) {
        _selectedCurrency.value = currency
    }


    fun onSourceProductUpdated(product: TransferDTO) {
        _sourceProductLiveData.value = product
    }

    /**
     * Replaces the whole list and clears any selection, so updateCurrencies has to run again to
     * mark one.
     */
    fun setCurrencies(currencies: List<String>) {
        _currenciesLiveData.value = currencies.map {
            SelectableCurrencyItem(
                currency = it,
                isSelected = false
            )
        }
    }

    /**
     * Skips the write when the argument equals the stored value; otherwise a null is stored as
     * 0.0, so with 5.0 stored, updateAmount(null) emits 0.0.
     */
    fun updateAmount(amount: Double?) {
        if (mutableAmountLiveData.value == amount) return
        mutableAmountLiveData.value = amount ?: 0.0
    }

    fun setFeeAndRateResult(result: FeeAndRateResult.Success) {
        _feeAndRateResult.value = result
    }

    /**
     * Marks every item whose currency equals the argument and unmarks the rest: [USD, EUR] with
     * EUR gives USD false and EUR true. It does nothing before a list exists and leaves
     * selectedCurrency alone, which setSelectedCurrency sets separately.
     */
    fun updateCurrencies(selectedCurrency: String) {
        val currentList = _currenciesLiveData.value ?: return
        _currenciesLiveData.value = currentList.map { item ->
            item.copy(isSelected = item.currency == selectedCurrency)
        }
    }

    /**
     * Emits Loading, then requests products for the golden crown transfer type; on success the
     * list is handed to saveTransferSourceProductsUseCase and only Success(Unit) is posted, not
     * the products.
     */
    fun onSourceProductClicked() {
        _updateSourceProductEvent.value = Resource.Loading
        val params = SourceTransferProductsParams(SourceProductTransferType.GOLDEN_CROWN_TRANSFER)
        getSourceTransferProductsUseCaseSingle.invoke(params) { result ->
            if (result is Either.Left) {
                Timber.e(result.a, "Either#onFailure called")
                _updateSourceProductEvent.value = Resource.Error(result.a)
            }
            if (result is Either.Right) {
                saveTransferSourceProductsUseCase(result.b)
                _updateSourceProductEvent.value = Resource.Success(Unit)
            }
        }
    }


    /**
     * Emits Loading, then fetches terms under the coronaPay key; a failure, an empty list or
     * missing content each end in Error.
     */
    fun loadTermsOfContract() {
        _termsOfContract.value = Resource.Loading
        getTermsAndConditionsUseCase.invoke(TERMS_OF_CORONA_PAY) { result ->
            if (result is Either.Left) {
                Timber.e(result.a, "Either#onFailure called")
                _termsOfContract.value = Resource.Error(result.a)
            }
            if (result is Either.Right) {
                val data = result.b
                when {
                    data.isEmpty() -> {
                        _termsOfContract.value =
                            Resource.Error(java.lang.IllegalStateException("NO DATA"))
                    }
                    else -> {
                        // Only the first entry is read: language "kk" picks content_kk, "en" picks
                        // content_en, and any other value falls back to content.
                        val terms = when (ProfileStorage.getLanguage()) {
                            "kk" -> {
                                data[0].content_kk
                            }
                            "en" -> {
                                data[0].content_en
                            }
                            else -> {
                                data[0].content
                            }
                        }

                        if (terms != null) {
                            _termsOfContract.value = Resource.Success(terms)
                        } else {
                            _termsOfContract.value =
                                Resource.Error(java.lang.IllegalStateException("NO DATA"))
                        }
                    }
                }
            }
        }
    }

    /**
     * Disposes the two callback-based use cases when the view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        getSourceTransferProductsUseCaseSingle.dispose()
        getTermsAndConditionsUseCase.dispose()
    }

    companion object {
        /**
         * Key passed to the terms use case to select this contract's document.
         */
        private const val TERMS_OF_CORONA_PAY = "coronaPay"
    }
}
