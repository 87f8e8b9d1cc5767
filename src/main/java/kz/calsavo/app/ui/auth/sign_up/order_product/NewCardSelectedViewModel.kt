/*
 * Drives a sign-up screen that shows a product's details and fetches card documents. Each public
 * method launches a coroutine in viewModelScope, publishes Resource.Loading, calls one use case
 * and maps its Either result: Left becomes Resource.Error and Right becomes Resource.Success.
 * Product details go to productDetails. The agreement, reissue statement and issue statement all
 * write to termsLivaData, so an observer cannot tell which request a File came from. When these
 * calls overlap, the last one to finish sets the final value.
 */
package kz.calsavo.app.ui.auth.sign_up.order_product

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.File
import kotlinx.coroutines.launch
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.domain.auth.GetIssueCardAgreementUseCase
import kz.calsavo.app.domain.auth.GetIssueCardStatementUseCase
import kz.calsavo.app.domain.auth.GetReissueCardStatementUseCase
import kz.calsavo.app.domain.products.GetProductDetailsForSignUpByIdUseCase
import kz.calsavo.app.entity.registry.ProductRegistry
import timber.log.Timber

class NewCardSelectedViewModel(
    private val getProductDetailsForSignUpByIdUseCase: GetProductDetailsForSignUpByIdUseCase,
    private val getIssueCardAgreementUseCase: GetIssueCardAgreementUseCase,
    private val getIssueCardStatementUseCase: GetIssueCardStatementUseCase,
    private val getReissueCardStatementUseCase: GetReissueCardStatementUseCase,
) : ViewModel() {
    /**
     * Holds the state of the latest loadProductDetails call and has no value until the first call.
     */
    private val _productDetails = MutableLiveData<Resource<ProductRegistry>>()
    /**
     * Shared by all three document requests, each of which writes Loading and then Error or
     * Success.
     */
    private val _termsLivaData = SingleLiveEvent<Resource<File>>()

    /**
     * Exposes the mutable holder as read-only LiveData so only this ViewModel can change it.
     */
    val productDetails: LiveData<Resource<ProductRegistry>>
        get() = _productDetails

    val termsLivaData: LiveData<Resource<File>>
        get() = _termsLivaData

    fun loadProductDetails(idCard: String) {
        viewModelScope.launch {
            _productDetails.value = Resource.Loading
            // idCard is passed to the use case unchanged.
            val result = getProductDetailsForSignUpByIdUseCase.invoke(idCard)
            if (result is Either.Left) {
                val fail = result.a
                // Only Throwable failures are logged, but any other Left value still becomes
                // Resource.Error below.
                if (fail is Throwable) {
                    Timber.e(fail, "Either#onFailure called")
                }
                _productDetails.value = Resource.Error(fail)
            }
            if (result is Either.Right) {
                val productRegistry = result.b
                _productDetails.value = Resource.Success(productRegistry)
            }

        }
    }

    fun getIssueCardAgreement() {
        viewModelScope.launch {
            _termsLivaData.value = Resource.Loading
            // Takes no arguments, unlike the two statement requests.
            val result = getIssueCardAgreementUseCase.invoke()
            if (result is Either.Left) {
                val fail = result.a
                if (fail is Throwable) {
                    Timber.e(fail, "Either#onFailure called")
                }
                _termsLivaData.value = Resource.Error(fail)
            }
            if (result is Either.Right) {
                val file = result.b
                _termsLivaData.value = Resource.Success(file)
            }

        }
    }

    /**
     * перевыпуск
     */
    fun getReissueCardStatement(externalId: String) {
        viewModelScope.launch {
            _termsLivaData.value = Resource.Loading
            // The statement File lands on the same termsLivaData as the agreement and the new-card
            // statement.
            val result = getReissueCardStatementUseCase.invoke(externalId)
            if (result is Either.Left) {
                val fail = result.a
                if (fail is Throwable) {
                    Timber.e(fail, "Either#onFailure called")
                }
                _termsLivaData.value = Resource.Error(fail)
            }
            if (result is Either.Right) {
                val file = result.b
                _termsLivaData.value = Resource.Success(file)
            }
        }
    }

    /**
     * выпуск новой карты
     * @param currency - валюта
     * @param cardType - модель карты
     */
    fun getIssueCardStatement(currency: String, cardType: String) {
        viewModelScope.launch {
            _termsLivaData.value = Resource.Loading
            // Currency and card type are joined with one space into a single argument, so "KZT"
            // and "Gold" become "KZT Gold".
            val result = getIssueCardStatementUseCase.invoke("$currency $cardType")
            if (result is Either.Left) {
                val fail = result.a
                if (fail is Throwable) {
                    Timber.e(fail, "Either#onFailure called")
                }
                _termsLivaData.value = Resource.Error(fail)
            }
            if (result is Either.Right) {
                val file = result.b
                _termsLivaData.value = Resource.Success(file)
            }
        }
    }
}
