/*
 * Drives the partial loan repayment screen by keeping its list of rows, letting the user pick a
 * source product and an amount, checking them, and asking the backend to prepare the repayment. At
 * creation it fetches the source products and emits a default pick, while the row list starts from
 * a fixed layout whose product and amount rows are swapped as the user acts. A successful
 * onNextClicked stores sourceProduct and repaymentAmount and fires the alert, so it has to run
 * before prepareRepayment, which reads both. Results reach the UI as one-shot events, apart from
 * the row list, which is held as state.
 */
package kz.calsavo.app.ui.products.settings.details.credit.repayment.partialRepayment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import java.math.BigDecimal
import java.util.NoSuchElementException

import kotlinx.coroutines.launch

import kz.calsavo.app.R
import kz.calsavo.app.core.extension.getBalance
import kz.calsavo.app.core.extension.getDetailedType
import kz.calsavo.app.core.extension.getIban
import kz.calsavo.app.core.extension.getProductName
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.platform.adapter.LabelItem
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.data.remote.model.product.loan.PrepareRepaymentV3DTO
import kz.calsavo.app.data.remote.model.product.loan.PrepareRepaymentV3Request
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.LoanAccount
import kz.calsavo.app.entity.transfer.ForteAccount
import kz.calsavo.app.entity.transfer.ForteCard
import kz.calsavo.app.entity.transfer.TransferDTO
import kz.calsavo.app.ui.products.settings.details.credit.repayment.NextButtonEvent
import kz.calsavo.app.ui.products.settings.details.credit.repayment.delegate.AmountItem
import kz.calsavo.app.ui.products.settings.details.credit.repayment.delegate.DefaultProductItem
import kz.calsavo.app.ui.products.settings.details.credit.repayment.delegate.DescriptionItem
import kz.calsavo.app.ui.products.settings.details.credit.repayment.delegate.LowBalanceItem
import kz.calsavo.app.ui.products.settings.details.credit.repayment.delegate.ProductItem
import kz.calsavo.app.ui.products.settings.details.credit.repayment.usecase.GetRepaymentSourceProductsUseCase
import kz.calsavo.app.ui.products.settings.details.credit.repayment.usecase.PrepareRepaymentV3UseCase
import kz.calsavo.app.ui.products.settings.details.credit.repayment.usecase.RepaymentData
import kz.calsavo.app.ui.products.settings.details.credit.repayment.usecase.RepaymentType

import timber.log.Timber

class PartialRepaymentViewModel(
    private val repaymentData: RepaymentData,
    private val loanAccount: LoanAccount,
    private val getRepaymentSourceProductsUseCase: GetRepaymentSourceProductsUseCase,
    private val prepareRepaymentV3UseCase: PrepareRepaymentV3UseCase
) : ViewModel() {
    /**
     * Starts from createStates; every later change assigns a whole new list instead of changing
     * the current one in place.
     */
    private val _listState = MutableLiveData(createStates())
    val listState: LiveData<List<Any>> get() = _listState

    /**
     * Single-use events, so a result is delivered to an observer once and is not replayed after a
     * configuration change.
     */
    private val _sourceProductsEvent = SingleLiveEvent<Resource<List<TransferDTO>>>()
    val sourceProductsEvent: LiveData<Resource<List<TransferDTO>>> get() = _sourceProductsEvent

    private val _nextButtonEvent = SingleLiveEvent<NextButtonEvent>()
    val nextButtonEvent: LiveData<NextButtonEvent> get() = _nextButtonEvent

    private val _toastEvent = SingleLiveEvent<ToastEvent>()
    val toastEvent: LiveData<ToastEvent> get() = _toastEvent

    private val _alertEvent = SingleLiveEvent<Unit>()
    val alertEvent: LiveData<Unit> get() = _alertEvent

    private val _defaultSourceProductEvent = SingleLiveEvent<Resource<TransferDTO>>()
    val defaultSourceProductEvent: LiveData<Resource<TransferDTO>> get() = _defaultSourceProductEvent

    /**
     * Set only when onNextClicked passes the balance check; prepareRepayment sends this value as
     * the amount in KZT.
     */
    private var repaymentAmount: Double = 0.0
    /**
     * Assigned in onNextClicked as soon as a product row exists, even if the amount check then
     * fails; prepareRepayment reads it, so it must be assigned before that call.
     */
    private lateinit var sourceProduct: TransferDTO

    init {
        // Runs once per ViewModel instance, so a default source is looked up only when the
        // screen's ViewModel is first created.
        loadDefaultSourceProducts()
    }

    fun onProductClicked() {
        loadSourceProducts()
    }

    /**
     * Takes a TransferDTO as it is and wraps an account or card in a TransferDTO, with
     * getProductName as the alias; any other type leaves the list unchanged.
     */
    fun onSourceSelected(product: Any) {
        val transferDTO = when (product) {
            is TransferDTO -> product
            is ForteAccount -> product.let { transferProduct ->
                TransferDTO(
                    product = transferProduct,
                    alias = transferProduct.getProductName()
                )
            }
            is ForteCard -> product.let { transferProduct ->
                TransferDTO(
                    product = transferProduct,
                    alias = transferProduct.getProductName()
                )
            }
            else -> null
        }

        if (transferDTO != null) {
            // Replaces either the empty placeholder or an earlier choice with a ProductItem for
            // the new source, and drops any low-balance warning because it belonged to the old
            // source.
            _listState.value = _listState.value
                ?.map {
                    when (it) {
                        is DefaultProductItem,
                        is ProductItem -> mapToProductItem(transferDTO)
                        else -> it
                    }
                }
                ?.filterNot { it is LowBalanceItem }
        }
    }

    /**
     * A null amount gives an empty AmountItem; BigDecimal(Double) keeps the exact binary value of
     * the double. Any low-balance warning is removed because the amount has changed.
     */
    fun onAmountChanged(amount: Double?) {
        _listState.value = _listState.value
            ?.map {
                when (it) {
                    is AmountItem -> AmountItem(amount?.let { value -> BigDecimal(value) })
                    else -> it
                }
            }
            ?.filterNot { it is LowBalanceItem }
    }

    /**
     * Product, amount and any existing warning come from the list passed in, but hasEnoughBalance
     * reads the amount again from _listState, so the two lists should agree.
     */
    fun onNextClicked(items: List<Any>) {
        val productItem = items.filterIsInstance<ProductItem>().firstOrNull()
        val transferProduct = productItem?.transferDTO
        val amountItem = items.filterIsInstance<AmountItem>().firstOrNull()
        val amount = amountItem?.amount?.toDouble()

        val lowBalanceItem = items.filterIsInstance<LowBalanceItem>().firstOrNull()

        if (transferProduct == null) {
            _nextButtonEvent.value = NextButtonEvent.Validation(R.string.text_choose_source)
            return
        } else {
            sourceProduct = transferProduct
        }
        if (amount == null) {
            _toastEvent.value = ToastEvent(R.string.fill_amount_field)
            return
        }

        // For example, with a balance of 50000 and an amount of 60000 the warning row is inserted;
        // pressing Next again while it is shown adds nothing more.
        if (!hasEnoughBalance(transferProduct)) {
            if (lowBalanceItem == null) {
                showLowBalanceErrorState()
            }
        } else {
            repaymentAmount = amount
            _alertEvent.call()
        }
    }

    /**
     * Missing contractId or branchId makes the method return silently before Loading is emitted,
     * while a missing contract number or detailed type is sent as an empty string.
     */
    fun prepareRepayment() {
        val repaidBalance = Balance(repaymentAmount, "KZT")
        val iban = sourceProduct.product.getIban()
        val detailedType = sourceProduct.product.getDetailedType()
        val request = PrepareRepaymentV3Request(
            sourceProductId = sourceProduct.product.productId,
            sourceCardAccountIban = iban,
            sourceProductType = sourceProduct.product.productType.name,
            sourceProductDetailedType = detailedType ?: "",
            contractNumber = loanAccount.contractNumber ?: "",
            contractId = loanAccount.contractId ?: return,
            repayment = repaidBalance,
            repaymentType = RepaymentType.PARTIAL_REPAYMENT,
            loanRepaymentSourceAccount = repaymentData.loanRepaymentSourceAccount,
            branchId = loanAccount.branchId ?: return,
        )

        // Loading is emitted before the coroutine starts, so the UI can block repeat taps while
        // the request is running.
        _nextButtonEvent.value = NextButtonEvent.Loading
        viewModelScope.launch {
            when (val result = prepareRepaymentV3UseCase(request)) {
                is Either.Left -> {
                    val failure = result.a
                    if (failure is Throwable) {
                        Timber.e(failure, "Either#onFailure called")
                    }
                    _nextButtonEvent.value = NextButtonEvent.Error(failure)
                }
                is Either.Right -> {
                    val data: PrepareRepaymentV3DTO = result.b
                    _nextButtonEvent.value = NextButtonEvent.Data(
                        sourceProduct,
                        data.customerFullName,
                        RepaymentType.PARTIAL_REPAYMENT,
                        repaymentData,
                        loanAccount,
                        repaidBalance,
                        data.loanRepaymentId,
                    )
                }
            }
        }
    }

    /**
     * Fetches the full list for the product picker; errors that are Throwables are logged and
     * every failure is passed on inside Resource.Error.
     */
    private fun loadSourceProducts() {
        viewModelScope.launch {
            _sourceProductsEvent.value = Resource.Loading
            when (val result = getRepaymentSourceProductsUseCase()) {
                is Either.Left -> {
                    val failure = result.a
                    if (failure is Throwable) {
                        Timber.e(failure, "Either#onFailure called")
                    }
                    _sourceProductsEvent.value = Resource.Error(failure)
                }
                is Either.Right -> {
                    _sourceProductsEvent.value = Resource.Success(result.b)
                }
            }
        }
    }

    /**
     * Uses the same source-product call as the picker, but reduces the result to a single default
     * product.
     */
    private fun loadDefaultSourceProducts() {
        viewModelScope.launch {
            _defaultSourceProductEvent.value = Resource.Loading
            when (val result = getRepaymentSourceProductsUseCase()) {
                is Either.Left -> {
                    val failure = result.a
                    if (failure is Throwable) {
                        Timber.e(failure, "Either#onFailure called")
                    }
                    _defaultSourceProductEvent.value = Resource.Error(failure)
                }
                is Either.Right -> {
                    val products = result.b
                    val accountId = ProfileStorage.getDefaultAccountId()
                    if (products.isNotEmpty()) {
                        // Prefers the product whose id matches the profile's default account id
                        // and otherwise falls back to the first product.
                        val product = products.find { product -> product.product.productId == accountId }
                            ?: products.first()
                        _defaultSourceProductEvent.value = Resource.Success(product)
                    } else {
                        // An empty list is reported as an error, so the UI never receives a
                        // successful result without a product.
                        val exception = NoSuchElementException("List is empty.")
                        _defaultSourceProductEvent.value = Resource.Error(exception)
                    }
                }
            }
        }
    }

    /**
     * The order matters because the low-balance warning is inserted right after AmountItem, and
     * the product rows are found by type.
     */
    private fun createStates(): List<Any> {
        return listOf(
            DescriptionItem(descriptionStringRes = R.string.repayment_information),
            LabelItem(labelStringRes = R.string.account_for_withdraw),
            DefaultProductItem(),
            LabelItem(labelStringRes = R.string.repay_in_partial),
            AmountItem(),
            DescriptionItem(descriptionStringRes = R.string.enter_amount_for_partial_repayment)
        )
    }

    private fun hasEnoughBalance(transferProduct: TransferDTO): Boolean {
        // The amount comes from the current list state; with no amount the result is false.
        val productAmount = getAmountItem()?.amount?.toDouble()
        if (productAmount == null) return false
        val productBalance = transferProduct.product.getBalance().amount
        // An equal balance counts as enough, so a balance of 100.0 with an amount of 100.0 passes.
        return productBalance >= productAmount
    }

    private fun showLowBalanceErrorState() {
        // A missing list or a missing amount row leaves the state unchanged.
        val amountItemIndex = _listState.value?.indexOfFirst { it is AmountItem }
        if (amountItemIndex == null || amountItemIndex == -1) return

        val updatedList = _listState.value?.toMutableList()
        // With the layout from createStates, AmountItem is at index 4, so the warning goes to
        // index 5, ahead of the closing description.
        updatedList?.add(amountItemIndex + 1, LowBalanceItem())
        _listState.value = updatedList
    }

    private fun getAmountItem(): AmountItem? {
        // Returns the first AmountItem, or null when the list has none or is not yet set.
        return _listState.value?.filterIsInstance<AmountItem>()?.firstOrNull()
    }

    private fun mapToProductItem(transferDTO: TransferDTO): ProductItem {
        return ProductItem(transferDTO)
    }
}

private const val INDEX_NOT_FOUND = -1
