/*
 * Holds the state for a child's money request to a parent: the parent's phone, the request result,
 * the entered amount and the IBAN to receive into. Each is exposed as read-only LiveData backed by
 * a private mutable one. Each loader runs in viewModelScope, so its work is cancelled when the
 * ViewModel is cleared. The phone and request loaders publish Loading, then Success or Error from
 * the use case's Either. The IBAN loader maps each State emitted by the products flow. No method
 * reads another's result, so the screen may call them in any order.
 */
package kz.calsavo.app.ui.auth.sign_up.childrencard.requestingmoney

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kz.calsavo.app.core.extension.balance
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.functional.State
import kz.calsavo.app.core.functional.StatefulResource
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.data.model.childcard.GetParentPhoneResponseDto
import kz.calsavo.app.domain.childcard.request_money.GetParentPhoneUseCase
import kz.calsavo.app.domain.childcard.request_money.RequestMoneyFromParentUseCase
import kz.calsavo.app.domain.model.Products
import kz.calsavo.app.domain.products.GetProductsUseCase
import timber.log.Timber

class ChildrenRequestingMoneyViewModel(
    private val getParentPhoneUseCase: GetParentPhoneUseCase,
    private val requestMoneyFromParentUseCase: RequestMoneyFromParentUseCase,
    private val getProductsUseCase: GetProductsUseCase,
) : ViewModel() {

    private val _parentPhoneLiveData = MutableLiveData<Resource<GetParentPhoneResponseDto>>()
    val parentPhoneLiveData: LiveData<Resource<GetParentPhoneResponseDto>> = _parentPhoneLiveData

    private val _requestMoneyLiveData = MutableLiveData<Resource<Unit>>()
    val requestMoneyLiveData: LiveData<Resource<Unit>> = _requestMoneyLiveData

    /**
     * Starts at 0.0, so observers get a value before setAmount is first called.
     */
    private val _amountLiveData = MutableLiveData(0.0)
    val amountLiveData: LiveData<Double> = _amountLiveData

    private val _ibanLiveData = MutableLiveData<StatefulResource<String>>()
    val ibanLiveData: LiveData<StatefulResource<String>> = _ibanLiveData

    fun getParentPhone() {
        viewModelScope.launch {
            _parentPhoneLiveData.value = Resource.Loading
            when (val result = getParentPhoneUseCase()) {
                is Either.Right -> {
                    _parentPhoneLiveData.value = Resource.Success(result.b)
                }
                is Either.Left -> {
                    (result.a as? Throwable)?.let { Timber.e(it, "Either#onFailure called") }
                    // The failure is logged only when it is a Throwable, but it is published as
                    // Error whatever its type.
                    _parentPhoneLiveData.value = Resource.Error(result.a)
                }
            }
        }
    }

    fun requestMoney(
        amount: Double,
        currency: String,
        iban: String,
        message: String,
    ) {
        viewModelScope.launch {
            _requestMoneyLiveData.value = Resource.Loading
            // The arguments go to the use case unchanged, and no check of amount, currency or IBAN
            // happens here.
            when (val result = requestMoneyFromParentUseCase(amount, currency, iban, message)) {
                is Either.Right -> {
                    _requestMoneyLiveData.value = Resource.Success(result.b)
                }
                is Either.Left -> {
                    (result.a as? Throwable)?.let { Timber.e(it, "Either#onFailure called") }
                    _requestMoneyLiveData.value = Resource.Error(result.a)
                }
            }
        }
    }

    fun setAmount(amount: Double) {
        _amountLiveData.value = amount
    }

    fun getIbanFromDefaultProduct() {
        viewModelScope.launch {
            // collect keeps running while the flow emits, so each later State overwrites the IBAN,
            // including a move back to Loading.
            getProductsUseCase().collect { state ->
                when (state) {
                    is State.Initial, is State.Loading -> _ibanLiveData.value = StatefulResource.Loading
                    is State.Data -> onSuccessGetProducts(state.data)
                    is State.Failure -> _ibanLiveData.value = StatefulResource.Error(state.exception)
                }
            }
        }
    }

    private fun onSuccessGetProducts(data: Products) {
        // The default card id wins over the default account id. If both are null, find can only
        // match a card whose productId is null.
        val defaultProductId = ProfileStorage.defaultCardId ?: ProfileStorage.defaultAccountId

        // For example, with defaultCardId null and defaultAccountId 7, a card with productId 7 is
        // chosen; with no such card, getFirstCard picks the fallback.
        val card = data.cards.find { it.productId == defaultProductId }
            ?: getFirstCard(data)

        // The first account reference's IBAN is used. With no card, no references or a null IBAN,
        // an empty string is published as Data rather than as an error.
        _ibanLiveData.value = StatefulResource.Data(card?.accountRefs?.firstOrNull()?.iban ?: "")
    }

    // Prefers the first card held in tenge, otherwise any first card.
    private fun getFirstCard(data: Products) = data.cards.find { it.balance.currency == "KZT" }
        ?: data.cards.firstOrNull()
}
