/*
 * Requests a statement for a date range and turns the returned pdf data into a result published as
 * StatementState. onDownloadStatementsClicked checks the range locally, emits Loading, builds
 * params with ISO-formatted dates and the statementType given at construction, then calls the use
 * case. A successful response goes to onSuccess, which extracts the pdf on the IO dispatcher. That
 * step runs off the main thread, so it uses postValue, while the earlier states are set with value
 * on the main thread.
 */
package kz.calsavo.app.ui.products.settings.details.statement

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.core.utils.FileUtils
import kz.calsavo.app.ui.products.settings.details.statement.useCase.StatementDownloadParams
import kz.calsavo.app.ui.products.settings.details.statement.useCase.StatementDownloadResponse
import kz.calsavo.app.ui.products.settings.details.statement.useCase.StatementDownloadUseCase
import kz.calsavo.app.ui.products.settings.details.statement.useCase.StatementType
import timber.log.Timber

class StatementDownloadViewModel(
    private val statementType: StatementType,
    private val context: Context,
    private val downloadUseCase: StatementDownloadUseCase
) : ViewModel() {

    private val _statement = MutableLiveData<StatementState<String>>()
    val statement: LiveData<StatementState<String>> = _statement

    fun onDownloadStatementsClicked(
        productId: String,
        type: String,
        fromDate: Date,
        toDate: Date
    ) {
        // The 30-day range check runs before any request; a rejected range emits RangeFailure and
        // never Loading.
        if (!DateUtils.isWithinDayRange(fromDate, toDate, 30)) {
            _statement.value = StatementState.RangeFailure
            return
        }
        _statement.value = StatementState.Loading

        val params = StatementDownloadParams(
            type = type,
            productId = productId,
            from = DateUtils.formatToISO(fromDate),
            to = DateUtils.formatToISO(toDate),
            statementType = statementType
        )

        viewModelScope.launch {
            val result = downloadUseCase(params)
            if (result is Either.Left) {
                if (result.a is Throwable) {
                    Timber.e(result.a, "Either#onFailure called")
                }
                _statement.value = StatementState.Error(result.a)
            }
            if (result is Either.Right) {
                // Extraction happens in a separate coroutine, so Loading stays the current state
                // until onSuccess posts its result.
                onSuccess(result.b)
            }
        }
    }

    private fun onSuccess(response: StatementDownloadResponse) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Both a null return and a thrown error from extractStatement end as
                // ExtractFailure; only a non-null string becomes Success.
                FileUtils.extractStatement(context, response.pdf)?.let {
                    _statement.postValue(StatementState.Success(it))
                } ?: _statement.postValue(StatementState.ExtractFailure)
            } catch (e: Throwable) {
                _statement.postValue(StatementState.ExtractFailure)
            }
        }
    }
}
