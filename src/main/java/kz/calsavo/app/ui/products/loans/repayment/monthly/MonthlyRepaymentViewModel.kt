/*
 * Drives a monthly loan repayment screen: it turns the incoming MonthlyRepaymentModel into up to
 * two payable options, card-and-installment loans and cash loans, loads the products the user can
 * pay from and picks a source among them. Choosing a product rebuilds the product list with that
 * entry flagged, then checks the product's balance against model.totalAmount. The proceed button
 * is recomputed from the chosen product, that balance hint and the option checkboxes whenever any
 * of them changes. prepareRepayment builds request params only for checked options, calls the
 * prepare use case and turns its outcome into a confirmation model or a cash-unavailable event.
 */
package kz.calsavo.app.ui.products.loans.repayment.monthly

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kz.calsavo.app.R
import kz.calsavo.app.core.executor.CoroutineContextProvider
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.utils.TextResource
import kz.calsavo.app.domain.products.loans.repayment.CheckRepaymentProductBalanceUseCase
import kz.calsavo.app.domain.products.loans.repayment.PrepareMonthlyRepaymentUseCase
import kz.calsavo.app.ui.products.loans.repayment.adapter.RepaymentTransferProduct
import kz.calsavo.app.ui.products.loans.repayment.helper.RepaymentTransferProductMapper
import kz.calsavo.app.ui.products.loans.repayment.monthly.confirm.ConfirmMonthlyRepaymentModel
import kz.calsavo.app.ui.products.loans.repayment.monthly.confirm.CreditByCashConfirmDTO
import kz.calsavo.app.ui.products.loans.repayment.monthly.confirm.CreditWithInstallmentsConfirmDTO
import timber.log.Timber

/**
 * model never changes for the ViewModel's lifetime; the options, the overdue flag, both param
 * builders and the balance check all read it.
 */
class MonthlyRepaymentViewModel(
    private val model: MonthlyRepaymentModel,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val repaymentTransferProductMapper: RepaymentTransferProductMapper,
    private val prepareMonthlyRepaymentUseCase: PrepareMonthlyRepaymentUseCase,
    private val checkRepaymentProductBalanceUseCase: CheckRepaymentProductBalanceUseCase
) : ViewModel() {

    /**
     * Kept so a newer balance check cancels the one still running, and an older result for a
     * previously chosen product cannot land last and overwrite the hint.
     */
    private var checkBalanceSufficiencyJob: Job? = null
    /**
     * Kept so a quick second selection cancels the previous list rebuild before it can publish a
     * stale flagged list.
     */
    private var selectProductJob: Job? = null

    /**
     * Set once from the model variant: true for Overdue and OverdueByCash, false for Regular and
     * RegularByCash. It is created with a value, so isOverdue.value!! in
     * assembleCreditWithInstallmentParams never meets null.
     */
    val isOverdue : LiveData<Boolean> = MutableLiveData(
        model is MonthlyRepaymentModel.Overdue ||
                model is MonthlyRepaymentModel.OverdueByCash
    )
    /**
     * Recomputed by recheckButtonConditions whenever any of its four sources changes.
     */
    private val _isProceedButtonEnabled = MediatorLiveData<Boolean>()
    val isProceedButtonEnabled: LiveData<Boolean> get() = _isProceedButtonEnabled
    private val _products = MutableLiveData<Resource<List<RepaymentTransferProduct>>>()
    val products: LiveData<Resource<List<RepaymentTransferProduct>>> get() = _products
    private val _creditWithInstallments = MutableLiveData<RepaymentOption>()
    val creditWithInstallments: LiveData<RepaymentOption> get() = _creditWithInstallments
    private val _creditByCash = MutableLiveData<RepaymentOption>()
    val creditByCash: LiveData<RepaymentOption> get() = _creditByCash

    /**
     * Not exposed; the UI sees the choice only through the isSelected flag on entries in products.
     */
    private val _selectedProduct = MutableLiveData<RepaymentTransferProduct>()
    /**
     * One-shot event, fired only when the prepare use case reports cash credit as unavailable.
     */
    private val _creditByCashNotAvailableEvent = SingleLiveEvent<Unit>()
    val creditByCashNotAvailableEvent: LiveData<Unit> get() = _creditByCashNotAvailableEvent
    private val _confirmRepaymentEvent = SingleLiveEvent<Resource<ConfirmMonthlyRepaymentModel>>()
    val confirmRepaymentEvent: LiveData<Resource<ConfirmMonthlyRepaymentModel>> get() = _confirmRepaymentEvent
    /**
     * Holds no value until the first balance check finishes, and recheckButtonConditions treats
     * that as not enough, so the button stays disabled until then.
     */
    private val _isEnoughBalanceHint = MediatorLiveData<Boolean>()
    val isEnoughBalanceHint: LiveData<Boolean> get() = _isEnoughBalanceHint

    init {
        // Each source only re-runs the same check; the emitted value is ignored because the check
        // reads the current value of all four sources.
        _isProceedButtonEnabled.addSource(_selectedProduct) {
            _isProceedButtonEnabled.value = recheckButtonConditions()
        }
        _isProceedButtonEnabled.addSource(creditWithInstallments) {
            _isProceedButtonEnabled.value = recheckButtonConditions()
        }
        _isProceedButtonEnabled.addSource(creditByCash) {
            _isProceedButtonEnabled.value = recheckButtonConditions()
        }
        _isProceedButtonEnabled.addSource(_isEnoughBalanceHint) {
            _isProceedButtonEnabled.value = recheckButtonConditions()
        }

        // The options are set synchronously here, while products is still loading.
        initDestinations(model)
        loadProducts()
    }

    /**
     * Example: a chosen product, hint true and only cash checked gives true; unchecking cash while
     * installments are unchecked or absent gives false, and so does a hint with no value yet.
     */
    private fun recheckButtonConditions() = _selectedProduct.value != null
            && _isEnoughBalanceHint.value == true
            && (creditWithInstallments.value?.isSelected == true
                || creditByCash.value?.isSelected == true)

    /**
     * Each subtype fills only the options it has extras for; a missing extra leaves that LiveData
     * without a value, which the toggles skip and the param builders treat as not checked.
     */
    private fun initDestinations(model: MonthlyRepaymentModel) {
        if (model is MonthlyRepaymentModel.Regular) {
            initRegularRepayment(model)
        } else if (model is MonthlyRepaymentModel.Overdue) {
            initOverdueRepayment(model)
        } else if (model is MonthlyRepaymentModel.RegularByCash) {
            initRegularByCashRepayment(model)
        } else if (model is MonthlyRepaymentModel.OverdueByCash) {
            initOverdueByCashRepayment(model)
        }
    }

    private fun initRegularRepayment(model: MonthlyRepaymentModel.Regular) {
        model.creditByCardAndInstallmentExtras?.let {
            // With both loan types present, each option shows its check box and starts unchecked.
            // With only one present, it starts checked with no check box. Example: cash extras
            // alone give creditByCash shouldShowCheckBox=false and isSelected=true.
            val isSelected = model.creditByCashExtras != null
            // Regular payments carry only the next scheduled amount, with no overdue date, overdue
            // part or fines.
            _creditWithInstallments.value = RepaymentOption(
                title = TextResource.create(R.string.credit_by_card_and_installments),
                amount = it.nextPayment,
                shouldShowCheckBox = isSelected,
                isSelected = !isSelected
            )
        }
        model.creditByCashExtras?.let {
            val isSelected = model.creditByCardAndInstallmentExtras != null
            _creditByCash.value = RepaymentOption(
                title = TextResource.create(R.string.credit_by_cash),
                amount = it.nextPayment,
                shouldShowCheckBox = isSelected,
                isSelected = !isSelected
            )
        }
    }

    /**
     * Only the cash option is built, yet its checkbox depends on installment extras: when they
     * exist, cash starts unchecked with a checkbox, so the button stays disabled until the user
     * checks it.
     */
    private fun initRegularByCashRepayment(model: MonthlyRepaymentModel.RegularByCash) {
        model.creditByCashExtras?.let {
            val isSelected = model.creditByCardAndInstallmentExtras != null
            _creditByCash.value = RepaymentOption(
                title = TextResource.create(R.string.credit_by_cash),
                amount = it.nextPayment,
                shouldShowCheckBox = isSelected,
                isSelected = !isSelected
            )
        }
    }

    /**
     * Overdue options use totalOverduePayment as the amount and show the overdue date, the overdue
     * part and fines as separate fields.
     */
    private fun initOverdueByCashRepayment(model: MonthlyRepaymentModel.OverdueByCash) {
        model.creditByCashOverdueExtras?.let {
            val isSelected = model.creditByCardAndInstallmentOverdueExtras != null
            _creditByCash.value = RepaymentOption(
                title = TextResource.create(R.string.credit_by_cash),
                amount = it.totalOverduePayment,
                overdueDate = it.overduePaymentDate,
                overdueAmount = it.overduePayment,
                accruedInterest = it.finesPayment,
                shouldShowCheckBox = isSelected,
                isSelected = !isSelected
            )
        }
    }

    /**
     * Same selection rule as the regular case: when both overdue extras exist, both options start
     * unchecked with checkboxes; with one, it starts checked without a checkbox.
     */
    private fun initOverdueRepayment(model: MonthlyRepaymentModel.Overdue) {
        model.creditByCardAndInstallmentOverdueExtras?.let {
            val isSelected = model.creditByCashOverdueExtras != null
            _creditWithInstallments.value = RepaymentOption(
                title = TextResource.create(R.string.credit_by_card_and_installments),
                amount = it.totalOverduePayment,
                overdueDate = it.overduePaymentDate,
                overdueAmount = it.overduePayment,
                accruedInterest = it.finesPayment,
                shouldShowCheckBox = isSelected,
                isSelected = !isSelected
            )
        }
        model.creditByCashOverdueExtras?.let {
            val isSelected = model.creditByCardAndInstallmentOverdueExtras != null
            _creditByCash.value = RepaymentOption(
                title = TextResource.create(R.string.credit_by_cash),
                amount = it.totalOverduePayment,
                overdueDate = it.overduePaymentDate,
                overdueAmount = it.overduePayment,
                accruedInterest = it.finesPayment,
                shouldShowCheckBox = isSelected,
                isSelected = !isSelected
            )
        }
    }

    /**
     * Public, so it can be called again after an Error; every call posts Loading first and then
     * exactly one of Error or Success.
     */
    fun loadProducts() {
        _products.value = Resource.Loading
        viewModelScope.launch {
            repaymentTransferProductMapper.getProducts().also { either ->
                if (either is Either.Left) {
                    val exception = either.a
                    // Only Throwable failures are logged, but any failure value still becomes the
                    // Error payload.
                    if (exception is Throwable) {
                        Timber.e(exception, "Either#onFailure called")
                    }
                    _products.value = Resource.Error(exception)
                }
                if (either is Either.Right) {
                    val loadedProducts = either.b
                    _products.value = Resource.Success(loadedProducts)
                    // Runs after products holds Success, because selectProduct reads that list to
                    // rebuild it.
                    loadDefaultSource(loadedProducts)
                }
            }
        }
    }

    /**
     * Prefers the product whose id equals the stored default account id, and falls back to the
     * first product when no id is stored or none matches; an empty list selects nothing. Example:
     * a stored id missing from [A, B] selects A.
     */
    private fun loadDefaultSource(products: List<RepaymentTransferProduct>) {
        ProfileStorage.getDefaultAccountId()?.also { id ->
            products.firstOrNull { it.id == id }?.also {
                selectProduct(it)
            } ?: products.firstOrNull()?.let { selectProduct(it) }
        } ?: products.firstOrNull()?.let { selectProduct(it) }
    }

    /**
     * Records the choice at once, then rebuilds the list on the default context so that only
     * entries with the chosen id are flagged.
     */
    fun selectProduct(product: RepaymentTransferProduct) {
        _selectedProduct.value = product

        // An already flagged product returns here, so neither the list rebuild nor a new balance
        // check runs.
        if (product.isSelected) return

        selectProductJob?.cancel()
        selectProductJob = viewModelScope.launch(coroutineContextProvider.default) {
            // While products is Loading or Error, nothing is rebuilt and no balance check starts.
            val allProducts = products.value as? Resource.Success ?: return@launch
            val reselectedProducts = allProducts.data.map { sourceProduct ->
                sourceProduct.copy(
                    isSelected = sourceProduct.id == product.id
                )
            }
            // LiveData values are set back on the ui context, and the balance check starts only
            // after the list shows the new selection.
            withContext(coroutineContextProvider.ui) {
                _products.value = Resource.Success(reselectedProducts)
                checkBalanceSufficiency()
            }
        }
    }

    /**
     * Posts Loading, then either a Success holding the confirmation model or, when cash credit is
     * unavailable, Empty.
     */
    fun prepareRepayment() {
        viewModelScope.launch {
            _confirmRepaymentEvent.value = Resource.Loading

            // Each builder returns null when its option is unchecked or a required value is
            // missing; both nulls still reach the use case.
            val creditByCashParams = assembleCreditByCashParams()
            val creditWithInstallmentParams = assembleCreditWithInstallmentParams()

            val params = PrepareMonthlyRepaymentUseCase.Params(
                creditByCashParams = creditByCashParams,
                creditWithInstallmentParams = creditWithInstallmentParams
            )

            val result = prepareMonthlyRepaymentUseCase(params)
            proceedResult(result, creditByCashParams, creditWithInstallmentParams)
        }
    }

    /**
     * Each branch needs the params for the loan types it reports; the assemble helpers assert them
     * with !!, so a null one for a reported type throws.
     */
    private fun proceedResult(
        result: PrepareMonthlyRepaymentUseCase.Output,
        creditByCashParams: PrepareMonthlyRepaymentUseCase.CreditByCashParams?,
        creditWithInstallmentParams: PrepareMonthlyRepaymentUseCase.CreditWithInstallmentParams?
    ) {
        when (result) {
            PrepareMonthlyRepaymentUseCase.Output.CreditByCashUnavailable -> {
                // Unchecking cash re-runs the button check, and Empty ends the loading state
                // without a confirmation.
                toggleCreditByCash(false)
                _confirmRepaymentEvent.value = Resource.Empty
                _creditByCashNotAvailableEvent.value = Unit
            }
            is PrepareMonthlyRepaymentUseCase.Output.CreditByCashOnly -> {
                // The transfer id comes from the use case result, while the amount comes from the
                // params that were sent.
                val creditByCashDTO = assembleCreditByCashConfirmDTO(result.transferId, creditByCashParams)
                val model = assembleConfirmDTO(null, creditByCashDTO)
                _confirmRepaymentEvent.value = Resource.Success(model)
            }
            is PrepareMonthlyRepaymentUseCase.Output.CreditWithInstallment -> {
                val creditWithInstallmentsDTO = assembleCreditWithInstallmentsConfirmDTO(creditWithInstallmentParams)
                val model = assembleConfirmDTO(creditWithInstallmentsDTO, null)
                _confirmRepaymentEvent.value = Resource.Success(model)
            }
            is PrepareMonthlyRepaymentUseCase.Output.AllLoans -> {
                val creditByCashDTO = assembleCreditByCashConfirmDTO(result.creditByCashOnly.transferId, creditByCashParams)
                val creditWithInstallmentsDTO = assembleCreditWithInstallmentsConfirmDTO(creditWithInstallmentParams)
                val model = assembleConfirmDTO(creditWithInstallmentsDTO, creditByCashDTO)
                _confirmRepaymentEvent.value = Resource.Success(model)
            }
        }
    }

    private fun assembleCreditWithInstallmentParams(): PrepareMonthlyRepaymentUseCase.CreditWithInstallmentParams? {
        return if (creditWithInstallments.value?.isSelected == true) {
            // Any !! that meets null throws NullPointerException, a RuntimeException, so it is
            // logged and the request goes out without the installment part.
            try {
                PrepareMonthlyRepaymentUseCase.CreditWithInstallmentParams(
                    creditWithInstallmentAmount = creditWithInstallments.value?.amount!!,
                    isOverdue = isOverdue.value!!,
                    selectedProductAccountNumber = _selectedProduct.value!!.defaultAccount.productDetails.account!!,
                    accountNumber = model.accountNumber!!
                )
            } catch (e: RuntimeException) {
                Timber.e(e)
                null
            }
        } else null
    }

    private fun assembleCreditByCashParams(): PrepareMonthlyRepaymentUseCase.CreditByCashParams? {
        return if (creditByCash.value?.isSelected == true) {
            // Only the amount and the chosen product are asserted; cardExternalId is passed as it
            // stands, and a failure here drops the cash part from the request.
            try {
                PrepareMonthlyRepaymentUseCase.CreditByCashParams(
                    creditByCashAmount = creditByCash.value?.amount!!,
                    cardExternalId = model.cardExternalId,
                    sourceProductId = _selectedProduct.value!!.id,
                    sourceProductType = _selectedProduct.value!!.productType,
                    sourceProductDetailedType = _selectedProduct.value!!.productDetailedType,
                    sourceAccountId = _selectedProduct.value!!.defaultAccount.productId
                )
            } catch (e: RuntimeException) {
                Timber.e(e)
                null
            }
        } else null
    }

    private fun assembleConfirmDTO(
        creditWithInstallmentsConfirmDTO: CreditWithInstallmentsConfirmDTO?,
        creditByCashConfirmDTO: CreditByCashConfirmDTO?
    ) : ConfirmMonthlyRepaymentModel {
        // Throws when no product is chosen; the proceed button is enabled only with a chosen
        // product.
        val selectedProduct = _selectedProduct.value!!
        return ConfirmMonthlyRepaymentModel(
            cardExternalId = model.cardExternalId,
            sourceName = buildSourceName(selectedProduct),
            sourceBalance = selectedProduct.defaultAccount.productDetails.balance,
            totalAmount = model.totalAmount,
            creditWithInstallmentsConfirmDTO = creditWithInstallmentsConfirmDTO,
            creditByCashConfirmDTO = creditByCashConfirmDTO
        )
    }

    private fun assembleCreditWithInstallmentsConfirmDTO(
        creditWithInstallmentParams: PrepareMonthlyRepaymentUseCase.CreditWithInstallmentParams?
    ): CreditWithInstallmentsConfirmDTO {
        val installmentParams = creditWithInstallmentParams!!
        return CreditWithInstallmentsConfirmDTO(
            isOverdue = installmentParams.isOverdue,
            paymentAmount = installmentParams.creditWithInstallmentAmount,
            sourceAccountNumber = installmentParams.selectedProductAccountNumber,
            destinationAccountNumber = installmentParams.accountNumber
        )
    }

    private fun assembleCreditByCashConfirmDTO(
        transferId: String,
        creditByCashParams: PrepareMonthlyRepaymentUseCase.CreditByCashParams?
    ): CreditByCashConfirmDTO {
        val cashParams = creditByCashParams!!
        return CreditByCashConfirmDTO(
            transferId = transferId,
            paymentAmount = cashParams.creditByCashAmount
        )
    }

    /**
     * The source name is the product number alone, appended through buildString.
     */
    private fun buildSourceName(source: RepaymentTransferProduct) = buildString {
        append(source.number)
    }

    /**
     * Does nothing when the option was never created; setting a new copy re-runs the button check.
     */
    fun toggleCreditByCardAndInstallment(isChecked: Boolean) {
        creditWithInstallments.value?.also {
            _creditWithInstallments.value = it.copy(isSelected = isChecked)
        }
    }

    /**
     * Also called with false when the use case reports cash unavailable, which unchecks cash and
     * may disable the button.
     */
    fun toggleCreditByCash(isChecked: Boolean) {
        creditByCash.value?.also {
            _creditByCash.value = it.copy(isSelected = isChecked)
        }
    }

    /**
     * Compares the chosen product's balance with model.totalAmount, the whole amount regardless of
     * which options are checked; a missing balance is passed on as null.
     */
    private fun checkBalanceSufficiency() {
        checkBalanceSufficiencyJob?.cancel()
        checkBalanceSufficiencyJob = viewModelScope.launch {
            val fromAccountBalance = _selectedProduct.value?.defaultAccount?.productDetails?.balance
            val amount = model.totalAmount

            // The inner launch is a child of checkBalanceSufficiencyJob, so cancelling that job
            // also cancels a check in flight.
            launch {
                val params = CheckRepaymentProductBalanceUseCase.Params(fromAccountBalance, amount)
                val useCaseOutput = checkRepaymentProductBalanceUseCase.invoke(params)
                // Any result other than Enough sets false, which keeps the proceed button
                // disabled.
                _isEnoughBalanceHint.value = useCaseOutput is CheckRepaymentProductBalanceUseCase.Result.Enough
            }
        }
    }
}
