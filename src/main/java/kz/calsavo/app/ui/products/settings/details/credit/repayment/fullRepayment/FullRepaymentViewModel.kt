/*
 * Runs the full loan repayment screen. It keeps a list of row items, lets the user pick a source
 * account or card, checks that source's balance against the full repayment amount, and prepares
 * the repayment request. Building the view model creates the initial rows and starts a load of
 * source products to choose a default, which is the profile's default account if found, otherwise
 * the first product. Tapping the product row loads the full source list. A chosen source replaces
 * the product row and clears any low-balance warning. Next validates source and balance, then
 * calls the prepare use case and reports Loading, Error or Data as events.
 */
package kz.calsavo.app.ui.products.settings.details.credit.repayment.fullRepayment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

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
import kz.calsavo.app.ui.products.settings.details.credit.repayment.delegate.DefaultProductItem
import kz.calsavo.app.ui.products.settings.details.credit.repayment.delegate.DescriptionItem
import kz.calsavo.app.ui.products.settings.details.credit.repayment.delegate.LowBalanceItem
import kz.calsavo.app.ui.products.settings.details.credit.repayment.delegate.PayBalanceItem
import kz.calsavo.app.ui.products.settings.details.credit.repayment.delegate.ProductItem
import kz.calsavo.app.ui.products.settings.details.credit.repayment.usecase.GetRepaymentSourceProductsUseCase
import kz.calsavo.app.ui.products.settings.details.credit.repayment.usecase.PrepareRepaymentV3UseCase
import kz.calsavo.app.ui.products.settings.details.credit.repayment.usecase.RepaymentData
import kz.calsavo.app.ui.products.settings.details.credit.repayment.usecase.RepaymentType

import timber.log.Timber

class FullRepaymentViewModel(
        private val repaymentData: RepaymentData,
        private val loanAccount: LoanAccount,
        private val getRepaymentSourceProductsUseCase: GetRepaymentSourceProductsUseCase,
        private val prepareRepaymentV3UseCase: PrepareRepaymentV3UseCase,
) : ViewModel() {

    /**
     * Set from createStates at construction; every later change assigns a new list rather than
     * mutating the current one.
     */
    private val _listState = MutableLiveData<List<Any>>(createStates())
    val listState: LiveData<List<Any>>
        get() = _listState

    /**
     * Filled by loadSourceProducts after a product-row tap: Loading first, then Error or Success
     * with the full list.
     */
    private val _sourceProductsEvent = SingleLiveEvent<Resource<List<TransferDTO>>>()
    val sourceProductsEvent: LiveData<Resource<List<TransferDTO>>>
        get() = _sourceProductsEvent

    private val _nextButtonEvent = SingleLiveEvent<NextButtonEvent>()
    val nextButtonEvent: LiveData<NextButtonEvent>
        get() = _nextButtonEvent

    private val _toastEvent = SingleLiveEvent<ToastEvent>()
    val toastEvent: LiveData<ToastEvent>
        get() = _toastEvent

    /**
     * Filled by the lookup started in init: Loading, then Error, Empty, or Success with a single
     * product.
     */
    private val _defaultSourceProductEvent = SingleLiveEvent<Resource<TransferDTO>>()
    val defaultSourceProductEvent: LiveData<Resource<TransferDTO>>
        get() = _defaultSourceProductEvent

    /**
     * Runs after the property initializers above, so _listState already holds the initial rows
     * when loading starts.
     */
    init {
        loadDefaultSourceProducts()
    }

    fun onProductClicked() {
        loadSourceProducts()
    }

    fun onSourceSelected(product: Any) {
        // Accounts and cards are wrapped with their product name; any other type makes the method
        // return with the list unchanged.
        val transferProduct = when (product) {
            is TransferDTO -> product
            is ForteAccount -> TransferDTO(
                product,
                product.getProductName()
            )
            is ForteCard -> TransferDTO(
                product,
                product.getProductName()
            )
            else -> null
        } ?: return
        // Удаляем сообщение о нехватке баланса при смене исходного счета
        val newList = _listState.value?.map { item ->
            if (item is DefaultProductItem || item is ProductItem) {
                // Both the placeholder DefaultProductItem and an earlier ProductItem are replaced,
                // so the chosen source stays in the same row.
                mapToProductItem(transferProduct = transferProduct)
            } else {
                item
            }
        }?.filter { item ->
            item !is LowBalanceItem
        }
        _listState.value = newList
    }

    /**
     * Reads the source and amount from the list the view passes in, not from _listState.
     */
    fun onNextClicked(items: List<Any>) {
        val transferProduct = items.firstOrNull { it is ProductItem }
            ?.let { item -> item as ProductItem }
            ?.transferDTO
        // Expects a PayBalanceItem in items, which createStates always adds.
        val repaymentAmount = items
            .firstOrNull { it is PayBalanceItem }
            .let { item -> item as PayBalanceItem }
            .balance
            .amount
        // The low-balance row already on screen, or null if none; this shadows the parameter for
        // the rest of the method.
        val items = items
            .firstOrNull { it is LowBalanceItem }
            .let { item -> item as LowBalanceItem? }
        when {
            transferProduct == null -> { // validation
                _nextButtonEvent.value = NextButtonEvent.Validation(R.string.text_choose_source)
            }
            // Example: source balance 50000.0 against an amount of 120000.0 fails the check, so
            // the warning path runs.
            !hasEnoughBalance(
                transferProduct = transferProduct,
                repaymentAmount = repaymentAmount,
            ) -> { // validation
                // Inserts the warning only when none is shown, so repeated taps do not add more
                // rows.
                if (items == null) {
                    showLowBalanceErrorState()
                }
            }
            else -> { // continue
                // The currency is fixed to KZT whatever the source product holds.
                val balance = Balance(amount = repaymentAmount, currency = "KZT")
                val iban = transferProduct.product.getIban()
                val productType = transferProduct.product.productType.name
                val subtype = transferProduct.product.getDetailedType().orEmpty()
                val contractNumber = loanAccount.contractNumber.orEmpty()
                // Without a contractId or branchId the method returns before Loading is posted, so
                // no event is sent.
                val contractId = loanAccount.contractId ?: return
                val repaymentType = RepaymentType.FULL_REPAYMENT
                val sourceAccount = repaymentData.loanRepaymentSourceAccount
                val branchId = loanAccount.branchId ?: return
                val transferId = transferProduct.product.productId

                val request = PrepareRepaymentV3Request(
                    sourceProductId = transferId,
                    sourceCardAccountIban = iban,
                    sourceProductType = productType,
                    sourceProductDetailedType = subtype,
                    contractNumber = contractNumber,
                    contractId = contractId,
                    repayment = balance,
                    repaymentType = repaymentType,
                    loanRepaymentSourceAccount = sourceAccount,
                    branchId = branchId,
                )
                // Posted before the coroutine starts, so the view can show progress while the
                // request runs.
                _nextButtonEvent.value = NextButtonEvent.Loading
                viewModelScope.launch {
                    val result = prepareRepaymentV3UseCase(request)
                    // On failure the error is logged only if it is a Throwable, and it is
                    // forwarded as Error in every case.
                    if (result is Either.Left) {
                        val error = result.a
                        if (error is Throwable) {
                            Timber.e(error, "Either#onFailure called")
                        }
                        _nextButtonEvent.value = NextButtonEvent.Error(error)
                    }
                    if (result is Either.Right) {
                        // Data joins the server's loanRepaymentId and customer name with the local
                        // inputs for the next step.
                        val prepareRepaymentDTO: PrepareRepaymentV3DTO = result.b
                        _nextButtonEvent.value = NextButtonEvent.Data(
                            transferProduct = transferProduct,
                            customerFullName = prepareRepaymentDTO.customerFullName,
                            repaymentType = repaymentType,
                            repaymentData = repaymentData,
                            loanAccount = loanAccount,
                            repaymentBalance = balance,
                            loanRepaymentId = prepareRepaymentDTO.loanRepaymentId,
                        )
                    }
                }
            }
        }
    }

    private fun loadSourceProducts() {
        // Each call starts a new request, and earlier ones are not cancelled.
        viewModelScope.launch {
            _sourceProductsEvent.value = Resource.Loading
            val result = getRepaymentSourceProductsUseCase()
            if (result is Either.Left) {
                val error = result.a
                if (error is Throwable) {
                    Timber.e(error, "Either#onFailure called")
                }
                _sourceProductsEvent.value = Resource.Error(error)
            }
            if (result is Either.Right) {
                val sourceProducts = result.b
                _sourceProductsEvent.value = Resource.Success(sourceProducts)
            }
        }
    }

    private fun loadDefaultSourceProducts() {
        viewModelScope.launch {
            _defaultSourceProductEvent.value = Resource.Loading
            val result = getRepaymentSourceProductsUseCase()
            if (result is Either.Left) {
                val error = result.a
                if (error is Throwable) {
                    Timber.e(error, "Either#onFailure called")
                }
                _defaultSourceProductEvent.value = Resource.Error(error)
            }
            if (result is Either.Right) {
                val sourceProducts = result.b
                // Отображаем счет по умолчанию из профиля пользователя
                val defaultAccountId = ProfileStorage.getDefaultAccountId()
                // A null or empty result gives Empty instead of Success.
                if (!sourceProducts.isNullOrEmpty()) {
                    // Example: if the profile id matches the second product, that product is
                    // chosen; with no match, the first product is used.
                    val defaultSourceProduct = sourceProducts.find { sourceProduct ->
                        sourceProduct.product.productId == defaultAccountId
                    } ?: sourceProducts.first()
                    _defaultSourceProductEvent.value = Resource.Success(defaultSourceProduct)
                } else {
                    _defaultSourceProductEvent.value = Resource.Empty
                }
            }
        }
    }

    /**
     * Row order matters, because showLowBalanceErrorState inserts the warning right after
     * PayBalanceItem. A missing fullRepayment shows 0.0 KZT.
     */
    private fun createStates() = listOf<Any>(
        DescriptionItem(descriptionStringRes = R.string.repayment_information),
        LabelItem(labelStringRes = R.string.account_for_withdraw),
        DefaultProductItem(),
        LabelItem(labelStringRes = R.string.repay_in_full),
        PayBalanceItem(balance = repaymentData.fullRepayment ?: Balance(amount = 0.0, currency = "KZT")),
    )

    private fun hasEnoughBalance(
            transferProduct: TransferDTO,
            repaymentAmount: Double,
    ): Boolean {
        val balance = transferProduct.product.getBalance()
        // An equal balance counts as enough; currencies are not compared.
        return balance.amount >= repaymentAmount
    }

    private fun showLowBalanceErrorState() {
        val oldList = _listState.value ?: return
        val index = oldList.indexOfFirst { it is PayBalanceItem }
        // With no PayBalanceItem there is nowhere to anchor the warning, so nothing is shown.
        if (index == INDEX_NOT_FOUND) return
        val newList = oldList
            .toMutableList()
            .apply {
                // Example: PayBalanceItem at index 4 puts the warning at index 5.
                add(index + 1, LowBalanceItem())
            }
        _listState.value = newList
    }

    private fun mapToProductItem(transferProduct: TransferDTO): ProductItem {
        return ProductItem(transferDTO = transferProduct)
    }
}

/**
 * Matches what indexOfFirst returns when no element matches.
 */
private const val INDEX_NOT_FOUND = -1
