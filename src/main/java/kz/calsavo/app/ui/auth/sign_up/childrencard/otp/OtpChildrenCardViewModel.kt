/*
 * Drives the child-card code screen: a 60-second countdown starts on creation and again after each
 * successful resend, while the entered code is submitted to register the child. Each request
 * raises loading around its use-case call, sends failures to one error event and success to a
 * one-shot event the screen observes. The resend, submit and timer jobs are held separately, so
 * restarting one cancels only its own earlier run.
 */
package kz.calsavo.app.ui.auth.sign_up.childrencard.otp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kz.calsavo.app.core.extension.parsePhoneNumber
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.domain.childcard.GenerateChildOtpUseCase
import kz.calsavo.app.domain.childcard.RegisterChildUseCase
import kz.calsavo.app.ui.auth.sign_up.childrencard.otp.model.ChildOtpData

class OtpChildrenCardViewModel(
    private val childOtpData: ChildOtpData,
    private val generateOtpUseCase: GenerateChildOtpUseCase,
    private val registerChildUseCase: RegisterChildUseCase
) : ViewModel() {

    private var generateOtpJob: Job? = null
    private var sendOtpJob: Job? = null
    private var timerJob: Job? = null

    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean>
        get() = _loading

    private val _error = SingleLiveEvent<Throwable>()
    val error: LiveData<Throwable>
        get() = _error

    private val _generateOtp = SingleLiveEvent<Unit>()
    val generateOtp: LiveData<Unit>
        get() = _generateOtp

    private val _sendOtp = SingleLiveEvent<Unit>()
    val sendOtp: LiveData<Unit>
        get() = _sendOtp

    private val _timer = MutableLiveData<Int>()
    val timer: LiveData<Int>
        get() = _timer

    /**
     * True only while a countdown is running.
     */
    private val _timerStarted = MutableLiveData(false)
    val timerStarted: LiveData<Boolean>
        get() = _timerStarted

    init {
        // The previous screen has just sent a code, so its countdown starts with this screen.
        startTimer()
    }

    fun generateOtp() {
        // Tapping resend again cancels the running request, so only the latest one reports a
        // result.
        generateOtpJob?.cancel()
        generateOtpJob = viewModelScope.launch {
            _loading.value = true
            generateOtpUseCase.invoke(
                childOtpData.iin,
                childOtpData.phoneNumber.parsePhoneNumber(),
                childOtpData.registerCityId
            )
                .either(::onOtpError, { onGenerateOtpSuccess() })
            // This runs after either branch has finished; a job cancelled by a newer resend skips
            // it, but the newer job has already set loading to true.
            _loading.value = false
        }
    }

    private fun onGenerateOtpSuccess() {
        startTimer()
        _generateOtp.call()
    }

    fun sendOtp(otp: String) {
        // While a submit is in flight, repeat taps do nothing, so only one registration request
        // runs at a time.
        if (sendOtpJob?.isActive == true) return
        sendOtpJob?.cancel()
        sendOtpJob = viewModelScope.launch {
            _loading.value = true
            // Loading is shown for 300 ms before the request starts, even if the request itself
            // returns at once.
            delay(300)
            registerChildUseCase.invoke(otp).either(::onOtpError, { onSendOtpSuccess() })
            _loading.value = false
        }
    }

    private fun onSendOtpSuccess() {
        _sendOtp.call()
    }

    private fun onOtpError(throwable: Throwable) {
        _error.value = throwable
    }

    private fun startTimer() {
        // Cancelling the running countdown keeps two loops from writing the timer at once, so a
        // resend restarts cleanly from 60.
        timerJob?.cancel()
        timerJob = viewModelScope.launch {
            _timerStarted.value = true
            // The loop emits 60, 59 … 0, which is 61 values one second apart, so the started flag
            // clears about 61 seconds after the countdown begins.
            for (time in TIMER_TIME_SEC downTo 0) {
                _timer.value = time
                delay(SEC_TO_MS)
            }
            _timerStarted.value = false
        }
    }

    companion object {
        private const val TIMER_TIME_SEC = 60
        private const val SEC_TO_MS = 1 * 1000L
    }

}
