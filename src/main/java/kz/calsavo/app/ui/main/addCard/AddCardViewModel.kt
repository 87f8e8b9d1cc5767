/*
 * Drives the card-adding flow. Each public method sets its own LiveData to Loading, runs a use
 * case, and then publishes Error or Success for the UI to observe. The temporary-card step stores
 * its identifier in LiveData. The challenge-flow step later reads that identifier back, so it must
 * follow a successful putTemporaryCard or it sends an empty card id. The callback-style put use
 * case is disposed in onCleared, while the coroutine-based calls run in viewModelScope and are
 * cancelled with it.
 */
package kz.calsavo.app.ui.main.addCard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.data.remote.model.transfers.CardTokenChallengeFlowParams
import kz.calsavo.app.domain.tokenization.ExecuteCardTokenChallengeFlowUseCase
import kz.calsavo.app.domain.tokenization.PutTemporaryCresUseCase
import kz.calsavo.app.entity.payment.ProfileProduct
import kz.calsavo.app.ui.main.addCard.usecase.ExecuteCardTokenResponse
import kz.calsavo.app.ui.main.addCard.usecase.ExecuteCardTokenUseCase
import kz.calsavo.app.ui.main.addCard.usecase.PutTemporaryCardParams
import kz.calsavo.app.ui.main.addCard.usecase.PutTemporaryCardUseCase
import kz.calsavo.app.ui.main.addCard.usecase.UserCardTokenOrder

import timber.log.Timber

class AddCardViewModel(
  private val putTemporaryCardUseCase: PutTemporaryCardUseCase,
  private val executeCardTokenUseCase: ExecuteCardTokenUseCase,
  private val executeCardTokenChallengeFlowUseCase: ExecuteCardTokenChallengeFlowUseCase,
  private val putTemporaryCresUseCase: PutTemporaryCresUseCase
) : ViewModel() {

  private val _executeCardTokenLiveData = MutableLiveData<Resource<ExecuteCardTokenResponse>>()

  val executeCardTokenLiveData: LiveData<Resource<ExecuteCardTokenResponse>> =
    _executeCardTokenLiveData

  private val _cardTokenChallengeFlowLiveData = MutableLiveData<Resource<ProfileProduct>>()

  val cardTokenChallengeFlowLiveData: MutableLiveData<Resource<ProfileProduct>> =
    _cardTokenChallengeFlowLiveData

  private val _temporaryCardIdentifierLiveData = MutableLiveData<Resource<String>>()

  val temporaryCardIdentifierLiveData: MutableLiveData<Resource<String>> =
    _temporaryCardIdentifierLiveData

  private val _temporaryCresIdentifierLiveData = MutableLiveData<Resource<String>>()

  val temporaryCresIdentifierLiveData: MutableLiveData<Resource<String>> =
    _temporaryCresIdentifierLiveData

  /**
   * The callback-based use case needs explicit disposal here, because viewModelScope only cancels
   * coroutine work.
   */
  override fun onCleared() {
    putTemporaryCardUseCase.dispose()
    super.onCleared()
  }

  fun putTemporaryCard(
    pan: String,
    cvv: String,
    nameOnCard: String,
    expirationMonth: Int,
    expirationYear: Int
  ) {
    // Loading is set synchronously before the call, so observers see it before any result arrives.
    _temporaryCardIdentifierLiveData.value = Resource.Loading
    putTemporaryCardUseCase(
      PutTemporaryCardParams(pan, cvv, nameOnCard, expirationMonth, expirationYear)
    ) {
      // A left result becomes Error; a right result publishes only the response identifier, which
      // executeCardTokenChallengeFlow later reads.
      it.either({ throwable ->
        _temporaryCardIdentifierLiveData.value = Resource.Error(throwable)
      }, { response ->
        _temporaryCardIdentifierLiveData.value = Resource.Success(response.identifier)
      })
    }
  }

  fun executeCardToken(cardIdentifier: String) {
    _executeCardTokenLiveData.value = Resource.Loading

    viewModelScope.launch {
      // apply makes the Either the receiver, so a and b below refer to its left throwable and
      // right value.
      executeCardTokenUseCase(cardIdentifier).apply {
        when (this) {
          is Either.Left -> {
            // Failures are logged before being published as Error.
            Timber.e(a, "Either#onFailure called")
            _executeCardTokenLiveData.value = Resource.Error(a)
          }
          is Either.Right -> { _executeCardTokenLiveData.value = Resource.Success(b) }
        }
      }
    }
  }

  fun putCres(cres: String) {
    _temporaryCresIdentifierLiveData.value = Resource.Loading

    viewModelScope.launch {
      putTemporaryCresUseCase(cres).apply {
        when (this) {
          is Either.Left -> {
            Timber.e(a, "Either#onFailure called")
            _temporaryCresIdentifierLiveData.value = Resource.Error(a)
          }
          is Either.Right -> { _temporaryCresIdentifierLiveData.value = Resource.Success(b) }
        }
      }
    }
  }

  fun executeCardTokenChallengeFlow(cres: String, userCardTokenOrder: UserCardTokenOrder) {
    _cardTokenChallengeFlowLiveData.value = Resource.Loading

    // This yields the identifier only when the last putTemporaryCard result is Success. Loading,
    // Error or no call yet all give null, which becomes an empty string below.
    val cardId = (_temporaryCardIdentifierLiveData.value as? Resource.Success)?.data
    viewModelScope.launch {
      executeCardTokenChallengeFlowUseCase(
        CardTokenChallengeFlowParams(cardId ?: "", userCardTokenOrder, cres)
      ).apply {
        // Unlike the other calls, a right result carrying null is published as Resource.Empty
        // instead of Success.
        when (this) {
          is Either.Left -> {
            Timber.e(a, "Either#onFailure called")
            _cardTokenChallengeFlowLiveData.value = Resource.Error(a)
          }
          is Either.Right -> { _cardTokenChallengeFlowLiveData.value = b?.let { Resource.Success(it) } ?: Resource.Empty }
        }
      }
    }
  }
}
