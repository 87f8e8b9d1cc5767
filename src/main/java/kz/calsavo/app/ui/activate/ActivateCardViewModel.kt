/*
 * Runs the card-activation flow: it requests an OTP, checks a repeated PIN entry before submitting
 * it, binds the card to a plastic card and polls the binding status, and switches the default
 * account. Each operation launches in viewModelScope and publishes its progress as Resource values
 * to its own LiveData, which the view observes. The view must set firstPinCode before calling
 * changePinCode. Status polling starts only after the bind request succeeds.
 */
package kz.calsavo.app.ui.activate

import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kz.calsavo.app.core.exception.NetworkException
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.utils.StringUtils
import kz.calsavo.app.data.remote.model.activate.BondToPlasticStatus
import kz.calsavo.app.domain.auth.GenerateOtpUseCase
import kz.calsavo.app.entity.DefaultAccount
import kz.calsavo.app.ui.main.profile.usecase.ChangeUserAccountUseCase
import kz.calsavo.app.ui.products.issue.card.usecase.BondWithPlasticUseCase
import kz.calsavo.app.ui.products.issue.card.usecase.GetBondCardStatusUseCase
import kz.calsavo.app.ui.products.settings.details.pinCode.ChangePinCodeParams
import kz.calsavo.app.ui.products.settings.details.pinCode.ChangePinCodeUseCase

class ActivateCardViewModel internal constructor(
    private val changePinCodeUseCase: ChangePinCodeUseCase,
    private val generateOtpUseCase: GenerateOtpUseCase,
    private val getBondCardStatusUseCase: GetBondCardStatusUseCase,
    private val changeUserAccountUseCase: ChangeUserAccountUseCase,
    private val bondWithPlasticUseCase: BondWithPlasticUseCase
) : ViewModel() {
    private val _otpLiveData = MutableLiveData<Resource<Unit>>()
    val otpLiveData : LiveData<Resource<Unit>> get() = _otpLiveData

    private val _changePinLiveData = MutableLiveData<Resource<Unit>>()
    val changePinLiveData: LiveData<Resource<Unit>> get() = _changePinLiveData

    private val _bondWithPlasticLiveData = MutableLiveData<Resource<BondPlasticData>>()
    val bondWithPlasticLiveData: LiveData<Resource<BondPlasticData>> get() = _bondWithPlasticLiveData

    /**
     * Carries the message from a FAILED binding status; on that path the main binding LiveData is
     * reset to Empty instead of getting an Error.
     */
    private val _bondWithPlasticFailedLiveData = MutableLiveData<String>()
    val bondWithPlasticFailedLiveData: LiveData<String> get() = _bondWithPlasticFailedLiveData

    private val _changeDefaultCardLiveData = MutableLiveData<Resource<Unit>>()
    val changeDefaultCardLiveData : LiveData<Resource<Unit>>
        get() = _changeDefaultCardLiveData

    /**
     * Holds the first PIN entry; changePinCode compares the second entry with it.
     */
    var firstPinCode: String = with(StringUtils) { String.empty() }

    fun generateOtp(
        scope: String
    ) {
        // Set before launching so observers see Loading at once, not after the coroutine starts.
        _otpLiveData.value = Resource.Loading
        viewModelScope.launch {
            generateOtpUseCase(
                params = GenerateOtpUseCase.Params(
                    phone       = ProfileStorage.phone,
                    scope       = listOf(scope)
                ),
                onResult = {
                    it.onSuccess   { _otpLiveData.value = Resource.Success(Unit)}
                    it.onFailure { _otpLiveData.value = Resource.Error(it) }
                }
            )
        }
    }

    fun changePinCode(
        pinCode: String,
        id: String
    ) {
        // A mismatch is reported as an Error wrapping a NetworkException, with no request sent, so
        // the observer handles it like any other failure.
        if (pinCode != firstPinCode) {
            val networkException = NetworkException(NOT_MATCH)
            _changePinLiveData.value = Resource.Error(networkException)
            return
        }
        _changePinLiveData.value = Resource.Loading
        viewModelScope.launch {
            changePinCodeUseCase(
                params = ChangePinCodeParams(pinCode, id),
                onResult = {
                    it.onSuccess   { _changePinLiveData.value = Resource.Success(Unit) }
                    it.onFailure { _changePinLiveData.value = Resource.Error(it) }
                }
            )
        }
    }

    fun bondWithPlastic(
        cardExternalId: String,
        plastCardExternalId: String,
        plastCardShortPan: String?
    ) {
        _bondWithPlasticLiveData.value = Resource.Loading
        viewModelScope.launch {
            bondWithPlasticUseCase(
                cardExternalId = cardExternalId,
                plastCardExternalId = plastCardExternalId,
                plastCardShortPan = plastCardShortPan
            ).apply {
                onFailure { _bondWithPlasticLiveData.value = Resource.Error(it) }
                onSuccess {
                    val orderId = it.orderId
                    // No Success is published here; the LiveData stays Loading until the status
                    // polling below settles it.
                    getBondCardStatus(orderId)
                }
            }
        }
    }

    // Polls the bonding status every 10 seconds for up to 3 minutes
    private fun getBondCardStatus(orderId: String) {
        viewModelScope.launch {
            var status = BondToPlasticStatus.NEW

            val start = SystemClock.elapsedRealtime()
            // 180000 ms is the 3-minute polling limit, checked against elapsedRealtime so
            // wall-clock changes do not affect it.
            val difference = 180000L
            do {
                getBondCardStatusUseCase(orderId).apply {
                    onFailure {
                        _bondWithPlasticLiveData.value = Resource.Error(it)
                        // Any failed status request ends the whole polling coroutine with that
                        // error; it is not retried.
                        return@launch
                    }
                    onSuccess {
                        status = it.status
                        _bondWithPlasticLiveData.value = when (status) {
                            BondToPlasticStatus.SUCCESS -> Resource.Success(it.toBondPlasticData())
                            else -> Resource.Loading
                        }
                        // For FAILED, the when above first publishes Loading, then this overwrites
                        // it with Empty and sends the message to the separate failure LiveData.
                        if (status == BondToPlasticStatus.FAILED) {
                            _bondWithPlasticFailedLiveData.value = it.message
                            _bondWithPlasticLiveData.value = Resource.Empty
                            return@launch
                        }
                    }
                }
                // The delay also runs after SUCCESS, though Success has already been published.
                // With instant responses, requests go out at 0, 10, …, 170 s; after the last
                // delay, 180 s is not below the limit, so at most 18 requests are made.
                delay(10000L)
            } while (status != BondToPlasticStatus.SUCCESS && ((SystemClock.elapsedRealtime() - start) < difference))

            // Reached only when the time limit runs out, because the FAILED and error paths return
            // early.
            if (status != BondToPlasticStatus.SUCCESS)
                _bondWithPlasticLiveData.value = Resource.Error(TimeoutException("card not bonded"))

        }

    }

    /**
     * Unlike the other actions, this publishes no Loading state before the request.
     */
    fun changeDefaultAccount(cardExternalId: String) {
        viewModelScope.launch {
            // Marks the card with the given external id as the default account, using the "CARD"
            // type.
            val defaultAccount = DefaultAccount("CARD", cardExternalId)
            changeUserAccountUseCase(defaultAccount) {
                it.onFailure { _changeDefaultCardLiveData.value = Resource.Error(it) }
                it.onSuccess { _changeDefaultCardLiveData.value = Resource.Success(Unit) }
            }
        }
    }

    override fun onCleared() {
        // Disposes the OTP use case before the base cleanup. Coroutines in viewModelScope,
        // including any polling, are cancelled when the ViewModel is cleared.
        generateOtpUseCase.dispose()
        super.onCleared()
    }
}
