/*
 * Pays a loan by transferring money from one of the user's own products into a prepayment account.
 * Source products are fetched through a use case and cached in the shared TransferStorage, which
 * both getSourceProducts and the default-source path fill. loadDefaultSource picks the profile's
 * default account from that cache. findPrepaymentAccount must deliver a value before
 * prepareTransfer can do anything. Results reach the UI as LiveData of Resource states, with
 * one-shot signals sent through SingleLiveEvent.
 */
package kz.calsavo.app.ui.products.loans.make_payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kz.calsavo.app.core.extension.cardAccountIban
import kz.calsavo.app.core.extension.detailedType
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.storage.TransferStorage
import kz.calsavo.app.core.viewmodel.BaseViewModel
import kz.calsavo.app.domain.products.GetProductsDataUseCase
import kz.calsavo.app.entity.LoanAccount
import kz.calsavo.app.entity.PrepaymentAccount
import kz.calsavo.app.entity.transfer.SourceProductTransferType
import kz.calsavo.app.entity.transfer.SourceTransferProductsParams
import kz.calsavo.app.entity.transfer.TransferDTO
import kz.calsavo.app.entity.transfer.TransferProduct
import kz.calsavo.app.entity.transfer.TransferProductType
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.DestinationTransferProductsUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.PrepareTransferParams
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.PrepareTransferResult
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.PrepareTransferUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.SourceTransferProductsUseCase
import timber.log.Timber

class MakeLoanPaymentViewModel(
    private val sourceTransferProductsUseCase: SourceTransferProductsUseCase,
    private val prepareTransferUseCase: PrepareTransferUseCase,
    private val getProductsUseCase: GetProductsDataUseCase,
    private val destinationTransferProductsUseCase: DestinationTransferProductsUseCase
) : BaseViewModel() {

    /**
     * Carries only readiness, not data; observers read the products themselves from
     * TransferStorage after Success.
     */
    private val _sourceProductsLiveData = SingleLiveEvent<Resource<Unit>>()
    val sourceProductsLiveData: LiveData<Resource<Unit>>
        get() = _sourceProductsLiveData

    private val _showSeveralLoansLiveData = SingleLiveEvent<Unit>()
    val showSeveralLoansLiveData: LiveData<Unit>
        get() = _showSeveralLoansLiveData

    /**
     * Plain MutableLiveData, unlike the events above, so the last default source is replayed to
     * observers that subscribe again.
     */
    private val _defaultSourceLiveData = MutableLiveData<Resource<TransferDTO>>()
    val defaultSourceLiveData: LiveData<Resource<TransferDTO>>
        get() = _defaultSourceLiveData

    private val _prepaymentAccountLiveData = MutableLiveData<PrepaymentAccount>()
    val prepaymentAccountLiveData: LiveData<PrepaymentAccount>
        get() = _prepaymentAccountLiveData

    private val _loanAccountLiveData = MutableLiveData<LoanAccount>()
    val loanAccountLiveData: LiveData<LoanAccount>
        get() = _loanAccountLiveData

    private val _prepareTransferLiveData =
        SingleLiveEvent<Resource<PrepareTransferResult>>()
    val prepareTransferLiveData: LiveData<Resource<PrepareTransferResult>>
        get() = _prepareTransferLiveData

    init {
        // Clearing first means isContainsSourceProducts in getSourceProducts cannot report
        // products cached by an earlier screen.
        TransferStorage.clearData()
        checkLoansCount()
    }

    fun loadDefaultSource() {
        viewModelScope.launch {
            // Loading is posted before the call, so the UI can show progress while the coroutine
            // suspends.
            _defaultSourceLiveData.value = Resource.Loading
            val either = sourceTransferProductsUseCase(
                SourceTransferProductsParams(
                    sourceProductTransferType = SourceProductTransferType.MY_PRODUCTS
                )
            )
            when (either) {
                is Either.Left -> {
                    val failure = either.a
                    // Only Throwable failures are logged, but every failure is still published as
                    // Error.
                    if (failure is Throwable) Timber.e(failure, "Either#onFailure called")
                    _defaultSourceLiveData.value = Resource.Error(failure)
                }
                is Either.Right -> onDefaultSourceSuccess(either.b)
            }
        }
    }

    /**
     * Caches the full list first, because getSourceProduct looks the default account up in that
     * cache. A null defaultAccountId or an id missing from the list both give Empty.
     */
    private fun onDefaultSourceSuccess(products: List<TransferDTO>) {
        TransferStorage.setSourceProducts(products)
        val sourceProduct =
            ProfileStorage.defaultAccountId?.let { TransferStorage.getSourceProduct(it) }
        if (sourceProduct != null) {
            _defaultSourceLiveData.value = Resource.Success(sourceProduct)
        } else {
            _defaultSourceLiveData.value = Resource.Empty
        }
    }

    /**
     * Matches accountNumber against each loan's productId and posts the first match. If products
     * are null or nothing matches, nothing is posted and observers get no signal.
     */
    fun loadCurrentLoan(accountNumber: String) {
        viewModelScope.launch {
            val products = getProductsUseCase()
            products?.accounts?.filterIsInstance<LoanAccount>()?.find {
                it.productId == accountNumber
            }?.let {
                _loanAccountLiveData.value = it
            }
        }
    }

    fun getSourceProducts() {
        viewModelScope.launch {
            // On a cache hit, Success is sent straight away, with no Loading before it.
            if (TransferStorage.isContainsSourceProducts()) {
                _sourceProductsLiveData.value = Resource.Success(Unit)
                return@launch
            }
            _sourceProductsLiveData.value = Resource.Loading
            val either = sourceTransferProductsUseCase(
                SourceTransferProductsParams(SourceProductTransferType.MY_PRODUCTS, null)
            )
            when (either) {
                is Either.Left -> {
                    val failure = either.a
                    if (failure is Throwable) Timber.e(failure, "Either#onFailure called")
                    _sourceProductsLiveData.value = Resource.Error(failure)
                }
                is Either.Right -> {
                    TransferStorage.setSourceProducts(either.b)
                    _sourceProductsLiveData.value = Resource.Success(Unit)
                }
            }
        }
    }

    fun findPrepaymentAccount() {
        viewModelScope.launch {
            // A failed destination lookup is ignored, and the prepayment account is still searched
            // for in the user's products.
            val either = destinationTransferProductsUseCase("ACCOUNT")
            if (either is Either.Right) {
                TransferStorage.setDestinationProducts(either.b.destinations)
            }

            // Only the first PrepaymentAccount is used, even if there are several.
            getProductsUseCase()?.accounts?.filterIsInstance<PrepaymentAccount>()?.firstOrNull()?.let {
                _prepaymentAccountLiveData.value = it
            }
        }
    }

    // Several loans are reported only when they have different product ids
    private fun checkLoansCount() {
        viewModelScope.launch {
            // Loans with ids A, A and B give 2, so the event fires. Null products or accounts give
            // 0.
            val uniqueLoans = getProductsUseCase()?.accounts
                ?.filterIsInstance<LoanAccount>()
                ?.distinctBy { it.productId }?.size ?: 0
            if (uniqueLoans > 1) _showSeveralLoansLiveData.value = Unit
        }
    }

    fun prepareTransfer(source: TransferProduct, amount: Double) {
        // The IBAN is read before the destination check, so it is computed even when the method
        // then returns early.
        val sourceIban = source.cardAccountIban
        // If findPrepaymentAccount has not posted an account yet, the method returns without
        // emitting anything, not even an Error.
        val destination = _prepaymentAccountLiveData.value ?: return
        val destinationIban = destination.iban
        // Arguments are positional, so their order must match PrepareTransferParams. Currency is
        // fixed to KZT, and the destination type name is always FORTE_ACCOUNT.
        val params = PrepareTransferParams(
            source.productId,
            destination.productId,
            source.productType.name,
            source.detailedType,
            TransferProductType.FORTE_ACCOUNT.name,
            destination.accountType?.name,
            amount,
            "KZT",
            "",
            sourceIban,
            destinationIban,
            null,
            null
        )
        // params were built before launch, so the request uses the prepayment account as it stood
        // at call time.
        viewModelScope.launch {
            _prepareTransferLiveData.value = Resource.Loading
            val either = prepareTransferUseCase(params)
            when (either) {
                is Either.Left -> {
                    val failure = either.a
                    if (failure is Throwable) Timber.e(failure, "Either#onFailure called")
                    _prepareTransferLiveData.value = Resource.Error(failure)
                }
                is Either.Right -> {
                    _prepareTransferLiveData.value = Resource.Success(either.b)
                }
            }
        }
    }
}
