/*
 * Drives the product-issuing terms screen by turning use-case results into one-shot Resource
 * events. Each public method first sets its own event to Loading. It then calls one use case and
 * maps the Either result to Error or Success, or to Empty for terms. The callback-style use cases
 * write their results straight from their callbacks, while getPersonInfo awaits a suspend use case
 * inside viewModelScope. onCleared disposes the callback-style use cases before the base cleanup
 * runs.
 */
package kz.calsavo.app.ui.products.issue.terms

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.data.remote.model.user.PersoneInfo
import kz.calsavo.app.domain.auth.GenerateOtpUseCase
import kz.calsavo.app.domain.products.ProductRegistryParams
import kz.calsavo.app.domain.products.ProductRegistryUseCase
import kz.calsavo.app.entity.ProductType
import kz.calsavo.app.entity.agreement.TermsAndConditions
import kz.calsavo.app.entity.registry.ProductRegistry
import kz.calsavo.app.entity.registry.ProductRegistryCategory
import kz.calsavo.app.ui.products.issue.CreateOrderParams
import kz.calsavo.app.ui.products.issue.CreateOrderUseCase
import kz.calsavo.app.ui.products.issue.deposit.details.DepositCreationProductsUseCase
import kz.calsavo.app.ui.products.issue.deposit.usecase.GetUserInfoInfoUseCase
import kz.calsavo.app.ui.products.issue.terms.usecase.IssueVirtualCardParams
import kz.calsavo.app.ui.products.issue.terms.usecase.IssueVirtualCardUseCase
import kz.calsavo.app.ui.products.issue.terms.usecase.TermsAndConditionsUseCase
import timber.log.Timber

class ProductTermsViewModel(
    private val productRegistryUseCase: ProductRegistryUseCase,
    private val createOrderUseCase: CreateOrderUseCase,
    private val issueVirtualCardUseCase: IssueVirtualCardUseCase,
    private val generateOtpUseCase: GenerateOtpUseCase,
    private val depositCreationProductsUseCase: DepositCreationProductsUseCase,
    private val termsAndConditionsUseCase: TermsAndConditionsUseCase,
    private val getUserInfoInfoUseCase: GetUserInfoInfoUseCase
) : ViewModel() {

    /**
     * These mutable events are private so that only this class sets values; the read-only LiveData
     * getters below expose the same objects to observers.
     */
    private val _orderProductLiveData = SingleLiveEvent<Resource<String>>()
    private val _generateOtpLiveData = SingleLiveEvent<Resource<Unit>>()
    private val _issueVirtualCardLiveData = SingleLiveEvent<Resource<Unit>>()
    private val _currentAccountsRegistriesLiveData = SingleLiveEvent<Resource<List<ProductRegistry>>>()
    private val _productTermsLiveData = SingleLiveEvent<Resource<String>>()
    private val _personeInfoLiveData = SingleLiveEvent<Resource<PersoneInfo>>()


    val orderProductLiveData: LiveData<Resource<String>> get() = _orderProductLiveData
    val generateOtpLiveData: LiveData<Resource<Unit>> get() = _generateOtpLiveData
    val issueVirtualCardLiveData: LiveData<Resource<Unit>> get() = _issueVirtualCardLiveData
    val currentAccountsRegistriesLiveData: LiveData<Resource<List<ProductRegistry>>> get() = _currentAccountsRegistriesLiveData
    val productTermsLiveData: LiveData<Resource<String>> get() = _productTermsLiveData
    val personeInfoLiveData: LiveData<Resource<PersoneInfo>> get() = _personeInfoLiveData

    fun generateOtp(scope: List<String>) {
        _generateOtpLiveData.value = Resource.Loading
        // The phone number is read from ProfileStorage each time this is called, so it reflects
        // the profile at that moment; scope is forwarded unchanged.
        generateOtpUseCase(GenerateOtpUseCase.Params(ProfileStorage.phone, scope)) {
            it.either(
                { throwable ->
                    _generateOtpLiveData.value = Resource.Error(throwable)
                    // The failure lambda posts Error and then yields the throwable, as every
                    // failure branch in this class does.
                    throwable
                },
                { _ -> _generateOtpLiveData.value = Resource.Success(Unit) }
            )
        }
    }

    fun orderProduct(
        currency: String?,
        accountType: String,
        productName: String?,
        productId: String?,
        balance: Double? = null,
        terms: Long? = null,
        cardFlag: Int?
    ) {
        _orderProductLiveData.value = Resource.Loading
        val params = CreateOrderParams(currency, accountType, productName, productId, balance, terms, cardFlag = cardFlag)
        createOrderUseCase(params) {
            // A missing orderId in the response becomes an empty string, so observers always
            // receive a non-null String in Success.
            it.either(
                { throwable ->
                    _orderProductLiveData.value = Resource.Error(throwable)
                    throwable
                },
                { response -> _orderProductLiveData.value = Resource.Success(response.orderId.orEmpty()) }
            )
        }
    }

    /**
     * The four nullable values go into IssueVirtualCardParams as given, with no checks here;
     * success carries no payload, only Unit.
     */
    fun issueVirtualCard(colvirId: String?, currency: String?, design: String?, orderId: String?) {
        _issueVirtualCardLiveData.value = Resource.Loading
        val params = IssueVirtualCardParams(colvirId, currency, design, orderId)
        issueVirtualCardUseCase(params) {
            it.either(
                { throwable ->
                    _issueVirtualCardLiveData.value = Resource.Error(throwable)
                    throwable
                },
                { _ -> _issueVirtualCardLiveData.value = Resource.Success(Unit) }
            )
        }
    }

    fun getCurrentAccountsRegistries(currency: String?) {
        _currentAccountsRegistriesLiveData.value = Resource.Loading
        // Registries are requested for the CURRENT category by its enum name, narrowed by
        // currency, which may be null.
        val params = ProductRegistryParams(ProductRegistryCategory.CURRENT.name, currency)
        productRegistryUseCase(params) {
            it.either(
                { throwable ->
                    _currentAccountsRegistriesLiveData.value = Resource.Error(throwable)
                    throwable
                },
                { registries -> _currentAccountsRegistriesLiveData.value = Resource.Success(registries) }
            )
        }
    }

    /**
     * For example, DEBIT_CARD and MULTI_CARD both request "cardaccount". A null or unlisted type
     * returns before Loading is set, so the terms event keeps whatever value it already had.
     */
    fun getProductTerms(productType: ProductType?) {
        // Terms category requested for the product type; other types have no terms
        val productCategory = when (productType) {
            ProductType.CREDIT_CARD,
            ProductType.DEBIT_CARD,
            ProductType.ADDITIONAL_CARD,
            ProductType.MULTI_CARD -> "cardaccount"
            ProductType.CURRENT -> "current"
            ProductType.VIRTUAL_CARD -> "virtualcard"
            ProductType.DEPOSIT -> "depo"
            else -> return
        }
        _productTermsLiveData.value = Resource.Loading
        termsAndConditionsUseCase(productCategory) {
            it.either(
                { throwable ->
                    _productTermsLiveData.value = Resource.Error(throwable)
                    throwable
                },
                ::onGetProductTermsSuccess
            )
        }
    }

    /**
     * Only the first entry is used. Language "kk" or "en" picks that localized content, and any
     * other language uses the default content. An empty list or null content posts Empty instead
     * of Success.
     */
    private fun onGetProductTermsSuccess(list: List<TermsAndConditions>) {
        fun getTerms(): String? = when (ProfileStorage.language) {
            "kk" -> list[0].content_kk
            "en" -> list[0].content_en
            else -> list[0].content
        }
        // getTerms is called only after this emptiness check, so list[0] is reached only when at
        // least one entry exists.
        if (list.isEmpty()) _productTermsLiveData.value = Resource.Empty
        else {
            getTerms()?.let {
                _productTermsLiveData.value = Resource.Success(it)
            } ?: run { _productTermsLiveData.value = Resource.Empty }
        }
    }

    fun getPersonInfo() {
        _personeInfoLiveData.value = Resource.Loading
        // The use case is awaited inside viewModelScope, so the coroutine is cancelled when the
        // view model is cleared.
        viewModelScope.launch {
            val result = getUserInfoInfoUseCase()
            // The Left and Right results are checked separately. Left logs the throwable and posts
            // Error, and Right posts the PersoneInfo as Success.
            if (result is Either.Left) {
                Timber.e(result.a, "Either#onFailure called")
                _personeInfoLiveData.value = Resource.Error(result.a)
            }
            if (result is Either.Right) {
                _personeInfoLiveData.value = Resource.Success(result.b)
            }
        }
    }


    /**
     * The use cases are disposed before super.onCleared. getUserInfoInfoUseCase is not disposed
     * here, since it runs in viewModelScope.
     */
    override fun onCleared() {
        createOrderUseCase.dispose()
        issueVirtualCardUseCase.dispose()
        productRegistryUseCase.dispose()
        depositCreationProductsUseCase.dispose()
        termsAndConditionsUseCase.dispose()
        generateOtpUseCase.dispose()
        super.onCleared()
    }

}
