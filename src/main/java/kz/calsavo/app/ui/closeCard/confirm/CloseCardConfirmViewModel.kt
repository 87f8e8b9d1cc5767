/*
 * Backs the card-closing confirmation screen. On construction it turns the given cards into
 * label/value rows exposed through items. It then serves three independent requests: sending a
 * one-time password, confirming the closure, and fetching a closing statement file. Each request
 * sets its LiveData to Loading, runs its use case in viewModelScope, and publishes Success for an
 * Either.Right or Error for an Either.Left. The statement result goes through a SingleLiveEvent,
 * while the other two use plain MutableLiveData.
 */
package kz.calsavo.app.ui.closeCard.confirm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.File
import kotlinx.coroutines.launch
import kz.calsavo.app.R
import kz.calsavo.app.auth.TokenProvider
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.utils.StringUtils
import kz.calsavo.app.data.remote.model.closeCard.ConfirmCloseCardRequest
import kz.calsavo.app.domain.auth.GenerateOtpUseCase
import kz.calsavo.app.domain.products.ConfirmCloseCardUseCase
import kz.calsavo.app.domain.products.GetCloseCardStatementUseCase
import kz.calsavo.app.entity.closeCard.CardToClose
import kz.calsavo.app.ui.closeCard.adapter.CloseCardConfirmAdapterDelegate
import timber.log.Timber

/**
 * cardsToClose is fixed at construction and read only once, by init, so the rows never change for
 * the life of this instance.
 */
class CloseCardConfirmViewModel(
    private val confirmCloseCardUseCase: ConfirmCloseCardUseCase,
    private val generateOtpUseCase: GenerateOtpUseCase,
    private val getCloseCardStatementUseCase: GetCloseCardStatementUseCase,
    private val tokenProvider: TokenProvider,
    private val cardsToClose: List<CardToClose>
) : ViewModel() {


    private val _items =
        MutableLiveData<List<CloseCardConfirmAdapterDelegate.CloseCardConfirmData>>()
    val items: LiveData<List<CloseCardConfirmAdapterDelegate.CloseCardConfirmData>> = _items

    private val _otpData = MutableLiveData<Resource<GenerateOtpUseCase.Result>>()
    val otpData: LiveData<Resource<GenerateOtpUseCase.Result>>
        get() = _otpData

    private val _closeCardLiveData = MutableLiveData<Resource<Unit>>()
    val closeCardLiveData: LiveData<Resource<Unit>>
        get() = _closeCardLiveData

    private val _termsLivaData = SingleLiveEvent<Resource<File>>()
    val termsLivaData: LiveData<Resource<File>>
        get() = _termsLivaData

    init {
        // Runs at construction, so items already holds its list before any observer subscribes.
        prepareDataForCloseCardConfirmScreen()
    }

    fun launchOtp() {
        _otpData.value = Resource.Loading
        viewModelScope.launch {
            // This use case reports through a callback instead of a return value. On Right, the
            // published Result is rebuilt from the username and "OTP_CONFIRM" rather than taken
            // from the Right payload.
            generateOtpUseCase(
                GenerateOtpUseCase.Params(
                    tokenProvider.username, listOf("OTP_CONFIRM")
                )
            ) {
                if (it is Either.Right) {
                    _otpData.value = Resource.Success(
                        GenerateOtpUseCase.Result(
                            tokenProvider.username,
                            "OTP_CONFIRM"
                        )
                    )
                }
                if (it is Either.Left) {
                    Timber.e(it.a, "Either#onFailure called")
                    _otpData.value = Resource.Error(it.a)
                }
            }
        }
    }

    fun confirmCloseCard(profileId: String, requestId: String) {
        // Loading is set synchronously before launch. A second call while one is pending starts
        // another request, and whichever finishes last sets the final state.
        _closeCardLiveData.value = Resource.Loading
        // закрываем карты
        viewModelScope.launch {
            val result = confirmCloseCardUseCase(
                ConfirmCloseCardRequest(
                    profileId,
                    requestId
                )
            )
            if (result is Either.Right) {
                _closeCardLiveData.value = Resource.Success(Unit)
            }
            if (result is Either.Left) {
                Timber.e(result.a, "Either#onFailure called")
                _closeCardLiveData.value = Resource.Error(result.a)
            }
        }
    }

    fun getCloseCardStatement(productId: String) {
        viewModelScope.launch {
            // Unlike the other two requests, Loading is set inside the coroutine here, so it is
            // posted once the coroutine starts rather than before launch returns.
            _termsLivaData.value = Resource.Loading
            val result = getCloseCardStatementUseCase(productId)
            if (result is Either.Left) {
                Timber.e(result.a, "Either#onFailure called")
                _termsLivaData.value = Resource.Error(result.a)
            }
            if (result is Either.Right) {
                _termsLivaData.value = Resource.Success(result.b)
            }
        }
    }

    /**
     * Rows are appended in a fixed order. First come, for each primary card, a card row (only if
     * maskedPan is not blank) and one currency row per account. Next is one row per supplementary
     * card, then one IBAN row per primary-card account. For example, one primary card with two
     * accounts plus one supplement gives 1 + 2 + 1 + 2 = 6 rows.
     */
    private fun prepareDataForCloseCardConfirmScreen() {
        val data = mutableListOf<CloseCardConfirmAdapterDelegate.CloseCardConfirmData>()

        // добавим информацию о том, в какой валюте есть счета на основных картах
        cardsToClose.filter { !it.isSupplement }.forEach {
            // карта
            if (it.maskedPan.isNotBlank())
                addCloseCardConfirmData(
                    data = data,
                    stringRes = R.string.card,
                    value = "${it.maskedPan} ${it.productName}"
                )
            // валюта счёта
            for (ref in it.accountRefs) {
                // An account with no balance or currency still gets a row, with an empty value.
                addCloseCardConfirmData(
                    data,
                    R.string.currency,
                    ref.availableBalance?.currency ?: with(StringUtils) { String.empty() }
                )
            }
        }

        // выведем инфу про дополнительные карты
        cardsToClose.filter { it.isSupplement }.forEach { cardToClose ->
            val supplementCardInfo =
                "${cardToClose.maskedPan} ${cardToClose.productName}"
            // Unlike primary cards, a supplementary card row is added even when maskedPan is
            // blank.
            addCloseCardConfirmData(data, R.string.additional_card_short, supplementCardInfo)
        }

        // перечисляем все счета по основным картам
        cardsToClose
            .filter { !it.isSupplement }
            .forEach { cardToClose ->
                cardToClose.accountRefs.forEach { ref ->
                    addCloseCardConfirmData(data, R.string.card_account, ref.iban)
                }
            }

        // Published once as a whole list, which is empty when there are no cards.
        _items.value = data
    }

    private fun addCloseCardConfirmData(
        data: MutableList<CloseCardConfirmAdapterDelegate.CloseCardConfirmData>,
        stringRes: Int,
        value: String
    ) {
        data.add(CloseCardConfirmAdapterDelegate.CloseCardConfirmData(stringRes, value))
    }

    override fun onCleared() {
        // The OTP use case is disposed here because this ViewModel owns it.
        generateOtpUseCase.dispose()
        super.onCleared()
    }
}
