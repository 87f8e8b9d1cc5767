/*
 * Loads loan and account certificates and the product list for a certificate screen, and exposes
 * each request's state as Loading, then Error or Success, through read-only LiveData views of
 * private holders. Each public loader starts a coroutine in viewModelScope, runs its use case on
 * the provider's io context via withContext, then writes the outcome from the coroutine's own
 * context. The selected product is kept separately in a plain MutableLiveData set by
 * onProductUpdated.
 */
package kz.calsavo.app.ui.products.certificate.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kz.calsavo.app.core.executor.CoroutineContextProvider
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.domain.products.FetchProductsUseCase
import kz.calsavo.app.entity.AccountType
import kz.calsavo.app.entity.Product
import kz.calsavo.app.ui.products.certificate.domain.usecases.GetAccountCertificateParams
import kz.calsavo.app.ui.products.certificate.domain.usecases.GetAccountCertificateUseCase
import kz.calsavo.app.ui.products.certificate.domain.usecases.GetLoanCertificateUseCase
import timber.log.Timber

/**
 * Joins language codes into one request string, e.g. listOf("ru", "kk") becomes "ru,kk".
 */
private const val LANGUAGES_SEPARATOR = ","

class CertificateViewModel(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val getLoanCertificateUseCase: GetLoanCertificateUseCase,
    private val getAccountCertificateUseCase: GetAccountCertificateUseCase,
    private val fetchProductsUseCase: FetchProductsUseCase
) : ViewModel() {

    /**
     * Each request has its own holder, so loan, account and product-list states never overwrite
     * one another.
     */
    private val _loanCertificateLiveData: SingleLiveEvent<Resource<String>> = SingleLiveEvent()
    private val _accountCertificateLiveData: SingleLiveEvent<Resource<String>> = SingleLiveEvent()
    private val _accountsAndCardsLiveData: SingleLiveEvent<Resource<Unit>> = SingleLiveEvent()
    private val _productLiveData: MutableLiveData<Product> = MutableLiveData()

    val loanCertificateLiveData: LiveData<Resource<String>>
        get() = _loanCertificateLiveData
    val accountCertificateLiveData: LiveData<Resource<String>>
        get() = _accountCertificateLiveData
    val accountsAndCardsLiveData: LiveData<Resource<Unit>>
        get() = _accountsAndCardsLiveData
    val productLiveData: LiveData<Product>
        get() = _productLiveData




    /**
     * LiveData.value must be set on the main thread, so callers must not call this from a
     * background thread.
     */
    fun onProductUpdated(product: Product) {
        _productLiveData.value = product
    }

    fun loadAccountCertificate(
        productId: String,
        isShowBalance: Boolean,
        accountType: AccountType,
        languages: List<String>
    ) {
        // Loading is set before the coroutine starts, so observers see it ahead of any Error or
        // Success for this call.
        _accountCertificateLiveData.value = Resource.Loading
        viewModelScope.launch {
            val result = getAccountCertificate(
                productId = productId,
                isShowBalance = isShowBalance,
                accountType = accountType,
                languages = languages.joinToString(LANGUAGES_SEPARATOR)
            )
            // Either is exactly one of Left or Right, so only one of these two branches runs; Left
            // carries the Throwable, which is logged and wrapped in Error.
            if (result is Either.Left) {
                Timber.e(result.a, "Either#onFailure called")
                _accountCertificateLiveData.value = Resource.Error(result.a)
            }
            if (result is Either.Right) {
                _accountCertificateLiveData.value = Resource.Success(result.b)
            }
        }
    }

    fun onSourceProductClicked() {
        viewModelScope.launch {
            // Unlike the certificate loaders, Loading is set inside the coroutine here.
            _accountsAndCardsLiveData.value = Resource.Loading
            val result = fetchProductsUseCase()
            if (result is Either.Left) {
                Timber.e(result.a, "Either#onFailure called")
                _accountsAndCardsLiveData.value = Resource.Error(result.a)
            }
            if (result is Either.Right) {
                // Only completion is signalled; the fetched products are not passed through this
                // LiveData.
                _accountsAndCardsLiveData.value = Resource.Success(Unit)
            }
        }
    }

    fun loadLoanCertificate(
        languages: List<String>
    ) {
        _loanCertificateLiveData.value = Resource.Loading
        viewModelScope.launch {
            val result = getLoanCertificate(languages = languages.joinToString(LANGUAGES_SEPARATOR))
            if (result is Either.Left) {
                Timber.e(result.a, "Either#onFailure called")
                _loanCertificateLiveData.value = Resource.Error(result.a)
            }
            if (result is Either.Right) {
                _loanCertificateLiveData.value = Resource.Success(result.b)
            }
        }
    }

    private suspend fun getAccountCertificate(
        productId: String,
        isShowBalance: Boolean,
        accountType: AccountType,
        languages: String
    ): Either<Throwable, String> {
        // The arguments are positional, and accountType comes before isShowBalance, unlike this
        // method's parameter order, so this call must follow the constructor's order.
        val params = GetAccountCertificateParams(
            productId,
            accountType,
            isShowBalance,
            languages
        )
        // withContext runs the use case on io and resumes on the caller's context, so the LiveData
        // writes after it stay on the launching context.
        return withContext(coroutineContextProvider.io) {
            getAccountCertificateUseCase(params)
        }
    }

    /**
     * Same io switch as getAccountCertificate, taking the already joined language string.
     */
    private suspend fun getLoanCertificate(languages: String): Either<Throwable, String> {
        return withContext(coroutineContextProvider.io) {
            getLoanCertificateUseCase(languages)
        }
    }
}
