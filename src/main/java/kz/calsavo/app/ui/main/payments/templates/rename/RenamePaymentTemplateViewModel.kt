/*
 * Renames a payment template and reports progress through editTemplateLiveData. editTemplateName
 * first posts Loading, then runs the rename use case in a child coroutine and maps its Either
 * result onto Error with the failure or Success with Unit.
 */
package kz.calsavo.app.ui.main.payments.templates.rename

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.viewmodel.BaseViewModel
import kz.calsavo.app.domain.payments.templates.EditPaymentTemplateNameUseCase
import kz.calsavo.app.entity.payment.PaymentTemplateWithDetailsV2DTO
import timber.log.Timber

class RenamePaymentTemplateViewModel(
    private val editPaymentTemplateNameUseCase: EditPaymentTemplateNameUseCase,
) : BaseViewModel() {
    private val _editTemplateLiveData: SingleLiveEvent<Resource<Unit>> =
        SingleLiveEvent()
    val editTemplateLiveData: LiveData<Resource<Unit>> get() = _editTemplateLiveData

    /**
     * The returned Job is the outer coroutine, which completes only after its inner launch
     * finishes, so cancelling it also cancels the rename.
     */
    fun editTemplateName(template: PaymentTemplateWithDetailsV2DTO): Job = viewModelScope.launch {
        _editTemplateLiveData.value = Resource.Loading
        launch {
            when (val result = editPaymentTemplateNameUseCase(template)) {
                is Either.Left -> {
                    val failure = result.a
                    // Only Throwable failures are logged, but every failure still reaches
                    // Resource.Error.
                    if (failure is Throwable) {
                        Timber.e(failure, "Either#onFailure called")
                    }
                    _editTemplateLiveData.value = Resource.Error(failure)
                }
                is Either.Right -> {
                    _editTemplateLiveData.value = Resource.Success(Unit)
                }
            }
        }

    }


}
