/*
 * Starts a check-in request for the given url and a separate countdown as soon as the view model
 * is created. Both run in viewModelScope and each writes only to its own LiveData. checkIn starts
 * as Loading and is replaced once by Error or Success. timer emits the remaining seconds, and
 * closeScreen becomes true when the countdown ends. The countdown does not wait for the check-in
 * result.
 */
package kz.calsavo.app.ui.ashyq.registration

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.domain.ashyq.AshyqStatus
import kz.calsavo.app.domain.ashyq.CheckInAshyqUserUseCase
import timber.log.Timber

class AshyqRegistrationViewModel(
    private val url: String,
    private val checkInAshyqUserUseCase: CheckInAshyqUserUseCase
) : ViewModel() {
    /* Private Parameters - LiveData */
    private val _checkIn: MutableLiveData<Resource<AshyqStatus>> = MutableLiveData(Resource.Loading)
    private val _timer: MutableLiveData<Int> = MutableLiveData()
    private val _closeScreen: MutableLiveData<Boolean> = MutableLiveData()

    /* Accessible Parameters */
    val checkIn: LiveData<Resource<AshyqStatus>> = _checkIn
    val timer: LiveData<Int> = _timer
    val closeScreen: LiveData<Boolean> = _closeScreen

    init {
        checkInUser()
        startTimer()
    }

    private fun checkInUser() {
        viewModelScope.launch {
            checkInAshyqUserUseCase(url).also {
                // A Left is logged only when its payload is a Throwable, but it is always
                // published as Error.
                if (it is Either.Left) {
                    if (it.a is Throwable) {
                        Timber.e(it.a, "Either#onFailure called")
                    }
                    _checkIn.value = Resource.Error(it.a)
                }
                if (it is Either.Right) {
                    _checkIn.value = Resource.Success(it.b)
                }
            }
        }
    }

    // Counts down from TIMER_TIME_SEC to 0 once per second, then asks to close the screen
    private fun startTimer() {
        viewModelScope.launch {
            var time = TIMER_TIME_SEC
            // The loop includes 0 and delays after every value, so the 301 values from 300 to 0
            // are emitted and closeScreen fires about 301 seconds after start.
            while (time >= 0) {
                _timer.value = time
                delay(SEC_TO_MS)
                time--
            }
            _closeScreen.value = true
        }
    }

    companion object {
        private const val TIMER_TIME_SEC = 300
        private const val SEC_TO_MS = 1000L
    }
}
