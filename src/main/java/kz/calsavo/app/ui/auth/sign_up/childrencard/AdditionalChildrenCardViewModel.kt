/*
 * Drives the child card sign-up form by checking the child's IIN and phone number and by
 * requesting a one-time code for the child. Validation runs synchronously and publishes either a
 * Boolean result or a field-specific error. The code request publishes Loading, then Error or
 * Success, from a coroutine bound to the view model's lifetime. A successful request also saves
 * the IIN to the shared child info storage, so later screens can read it.
 */
package kz.calsavo.app.ui.auth.sign_up.childrencard

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import kz.calsavo.app.R
import kz.calsavo.app.core.extension.parsePhoneNumber
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.storage.ChildInfoStorage
import kz.calsavo.app.core.utils.TextResource
import kz.calsavo.app.domain.childcard.GenerateChildOtpUseCase
import kz.calsavo.app.ui.auth.sign_up.childrencard.helper.AdditionalChildrenCardValidation
import kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.helper.validation.ValidationException

import timber.log.Timber

class AdditionalChildrenCardViewModel(
    private val generateChildOtpUseCase: GenerateChildOtpUseCase,
    private val additionalChildrenCardValidation: AdditionalChildrenCardValidation,
    private val childInfoStorage: ChildInfoStorage,
) : ViewModel() {

    private val _childDataValidation = SingleLiveEvent<Boolean>()
    val childDataValidation: LiveData<Boolean>
        get() = _childDataValidation

    private val _childDataValidationErrorText = SingleLiveEvent<ShowFieldError>()
    val childDataValidationErrorText: LiveData<ShowFieldError>
        get() = _childDataValidationErrorText

    private val _generateChildOtp = SingleLiveEvent<Resource<Unit>>()
    val generateChildOtp: LiveData<Resource<Unit>>
        get() = _generateChildOtp

    /**
     * Publishes the validator's true or false result, but a thrown ValidationException becomes a
     * ShowFieldError instead, so each call fires exactly one of the two streams.
     */
    fun validationData(iin: String, phoneNumber: String) {
        try {
            _childDataValidation.value = additionalChildrenCardValidation.validate(iin, phoneNumber)
        } catch (e: ValidationException) {
            handleValidationExceptions(e)
        }
    }

    fun generateOtpChild(iin: String, phoneNumber: String, registrationCityId: String) {
        // Loading is set before the coroutine starts, so observers see it even when the request
        // finishes quickly.
        _generateChildOtp.value = Resource.Loading
        viewModelScope.launch {
            // Only the phone number is normalized with parsePhoneNumber, while the IIN and city id
            // are passed through as given.
            val result = generateChildOtpUseCase(iin, phoneNumber.parsePhoneNumber(), registrationCityId)
            if (result is Either.Left) {
                // A failure value is logged only when it is a Throwable, and in every case it is
                // wrapped in Resource.Error.
                if (result.a is Throwable) {
                    Timber.e(result.a, "Either#onFailure called")
                }
                _generateChildOtp.value = Resource.Error(result.a)
            }
            if (result is Either.Right) {
                // The IIN is stored before Success is posted, so an observer reacting to Success
                // can already read it from the storage.
                childInfoStorage.childIIN = iin
                _generateChildOtp.value = Resource.Success(result.b)
            }
        }
    }

    /**
     * Maps each known exception subtype to the field to highlight and its message, and any other
     * ValidationException falls back to NONE with a general error text.
     */
    private fun handleValidationExceptions(exception: ValidationException) {
        val errorText = when (exception) {
            is ValidationException.IinException -> {
                ShowFieldError(
                    FieldType.IIN,
                    TextResource.create(R.string.error_enter_child_iin)
                )
            }
            is ValidationException.PhoneException -> {
                ShowFieldError(
                    FieldType.PHONE,
                    TextResource.create(R.string.error_enter_child_phone_number)
                )
            }
            else -> {
                ShowFieldError(
                    FieldType.NONE,
                    TextResource.create(R.string.common_error)
                )
            }
        }
        _childDataValidationErrorText.value = errorText
    }

    enum class FieldType {
        IIN,
        PHONE,
        NONE
    }

    /**
     * Pairs the field to highlight with its message, where NONE means the error is not tied to a
     * particular input.
     */
    data class ShowFieldError(val fieldType: FieldType, val message: TextResource)
}
