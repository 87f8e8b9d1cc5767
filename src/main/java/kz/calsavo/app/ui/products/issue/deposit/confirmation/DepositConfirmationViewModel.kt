/*
 * Drives the deposit-opening confirmation screen by calling one use case per step and publishing
 * each step's outcome through its own Resource live data. Every public entry point first publishes
 * Loading on the calling thread, then runs its use case and sends Either.Left to handleFailure and
 * Either.Right to a private success handler that maps the payload. State outside the class is
 * shared too: ProfileStorage supplies the language and phone, and TransferStorage receives the
 * loaded source products. The OTP use case answers through a callback outside viewModelScope and
 * is disposed in onCleared.
 */
package kz.calsavo.app.ui.products.issue.deposit.confirmation

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kz.calsavo.app.core.extension.getCurrency
import kz.calsavo.app.core.extension.getDetailedType
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.storage.TransferStorage
import kz.calsavo.app.core.utils.FileUtils
import kz.calsavo.app.data.remote.model.user.PersoneInfo
import kz.calsavo.app.domain.auth.GenerateOtpUseCase
import kz.calsavo.app.domain.transfers.entity.CurrencyRateResult
import kz.calsavo.app.entity.AccountType
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.agreement.TermsAndConditions
import kz.calsavo.app.entity.payment.PaymentProductType
import kz.calsavo.app.entity.registry.CityItemDTO
import kz.calsavo.app.entity.registry.CityResponseDTO
import kz.calsavo.app.entity.transfer.SourceProductTransferType
import kz.calsavo.app.entity.transfer.SourceTransferProductsParams
import kz.calsavo.app.entity.transfer.TransferProduct
import kz.calsavo.app.entity.transfer.TransferDTO
import kz.calsavo.app.ui.auth.sign_up.city.GetCitiesUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.GetCurrencyRateUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.SourceTransferProductsUseCase
import kz.calsavo.app.ui.products.issue.CreateOrderResponse
import kz.calsavo.app.ui.products.issue.deposit.processing.DepositStatusResponseDTO
import kz.calsavo.app.ui.products.issue.deposit.usecase.ConfirmDepositUseCase
import kz.calsavo.app.ui.products.issue.deposit.usecase.CreateDepositParams
import kz.calsavo.app.ui.products.issue.deposit.usecase.CreateNewDepositUseCase
import kz.calsavo.app.ui.products.issue.deposit.usecase.GetUserInfoInfoUseCase
import kz.calsavo.app.ui.products.issue.deposit.usecase.PrepareAccountStatementInfoUseCase
import kz.calsavo.app.ui.products.issue.deposit.usecase.PrepareStatementInfoParams
import kz.calsavo.app.ui.products.issue.terms.usecase.TermsAndConditionsUseCase

import timber.log.Timber

/**
 * The context is kept for the view model's whole life and is used only to hand to
 * FileUtils.extractReceipt when a statement arrives.
 */
class DepositConfirmationViewModel(
    private val sourceTransferProductsUseCase: SourceTransferProductsUseCase,
    private val getCurrencyRateUseCase: GetCurrencyRateUseCase,
    private val getCitiesUseCase: GetCitiesUseCase,
    private val prepareAccountStatementInfoUseCase: PrepareAccountStatementInfoUseCase,
    private val getUserInfoInfoUseCase: GetUserInfoInfoUseCase,
    private val createNewDepositUseCase: CreateNewDepositUseCase,
    private val confirmDepositUseCase: ConfirmDepositUseCase,
    private val generateOtpUseCase: GenerateOtpUseCase,
    private val termsAndConditionsUseCase: TermsAndConditionsUseCase,
    private val context: Context
) : ViewModel() {

    /**
     * Success carries only Unit because the product list itself goes to TransferStorage, so
     * observers read the list from there once Success arrives.
     */
    private val _sourceProductLiveData = SingleLiveEvent<Resource<Unit>>()
    val sourceProductLiveData: LiveData<Resource<Unit>>
        get() = _sourceProductLiveData

    private val _currencyRateLiveData = MutableLiveData<Resource<CurrencyRateResult>>()
    val currencyRateLiveData: LiveData<Resource<CurrencyRateResult>>
        get() = _currencyRateLiveData

    private val _otpLiveData = SingleLiveEvent<Resource<Unit>>()
    val otpLiveData: LiveData<Resource<Unit>>
        get() = _otpLiveData

    private val _createDepositLiveData = SingleLiveEvent<Resource<String>>()
    val createDepositLiveData: LiveData<Resource<String>>
        get() = _createDepositLiveData

    /**
     * Unlike the SingleLiveEvent fields, this one and _currencyRateLiveData are plain
     * MutableLiveData, so the last published value stays held and is delivered again to an
     * observer that attaches later.
     */
    private val _confirmDepositLiveData = MutableLiveData<Resource<String>>()
    val confirmDepositLiveData: LiveData<Resource<String>>
        get() = _confirmDepositLiveData

    private val _citiesLiveData = SingleLiveEvent<Resource<List<CityItemDTO>>>()
    val citiesLiveData: LiveData<Resource<List<CityItemDTO>>>
        get() = _citiesLiveData

    private val _prepareStatementInfoLiveData = SingleLiveEvent<Resource<String>>()
    val prepareStatementInfoLiveData: LiveData<Resource<String>>
        get() = _prepareStatementInfoLiveData

    private val _personeInfoLiveData = SingleLiveEvent<Resource<PersoneInfo>>()
    val personeInfoLiveData: LiveData<Resource<PersoneInfo>>
        get() = _personeInfoLiveData

    private val _productTermsLiveData = SingleLiveEvent<Resource<String>>()
    val productTermsLiveData: LiveData<Resource<String>>
        get() = _productTermsLiveData

    // Logs the failure and publishes it as an error to the given live data.
    private fun <T> handleFailure(liveData: MutableLiveData<Resource<T>>, failure: Throwable) {
        Timber.e(failure, "Either#onFailure called")
        liveData.value = Resource.Error(failure)
    }

    /**
     * Requests agreements under DEPOSIT_TERMS; this use case reports its Either through a callback
     * rather than a returned value.
     */
    fun getProductTerms() {
        _productTermsLiveData.value = Resource.Loading
        viewModelScope.launch {
            termsAndConditionsUseCase(DEPOSIT_TERMS) {
                if (it is Either.Left) handleFailure(_productTermsLiveData, it.a)
                if (it is Either.Right) onGetProductTermsSuccess(it.b)
            }
        }
    }

    private fun onGetProductTermsSuccess(data: List<TermsAndConditions>) {
        // An empty list publishes Empty rather than Error, so the screen can tell "no terms" apart
        // from a failed request.
        if (data.isNullOrEmpty()) {
            _productTermsLiveData.value = Resource.Empty
            return
        }
        // Only the first entry is used; language "kk" or "en" picks that translation, and any
        // other language value falls back to content.
        val termsAndConditions = when (ProfileStorage.language) {
            "kk" -> data[0].content_kk
            "en" -> data[0].content_en
            else -> data[0].content
        }
        // A missing translation is not replaced by another language: language "en" with content_en
        // null publishes Empty even when content is set.
        if (termsAndConditions != null) {
            _productTermsLiveData.value = Resource.Success(termsAndConditions)
        } else _productTermsLiveData.value = Resource.Empty
    }

    fun getPersonInfo() {
        _personeInfoLiveData.value = Resource.Loading
        viewModelScope.launch {
            val result = getUserInfoInfoUseCase()
            if (result is Either.Left) handleFailure(_personeInfoLiveData, result.a)
            if (result is Either.Right) onGetUserInfoSuccess(result.b)
        }
    }

    /**
     * The scope list is sent together with the phone from ProfileStorage. The call is not launched
     * in viewModelScope, so clearing the view model does not cancel it; onCleared calls dispose
     * instead.
     */
    fun generateOtp(scope: List<String>) {
        _otpLiveData.value = Resource.Loading
        generateOtpUseCase(
            GenerateOtpUseCase.Params(
                ProfileStorage.phone,
                scope
            )
        ) {
            if (it is Either.Left) handleFailure(_otpLiveData, it.a)
            if (it is Either.Right) onGenerateOtpSuccess(it.b)
        }
    }

    /**
     * On success the created order's id is published as a string, the same form that
     * confirmDeposit takes as orderId.
     */
    fun createDeposit(params: CreateDepositParams) {
        _createDepositLiveData.value = Resource.Loading
        viewModelScope.launch {
            val result = createNewDepositUseCase(params)
            if (result is Either.Left) handleFailure(_createDepositLiveData, result.a)
            if (result is Either.Right) onCreateDepositSuccess(result.b)
        }
    }

    /**
     * Success republishes the order id from the status response instead of the status itself.
     */
    fun confirmDeposit(orderId: String) {
        _confirmDepositLiveData.value = Resource.Loading
        viewModelScope.launch {
            val result = confirmDepositUseCase(orderId)
            if (result is Either.Left) handleFailure(_confirmDepositLiveData, result.a)
            if (result is Either.Right) onConfirmDepositSuccess(result.b)
        }
    }

    private fun onConfirmDepositSuccess(data: DepositStatusResponseDTO) {
        _confirmDepositLiveData.value = Resource.Success(data.orderId.toString())
    }

    private fun onCreateDepositSuccess(data: CreateOrderResponse) {
        _createDepositLiveData.value = Resource.Success(data.orderId.toString())
    }

    private fun onGenerateOtpSuccess(data: Either.Empty) {
        _otpLiveData.value = Resource.Success(Unit)
    }

    private fun onGetUserInfoSuccess(data: PersoneInfo) {
        _personeInfoLiveData.value = Resource.Success(data)
    }

    /**
     * Asks only for products that may act as a source for DEPOSIT_CREATION.
     */
    fun getSourceProducts() {
        _sourceProductLiveData.value = Resource.Loading
        val params = SourceTransferProductsParams(SourceProductTransferType.DEPOSIT_CREATION)
        viewModelScope.launch {
            val result = sourceTransferProductsUseCase(params)
            if (result is Either.Left) handleFailure(_sourceProductLiveData, result.a)
            if (result is Either.Right) onGetSourceProductsSuccess(result.b)
        }
    }

    private fun onGetSourceProductsSuccess(data: List<TransferDTO>) {
        // The list is stored before Success is published, so an observer that reacts to Success
        // already finds it in TransferStorage.
        TransferStorage.setSourceProducts(data)
        _sourceProductLiveData.value = Resource.Success(Unit)
    }

    fun getCurrencyRate(currency: String, product: TransferProduct) {
        _currencyRateLiveData.value = Resource.Loading
        // Converts from the source product's currency to the requested one, with the destination
        // fixed to a DEPO account; a product held in USD with currency "KZT" gives fromCurrency
        // USD and toCurrency "KZT".
        val params = GetCurrencyRateUseCase.Params(
            fromCurrency = product.getCurrency(),
            toCurrency = currency,
            productType = product.productType.name,
            productDetailedType = product.getDetailedType().toString(),
            destinationProductType = PaymentProductType.FORTE_ACCOUNT.name,
            destinationProductDetailedType = AccountType.DEPO.name
        )
        viewModelScope.launch {
            val result = getCurrencyRateUseCase(params)
            if (result is Either.Left) handleFailure(_currencyRateLiveData, result.a)
            if (result is Either.Right) onGetCurrencyRateSuccess(result.b)
        }

    }

    private fun onGetCurrencyRateSuccess(data: CurrencyRateResult) {
        _currencyRateLiveData.value = Resource.Success(data)
    }

    fun loadCities() {
        _citiesLiveData.value = Resource.Loading
        viewModelScope.launch {
            // Uses DeliveryPresence.Whatever, and only the cities list of the response is
            // published, not the rest of the response.
            val result = getCitiesUseCase(GetCitiesUseCase.DeliveryPresence.Whatever)
            if (result is Either.Left) handleFailure(_citiesLiveData, result.a)
            if (result is Either.Right) onLoadCitiesSuccess(result.b)
        }
    }

    private fun onLoadCitiesSuccess(cityResponse: CityResponseDTO) {
        _citiesLiveData.value = Resource.Success(cityResponse.cities)
    }

    /**
     * Merges the person's document and residency fields with the caller's US-citizen flag, the
     * balance as transfer amount and the optional productId into a DEPO statement request; the
     * returned pdf string is then turned into a receipt by onSuccessCert.
     */
    fun prepareStatement(
        info: PersoneInfo,
        isUsCitizen: Boolean,
        balance: Balance,
        productId: String?
    ) {
        _prepareStatementInfoLiveData.value = Resource.Loading
        val params = PrepareStatementInfoParams(
            accountType = AccountType.DEPO,
            isResident = info.isResident,
            name = info.name,
            docType = info.documentType,
            docNumber = info.documentNumber,
            docIssuer = info.issuedBy,
            docExpireDate = info.docExpireDate,
            address = info.address,
            iin = info.iin,
            birthDate = info.birthday,
            isUSCitizen = isUsCitizen,
            transferAmount = balance,
            productId = productId
        )
        viewModelScope.launch {
            val result = prepareAccountStatementInfoUseCase(params)
            // The Right branch suspends inside onSuccessCert, so the Left check runs only after
            // extraction ends; the branches exclude each other, so at most one publishes.
            if (result is Either.Right) onSuccessCert(context, result.b)
            if (result is Either.Left) handleFailure(_prepareStatementInfoLiveData, result.a)
        }
    }

    private suspend fun onSuccessCert(context: Context, pdf: String) {
        // Extraction runs on the IO dispatcher, and the coroutine resumes on viewModelScope's main
        // dispatcher before the value is set, as setting LiveData.value requires.
        val receipt = withContext(Dispatchers.IO) { FileUtils.extractReceipt(context, pdf) }
        // A null receipt is reported as an Error with the "ExtractFailure" message, so the screen
        // sees a failure even though the statement request itself succeeded.
        if (receipt != null) {
            _prepareStatementInfoLiveData.value = Resource.Success(receipt)
        } else {
            _prepareStatementInfoLiveData.value = Resource.Error(RuntimeException("ExtractFailure"))
        }
    }

    override fun onCleared() {
        // Only the callback-based OTP use case needs releasing here; the other requests run in
        // viewModelScope, which is cancelled when the view model is cleared.
        generateOtpUseCase.dispose()
        super.onCleared()
    }

    companion object {
        /**
         * Key handed to the terms use case to select the deposit agreements.
         */
        const val DEPOSIT_TERMS = "depo"
    }
}
