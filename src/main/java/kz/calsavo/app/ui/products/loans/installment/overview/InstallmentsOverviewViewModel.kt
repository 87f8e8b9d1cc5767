/*
 * Drives the installment overview screen: it loads the card's formalized installments as soon as
 * it is created and turns user actions into one-shot events. The installment load and the
 * pending-installment check both run in viewModelScope. Each emits Loading first, then either
 * Error carrying the failure (logged only when it is a Throwable) or Success. The model's
 * overdue-payment flag decides both open actions before any use case is called.
 */
package kz.calsavo.app.ui.products.loans.installment.overview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.domain.products.loans.installment.CheckHasPendingInstallmentUseCase
import kz.calsavo.app.domain.products.loans.installment.GetFormalizedInstallmentsUseCase
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.ui.products.loans.main.OpenInstallmentAfterState
import kz.calsavo.app.ui.products.loans.main.OpenInstallmentBeforeState
import timber.log.Timber

class InstallmentsOverviewViewModel(
    private val model: InstallmentsOverviewModel,
    private val getFormalizedInstallmentsUseCase: GetFormalizedInstallmentsUseCase,
    private val checkHasPendingInstallmentUseCase: CheckHasPendingInstallmentUseCase,
): ViewModel() {

    /**
     * Holds the latest state of the list; each loadInstallments call overwrites it, so a retry
     * replaces an earlier Error or Success.
     */
    private val _installments = MutableLiveData<Resource<List<GetFormalizedInstallmentsUseCase.FormalizedInstallment>>>()
    /**
     * Pairs the model's total amount with its account number, in that order.
     */
    private val _openRepaymentEvent = SingleLiveEvent<Pair<Balance, String>>()
    private val _openInstallmentBeforeEvent = SingleLiveEvent<Resource<OpenInstallmentBeforeState>>()
    private val _openInstallmentAfterEvent = SingleLiveEvent<OpenInstallmentAfterState>()

    val installments: LiveData<Resource<List<GetFormalizedInstallmentsUseCase.FormalizedInstallment>>>
        get() = _installments

    val openRepaymentEvent: LiveData<Pair<Balance, String>>
        get() = _openRepaymentEvent

    val openInstallmentBeforeEvent: LiveData<Resource<OpenInstallmentBeforeState>>
        get() = _openInstallmentBeforeEvent
    val openInstallmentAfterEvent: LiveData<OpenInstallmentAfterState>
        get() = _openInstallmentAfterEvent

    init {
        // Loading starts at construction, and observers that attach later still get the last state
        // held by the LiveData.
        loadInstallments()
    }

    fun loadInstallments() {
        viewModelScope.launch {
            _installments.value = Resource.Loading
            // Left carries the failure and Right carries a result whose list is published.
            when (val result = getFormalizedInstallmentsUseCase(model.cardExternalId)) {
                is Either.Left -> {
                    val failure = result.a
                    // A failure that is not a Throwable is not logged but still reaches Error.
                    if (failure is Throwable) {
                        Timber.e(failure, "Either#onFailure called")
                    }
                    _installments.value = Resource.Error(failure)
                }
                is Either.Right -> {
                    _installments.value = Resource.Success(result.b.list)
                }
            }
        }
    }

    fun openRepayment() {
        // Unlike the two open actions, this one does not check hasOverduePayment.
        _openRepaymentEvent.value = Pair(model.totalAmount, model.accountNumber)
    }

    fun tryOpenInstallmentBefore() {
        // An overdue payment wins over everything else: Success(DisabledHasOverduePayment) is set
        // at once, with no Loading step and no pending-installment check.
        if (model.hasOverduePayment) {
            _openInstallmentBeforeEvent.value = Resource.Success(
                OpenInstallmentBeforeState.DisabledHasOverduePayment
            )
            return
        }
        viewModelScope.launch {
            _openInstallmentBeforeEvent.value = Resource.Loading
            when (val result = checkHasPendingInstallmentUseCase(model.cardExternalId)) {
                is Either.Left -> {
                    val failure = result.a
                    if (failure is Throwable) {
                        Timber.e(failure, "Either#onFailure called")
                    }
                    _openInstallmentBeforeEvent.value = Resource.Error(failure)
                }
                is Either.Right -> {
                    // True means a pending installment already exists, which disables opening;
                    // false gives Enabled.
                    if (result.b) {
                        _openInstallmentBeforeEvent.value = Resource.Success(
                            OpenInstallmentBeforeState.DisabledHasPendingInstallment
                        )
                    } else {
                        _openInstallmentBeforeEvent.value = Resource.Success(
                            OpenInstallmentBeforeState.Enabled
                        )
                    }
                }
            }
        }
    }

    fun tryOpenInstallmentAfter() {
        if (model.hasOverduePayment) {
            // Decided from the model flag alone, synchronously, and emitted without a Resource
            // wrapper, so there is no Loading or Error state here.
            _openInstallmentAfterEvent.value = OpenInstallmentAfterState.DisabledHasOverduePayment
        } else {
            _openInstallmentAfterEvent.value = OpenInstallmentAfterState.Enabled
        }
    }

}
