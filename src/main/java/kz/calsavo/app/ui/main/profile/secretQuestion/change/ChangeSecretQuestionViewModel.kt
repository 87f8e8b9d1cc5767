/*
 * Drives the change-secret-question screen by loading the selectable questions, requesting a
 * one-time code for the stored phone, and submitting a chosen question with its answer. Each
 * action first posts Loading to its own event, then Error or Success from the use case callback.
 * All three use cases are disposed when the view model is cleared.
 */
package kz.calsavo.app.ui.main.profile.secretQuestion.change

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.domain.auth.ChangeSecretQuestionUseCase
import kz.calsavo.app.domain.auth.GenerateOtpUseCase
import kz.calsavo.app.entity.SecretQuestion
import kz.calsavo.app.ui.main.profile.secretQuestion.change.usecase.GetSecretQuestionsUseCase

class ChangeSecretQuestionViewModel(
    private val getSecretQuestionsUseCase: GetSecretQuestionsUseCase,
    private val changeSecretQuestionUseCase: ChangeSecretQuestionUseCase,
    private val generateOtpUseCase: GenerateOtpUseCase
) : ViewModel() {

    private val _generateOtpLiveData = SingleLiveEvent<Resource<Unit>>()
    /**
     * Read-only view of the private event, so only this class can post values.
     */
    val generateOtpLiveData: LiveData<Resource<Unit>>
        get() = _generateOtpLiveData

    private val _changeSecretQuestionLiveData = SingleLiveEvent<Resource<Unit>>()
    val changeSecretQuestionLiveData: LiveData<Resource<Unit>>
        get() = _changeSecretQuestionLiveData

    private val _questionsResultLiveData = SingleLiveEvent<Resource<List<SecretQuestion>>>()
    val questionsResultLiveData: LiveData<Resource<List<SecretQuestion>>>
        get() = _questionsResultLiveData

    /**
     * The phone number is read from ProfileStorage, so callers pass only the scope list.
     */
    fun generateOtp(scope: List<String>) {
        _generateOtpLiveData.value = Resource.Loading
        generateOtpUseCase(
            GenerateOtpUseCase.Params(
                ProfileStorage.getPhone(), scope
            )
        ) {
            // The first branch handles failure and wraps it in Error; on success the result is
            // dropped and only Success(Unit) is posted.
            it.either({
                _generateOtpLiveData.value = Resource.Error(it)
                it
            }, {
                _generateOtpLiveData.value = Resource.Success(Unit)
            })
        }
    }

    fun changeSecretQuestion(secretQuestion: SecretQuestion, answer: String) {
        _changeSecretQuestionLiveData.value = Resource.Loading
        // Only the question's id is sent with the answer, not its text.
        changeSecretQuestionUseCase(
            ChangeSecretQuestionUseCase.Params(
                secretQuestion.id, answer
            )
        ) {
            it.either({
                _changeSecretQuestionLiveData.value = Resource.Error(it)
                it
            }, {
                _changeSecretQuestionLiveData.value = Resource.Success(Unit)
            })
        }
    }

    fun getSecretQuestions() {
        _questionsResultLiveData.value = Resource.Loading
        getSecretQuestionsUseCase {
            it.either({
                _questionsResultLiveData.value = Resource.Error(it)
                it
            }, {
                // Success here carries the fetched list, unlike the other two actions, which post
                // Unit.
                _questionsResultLiveData.value = Resource.Success(it)
            })
        }
    }

    override fun onCleared() {
        // Each use case is disposed before the base cleanup.
        getSecretQuestionsUseCase.dispose()
        changeSecretQuestionUseCase.dispose()
        generateOtpUseCase.dispose()
        super.onCleared()
    }
}
