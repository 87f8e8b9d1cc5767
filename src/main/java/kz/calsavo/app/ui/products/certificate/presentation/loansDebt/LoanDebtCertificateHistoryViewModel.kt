/*
 * Loads the loan certificate list for a date range and extracts a single certificate to a file,
 * exposing each through its own LiveData. The list moves from Loading to Error or Data. Extraction
 * moves from Loading to Success with the result string, or to ExtractFailure. The list request
 * runs on viewModelScope's main dispatcher and sets values directly, while extraction runs on IO
 * and must post.
 */
package kz.calsavo.app.ui.products.certificate.presentation.loansDebt

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kz.calsavo.app.auth.TokenProvider
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.StatefulResource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.core.utils.FileUtils
import kz.calsavo.app.ui.products.certificate.account_info.StatementState
import kz.calsavo.app.ui.products.certificate.data.LoanDebtCertDetails
import kz.calsavo.app.ui.products.certificate.domain.usecases.CertLoanHistoryItem
import kz.calsavo.app.ui.products.certificate.domain.usecases.GetLoanDebtCertDetailsUseCase
import kz.calsavo.app.ui.products.certificate.domain.usecases.GetNewLoanStatementHistoryParams
import kz.calsavo.app.ui.products.certificate.domain.usecases.GetNewLoanStatementHistoryUseCase
import timber.log.Timber
import java.util.Date

class LoanDebtCertificateHistoryViewModel(
    private val context: Context,
    private val tokenProvider: TokenProvider,
    private val getNewLoanStatementHistoryUseCase: GetNewLoanStatementHistoryUseCase,
    private val getLoanDebtCertDetailsUseCase: GetLoanDebtCertDetailsUseCase
) : ViewModel() {
    private val _certificatesListLiveData =
        MutableLiveData<StatefulResource<List<CertLoanHistoryItem>>>()
    val certificatesListLiveData: LiveData<StatefulResource<List<CertLoanHistoryItem>>>
        get() = _certificatesListLiveData

    private val _statement = SingleLiveEvent<StatementState<String>>()
    val statement: LiveData<StatementState<String>>
        get() = _statement

    fun loadLoanCertificate(startDate: Date, endDate: Date) {
        // Loading is set before validation, so a blank IIN still emits Loading and then Error in
        // the same call.
        _certificatesListLiveData.value = StatefulResource.Loading

        // Profile storage takes precedence; the token provider is consulted only when storage
        // returns null.
        val iin = ProfileStorage.getIin() ?: tokenProvider.getIin()
        val start = DateUtils.formatToISO(startDate)
        val end = DateUtils.formatToISO(endDate)

        // Null or blank IIN ends here with an Error and no request is made.
        if (iin.isNullOrBlank()) {
            _certificatesListLiveData.value =
                StatefulResource.Error(IllegalArgumentException("Не достаточно данных"))
            return
        }
        val params = GetNewLoanStatementHistoryParams(iin, start, end)
        viewModelScope.launch {
            val either = getNewLoanStatementHistoryUseCase.invoke(params)
            // Every Left becomes Error, but only Throwable failures are logged.
            if (either is Either.Left) {
                val failure = either.a
                if (failure is Throwable) {
                    Timber.e(failure, "Either#onFailure called")
                }
                _certificatesListLiveData.value = StatefulResource.Error(failure)
            }
            if (either is Either.Right) {
                _certificatesListLiveData.value = StatefulResource.Data(either.b)
            }
        }
    }

    fun extractCertificate(certificateNumber: String) {
        _statement.value = StatementState.Loading
        // Runs on IO, so every update below uses postValue instead of setting value.
        viewModelScope.launch(Dispatchers.IO) {
            val either = getLoanDebtCertDetailsUseCase.invoke(certificateNumber)
            if (either is Either.Right) {
                val details: LoanDebtCertDetails = either.b
                try {
                    // Only the first statement is extracted; an empty list throws
                    // IndexOutOfBoundsException, which the catch turns into ExtractFailure.
                    val result = FileUtils.extractLoanCertificate(context, details.statements[0])
                    if (result != null) {
                        _statement.postValue(StatementState.Success(result))
                    } else {
                        _statement.postValue(StatementState.ExtractFailure)
                    }
                } catch (e: Throwable) {
                    _statement.postValue(StatementState.ExtractFailure)
                }
            }
            // A failed details request also maps to ExtractFailure, so observers cannot tell a
            // request failure from a file failure.
            if (either is Either.Left) {
                val failure = either.a
                if (failure is Throwable) {
                    Timber.e(failure, "Either#onFailure called")
                }
                _statement.postValue(StatementState.ExtractFailure)
            }
        }
    }
}
