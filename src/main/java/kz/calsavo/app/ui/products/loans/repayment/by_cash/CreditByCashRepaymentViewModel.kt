/*
 * Backs a screen where the user repays a loan from one of their own products. On creation it wires
 * the proceed-button state, then looks up the loan by the model's card external id and loads the
 * source products that can be chosen. Finding the loan fetches its repayment data, and the full
 * repayment sum from that data becomes the first typed amount. Each product selection or amount
 * change re-runs a balance check that sets amountHint; that hint and selectedProduct together
 * decide isProceedButtonEnabled. proceedPrepare needs the selected product, the amount, the loan
 * prerequisites and the repayment data before it emits a DataToConfirm for the confirmation step.
 */
package kz.calsavo.app.ui.products.loans.repayment.by_cash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kz.calsavo.app.core.executor.CoroutineContextProvider
import kz.calsavo.app.core.extension.getIban
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.domain.products.loans.credit.FindLoanInfoByCardExternalIdUseCase
import kz.calsavo.app.domain.products.loans.repayment.CheckRepaymentProductBalanceUseCase
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.ui.products.loans.repayment.adapter.RepaymentTransferProduct
import kz.calsavo.app.ui.products.loans.repayment.helper.RepaymentTransferProductMapper
import kz.calsavo.app.ui.products.settings.details.credit.repayment.usecase.GetRepaymentDataParams
import kz.calsavo.app.ui.products.settings.details.credit.repayment.usecase.GetRepaymentDataUseCase
import kz.calsavo.app.ui.products.settings.details.credit.repayment.usecase.PrepareRepaymentParams
import kz.calsavo.app.ui.products.settings.details.credit.repayment.usecase.PrepareRepaymentUseCase
import kz.calsavo.app.ui.products.settings.details.credit.repayment.usecase.RepaymentData
import kz.calsavo.app.ui.products.settings.details.credit.repayment.usecase.RepaymentType
import timber.log.Timber

class CreditByCashRepaymentViewModel constructor(
    private val model: CreditByCashRepaymentModel,
    private val findLoanInfoByCardExternalIdUseCase: FindLoanInfoByCardExternalIdUseCase,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val getRepaymentDataUseCase: GetRepaymentDataUseCase,
    private val repaymentTransferProductMapper: RepaymentTransferProductMapper,
    private val prepareRepaymentUseCase: PrepareRepaymentUseCase,
    private val checkRepaymentProductBalanceUseCase: CheckRepaymentProductBalanceUseCase
) : ViewModel() {
    private val _typedAmount = MutableLiveData<Balance>()
    val typedAmount: LiveData<Balance> get() = _typedAmount

    private val _amountHint = MutableLiveData<AmountHint>()
    val amountHint: LiveData<AmountHint> get() = _amountHint

    /**
     * A one-shot event, so an observer that subscribes later does not receive an old load result
     * again.
     */
    private val _getRepaymentDataEvent = SingleLiveEvent<Resource<Unit>>()
    val getRepaymentDataEvent: LiveData<Resource<Unit>> get() = _getRepaymentDataEvent

    private val _isProceedButtonEnabled = MediatorLiveData<Boolean>()
    val isProceedButtonEnabled: LiveData<Boolean> get() = _isProceedButtonEnabled

    private val _prerequisitesNotFoundEvent = SingleLiveEvent<Unit>()
    val prerequisitesNotFoundEvent: LiveData<Unit> get() = _prerequisitesNotFoundEvent

    private val _products = MutableLiveData<Resource<List<RepaymentTransferProduct>>>()
    val products: LiveData<Resource<List<RepaymentTransferProduct>>> get() = _products
    /**
     * Kept private; the screen sees the selection only through the isSelected flags in products
     * and through the button state.
     */
    private val selectedProduct = MutableLiveData<RepaymentTransferProduct>()

    private val _prepareRepaymentEvent = SingleLiveEvent<Resource<DataToConfirm>>()
    val prepareRepaymentEvent: LiveData<Resource<DataToConfirm>> get() = _prepareRepaymentEvent

    private var selectProductJob: Job? = null
    /**
     * Filled when the loan is found. proceedPrepare reads contractId and branchId from it.
     */
    private var repaymentPrerequisites: RepaymentPrerequisites? = null
    /**
     * Filled when the repayment data arrives. Its fullRepayment bounds the amount, picks the
     * repayment type and decides the hint.
     */
    private var repaymentData: RepaymentData? = null

    private var checkBalanceSufficiencyJob: Job? = null

    /**
     * A hint that is still null, before the first check finishes, does not block the button. Only
     * NotEnoughBalance does.
     */
    private fun checkButtonState(): Boolean =
        selectedProduct.value != null && amountHint.value !is AmountHint.NotEnoughBalance

    init {
        // Both sources run the same predicate, so the button follows whichever of the two inputs
        // changed last.
        _isProceedButtonEnabled.addSource(selectedProduct) {
            _isProceedButtonEnabled.value = checkButtonState()
        }
        _isProceedButtonEnabled.addSource(_amountHint) {
            _isProceedButtonEnabled.value = checkButtonState()
        }
        findPrerequisites()
        loadProducts()
    }

    fun findPrerequisites() {
        viewModelScope.launch {
            // On LoanInfo the prerequisites are stored before repayment data is requested. On
            // NotFound only the event fires, and no repayment data is ever requested.
            when (val result = findLoanInfoByCardExternalIdUseCase(model.cardExternalId)) {
                is FindLoanInfoByCardExternalIdUseCase.Result.LoanInfo -> {
                    repaymentPrerequisites =
                        RepaymentPrerequisites(result.contractNumber, result.contractId, result.branchId)
                    getRepaymentData(result.contractNumber, result.iban)
                }

                FindLoanInfoByCardExternalIdUseCase.Result.NotFound -> {
                    _prerequisitesNotFoundEvent.value = Unit
                }
            }
        }
    }

    private fun getRepaymentData(contractNumber: String, iban: String) {
        // Loading is set before the use case is called. Its callback then replaces Loading with
        // Error or Success.
        _getRepaymentDataEvent.value = Resource.Loading
        getRepaymentDataUseCase(
            GetRepaymentDataParams(contractNumber, iban)
        ) {
            if (it is Either.Left) {
                Timber.e(it.a, "Either#onFailure called")
                _getRepaymentDataEvent.value = Resource.Error(it.a)
            }
            if (it is Either.Right) {
                val result = it.b
                _getRepaymentDataEvent.value = Resource.Success(Unit)
                repaymentData = result
                // When fullRepayment is absent the amount starts at zero. Going through
                // setTypedAmount also runs a fresh balance check against the new repayment data.
                setTypedAmount(result.fullRepayment ?: Balance.zero())
            }
        }
    }

    fun loadProducts() {
        _products.value = Resource.Loading
        viewModelScope.launch {
            val either = repaymentTransferProductMapper.getProducts()
            if (either is Either.Left) {
                val failure = either.a
                // A failure is logged only when it is a Throwable, but it is emitted as an error
                // either way.
                if (failure is Throwable) {
                    Timber.e(failure, "Either#onFailure called")
                }
                _products.value = Resource.Error(failure)
            }
            if (either is Either.Right) {
                val transferProducts = either.b
                _products.value = Resource.Success(transferProducts)
                // Prefer the profile's default account, otherwise the first product
                (transferProducts.firstOrNull { product ->
                    product.id == ProfileStorage.defaultAccountId
                } ?: transferProducts.firstOrNull())?.also {
                    // A product that the mapper already marked isSelected only updates
                    // selectedProduct inside selectProduct. The list is not rebuilt in that case.
                    selectProduct(it)
                    selectedProduct.value = it
                }
            }
        }
    }


    /**
     * Updates selectedProduct at once. If the product is already marked selected, it stops there
     * and runs no balance check. Otherwise it cancels any earlier rebuild and, off the UI context,
     * copies the current Success list so that only the chosen id is marked. For example,
     * A(selected) and B with B chosen gives A false and B true. When products is not a Success,
     * nothing more happens.
     */
    fun selectProduct(product: RepaymentTransferProduct) {
        selectedProduct.value = product
        if (product.isSelected) {
            return
        }
        selectProductJob?.cancel()
        selectProductJob =
            viewModelScope.launch(context = coroutineContextProvider.default) {
                (products.value as? Resource.Success<List<RepaymentTransferProduct>>)?.also { resource ->
                    val list = resource.data.map { item ->
                        item.copy(isSelected = item.id == product.id)
                    }
                    // The list is posted and the balance check started on the UI context, because
                    // both touch LiveData values directly.
                    withContext(context = coroutineContextProvider.ui) {
                        _products.value = Resource.Success(list)
                        checkBalanceSufficiency()
                    }
                }
            }
    }
    /**
     * Every amount change re-runs the balance check, so the hint and the button follow the latest
     * input.
     */
    fun setTypedAmount(typedAmount: Balance) {
        _typedAmount.value = typedAmount
        checkBalanceSufficiency()
    }

    fun proceedPrepare() {
        // Loading is emitted only after the null checks below pass.
        val sourceProduct = selectedProduct.value ?: return
        val amount = typedAmount.value ?: return
        // A missing prerequisite or missing repayment data makes the call return silently, with no
        // event emitted.
        if (repaymentPrerequisites == null || repaymentData == null) return
        _prepareRepaymentEvent.value = Resource.Loading
        // The amount is capped first and then classified. With fullRepayment 100, a typed 150
        // becomes 100 and is FULL_REPAYMENT, while a typed 60 stays 60 and is PARTIAL_REPAYMENT.
        val finalBalance = stripAmount(amount)
        val repaymentType = getRepaymentType(finalBalance)
        PrepareRepaymentParams(
            sourceProduct.id,
            sourceProduct.productType,
            sourceProduct.productDetailedType,
            sourceProduct.defaultAccount.getIban(),
            repaymentPrerequisites?.contractNumber ?: "",
            finalBalance,
            repaymentType
        ).also {
            // On success the confirmation data is built from the request params `it` and the
            // source product. The response body is not read.
            prepareRepaymentUseCase(it) { result ->
                if (result is Either.Left) {
                    Timber.e(result.a, "Either#onFailure called")
                    _prepareRepaymentEvent.value = Resource.Error(result.a)
                }
                if (result is Either.Right) {
                    val repaymentSum = it.repayment
                    val sourceName = sourceProduct.number
                    val sourceBalance = sourceProduct.defaultAccount.productDetails.balance
                    val sourceProductId = it.sourceProductId
                    val sourceProductType = it.sourceProductType
                    val sourceProductDetailedType = it.sourceProductDetailedType
                    val sourceCardAccountIban = it.sourceCardAccountIban
                    val contractNumber = it.contractNumber
                    // Both values passed the null check at the top, and the code shown here never
                    // sets them back to null.
                    val contractId = repaymentPrerequisites!!.contractId
                    val loanRepaymentSourceAccount =
                        repaymentData!!.loanRepaymentSourceAccount
                    val branchId = repaymentPrerequisites!!.branchId
                    _prepareRepaymentEvent.value = Resource.Success(
                        DataToConfirm(
                            repaymentSum,
                            sourceName,
                            sourceBalance,
                            sourceProductId,
                            sourceProductType,
                            sourceProductDetailedType,
                            sourceCardAccountIban,
                            contractNumber,
                            contractId,
                            it.repaymentType,
                            loanRepaymentSourceAccount,
                            branchId
                        )
                    )
                }
            }
        }
    }

    // Caps the typed amount at the full repayment sum
    private fun stripAmount(typedAmount: Balance): Balance {
        // An absent fullRepayment counts as zero in this comparison.
        val fullRepayment = repaymentData?.fullRepayment ?: Balance.zero()
        return if (typedAmount.amount > fullRepayment.amount) {
            fullRepayment
        } else {
            typedAmount
        }
    }

    private fun getRepaymentType(typedAmount: Balance): RepaymentType {
        val fullRepayment = repaymentData?.fullRepayment ?: Balance.zero()
        // Uses >=, so an amount equal to the full sum is a full repayment. This matches the strict
        // > that checkBalanceSufficiency uses to choose PartialRepayment.
        return if (typedAmount.amount >= fullRepayment.amount) {
            RepaymentType.FULL_REPAYMENT
        } else {
            RepaymentType.PARTIAL_REPAYMENT
        }
    }

    private fun checkBalanceSufficiency() {
        // Cancelling the previous job means only the latest check can write the hint. An older,
        // slower check cannot overwrite a newer result.
        checkBalanceSufficiencyJob?.cancel()
        checkBalanceSufficiencyJob = viewModelScope.launch {
            // The product, repayment data and amount are read once when the check starts. The
            // source balance may be null when the selected product has no account details.
            val sourceBalance = selectedProduct.value?.defaultAccount?.productDetails?.balance
            val fullRepayment = repaymentData?.fullRepayment ?: Balance.zero()
            val typedBalance = _typedAmount.value ?: Balance.zero()
            // The inner launch is a child of checkBalanceSufficiencyJob, so the cancel on the next
            // call also stops it.
            launch {
                _amountHint.value = when (
                    checkRepaymentProductBalanceUseCase(
                        CheckRepaymentProductBalanceUseCase.Params(
                            sourceBalance,
                            typedBalance
                        )
                    )
                ) {
                    is CheckRepaymentProductBalanceUseCase.Result.NotEnough -> {
                        AmountHint.NotEnoughBalance
                    }
                    else -> {
                        // The full/partial split applies only once the balance is found
                        // sufficient. With fullRepayment 100, a typed 40 gives PartialRepayment,
                        // and 100 or more gives FullRepayment.
                        when {
                            fullRepayment.amount > typedBalance.amount -> {
                                AmountHint.PartialRepayment
                            }
                            else -> {
                                AmountHint.FullRepayment
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Built only in proceedPrepare's success branch. It combines the request params with the
     * contract and account fields held from the loan lookup and the repayment data.
     */
    data class DataToConfirm(
        val repaymentBalance: Balance,
        val sourceName: String,
        val sourceBalance: Balance,
        val sourceProductId: String,
        val sourceProductType: String,
        val sourceProductDetailedType: String,
        val sourceCardAccountIban: String? = null,
        val contractNumber: String,
        val contractId: Long,
        val repaymentType: RepaymentType,
        val loanRepaymentSourceAccount: String,
        val branchId: Long
    )

    /**
     * Disposes the two use cases that report through callbacks. Coroutines in viewModelScope are
     * cancelled by the ViewModel itself when it is cleared.
     */
    override fun onCleared() {
        with(getRepaymentDataUseCase) { dispose() }
        with(prepareRepaymentUseCase) { dispose() }
    }
}
