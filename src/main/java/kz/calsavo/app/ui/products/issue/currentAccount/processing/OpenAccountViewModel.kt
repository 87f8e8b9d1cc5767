/*
 * Drives the current-account opening flow: ordering the account, confirming it, polling its
 * issuing status, requesting an OTP and preparing a PDF statement. Each action sets a Loading
 * value first and then publishes a Resource or state object through its own LiveData once a use
 * case returns. A successful orderCurrentAccount stores the order id, and confirmOrderedAccount
 * only works after that has happened. When a failure is a NetworkException carrying an API
 * message, that message is also sent to showErrorAlertLiveData so the screen can show an alert.
 */
package kz.calsavo.app.ui.products.issue.currentAccount.processing

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import kz.calsavo.app.R
import kz.calsavo.app.core.exception.NetworkException
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.utils.FileUtils
import kz.calsavo.app.core.utils.TextResource
import kz.calsavo.app.data.remote.model.user.PersoneInfo
import kz.calsavo.app.domain.auth.GenerateOtpUseCase
import kz.calsavo.app.entity.AccountType
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.transfer.TransferProduct
import kz.calsavo.app.ui.products.issue.CreateOrderUseCase
import kz.calsavo.app.ui.products.issue.currentAccount.usecase.CreateCurrentAccountParams
import kz.calsavo.app.ui.products.issue.currentAccount.usecase.CreateCurrentAccountUseCase
import kz.calsavo.app.ui.products.issue.currentAccount.usecase.OrderedAccountStatusUseCase
import kz.calsavo.app.ui.products.issue.deposit.usecase.PrepareAccountStatementInfoUseCase
import kz.calsavo.app.ui.products.issue.deposit.usecase.PrepareStatementInfoParams

import timber.log.Timber

import kotlin.math.min

class OpenAccountViewModel(
    private val context: Context,
    private val createOrderUseCase: CreateOrderUseCase,
    private val generateOtpUseCase: GenerateOtpUseCase,
    private val createCurrentAccountUseCase: CreateCurrentAccountUseCase,
    private val prepareAccountStatementInfoUseCase: PrepareAccountStatementInfoUseCase,
    private val orderedAccountStatusUseCase: OrderedAccountStatusUseCase,
) : ViewModel() {

    /**
     * Written only by a successful orderCurrentAccount and read by confirmOrderedAccount.
     * checkOrderStatus takes its id as a parameter and does not read this field.
     */
    private var orderId: String? = null

    private val _stateLiveData = MutableLiveData<AccountProcessingState>()
    private val _orderProductLiveData: SingleLiveEvent<Resource<String>> = SingleLiveEvent()
    private val _otpLiveData: MutableLiveData<Resource<Unit>> = MutableLiveData()
    private val _issueCurrentAccountLiveData: MutableLiveData<Resource<String>> = MutableLiveData()
    private val _statementLiveData = SingleLiveEvent<StatementState<String>>()
    private val _showErrorAlertLiveData = SingleLiveEvent<String>()


    val stateLiveData: LiveData<AccountProcessingState> = _stateLiveData

    val orderProductLiveData: LiveData<Resource<String>> = _orderProductLiveData

    val otpLiveData: LiveData<Resource<Unit>> = _otpLiveData

    val issueCurrentAccountLiveData: LiveData<Resource<String>> = _issueCurrentAccountLiveData

    val statementLiveData: LiveData<StatementState<String>> = _statementLiveData

    val showErrorAlertLiveData: LiveData<String> = _showErrorAlertLiveData

    fun orderCurrentAccount(
        withReplenishment: Boolean?,
        productId: String?,
        cityId: String?,
        source: TransferProduct? = null
    ) {
        // Loading is set synchronously before the coroutine starts, so observers see it before any
        // result arrives.
        _orderProductLiveData.value = Resource.Loading
        val params = CreateCurrentAccountParams(
            withReplenishment,
            source,
            productId,
            cityId,
        )
        viewModelScope.launch {
            val result = createCurrentAccountUseCase.orderCurrentAccount(params)
            if (result is Either.Right) {
                val response = result.b
                // The response id may be null. In that case it is stored as null and Success
                // carries an empty string, so a later confirmOrderedAccount falls into its
                // error-alert branch.
                orderId = response.orderId
                _orderProductLiveData.value = Resource.Success(response.orderId.orEmpty())
            }
            if (result is Either.Left) {
                val error: Throwable = result.a
                Timber.e(error, "Either#onFailure called")
                // Every failure becomes an Error resource. Only a NetworkException whose API error
                // has a message also raises the alert.
                _orderProductLiveData.value = Resource.Error(error)
                (error as? NetworkException)?.anthillApiError?.message?.let { message ->
                    _showErrorAlertLiveData.value = message
                }
            }
        }
    }

    fun confirmOrderedAccount() {
        // Returns before any Loading value is emitted, so the issue LiveData keeps its previous
        // value and only the generic alert is shown.
        if (orderId.isNullOrEmpty()) {
            _showErrorAlertLiveData.value = context.getString(R.string.common_error)
            return
        }
        _issueCurrentAccountLiveData.value = Resource.Loading
        viewModelScope.launch {
            // The non-null assertion relies on the check at the top of this method, which returns
            // early when the field is null or empty.
            val result = createCurrentAccountUseCase.confirmOrderedAccount(orderId = orderId!!)
            if (result is Either.Right) {
                _issueCurrentAccountLiveData.value = Resource.Success(result.b.orderId.orEmpty())
            }
            if (result is Either.Left) {
                val error: Throwable = result.a
                Timber.e(error, "Either#onFailure called")
                _issueCurrentAccountLiveData.value = Resource.Error(error)
                (error as? NetworkException)?.anthillApiError?.message?.let { message ->
                    _showErrorAlertLiveData.value = message
                }
            }
        }
    }

    fun checkOrderStatus(orderId: String) {
        // Each call, including retries started from an Error state's lambda, restarts the bar at 0
        // and starts a new collection.
        _stateLiveData.value = AccountProcessingState.InProgress(0)
        viewModelScope.launch {
            try {
                orderedAccountStatusUseCase.getOrderedAccountStatus(
                    orderId,
                ).collect { status ->
                    val progress: Int =
                        (_stateLiveData.value as? AccountProcessingState.InProgress)?.progress ?: INITIAL_PROGRESS
                    // Progress is read back from the current state and falls back to
                    // INITIAL_PROGRESS when the state is not InProgress. For example, nine pending
                    // statuses take it from 0 to 90, the tenth gives min(100, 99) = 99, and later
                    // ones stay at 99.
                    _stateLiveData.value = when (status) {
                        // Each pending status advances the bar by 10, never reaching completion
                        is OrderedAccountStatusUseCase.Status.InProgress -> {
                            AccountProcessingState.InProgress(min(progress + 10, MAX_PROGRESS))
                        }
                        is OrderedAccountStatusUseCase.Status.Error -> {
                            // Uses the status message when present and otherwise the
                            // support-center text. The lambda retries by polling the same orderId
                            // again.
                            AccountProcessingState.Error(status.message?.let { TextResource.create(it) }
                                ?: TextResource.create(R.string.contact_support_center)) {
                                checkOrderStatus(orderId)
                            }
                        }
                        is OrderedAccountStatusUseCase.Status.Issued -> {
                            // Success carries the created product id rather than the order id.
                            AccountProcessingState.Success(status.createdProductId)
                        }
                        is OrderedAccountStatusUseCase.Status.TimeOut -> {
                            AccountProcessingState.TimeOut
                        }
                    }
                }
            } catch (e: Exception) {
                Timber.e(e)
                // Any exception thrown while collecting ends polling with an Error state. The
                // message comes from getUserVisibleMessage and the state has the same retry lambda
                // as a status error.
                _stateLiveData.value = AccountProcessingState.Error(getUserVisibleMessage(e)) {
                    checkOrderStatus(orderId)
                }
            }
        }
    }


    /**
     * Sends the stored profile phone together with the given scope. The result arrives through a
     * callback rather than a coroutine, and failures only become an Error resource, with no alert.
     */
    fun generateOtp(scope: List<String>) {
        _otpLiveData.value = Resource.Loading
        generateOtpUseCase(
            GenerateOtpUseCase.Params(
                ProfileStorage.phone,
                scope
            )
        ) { result ->
            if (result is Either.Left) {
                val error: Throwable = result.a
                Timber.e(error, "Either#onFailure called")
                _otpLiveData.value = Resource.Error(error)
            }
            if (result is Either.Right) {
                _otpLiveData.value = Resource.Success(Unit)
            }
        }
    }

    fun getStatement(
        info: PersoneInfo,
        isUsCitizen: Boolean,
        balance: Balance,
        productId: String
    ) {
        _statementLiveData.value = StatementState.Loading
        // The account type is fixed to CURRENT. The other fields are copied from PersoneInfo,
        // apart from the US-citizen flag, the balance and the product id, which come from the
        // arguments.
        val params = PrepareStatementInfoParams(
            accountType = AccountType.CURRENT,
            isResident = info.isResident,
            name = info.name,
            docType = info.documentType,
            docNumber = info.documentNumber,
            docIssuer = info.issuedBy,
            docExpireDate = info.docExpireDate,
            address = info.address,
            iin = info.iin,
            birthDate = info.birthday,
            isUSCitizen = isUsCitizen,
            transferAmount = balance,
            productId = productId
        )

        viewModelScope.launch {
            val result = prepareAccountStatementInfoUseCase(params)
            if (result is Either.Right) {
                // The String returned on success is handed on as PDF content to be written to a
                // file, so Success is only emitted after that extraction.
                onSuccessCert(result.b)
            }
            if (result is Either.Left) {
                val error: Throwable = result.a
                Timber.e(error, "Either#onFailure called")
                _statementLiveData.value = StatementState.Error(error)
            }
        }
    }

    private fun onSuccessCert(pdf: String) {
        // File extraction runs on the IO dispatcher, which is why results use postValue instead of
        // assigning value on a background thread.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val pdfUri = FileUtils.extractReceipt(context, pdf)
                // A null Uri and any thrown error both end in ExtractFailure, so after Loading the
                // observer always gets Success or ExtractFailure.
                if (pdfUri != null) {
                    _statementLiveData.postValue(StatementState.Success(pdfUri))
                } else {
                    _statementLiveData.postValue(StatementState.ExtractFailure)
                }
            } catch (e: Throwable) {
                _statementLiveData.postValue(StatementState.ExtractFailure)
            }
        }
    }

    /**
     * Only the callback-style use cases need disposing here. Coroutines launched in viewModelScope
     * are cancelled when the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        createOrderUseCase.dispose()
        generateOtpUseCase.dispose()
    }

    /**
     * Returns the API error text when the throwable is a NetworkException with a message, and
     * otherwise the support-center string resource.
     */
    private fun getUserVisibleMessage(throwable: Throwable): TextResource {
        return ((throwable as? NetworkException)?.anthillApiError?.message?.let { text ->
            TextResource.create(
                text
            )
        })
            ?: TextResource.create(R.string.contact_support_center)
    }

    companion object {
        private const val INITIAL_PROGRESS = 0
        /**
         * Keeps the pending bar below 100. Completion is shown only by the Success state.
         */
        private const val MAX_PROGRESS = 99
    }

}
