/*
 * Drives a loan debt certificate screen by collecting the client's identity and passing it to two
 * use cases: one creates a new loan statement, and one checks whether a statement is already in
 * progress. Identity fields come from ProfileStorage first and fall back to TokenProvider. Each
 * request posts Loading, then Success or Error, through its own SingleLiveEvent. The agreement
 * checkbox state is a plain MutableLiveData. The two requests share no state and can be called in
 * any order.
 */
package kz.calsavo.app.ui.products.certificate.presentation.loansDebt

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kz.calsavo.app.auth.TokenProvider
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.ui.products.certificate.domain.usecases.CheckNewLoanStatementDuplicateUseCase
import kz.calsavo.app.ui.products.certificate.domain.usecases.CreateNewLoanStatementParams
import kz.calsavo.app.ui.products.certificate.domain.usecases.CreateNewLoanStatementUseCase
import timber.log.Timber

class LoanDebtCertificateViewModel(
    private val createNewLoanStatementUseCase: CreateNewLoanStatementUseCase,
    private val checkNewLoanStatementDuplicateUseCase: CheckNewLoanStatementDuplicateUseCase,
    private val tokenProvider: TokenProvider
) : ViewModel() {

    private val _createLoanCertificateLiveData = SingleLiveEvent<Resource<Unit>>()
    val createLoanCertificateLiveData: LiveData<Resource<Unit>>
        get() = _createLoanCertificateLiveData

    private val _agreementCheckLiveData = MutableLiveData<Boolean>()
    val agreementCheckLiveData: LiveData<Boolean>
        get() = _agreementCheckLiveData

    private val _statementInProgressLiveData = SingleLiveEvent<Resource<Boolean>>()
    val statementInProgressLiveData: LiveData<Resource<Boolean>>
        get() = _statementInProgressLiveData

    /**
     * Loading is posted before validation, so an identity failure shows Loading followed by Error.
     */
    fun createLoanCertificate(language: String) {
        _createLoanCertificateLiveData.value = Resource.Loading
        // Each field prefers the stored profile value and falls back to TokenProvider only when
        // that value is null, or empty in the case of the name.
        val iin = ProfileStorage.getIin() ?: tokenProvider.getIin()
        val phoneNumber = ProfileStorage.getPhone() ?: tokenProvider.getUsername()
        val clientFullName = if (ProfileStorage.getName().isEmpty()) tokenProvider.getClientName()
            .toFullNameString() else ProfileStorage.getName().toFullNameString()
        // A missing email becomes an empty string and does not block the request.
        val email = ProfileStorage.getEmail() ?: ""
        // If IIN or phone is null or blank, the method posts an IllegalArgumentException Error and
        // returns without calling the use case.
        if (iin.isNullOrBlank() || phoneNumber.isNullOrBlank()) {
            _createLoanCertificateLiveData.value =
                Resource.Error(IllegalArgumentException("Не достаточно данных"))
            return
        }

        val params =
            CreateNewLoanStatementParams(iin, phoneNumber, email, language, clientFullName)

        viewModelScope.launch {
            // Waits one second before calling the use case, so Loading lasts at least that long.
            // Because viewModelScope is cancelled when the ViewModel is cleared, a request still
            // waiting at that point never runs.
            delay(1000)
            when (val result = createNewLoanStatementUseCase(params)) {
                is Either.Left -> {
                    val failure = result.a
                    // Only a Throwable is logged, but the failure is posted as Error whatever its
                    // type.
                    if (failure is Throwable) Timber.e(failure, "Either#onFailure called")
                    _createLoanCertificateLiveData.value = Resource.Error(failure)
                }
                is Either.Right -> _createLoanCertificateLiveData.value = Resource.Success(result.b)
            }
        }
    }

    fun onAgreementCheck(isChecked: Boolean) {
        // A MutableLiveData keeps its last value and delivers it again to a new observer, for
        // example after rotation.
        _agreementCheckLiveData.value = isChecked
    }

    fun checkStatementInProgress() {
        val iin = ProfileStorage.getIin() ?: tokenProvider.getIin()
        // Unlike creation, the IIN is checked before Loading is posted, so a missing IIN produces
        // a single Error with no Loading before it.
        if (iin.isNullOrBlank()) {
            _statementInProgressLiveData.value =
                Resource.Error(IllegalArgumentException("Не достаточно данных"))
            return
        }

        _statementInProgressLiveData.value = Resource.Loading

        viewModelScope.launch {
            when (val result = checkNewLoanStatementDuplicateUseCase(iin)) {
                is Either.Left -> {
                    val failure = result.a
                    if (failure is Throwable) Timber.e(failure, "Either#onFailure called")
                    _statementInProgressLiveData.value = Resource.Error(failure)
                }
                is Either.Right -> _statementInProgressLiveData.value = Resource.Success(result.b)
            }
        }
    }
}
