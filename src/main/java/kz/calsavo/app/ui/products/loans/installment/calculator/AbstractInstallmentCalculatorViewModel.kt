/*
 * Runs an installment calculator screen. It loads slider term configurations when created, takes a
 * typed amount and a slider position, and recalculates the monthly payment, overpayment and total
 * whenever either input changes. It then submits the chosen terms as a check whose outcome is
 * delivered once. Inputs pass through setTypedAmount and setSelectedSliderValue into a single
 * cancellable calculation job. MediatorLiveData fields derive the button state, the amount error
 * flag and a masked card name from the same inputs. Subclasses share state through the protected
 * LiveData fields and may override the button rule.
 */
package kz.calsavo.app.ui.products.loans.installment.calculator

import android.util.SparseArray
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.utils.TextResource
import kz.calsavo.app.domain.products.FindProductByIdUseCase
import kz.calsavo.app.domain.products.loans.installment.CheckInstallmentCalculationUseCase
import kz.calsavo.app.domain.products.loans.installment.GetInstallmentCalculatorConfigsUseCase
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.CardEntity
import timber.log.Timber

abstract class AbstractInstallmentCalculatorViewModel(
    private val getInstallmentCalculatorConfigsUseCase: GetInstallmentCalculatorConfigsUseCase,
    protected val checkInstallmentCalculationUseCase: CheckInstallmentCalculationUseCase,
    private val findProductByIdUseCase: FindProductByIdUseCase
) : ViewModel() {

    companion object {
        private const val MASKING_DOTS = "••"
        private const val CARD_VISIBLE_SUFFIX = 4
        /**
         * Fallback for every missing amount, and the lower bound that isButtonEnabled checks the
         * typed amount against.
         */
        const val DEFAULT_AMOUNT = 0.0
    }

    /**
     * Keyed by slider position; setSelectedSliderValue reads it only while it holds
     * Resource.Success.
     */
    private val _sliderValues = MutableLiveData<Resource<SparseArray<SliderValue>>>()
    val sliderValues: LiveData<Resource<SparseArray<SliderValue>>> get() = _sliderValues

    protected val _availableAmount = MutableLiveData<Balance>()
    val availableAmount: LiveData<Balance> get() = _availableAmount

    private val _selectedSliderValue = MutableLiveData<SliderValue>()
    val selectedSliderValue: LiveData<SliderValue> get() = _selectedSliderValue

    protected val _typedAmount = MutableLiveData<Balance>()
    val typedAmount: LiveData<Balance> get() = _typedAmount

    private val _typedAmountError = MediatorLiveData<Boolean>()
    val typedAmountError: LiveData<Boolean> get() = _typedAmountError

    private val _isButtonEnabled = MediatorLiveData<Boolean>()
    val isButtonEnabled: LiveData<Boolean> get() = _isButtonEnabled

    protected val _monthlyPaymentAmount = MutableLiveData<Double>()
    val monthlyPaymentAmount: LiveData<Double> get() = _monthlyPaymentAmount

    protected val _overpaymentAmount = MutableLiveData<Double>()
    val overpaymentAmount: LiveData<Double> get() = _overpaymentAmount

    protected val _totalAmount = MutableLiveData<Double>()
    val totalAmount: LiveData<Double> get() = _totalAmount

    private val _sliderValueErrorEvent = SingleLiveEvent<TextResource>()
    val sliderValueErrorEvent: LiveData<TextResource> get() = _sliderValueErrorEvent

    private val _checkCalculationEvent =
        SingleLiveEvent<Resource<CheckInstallmentCalculationUseCase.Result>>()
    val checkCalculationEvent: LiveData<Resource<CheckInstallmentCalculationUseCase.Result>>
        get() = _checkCalculationEvent

    private val _productName = MediatorLiveData<String>()
    val productName: LiveData<String> get() = _productName

    /**
     * Setting this triggers loadProductName through the _productName source, but MediatorLiveData
     * only listens while productName itself is observed.
     */
    protected val cardExternalId = MutableLiveData<String>()

    /**
     * Holds the latest calculation so that a newer input can cancel a result that is still
     * pending.
     */
    private var calculationJob: Job? = null

    init {

        // Each button source reads the other inputs' current values. A missing slider value counts
        // as default and missing amounts count as DEFAULT_AMOUNT, so the button starts disabled. A
        // change to availableAmount alone does not recompute it.
        _isButtonEnabled.addSource(selectedSliderValue) { sliderValue ->
            _isButtonEnabled.value = isButtonEnabled(
                isDefaultSliderValue = sliderValue?.isDefault ?: true,
                typedAmount = typedAmount.value?.amount ?: DEFAULT_AMOUNT,
                availableAmount = availableAmount.value?.amount ?: DEFAULT_AMOUNT
            )
        }

        _isButtonEnabled.addSource(typedAmount) { typedAmount ->
            _isButtonEnabled.value = isButtonEnabled(
                isDefaultSliderValue = selectedSliderValue.value?.isDefault ?: true,
                typedAmount = typedAmount?.amount ?: DEFAULT_AMOUNT,
                availableAmount = availableAmount.value?.amount ?: DEFAULT_AMOUNT
            )
        }

        _typedAmountError.addSource(typedAmount) { typedAmount ->
            val amount = typedAmount?.amount ?: DEFAULT_AMOUNT
            val availableAmount = availableAmount.value?.amount ?: DEFAULT_AMOUNT
            _typedAmountError.value = amount < availableAmount
        }

        _productName.addSource(cardExternalId) { cardExternalId ->
            loadProductName(cardExternalId)
        }

        // Runs once per ViewModel instance, so the loaded configs outlive configuration changes of
        // the screen.
        loadSliderValues()
    }

    private fun loadSliderValues() = viewModelScope.launch {
        _sliderValues.value = Resource.Loading

        when (val result = getInstallmentCalculatorConfigsUseCase.invoke()) {
            is Either.Left -> {
                Timber.e(result.a, "Either#onFailure called")
                _sliderValues.value = Resource.Error(result.a)
            }
            is Either.Right -> {
                _sliderValues.value = Resource.Success(with(InstallmentBeforeConfigMapper) { result.b.toUiModel() })
            }
        }
    }

    /**
     * Example: a maskedCardPan ending in 1234 yields "••1234", and a null pan yields "••". A
     * failed lookup or a product that is not a CardEntity leaves the name unchanged.
     */
    private fun loadProductName(cardExternalId: String) = viewModelScope.launch {
        val result = findProductByIdUseCase.invoke(cardExternalId)
        if (result is Either.Right) {
            (result.b as? CardEntity)?.let { card ->
                _productName.value =
                    "$MASKING_DOTS${card.maskedCardPan?.takeLast(CARD_VISIBLE_SUFFIX) ?: ""}"
            }
        }
    }

    fun setTypedAmount(amountBalance: Balance) {
        _typedAmount.value = amountBalance

        // With no slider value selected, the amount is only stored. A later slider selection picks
        // it up from typedAmount.
        selectedSliderValue.value?.let { selectedSliderValue ->
            calculateInstallment(
                rate = selectedSliderValue.rate,
                amount = amountBalance.amount,
                monthPeriod = selectedSliderValue.monthCount
            )
        }
    }

    /**
     * The Float position is truncated to a key, so 2.9 reads key 2. Nothing happens if the configs
     * are not loaded yet or the key is absent.
     */
    fun setSelectedSliderValue(value: Float) {
        val selectedSliderValue = (sliderValues.value as? Resource.Success)
            ?.data?.get(value.toInt())
            ?: return

        _selectedSliderValue.value = selectedSliderValue

        calculateInstallment(
            rate = selectedSliderValue.rate,
            amount = typedAmount.value?.amount ?: DEFAULT_AMOUNT,
            monthPeriod = selectedSliderValue.monthCount
        )
    }

    private fun calculateInstallment(rate: Double, amount: Double, monthPeriod: Int) =
        viewModelScope.launch {
            // The currency is fixed to KZT here, whereas proceedInstallment passes the typed
            // Balance on as it is.
            val balance = Balance(amount, "KZT")
            val params =
                CheckInstallmentCalculationUseCase.Params(
                    installmentAmount = balance,
                    monthCount = monthPeriod,
                    interestRate = rate
                )

            // A failed calculation is ignored, so the previously shown figures stay on screen.
            val result = checkInstallmentCalculationUseCase.invoke(params)
            if (result is Either.Right) {
                val checkResult = result.b
                _monthlyPaymentAmount.value = checkResult.monthlyPaymentAmount
                _overpaymentAmount.value = checkResult.overpaymentAmount
                _totalAmount.value = checkResult.totalAmount
            }
        }.also { job ->
            calculationJob?.cancel()
            // The old job is cancelled only after the new one is launched, so only the newest
            // input may still write results.
            calculationJob = job
        }

    fun tryProceedInstallment() {
        val typedAmount = typedAmount.value
        val sliderValue = selectedSliderValue.value

        // Returns silently when no term has been selected yet.
        if (!isValidSliderStep(sliderValue)) return

        proceedInstallment(typedAmount!!, sliderValue!!)
    }

    private fun proceedInstallment(amount: Balance, sliderValue: SliderValue) =
        viewModelScope.launch {
            // The Loading state lets the UI show progress before the single-delivery result
            // arrives. This job is not tracked in calculationJob, so repeated calls each send
            // their own request.
            _checkCalculationEvent.value = Resource.Loading

            val params =
                CheckInstallmentCalculationUseCase.Params(
                    installmentAmount = amount,
                    monthCount = sliderValue.monthCount,
                    interestRate = sliderValue.rate
                )

            when (val result = checkInstallmentCalculationUseCase.invoke(params)) {
                is Either.Left -> {
                    Timber.e(result.a, "Either#onFailure called")
                    _checkCalculationEvent.value = Resource.Error(result.a)
                }
                is Either.Right -> {
                    _checkCalculationEvent.value = Resource.Success(result.b)
                }
            }
        }

    private fun isValidSliderStep(sliderValue: SliderValue?): Boolean = when (sliderValue) {
        null -> false
        else -> true
    }

    /**
     * Example: with a non-default slider, a typed 50000 and an available 200000 the result is
     * true. A typed 0, or a typed amount equal to the available amount, gives false.
     */
    protected open fun isButtonEnabled(
        isDefaultSliderValue: Boolean,
        typedAmount: Double,
        availableAmount: Double
    ): Boolean =

        !isDefaultSliderValue
            && typedAmount > DEFAULT_AMOUNT
            && typedAmount < availableAmount
}
