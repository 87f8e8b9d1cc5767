/*
 * Keeps two observable screen states: the list of secret questions and the result of saving a
 * chosen question with its answer. Each public call first posts Loading to its LiveData. It then
 * invokes a use case with a callback. The result's either sends failure to an error handler that
 * posts Error, and success to a handler that posts Success.
 */
package kz.calsavo.app.ui.auth.newSecretQuestion

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.domain.auth.ChangeSecretQuestionUseCase
import kz.calsavo.app.entity.SecretQuestion
import kz.calsavo.app.ui.main.profile.secretQuestion.change.usecase.GetSecretQuestionsUseCase

class NewSecretQuestionViewModel(
    private val getSecretQuestionsUseCase: GetSecretQuestionsUseCase,
    private val changeSecretQuestionUseCase: ChangeSecretQuestionUseCase
) : ViewModel() {

    private val _otpLiveData = MutableLiveData<Resource<Unit>>()
    private val _changeQuestionLiveData = MutableLiveData<Resource<Unit>>()
    private val _questionListLiveData = MutableLiveData<Resource<List<SecretQuestion>>>()

    val changeQuestionLiveData: LiveData<Resource<Unit>>
        get() = _changeQuestionLiveData

    val questionListLiveData: LiveData<Resource<List<SecretQuestion>>>
        get() = _questionListLiveData

    /**
     * Only the question's id and the answer are passed to the use case; the rest of the
     * SecretQuestion is not sent.
     */
    fun changeSecretQuestion(secretQuestion: SecretQuestion, answer: String) {
        _changeQuestionLiveData.value = Resource.Loading
        changeSecretQuestionUseCase(
            ChangeSecretQuestionUseCase.Params(secretQuestion.id, answer)
        ) { result -> result.either(::onChangeError, { onChangeResult() }) }
    }

    private fun onChangeError(throwable: Throwable) {
        _changeQuestionLiveData.value = Resource.Error(throwable)
    }

    private fun onChangeResult() {
        _changeQuestionLiveData.value = Resource.Success(Unit)
    }


    fun getSecretQuestions() {
        _questionListLiveData.value = Resource.Loading
        // The fetched list is passed unchanged into Success, so an empty list still counts as
        // success.
        getSecretQuestionsUseCase { result -> result.either(::onQuestionsError, ::onQuestionsResult) }
    }

    private fun onQuestionsError(throwable: Throwable) {
        _questionListLiveData.value = Resource.Error(throwable)
    }

    private fun onQuestionsResult(questions: List<SecretQuestion>) {
        _questionListLiveData.value = Resource.Success(questions)
    }

}
