/*
 * Converts and checks payment amounts for a chosen service and paying product, then prepares the
 * payment. Choosing a product, in init or onPaymentProductUpdated, puts a rate result into
 * updateSourceWithRate, and calculateEquivalentAmount reads that rate to convert between the
 * amount and its equivalent. Writes to amountInput or equivalentAmountInput feed two state flows:
 * each value is converted, mirrored into the displayed texts, debounced and sent to the limit use
 * case, and checkPaymentAmountLimit merges both results while it is observed. onPayClicked goes
 * ahead only when that merged result succeeded for the amount entered last and a successful rate
 * result names a product. Min/max limits, bonus balance, regular payments and product sync each
 * report through their own LiveData.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import java.math.BigDecimal
import java.util.Date
import java.util.IdentityHashMap
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kz.calsavo.app.core.executor.CoroutineContextProvider
import kz.calsavo.app.core.extension.getAlias
import kz.calsavo.app.core.extension.getCurrency
import kz.calsavo.app.core.extension.getDetailedType
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.storage.PaymentStorage
import kz.calsavo.app.core.utils.CurrencyUtils
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.core.utils.DecimalUtils
import kz.calsavo.app.domain.products.cashback.GetBonusBalanceUseCase
import kz.calsavo.app.domain.transfers.entity.CurrencyRateResult
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.Service
import kz.calsavo.app.entity.ServiceField
import kz.calsavo.app.entity.ServiceFieldType
import kz.calsavo.app.entity.payment.PaymentProduct
import kz.calsavo.app.entity.payment.PaymentProductType
import kz.calsavo.app.entity.payment.PaymentTemplateWithDetailsV2DTO
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.EditPaymentTemplateUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.category.usecase.SyncPaymentProductsUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.domain.usecase.CheckPaymentAmountLimitUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.domain.usecase.CheckPaymentAmountParams
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.domain.usecase.GetMinMaxAmountLimitUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.domain.usecase.MinMaxAmountLimitResult
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.domain.usecase.PaymentAmountLimitResult
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.domain.usecase.PaymentAmountLimitState
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.domain.usecase.PreparePaymentUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.model.PaymentSum
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.model.PreparePaymentResult
import kz.calsavo.app.ui.main.payments.templates.regularPayments.GetRegularPaymentsUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.GetCurrencyRateUseCase
import timber.log.Timber

class PayServiceViewModel(
    productId: String?,
    private val template: PaymentTemplateWithDetailsV2DTO?,
    internal val checkPaymentAmountLimitUseCase: CheckPaymentAmountLimitUseCase,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val getCurrencyRateUseCase: GetCurrencyRateUseCase,
    private val getRegularPaymentsUseCase: GetRegularPaymentsUseCase,
    private val preparePaymentUseCase: PreparePaymentUseCase,
    private val editPaymentTemplateUseCase: EditPaymentTemplateUseCase,
    private val syncPaymentProductsUseCase: SyncPaymentProductsUseCase,
    private val getMinMaxAmountLimitUseCase: GetMinMaxAmountLimitUseCase,
    private val getBonusBalanceUseCase: GetBonusBalanceUseCase,
    private var service: Service,
) : ViewModel() {

    /**
     * Keeps the prepare result together with the product it was prepared for, so the next screen
     * gets both from one event.
     */
    class PreparePaymentResultData(
        val result: PreparePaymentResult,
        val product: PaymentProduct
    )

    /**
     * The product chosen as payment source, the alias shown for it and its rate to KZT;
     * calculateEquivalentAmount uses rate.rate from the last successful value.
     */
    data class UpdatedProductResult(
        val product: PaymentProduct,
        val alias: String,
        val rate: CurrencyRateResult
    )

    /**
     * Outcome of one conversion, where original is the amount on the product side; NoResult
     * carries only that amount because no rate is available yet.
     */
    sealed class UpdateEquivalentResult(open val original: Double) {
        class Success(
            override val original: Double,
            val equivalent: Double,
        ) : UpdateEquivalentResult(original)

        class NoResult(override val original: Double) : UpdateEquivalentResult(original)
    }

    // Built lazily: the amount flows below must already exist when the sources are created.
    val checkPaymentAmountLimit: LiveData<Resource<PaymentAmountLimitResult>> by lazy {
        MediatorLiveData<Resource<PaymentAmountLimitResult>>().apply {
            addSource(asStatefulLiveData(getCreateConvertAmountFlow(), viewModelScope.coroutineContext)) { value = it }
            addSource(asStatefulLiveData(getConvertEquivalentAmountFlow(), viewModelScope.coroutineContext)) { value = it }
        }
    }

    // -1.0 means that no amount has been entered yet.
    private val amountFlow = MutableStateFlow(NO_AMOUNT)
    /**
     * Input from the equivalent field, which uses the same NO_AMOUNT marker as amountFlow.
     */
    private val equivalentAmountFlow = MutableStateFlow(NO_AMOUNT)

    internal val _preparePaymentEvent = SingleLiveEvent<Resource<PreparePaymentResultData>>()
    val preparePaymentEvent: LiveData<Resource<PreparePaymentResultData>> = _preparePaymentEvent

    internal val _syncRegularPayments = SingleLiveEvent<Resource<Unit>>()
    val syncRegularPayments: LiveData<Resource<Unit>> = _syncRegularPayments

    internal val _syncProductsEvent = SingleLiveEvent<Resource<Unit>>()
    val syncProductsEvent: LiveData<Resource<Unit>> = _syncProductsEvent

    private val _updateAmount = MutableLiveData<String>()
    val updateAmount: LiveData<String> = _updateAmount

    private val _updateEquivalentAmount = MutableLiveData<String>()
    val updateEquivalentAmount: LiveData<String> = _updateEquivalentAmount

    private val _updateSourceWithRate = MutableLiveData<Resource<UpdatedProductResult>>()
    val updateSourceWithRate: LiveData<Resource<UpdatedProductResult>> = _updateSourceWithRate

    private val _minMaxAmountLimitLiveData = MutableLiveData<Resource<MinMaxAmountLimitResult>>()
    val getMinMaxAmountEvent: LiveData<Resource<MinMaxAmountLimitResult>> = _minMaxAmountLimitLiveData

    private val _bonusBalanceLiveData = MutableLiveData<Resource<Balance>>()
    val bonusBalance: LiveData<Resource<Balance>> = _bonusBalanceLiveData

    private val _useBonusLiveData = MutableLiveData<Boolean>()

    private var rateJob: Job? = null

    // The amount last entered on either side, as its limit check gets it.
    private var enteredAmount = NO_AMOUNT

    /**
     * Keys are field instances, not equal values, so changing field.value in onPayClicked never
     * moves an entry; each value is the text this class last wrote into that field.
     */
    private val convertedDateValues = IdentityHashMap<ServiceField, String?>()

    /**
     * Must stay below the field declarations: property initializers and init blocks run in source
     * order, so _updateSourceWithRate and rateJob have to exist before onPaymentProductUpdated
     * uses them.
     */
    init {
        // A null product, for example when storage has no match, leaves updateSourceWithRate
        // empty, and onPayClicked then reports MissingPaymentSourceException.
        val product = getProduct(productId)
        if (product != null) {
            onPaymentProductUpdated(product)
        }
        getMinMaxAmountLimit()
    }

    var amountInput: Double
        get() = amountFlow.value
        set(amount) {
            // MutableStateFlow ignores a value equal to the current one, so entering the same
            // amount twice starts no new conversion or limit check.
            amountFlow.value = amount
        }
    var equivalentAmountInput: Double
        get() = equivalentAmountFlow.value
        set(amount) {
            equivalentAmountFlow.value = amount
        }

    var useBonus: Boolean
        get() = _useBonusLiveData.value ?: false
        set(value) {
            _useBonusLiveData.value = value
        }

    fun onServiceChanged(service: Service) {
        // Only swaps the reference; later limit checks and onPayClicked read the new id and
        // category, while min/max limits loaded in init stay as they were.
        this.service = service
    }

    fun onPaymentSourceClicked() {
        // Loading is set before the callback, so the screen sees the pending state first and then
        // either Error or Success.
        _syncProductsEvent.value = Resource.Loading
        syncPaymentProductsUseCase.invoke { result ->
            result.either({
                _syncProductsEvent.value = Resource.Error(it)
            }) {
                _syncProductsEvent.value = Resource.Success(Unit)
            }
        }
    }

    fun onEditTemplateClicked(id: String) {
        _syncRegularPayments.value = Resource.Loading
        getRegularPaymentsUseCase.invoke(id) { result ->
            result.either({
                _syncRegularPayments.value = Resource.Error(it)
            }) {
                _syncRegularPayments.value = Resource.Success(Unit)
            }
        }
    }

    fun onPaymentProductUpdated(product: PaymentProduct, alias: String = product.getAlias()) {
        // Cancels any rate request for the previously chosen product so a late answer cannot
        // overwrite the result for this one.
        rateJob?.cancel()
        // A null currency also takes this branch (null is not "KZT") and ends in
        // MissingPaymentSourceException below. KZT products and foreign cards skip the request and
        // get a fixed rate of 1.0.
        if (product.getCurrency() != "KZT" && product.productType != PaymentProductType.FOREIGN_CARD) {
            _updateSourceWithRate.value = Resource.Loading
            val params = GetCurrencyRateUseCase.Params(
                fromCurrency = product.getCurrency() ?: run {
                    _updateSourceWithRate.value = Resource.Error(MissingPaymentSourceException())
                    return
                },
                toCurrency = "KZT",
                productType = product.productType.name,
                productDetailedType = product.getDetailedType().toString()
            )
            rateJob = viewModelScope.launch {
                // ensureActive throws if the product was switched while the request ran, so a
                // stale rate never reaches _updateSourceWithRate.
                getCurrencyRateUseCase.invoke(params).also { ensureActive() }.either({
                    Timber.e(it, "Either#onFailure called")
                    _updateSourceWithRate.value = Resource.Error(it)
                }) { rate ->
                    val result = UpdatedProductResult(
                        product = product,
                        alias = alias,
                        rate = rate
                    )
                    _updateSourceWithRate.value = Resource.Success(result)
                }
            }
        } else {
            _updateSourceWithRate.value = Resource.Success(
                data = UpdatedProductResult(
                    product = product,
                    alias = alias,
                    rate = CurrencyRateResult("KZT", RATE_KZT, 0.0, 0.0),
                )
            )
        }
    }

    fun onPayClicked(serviceFields: List<ServiceField>) {
        serviceFields.forEach { field ->
            if (field.fieldType == ServiceFieldType.DATE &&
                (field.value == null || convertedDateValues[field] != field.value)
            ) {
                // A missing or unparsable dd.MM.yyyy value falls back to the current date. The ISO
                // text is remembered so a second click does not parse it again as dd.MM.yyyy; only
                // a value the user changed since then is converted.
                field.value = DateUtils.formatToISOWithTimeZone(
                    DateUtils.parse((field.value ?: ""), "dd.MM.yyyy") ?: Date()
                )
                convertedDateValues[field] = field.value
            }
        }
        // Returns without any event while there is no successful limit result, while the limit
        // state is not SUCCESS, or while that result is for another amount than the one entered
        // last (its own check is still due), so the screen gets no feedback from these returns.
        val paymentAmountLimitResult = (checkPaymentAmountLimit.value as? Resource.Success)?.data ?: return

        if (paymentAmountLimitResult.limitState != PaymentAmountLimitState.SUCCESS) return
        // Compares exact doubles: while typing 12 then 120, a finished check for 12 is ignored
        // until the check for 120 arrives.
        if (paymentAmountLimitResult.amount != enteredAmount) return

        val rateResult = (updateSourceWithRate.value as? Resource.Success)?.data
        if (rateResult?.product == null) {
            _preparePaymentEvent.value = Resource.Error(MissingPaymentSourceException())
            return
        }

        _preparePaymentEvent.value = Resource.Loading

        // The amount is parsed back from the displayed text and becomes NO_AMOUNT when that text
        // is missing or not a plain number.
        val paymentSum = PaymentSum(
            amount = _updateAmount.value?.toDoubleOrNull() ?: NO_AMOUNT,
            currency = rateResult.product.getCurrency() ?: "KZT",
            rate = rateResult.rate.rate,
        )

        // With bonus on, the full loaded bonus balance is sent, or 0.0 when the balance has not
        // loaded successfully.
        val useCaseParams = when (useBonus) {
            true -> PreparePaymentUseCase.Params(
                serviceId = service.id,
                fields = serviceFields,
                product = rateResult.product,
                sum = paymentSum,
                templateId = template?.id,
                bonusAmount = BigDecimal.valueOf(
                    (_bonusBalanceLiveData.value as? Resource.Success)?.data?.amount ?: 0.0
                )
            )

            false -> PreparePaymentUseCase.Params(
                serviceId = service.id,
                fields = serviceFields,
                product = rateResult.product,
                sum = paymentSum,
                templateId = template?.id
            )
        }

        // The request runs on the io context inside makePreparePaymentRequest; the either
        // callbacks run back in viewModelScope, so LiveData is set from its context.
        viewModelScope.launch {
            makePreparePaymentRequest(useCaseParams).either({
                _preparePaymentEvent.value = Resource.Error(it)
            }) { result ->
                _preparePaymentEvent.value = Resource.Success(PreparePaymentResultData(result, rateResult.product))
            }
        }
    }

    // Saves the entered amount into the template first, then prepares the payment.
    private suspend fun makePreparePaymentRequest(params: PreparePaymentUseCase.Params): Either<Throwable, PreparePaymentResult> = withContext(coroutineContextProvider.io) {

        template?.let {
            // Without a numeric amount text the template is left untouched and only the payment is
            // prepared.
            val amount = (_updateAmount.value ?: "").toDoubleOrNull() ?: return@let

            it.amount = amount
            editPaymentTemplateUseCase.invoke(template)
        }
        preparePaymentUseCase.invoke(params)
    }

    fun getBonusBalance() {
        // Does nothing for services without bonus support. On failure it also turns useBonus off,
        // so onPayClicked then builds params without a bonus amount.
        if (service.useBonus) {
            viewModelScope.launch {
                getBonusBalanceUseCase().either({
                    Timber.e(it, "Either#onFailure called")
                    _useBonusLiveData.value = false
                    _bonusBalanceLiveData.value = Resource.Error(it)
                }) { bonusBalance ->
                    _bonusBalanceLiveData.value = Resource.Success(bonusBalance.balance)
                }

            }
        }
    }

    private fun getProduct(productId: String?): PaymentProduct? {
        // A template's source product wins over productId; the default account is used only when
        // neither is given.
        return when {
            template != null -> PaymentStorage.getProduct(id = template.source.productId)
            productId != null -> PaymentStorage.getProduct(productId)
            else -> PaymentStorage.getDefaultAccount()
        }
    }

    private fun getMinMaxAmountLimit() {
        viewModelScope.launch {
            getMinMaxAmountLimitUseCase(
                serviceId = service.id,
                serviceCategoryId = service.serviceCategory.id
            ).either({
                Timber.e(it, "Either#onFailure called")
                _minMaxAmountLimitLiveData.value = Resource.Error(it)
            }) { result ->
                _minMaxAmountLimitLiveData.value = Resource.Success(result)
            }
        }
    }

    /**
     * Pass from to convert an amount into its equivalent, or to for the opposite direction; if
     * both are null the result is null and the flows drop it. Without a successful rate the result
     * is NoResult(from), which is NoResult(-1.0) when only to was given.
     */
    internal fun calculateEquivalentAmount(
        from: Double? = null,
        to: Double? = null
    ): UpdateEquivalentResult? {
        val rate = (_updateSourceWithRate.value as? Resource.Success)?.data?.rate?.rate
        return when {
            from == null && to == null -> null
            rate == null -> UpdateEquivalentResult.NoResult(from ?: NO_AMOUNT)
            else -> {
                UpdateEquivalentResult.Success(
                    original = from
                        ?: (to?.let { CurrencyUtils.convertToCurrentCurrency(it, rate) } ?: NO_AMOUNT),
                    equivalent = to ?: (from?.let { CurrencyUtils.convertFromCurrentCurrency(it, rate) } ?: NO_AMOUNT)
                )
            }
        }
    }

    private fun getCreateConvertAmountFlow(): Flow<Resource<PaymentAmountLimitResult>> {
        // The first flowOn runs the conversion on the default context, the second runs onEach on
        // the ui context where LiveData may be set, and limit checking follows in
        // getCheckDailyAmountLimitFlow.
        val flow = amountFlow
            .filter { it != NO_AMOUNT }
            .cancellable()
            .map { calculateEquivalentAmount(from = it) }
            .filterNotNull()
            .flowOn(coroutineContextProvider.default)
            .onEach {
                // Set before debouncing, so enteredAmount always follows the newest input even
                // when its limit check has not run yet.
                enteredAmount = it.original
                _updateAmount.value = it.original.toString()
                when (it) {
                    is UpdateEquivalentResult.Success -> {
                        // With NoResult the equivalent text keeps its old value, while the amount
                        // text and the limit check still get the new amount.
                        _updateEquivalentAmount.value = it.equivalent.toString()
                    }
                    is UpdateEquivalentResult.NoResult -> {
                        return@onEach
                    }
                }
            }
            .flowOn(coroutineContextProvider.ui)
            .map { it.original }
        return getCheckDailyAmountLimitFlow(flow)
    }

    private fun getConvertEquivalentAmountFlow(): Flow<Resource<PaymentAmountLimitResult>> {
        // Only successful conversions pass, so without a rate typing in the equivalent field
        // changes nothing and starts no limit check.
        val flow = equivalentAmountFlow
            .filter { it != NO_AMOUNT }
            .cancellable()
            .map { calculateEquivalentAmount(to = it) }
            .filterNotNull()
            .filterIsInstance<UpdateEquivalentResult.Success>()
            .flowOn(coroutineContextProvider.default)
            .onEach {
                enteredAmount = it.original
                // Only the amount text is written here, not the equivalent text, so the field the
                // user is typing in is not rewritten.
                _updateAmount.value = DecimalUtils.formatFractional(BigDecimal(it.original.toString()))
            }
            .flowOn(coroutineContextProvider.ui)
            .map { it.original }
        return getCheckDailyAmountLimitFlow(flow)
    }

    /**
     * Debounce keeps only an amount that stayed unchanged for 500 ms: typing 1, 12, 120 quickly
     * sends one check for 120. distinctUntilChanged then skips a repeated check for the same
     * amount, and service is read when each params object is built.
     */
    private fun getCheckDailyAmountLimitFlow(source: Flow<Double>): Flow<Resource<PaymentAmountLimitResult>> {
        return source
            .debounce(INPUT_DEBOUNCE_MS)
            .distinctUntilChanged()
            .flowOn(coroutineContextProvider.default)
            .mapLatest {
                CheckPaymentAmountParams(
                    amount = it,
                    serviceCategoryId = service.serviceCategory.id,
                    serviceId = service.id
                )
            }
            .map { checkPaymentAmountLimitUseCase(it) }
            .map { result ->
                when (result) {
                    is Either.Left -> Resource.Error(result.a)
                    is Either.Right -> Resource.Success(result.b)
                }
            }
            .flowOn(coroutineContextProvider.io)
    }

    /**
     * asLiveData collects the flow only while the LiveData has active observers; when collection
     * restarts, the state flow gives its current value again.
     */
    private fun <T> asStatefulLiveData(
        source: Flow<T>,
        context: CoroutineContext
    ): LiveData<T> = source
        .asLiveData(context)
        .map { it }
}

/**
 * Quiet time in milliseconds an amount must hold before its limit check runs.
 */
private const val INPUT_DEBOUNCE_MS = 500L
private const val NO_AMOUNT = -1.0
/**
 * Rate given to KZT products and foreign cards, for which no rate is requested.
 */
private const val RATE_KZT = 1.0
