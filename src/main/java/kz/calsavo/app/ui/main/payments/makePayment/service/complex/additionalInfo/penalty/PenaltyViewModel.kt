/*
 * Fetches a penalty protocol for a service and turns its file content into a local file path for
 * the UI. getProtocol publishes Loading and calls the use case. A Right result goes to
 * extractProtocol on the IO dispatcher, and a Left is logged and published as Error. Observers see
 * every outcome through protocolLiveData.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.penalty

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.utils.FileUtils
import kz.calsavo.app.entity.payment.PenaltyProtocolAdditionalInfo
import kz.calsavo.app.ui.products.certificate.account_info.StatementState
import timber.log.Timber

class PenaltyViewModel(
    private val penaltyProtocolUseCase: GetPenaltyProtocolUseCase
) : ViewModel() {

    private val _protocolLiveData = SingleLiveEvent<StatementState<String>>()
    val protocolLiveData: LiveData<StatementState<String>> get() = _protocolLiveData

    fun getProtocol(serviceId: String, protocolNumber: String, context: Context) {
        // This uses value rather than postValue, so it must be called on the main thread, and
        // Loading is published before the request starts.
        _protocolLiveData.value = StatementState.Loading

        viewModelScope.launch {
            val either = penaltyProtocolUseCase(serviceId, protocolNumber)
            if (either is Either.Right) {
                // Only the file content of the penalty info is used, and it is passed on for
                // extraction.
                val simpleAdditionalInfo = either.b.additionalInfo as PenaltyProtocolAdditionalInfo
                extractProtocol(simpleAdditionalInfo.fileContent, context)
            }
            if (either is Either.Left) {
                Timber.e(either.a, "Either#onFailure called")
                _protocolLiveData.value = StatementState.Error(either.a)
            }
        }
    }

    private fun extractProtocol(pdf: String, context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val pdfFile: String? = FileUtils.extractProtocol(context, pdf)
                // This runs off the main thread, so postValue is used, and a null path from
                // FileUtils counts as a failed extraction.
                if (pdfFile != null) _protocolLiveData.postValue(StatementState.Success(pdfFile))
                else _protocolLiveData.postValue(StatementState.ExtractFailure)
            } catch (e: Throwable) {
                // Any exception is reported as ExtractFailure, the same outcome as a null path.
                _protocolLiveData.postValue(StatementState.ExtractFailure)
            }
        }
    }

}
