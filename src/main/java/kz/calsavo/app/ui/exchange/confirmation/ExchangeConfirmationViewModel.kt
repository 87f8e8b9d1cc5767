/*
 * Runs the create-order use case and turns its outcome into Resource states for the confirmation
 * screen, then maps failures to a message plus title. createOrder posts Loading and then Success
 * or Error from the use case's Either callback. A nonzero result code becomes an
 * IllegalStateException, which handleError treats alongside API errors from NetworkException.
 * onCleared disposes the use case.
 */
package kz.calsavo.app.ui.exchange.confirmation

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import kz.calsavo.app.R
import kz.calsavo.app.core.exception.NetworkException
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import timber.log.Timber

class ExchangeConfirmationViewModel(
    private val createOrderUseCase: CreateOrderUseCase
) : ViewModel() {

    /**
     * Written only from createOrder; the UI reads it through the read-only createOrderLiveData.
     */
    private val _createOrderLiveData = SingleLiveEvent<Resource<CreateOrderResult>>()
    val createOrderLiveData: LiveData<Resource<CreateOrderResult>>
        get() = _createOrderLiveData

    fun createOrder(params: CreateExchangeOrderParams) {

        // Loading is set before the use case starts, so observers see it ahead of either outcome.
        _createOrderLiveData.value = Resource.Loading


        createOrderUseCase(params) {
            if (it is Either.Right) {
                val result = it.b
                // Only resultCode 0 counts as success; any other code, e.g. 1, becomes an error
                // even though the call itself returned a result.
                if (result.resultCode == 0) {
                    _createOrderLiveData.value = Resource.Success(result)
                } else {
                    // Wrapping in IllegalStateException lets handleError show resultMessage under
                    // the generic error title; if that message is null, handleError returns null.
                    _createOrderLiveData.value = Resource.Error(IllegalStateException(result.resultMessage))
                }
            }
            if (it is Either.Left) {
                val throwable = it.a
                // The failure is logged and then passed on unchanged inside Resource.Error.
                Timber.e(throwable, "Either#onFailure called")
                _createOrderLiveData.value = Resource.Error(throwable)
            }
        }
    }

    /**
     * We get errors from two sources:
     * * Throwable -  For example: network connection error
     * * Error in JSON body 'ResultCode' - For example: insufficient funds on a buyer account
     */
    fun handleError(throwable: Throwable): ExchangeError? {
        // Stays null when no branch matches, so callers must allow for null. Three cases give
        // null: a NetworkException without an API error, a NetworkException whose API error has no
        // message, and any other throwable type.
        var exchangeError: ExchangeError? = null

        if (throwable is NetworkException && throwable.anthillApiError != null) {
            if (throwable.anthillApiError.message != null) {
                // Both code pairs map to the limit-exceeded title, the single code to the
                // cannot-create-bid title, and every other code to the generic title; the API
                // message is shown in each case.
                when (throwable.anthillApiError.code) {
                    "ANTHILL.50047415", "ANTHILL.50047416" -> {
                        exchangeError = ExchangeError(
                            message = throwable.anthillApiError.message,
                            titleTextResourceId = R.string.exchange_limit_exceeded
                        )
                    }
                    "ANTHILL.50047425" -> {
                        exchangeError = ExchangeError(
                            message = throwable.anthillApiError.message,
                            titleTextResourceId = R.string.impossible_to_create_bid
                        )
                    }
                    "ANTHILL.50047436", "ANTHILL.50047437" -> {
                        exchangeError = ExchangeError(
                            message = throwable.anthillApiError.message,
                            titleTextResourceId = R.string.exchange_limit_exceeded
                        )
                    }
                    else -> {
                        exchangeError = ExchangeError(
                            message = throwable.anthillApiError.message,
                            titleTextResourceId = R.string.error
                        )

                    }
                }
            }
        } else if (throwable is IllegalStateException && throwable.message != null) {
            exchangeError = ExchangeError(
                message = throwable.message!!,
                titleTextResourceId = R.string.error
            )
        }

        return exchangeError
    }

    override fun onCleared() {
        // Ties the use case's lifetime to this ViewModel.
        createOrderUseCase.dispose()
    }

    /**
     * The title is a string resource id and the message is already-resolved text.
     */
    data class ExchangeError(val message: String, @StringRes val titleTextResourceId: Int)
}
