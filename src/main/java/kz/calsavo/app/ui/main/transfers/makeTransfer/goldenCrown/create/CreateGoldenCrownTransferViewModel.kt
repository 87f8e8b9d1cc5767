/*
 * Holds the state of the form that creates a golden crown transfer and drives its two requests.
 * The country, city and recipient LiveData start from preparedInput when one is given and
 * otherwise stay empty until the screen sets them. getFeeAndExchangeRate reads the inherited
 * source product, selected currency and amount, and publishes Loading, then Success or Error, to
 * the fee event. onTransferButtonClicked then reuses that Success's fee and totals to build the
 * prepare request and publishes to the prepare event. A missing input in either method fires the
 * alert event and stops before any request.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.goldenCrown.create

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kz.calsavo.app.core.extension.getBalance
import kz.calsavo.app.core.extension.getCardAccountIban
import kz.calsavo.app.core.extension.getCurrency
import kz.calsavo.app.core.extension.getDetailedType
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.domain.transfers.SaveTransferSourceProductsUseCase
import kz.calsavo.app.domain.transfers.goldenCrown.GetGoldenCrownFeeAndExchangeRateUseCase
import kz.calsavo.app.domain.transfers.goldenCrown.PrepareGoldenCrownTransferUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.goldenCrown.AbstractGoldenCrownViewModel
import kz.calsavo.app.ui.main.transfers.makeTransfer.goldenCrown.FeeAndRateResult
import kz.calsavo.app.ui.main.transfers.makeTransfer.goldenCrown.adapter.SelectableCurrencyItem
import kz.calsavo.app.ui.main.transfers.makeTransfer.goldenCrown.helper.DestinationItem
import kz.calsavo.app.ui.main.transfers.makeTransfer.goldenCrown.model.GoldenCrownPreparedInput
import kz.calsavo.app.ui.main.transfers.makeTransfer.goldenCrown.model.GoldenCrownRecipient
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.SourceTransferProductsUseCaseSingle
import kz.calsavo.app.ui.products.issue.terms.usecase.TermsAndConditionsUseCase
import timber.log.Timber

class CreateGoldenCrownTransferViewModel(
    getSourceTransferProductsUseCaseSingle: SourceTransferProductsUseCaseSingle,
    getTermsAndConditionsUseCase: TermsAndConditionsUseCase,
    private val getFeeAndExchangeRateUseCase: GetGoldenCrownFeeAndExchangeRateUseCase,
    private val prepareTransferUseCase: PrepareGoldenCrownTransferUseCase,
    saveTransferSourceProductsUseCase: SaveTransferSourceProductsUseCase,
    currencies: List<String>?,
    preparedInput: GoldenCrownPreparedInput?
) : AbstractGoldenCrownViewModel(
    getSourceTransferProductsUseCaseSingle,
    getTermsAndConditionsUseCase,
    saveTransferSourceProductsUseCase,
    currencies ?: emptyList()
) {

    // Latin and Cyrillic letters, spaces, apostrophes and hyphens
    private val namePattern = "[a-zA-Zа-яА-ЯёЁ '-]+".toRegex()

    /**
     * With preparedInput, the country starts out filled from its name and code, so
     * getFeeAndExchangeRate can run without a new selection. Without it the value stays null until
     * setSelectedCountry.
     */
    private val _countryLiveData = if (preparedInput != null) {
        MutableLiveData(
            DestinationItem.Country(preparedInput.countryName, preparedInput.countryCode)
        )
    } else {
        MutableLiveData<DestinationItem.Country>()
    }
    val countryLiveData: LiveData<DestinationItem.Country> = _countryLiveData

    /**
     * The prefilled city gets the same currencies list passed to the constructor, with null turned
     * into an empty list.
     */
    private val _cityLiveData = if (preparedInput != null) {
        MutableLiveData(
            DestinationItem.City(
                preparedInput.cityName, preparedInput.cityId, currencies ?: emptyList()
            )
        )
    } else {
        MutableLiveData<DestinationItem.City>()
    }
    val cityLiveData: LiveData<DestinationItem.City> = _cityLiveData

    /**
     * Emits Unit each time onSelectContactClicked runs and is exposed read-only as
     * selectContactEvent.
     */
    private val _selectContactEvent = SingleLiveEvent<Unit>()
    val selectContactEvent: LiveData<Unit> = _selectContactEvent

    /**
     * All recipient fields, the residency flag included, come from preparedInput when it is
     * present.
     */
    private val _recipientDataLiveData = if (preparedInput != null) {
        MutableLiveData(
            GoldenCrownRecipient(
                preparedInput.firstName,
                preparedInput.lastName,
                preparedInput.middleName,
                preparedInput.phone,
                preparedInput.isResident
            )
        )
    } else {
        MutableLiveData<GoldenCrownRecipient>()
    }
    val recipientDataLiveData: LiveData<GoldenCrownRecipient> = _recipientDataLiveData

    /**
     * Each guard below fires the alert and returns, so Loading is published only once product,
     * country, selected currency and amount are all present.
     */
    fun getFeeAndExchangeRate() {
        val product = _sourceProductLiveData.value?.product ?: kotlin.run {
            _showAlertEvent.call()
            return
        }

        val country = _countryLiveData.value ?: kotlin.run {
            _showAlertEvent.call()
            return
        }

        // Takes the first currency item flagged as selected. If none is selected, the alert fires.
        val selectedCurrency = _currenciesLiveData.value
            ?.firstOrNull { it.isSelected }
            ?.currency ?: kotlin.run {
            _showAlertEvent.call()
            return
        }

        val amount = mutableAmountLiveData.value ?: kotlin.run {
            _showAlertEvent.call()
            return
        }

        _getFeeAndRateEvent.value = FeeAndRateResult.Loading

        // The source currency is the product's own, and the target currency is the user's
        // selection.
        val params = GetGoldenCrownFeeAndExchangeRateUseCase.Params(
            country.countryCode,
            product.getCurrency(),
            selectedCurrency,
            product.productType,
            product.getDetailedType(),
            amount
        )

        // viewModelScope cancels the request when the ViewModel is cleared, and its main
        // dispatcher lets the result be assigned to LiveData.value directly.
        viewModelScope.launch {
            val either = getFeeAndExchangeRateUseCase.invoke(params)

            if (either is Either.Left) {
                // Only Throwable failures are logged, but every Left becomes an Error result.
                if (either.a is Throwable) {
                    Timber.e(either.a, "Either#onFailure called")
                }
                _getFeeAndRateEvent.value = (FeeAndRateResult.Error(either.a))
            }

            if (either is Either.Right) {
                val feeAndExchangeRate = either.b
                // The flag is false only when the balance is strictly below the total. Balance 100
                // with total 120 gives false, while balance 120 with total 120 gives true.
                if (product.getBalance().amount < feeAndExchangeRate.totalAmount) {
                    _getFeeAndRateEvent.value = (FeeAndRateResult.Success(feeAndExchangeRate, false))
                } else {
                    _getFeeAndRateEvent.value = (FeeAndRateResult.Success(feeAndExchangeRate, true))
                }
            }
        }
    }

    fun onTransferButtonClicked(
        recipient: GoldenCrownRecipient
    ) {
        // Inputs are checked in this order. The first missing one fires the alert and nothing else
        // happens.
        val amount = mutableAmountLiveData.value ?: kotlin.run {
            _showAlertEvent.call()
            return
        }

        val country = _countryLiveData.value ?: kotlin.run {
            _showAlertEvent.call()
            return
        }

        val city = _cityLiveData.value ?: kotlin.run {
            _showAlertEvent.call()
            return
        }

        val product = _sourceProductLiveData.value?.product ?: kotlin.run {
            _showAlertEvent.call()
            return
        }

        val currency = _currenciesLiveData.value
            ?.firstOrNull { item: SelectableCurrencyItem -> item.isSelected }
            ?.currency ?: kotlin.run {
            _showAlertEvent.call()
            return
        }

        // Expects the current fee event value to be a Success from getFeeAndExchangeRate. The fee
        // and total amounts and their currency codes sent below are taken from it, not recomputed.
        val feeAndRateResult = (_getFeeAndRateEvent.value as FeeAndRateResult.Success).data

        // The middle name is not required here, but the first name, last name and phone must be
        // non-empty.
        if (recipient.firstName.isEmpty() || recipient.lastName.isEmpty() || recipient.phone.isEmpty()) {
            _showAlertEvent.call()
            return
        }

        _prepareTransferEvent.value = Resource.Loading
        // Account and destination fields come from the product, country and city. The fee fields
        // come from the earlier quote.
        val params = PrepareGoldenCrownTransferUseCase.Params(
            product.productId,
            product.productType.name,
            product.getDetailedType(),
            product.getCardAccountIban(),
            country.countryCode,
            city.cityId,
            currency,
            amount,
            recipient,
            feeAndRateResult.feeAmount,
            feeAndRateResult.feeCurrency.code,
            feeAndRateResult.totalAmount,
            feeAndRateResult.totalAmountCurrency.code
        )

        viewModelScope.launch {
            val either = prepareTransferUseCase.invoke(params)

            // Failures are handled as in the fee request: only Throwables are logged, and every
            // Left is published as Error.
            if (either is Either.Left) {
                if (either.a is Throwable) {
                    Timber.e(either.a, "Either#onFailure called")
                }
                _prepareTransferEvent.value = Resource.Error(either.a)
            }

            if (either is Either.Right) {
                val result = either.b
                _prepareTransferEvent.value = Resource.Success(result)
            }
        }
    }

    /**
     * Each setter replaces the whole value, and the next call to getFeeAndExchangeRate or
     * onTransferButtonClicked reads the new selection.
     */
    fun setSelectedCountry(country: DestinationItem.Country) {
        _countryLiveData.value = country
    }

    fun setSelectedCity(city: DestinationItem.City) {
        _cityLiveData.value = city
    }

    fun onSelectContactClicked() {
        _selectContactEvent.call()
    }

    fun setRecipientData(recipient: GoldenCrownRecipient) {
        _recipientDataLiveData.value = recipient
    }

    /**
     * A blank patronymic is accepted as optional. Otherwise the whole string must match
     * namePattern, so an empty first name fails, "O'Neil-Smith" passes and "Anna2" fails.
     */
    fun isValidName(name: String, isPatronymic: Boolean = false): Boolean {
        if (isPatronymic && name.isBlank()) {
            return true
        }

        return name.matches(namePattern)
    }
}
