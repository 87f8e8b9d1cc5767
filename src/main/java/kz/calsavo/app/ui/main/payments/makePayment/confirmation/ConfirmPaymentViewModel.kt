/*
 * Drives the confirmation step of a payment: it builds the summary rows shown before paying, then
 * sends the confirm action through an OTP, 3-D Secure or biometric check before calling the
 * confirm use case. State reaches the screen only through LiveData. The detail list is filled once
 * at construction, OTP and confirm results arrive as Loading, Error or Success, and the 3-D Secure
 * trigger and receipt result are one-shot events. A typical run starts at onConfirmClicked; the
 * screen then returns through onOtpRequestSuccess, onCheckParesAndCvv or onTouchSuccess, and each
 * of these ends in confirmPayment.
 */
package kz.calsavo.app.ui.main.payments.makePayment.confirmation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kz.calsavo.app.R
import kz.calsavo.app.core.extension.getAccountNumber
import kz.calsavo.app.core.extension.getAlias
import kz.calsavo.app.core.extension.getNameAndBalance
import kz.calsavo.app.core.extension.isNull
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.matomo.PaymentsAnalytics
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.storage.ProfileStorage.TransactionSecurityMethod
import kz.calsavo.app.domain.GetReceiptUseCase
import kz.calsavo.app.domain.auth.GenerateOtpUseCase
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.Service
import kz.calsavo.app.entity.ServiceType
import kz.calsavo.app.entity.payment.PaymentProduct
import kz.calsavo.app.entity.payment.PaymentProductType
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.adapter.ConfirmItem
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.model.ConfirmPaymentResult
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.model.PreparePaymentResult
import kz.calsavo.app.ui.main.profile.usecase.SetTransactionSecurityMethodUseCase
import timber.log.Timber

/**
 * prepareResult decides which checks run and supplies the payment id, serviceType chooses the
 * template or regular analytics calls, and service and product supply the summary rows and
 * analytics ids.
 */
class ConfirmPaymentViewModel(
    private val confirmPaymentUseCase: ConfirmPaymentUseCase,
    private val generateOtpUseCase: GenerateOtpUseCase,
    private val getPaymentReceiptUseCase: GetReceiptUseCase,
    private val paymentsAnalytics: PaymentsAnalytics,
    private val prepareResult: PreparePaymentResult,
    private val putParesAndCvvUseCase: PutParesAndCvvUseCase,
    private val transactionSecurityMethodUseCase: SetTransactionSecurityMethodUseCase,
    private val service: Service,
    private val serviceType: ServiceType,
    private val product: PaymentProduct
) : ViewModel() {

    /**
     * Carries no payload; it only tells the screen to start its 3-D Secure step.
     */
    private val _check3dsEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    val check3dsEvent: LiveData<Unit> by lazy { _check3dsEvent }

    /**
     * Built while the object is constructed and never reassigned afterwards, so the summary
     * reflects prepareResult exactly as it was passed in.
     */
    private val _paymentDetails = MutableLiveData(createConfirmDetails(prepareResult, product, service))
    val paymentDetails by lazy { _paymentDetails as LiveData<List<ConfirmItem>> }

    private val _generateOtpEvent = MutableLiveData<Resource<Unit>>()
    val generateOtpEvent by lazy { _generateOtpEvent as LiveData<Resource<Unit>> }

    private val _confirmPaymentEvent = MutableLiveData<Resource<ConfirmPaymentResult>>()
    val confirmPaymentEvent by lazy { _confirmPaymentEvent as LiveData<Resource<ConfirmPaymentResult>> }

    private val _showReceiptEvent: SingleLiveEvent<Resource<String>> = SingleLiveEvent()
    val showReceiptEvent by lazy { _showReceiptEvent as LiveData<Resource<String>> }

    /**
     * The branch order sets priority. When both needToCheckOtp and needToCheck3ds are true, the
     * OTP is requested first and 3-D Secure waits for onOtpRequestSuccess. When neither is set,
     * the payment is confirmed at once with the UNKNOWN method.
     */
    fun onConfirmClicked() {
        if (serviceType == ServiceType.TEMPLATE) {
            paymentsAnalytics.applyPayment()
        }
        when {
            // The scope is the single entry "PAYMENT", and the payment id and total identify the
            // operation the code is for.
            prepareResult.needToCheckOtp ->
                generateOtp(listOf("PAYMENT"), prepareResult.paymentId, prepareResult.total)

            prepareResult.needToCheck3ds ->
                _check3dsEvent.call()

            else -> confirmPayment(prepareResult, TransactionSecurityMethod.UNKNOWN.name)
        }
    }

    /**
     * A 3-D Secure check still pending after the OTP takes precedence; only without one is the
     * payment confirmed and tagged OTP.
     */
    fun onOtpRequestSuccess() {
        when {
            prepareResult.needToCheck3ds -> _check3dsEvent.call()
            else -> confirmPayment(prepareResult, TransactionSecurityMethod.OTP.name)
        }
    }

    /**
     * Confirms straight away tagged LOCAL_BIOMETRY, without looking at the prepare flags.
     */
    fun onTouchSuccess() {
        confirmPayment(prepareResult, TransactionSecurityMethod.LOCAL_BIOMETRY.name)
    }

    /**
     * Loading is set before the coroutine starts, so the screen sees it even before the request
     * runs; the receipt analytics are sent only after a successful fetch.
     */
    fun onShowReceiptClicked(id: String) {
        _showReceiptEvent.value = Resource.Loading
        viewModelScope.launch {
            when (val either = getPaymentReceiptUseCase(id)) {
                is Either.Left -> {
                    val error = either.a
                    // A Left value need not be a Throwable; only Throwables are logged, but every
                    // Left is posted as Error.
                    if (error is Throwable) {
                        Timber.e(error, "Either#onFailure called")
                    }
                    _showReceiptEvent.value = Resource.Error(error)
                }
                is Either.Right -> {
                    val result = either.b
                    when (serviceType) {
                        ServiceType.TEMPLATE -> paymentsAnalytics.openPaymentReceiptFromTemplate(service.sid)
                        else -> paymentsAnalytics.openPaymentReceipt(service.sid)
                    }
                    _showReceiptEvent.value = Resource.Success(result)
                }
            }
        }
    }

    /**
     * Sends the 3-D Secure result and the CVV for this payment id. A failure is posted to
     * confirmPaymentEvent, so the screen handles it like a failed confirmation; on success the
     * payment is confirmed with the UNKNOWN method.
     */
    fun onCheckParesAndCvv(pares: String, cvv: String) {
        putParesAndCvvUseCase(
            PutParesAndCvvParams(
                prepareResult.paymentId,
                pares,
                cvv
            )
        ) { either ->
            either.either(
                { error -> _confirmPaymentEvent.value = Resource.Error(error) },
                { confirmPayment(prepareResult, TransactionSecurityMethod.UNKNOWN.name) }
            )
        }
    }

    /**
     * The phone number is read from ProfileStorage at call time, and Success carries only Unit.
     */
    private fun generateOtp(scope: List<String>, operationId: String, balance: Balance) {
        _generateOtpEvent.value = Resource.Loading
        val phone = ProfileStorage.getPhone()
        generateOtpUseCase(
            GenerateOtpUseCase.Params(phone, scope, operationId, balance)
        ) { it.either(
            { error -> _generateOtpEvent.value = Resource.Error(error) },
            { _generateOtpEvent.value = Resource.Success(Unit) }
        ) }
    }

    /**
     * The method string records which check passed; Loading is set inside the coroutine, before
     * the confirm call.
     */
    private fun confirmPayment(paymentResult: PreparePaymentResult, method: String) {
        viewModelScope.launch {
            _confirmPaymentEvent.value = Resource.Loading
            when (val either = confirmPaymentUseCase(paymentResult.paymentId, method)) {
                is Either.Left -> {
                    val error = either.a
                    if (error is Throwable) {
                        Timber.e(error, "Either#onFailure called")
                    }
                    _confirmPaymentEvent.value = Resource.Error(error)
                }
                is Either.Right -> {
                    val result = either.b
                    // Success analytics are sent before the Success value is posted.
                    sendPaymentSuccessEvent()
                    // isPayKeyBannerVisible is always reset to false here, whatever the server returned.
                    _confirmPaymentEvent.value = Resource.Success(
                        mapInputDetails(result).copy(isPayKeyBannerVisible = false)
                    )
                }
            }
        }
    }

    /**
     * Rows are added in a fixed order: source title, product name and number, divider, destination
     * title, provider, service fields, divider, amounts, and optionally the card and bonus split.
     */
    private fun createConfirmDetails(
        prepareResult: PreparePaymentResult,
        product: PaymentProduct,
        service: Service
    ): List<ConfirmItem> {
        // For example, a FORTE_ACCOUNT product gets the account and accountNumber labels, while
        // any other product type gets card and card_number.
        val isAccount = product.productType == PaymentProductType.FORTE_ACCOUNT
        val (firstStringId, secondStringId) = if (isAccount) {
            R.string.account to R.string.accountNumber
        } else {
            R.string.card to R.string.card_number
        }

        // Reversed, so the last service field appears first; a null field value is shown as an
        // empty string.
        val serviceFields = service.serviceFields.reversed().map { field ->
            ConfirmItem.ServiceDetailItem(title = field.name, value = field.value ?: "")
        }

        val confirmDetails = mutableListOf<ConfirmItem>()

        confirmDetails.add(ConfirmItem.TitleItem(R.string.from_where))
        confirmDetails.add(
            ConfirmItem.InputDetailItem(
                titleRes = firstStringId,
                value = product.getNameAndBalance(product.getAlias()) ?: "",
                logo = product.logo
            )
        )
        confirmDetails.add(
            ConfirmItem.InputDetailItem(
                titleRes = secondStringId,
                value = product.getAccountNumber() ?: ""
            )
        )

        confirmDetails.add(ConfirmItem.DividerItem)
        confirmDetails.add(ConfirmItem.TitleItem(R.string.where))
        confirmDetails.add(
            ConfirmItem.InputDetailItem(
                titleRes = R.string.provider,
                value = service.name,
                logo = service.logo
            )
        )

        confirmDetails.addAll(serviceFields)

        confirmDetails.add(ConfirmItem.DividerItem)
        confirmDetails.add(ConfirmItem.AmountItem(titleRes = R.string.amount, amount = prepareResult.amount.toString()))
        confirmDetails.add(ConfirmItem.AmountItem(titleRes = R.string.commission, amount = prepareResult.commission.toString()))
        confirmDetails.add(ConfirmItem.TotalAmountItem(titleRes = R.string.total, amount = prepareResult.total.toString()))
        // The split row is added only when both paidByCard and paidByBonus are present; if either
        // one is missing, nothing is shown.
        if (!prepareResult.paidByCard.isNull() && !prepareResult.paidByBonus.isNull()) {
            confirmDetails.add(
                ConfirmItem.TotalPaymentItem(
                    paidByCard = prepareResult.paidByCard?.toPlainString(),
                    paidByBonus = prepareResult.paidByBonus?.toPlainString()
                )
            )
        }

        return confirmDetails
    }

    /**
     * Replaces returned values with their dictionary keys. For the service fields whose sid
     * matches a returned detail name, each dictionary entry is mapped from its value to its key.
     * If an entry has key "K" and value "V", a detail valued "V" becomes "K", and unmatched values
     * stay unchanged. When two entries share a value, associateBy keeps the later one.
     */
    private fun mapInputDetails(result: ConfirmPaymentResult): ConfirmPaymentResult {
        val fields = service.serviceFields
            .filter { field -> result.inputDetails.any { it.name == field.sid } }
            .flatMap { it.dictionaryValues }
            .associateBy({ it.value }, { it.key })

        val inputDetails = result.inputDetails.map { field ->
            field.copy(value = fields[field.value] ?: field.value)
        }

        return result.copy(inputDetails = inputDetails.reversed())
    }

    /**
     * Uses the service category sid, while the receipt analytics use the service sid.
     */
    private fun sendPaymentSuccessEvent() {
        when (serviceType) {
            ServiceType.TEMPLATE -> paymentsAnalytics.openPaymentDoneFromTemplate(service.serviceCategory.sid)
            else -> paymentsAnalytics.openPaymentDone(service.serviceCategory.sid)
        }
    }

    /**
     * The choice is stored locally at once, then sent through the use case in a coroutine whose
     * result is not read.
     */
    fun setupTransactionSecurityMethod(method: TransactionSecurityMethod) {
        ProfileStorage.setTransactionsSecurityMethod(method)
        viewModelScope.launch {
            transactionSecurityMethodUseCase(method.name)
        }
    }

    /**
     * These two use cases report through callbacks rather than viewModelScope, so they are
     * disposed here when the view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        generateOtpUseCase.dispose()
        putParesAndCvvUseCase.dispose()
    }

}
