/*
 * Loads the payment templates into observable state as soon as the view model is created, lets the
 * list be rearranged one swap at a time, and sends the resulting order to the server. Both flows
 * run in viewModelScope and publish Loading, then Error or Success. Load results go to the
 * templates LiveData and save results to a single-shot event. The current Success list is the
 * shared state: moves and the save both read it.
 */
package kz.calsavo.app.ui.main.payments.templates.templates_order

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import java.util.Collections

import kotlinx.coroutines.launch

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.viewmodel.BaseViewModel
import kz.calsavo.app.ui.main.payments.templates.usecase.GetReorderTemplateUseCase
import kz.calsavo.app.ui.main.payments.templates.usecase.ReorderTemplateUseCase
import kz.calsavo.app.ui.main.payments.templates.usecase.TemplateOrder
import kz.calsavo.app.ui.main.payments.templates.usecase.TemplateOrderItem

import timber.log.Timber

class ChangeTemplateOrderViewModel(
    private val getReorderTemplateUseCase: GetReorderTemplateUseCase,
    private val reorderTemplateUseCase: ReorderTemplateUseCase
) : BaseViewModel() {

    private val _templatesLiveData: MutableLiveData<Resource<List<TemplateOrderItem>>> =
        MutableLiveData()
    val templates: LiveData<Resource<List<TemplateOrderItem>>>
        get() = _templatesLiveData

    private val _reorderTemplateEvent: SingleLiveEvent<Resource<Unit>> = SingleLiveEvent()
    val reorderTemplateEvent: LiveData<Resource<Unit>>
        get() = _reorderTemplateEvent

    init {
        getPayments()
    }

    fun reorderTemplate() {
        _reorderTemplateEvent.value = Resource.Loading
        viewModelScope.launch {
            // Each template's position is its index in the displayed list, so after swapping the
            // first and third of A, B, C the request carries C at 0, B at 1 and A at 2.
            doIfTemplatesDisplayed { list ->
                val templatesOrder = list.map { TemplateOrder(it.id, list.indexOf(it)) }

                val result = reorderTemplateUseCase(templatesOrder)
                if (result is Either.Left) {
                    Timber.e(result.a, "Either#onFailure called")
                    _reorderTemplateEvent.value = Resource.Error(result.a)
                }
                if (result is Either.Right) {
                    _reorderTemplateEvent.value = Resource.Success(Unit)
                }
            }
        }
    }

    private fun getPayments() {
        _templatesLiveData.value = Resource.Loading
        viewModelScope.launch {
            val result = getReorderTemplateUseCase()
            if (result is Either.Left) {
                Timber.e(result.a, "Either#onFailure called")
                _templatesLiveData.value = Resource.Error(result.a)
            }
            if (result is Either.Right) {
                _templatesLiveData.value = Resource.Success(result.b)
            }
        }
    }

    /**
     * Runs the action with the displayed list only when templates hold Success, and skips it while
     * loading or after an error.
     */
    private inline fun doIfTemplatesDisplayed(
        action: (List<TemplateOrderItem>) -> Unit
    ) {
        (templates.value as? Resource.Success)?.let {
            action(it.data)
        }
    }

    /**
     * Swaps the items at the two indices in a copy and republishes the copy as Success, returning
     * true. Returns false when no Success list is held. Indices outside the list make
     * Collections.swap throw.
     */
    fun onTemplateMoved(from: Int, to: Int): Boolean {
        (templates.value as? Resource.Success)?.let { success ->
            val templatesMutable = success.data.toMutableList()
            Collections.swap(templatesMutable, from, to)
            _templatesLiveData.value = Resource.Success(templatesMutable)
            return true
        }
        return false
    }
}
