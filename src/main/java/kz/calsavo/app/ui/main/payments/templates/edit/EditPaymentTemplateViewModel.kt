/*
 * Turns a shared regular-payments state stream, a product lookup and a template edit request into
 * LiveData of Resource states for the edit-template screen. The state stream is subscribed at
 * construction and kept in disposable until onCleared, which also disposes the products use case.
 * Failures from both requests go to lvErrorHandle rather than to their own Resource streams.
 */
package kz.calsavo.app.ui.main.payments.templates.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.storage.PaymentStorage
import kz.calsavo.app.core.viewmodel.BaseViewModel
import kz.calsavo.app.domain.payments.templates.FetchPaymentsTemplatesUseCase
import kz.calsavo.app.entity.payment.PaymentTemplateWithDetailsV2DTO
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.EditPaymentTemplateUseCase
import kz.calsavo.app.ui.main.payments.templates.RegularPaymentsProductsUseCase
import kz.calsavo.app.ui.main.payments.templates.regularPayments.RegularPaymentsStorage

class EditPaymentTemplateViewModel(
    private val editPaymentTemplateUseCase: EditPaymentTemplateUseCase,
    private val regularPaymentsProductsUseCase: RegularPaymentsProductsUseCase,
    private val fetchPaymentsTemplatesUseCase: FetchPaymentsTemplatesUseCase
) : BaseViewModel() {

    val lvRegularPayments: LiveData<Resource<List<Any>>> = MutableLiveData()
    val lvProductPayment: LiveData<Resource<Any>> = SingleLiveEvent()
    val lvEditProcess: LiveData<Resource<Any>> = MutableLiveData()
    val lvErrorHandle: LiveData<Throwable> = MutableLiveData()

    private var disposable: Disposable?= null

    init {
        subscribeRegularPayments()
    }

    private fun subscribeRegularPayments() {
        // The stream is observed on the main thread, so these branches run there; any state other
        // than the three handled is ignored.
        disposable = RegularPaymentsStorage.regularPaymentsState
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                when (it) {
                    RegularPaymentsStorage.STATE.LOADING -> {
                        setValue(lvRegularPayments, Resource.Loading)
                    }

                    RegularPaymentsStorage.STATE.UPDATED -> {
                        // UPDATED is not published directly: pushing DOWNLOADED into the same
                        // stream makes this observer receive it next and publish the stored list
                        // in the branch below.
                        RegularPaymentsStorage.regularPaymentsState.onNext(RegularPaymentsStorage.STATE.DOWNLOADED)
                    }

                    RegularPaymentsStorage.STATE.DOWNLOADED -> {
                        setValue(lvRegularPayments, Resource.Success(RegularPaymentsStorage.getRegularPayments()))
                    }

                    else -> {}
                }
            }
    }

    /**
     * The payment argument is emitted back unchanged once each result's product is stored in
     * PaymentStorage; on failure lvProductPayment stays at Loading and only lvErrorHandle changes.
     */
    fun getProducts(payment: Any) {
        setValue(lvProductPayment, Resource.Loading)
        regularPaymentsProductsUseCase.invoke {
            it.either(::handleError) {
                PaymentStorage.setProducts(it.map {
                    it.product
                })
                setValue(lvProductPayment, Resource.Success(payment))
            }
        }
    }

    /**
     * The template refetch runs in its own coroutine and is not awaited, so Success, whose Any()
     * carries no data, is emitted without waiting for the refreshed list.
     */
    fun editTemplate(template: PaymentTemplateWithDetailsV2DTO) = viewModelScope.launch {
        setValue(lvEditProcess, Resource.Loading)
        editPaymentTemplateUseCase.invoke(template).either(::handleError) {
            onEditSuccess()
            setValue(lvEditProcess, Resource.Success(Any()))
        }
    }

    /**
     * Both the state subscription and the products use case are released here, since neither is
     * tied to viewModelScope.
     */
    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
        disposable = null
        regularPaymentsProductsUseCase.dispose()
    }

    private fun handleError(throwable: Throwable) {
        setValue(lvErrorHandle, throwable)
    }

    private fun onEditSuccess() = viewModelScope.launch {
        fetchPaymentsTemplatesUseCase.invoke(false)
    }
}
