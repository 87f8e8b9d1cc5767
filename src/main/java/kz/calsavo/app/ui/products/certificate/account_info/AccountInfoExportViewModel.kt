/*
 * Backs an account-information export screen: it loads the user's products, keeps which of them
 * are selected, and downloads statement or certificate PDFs to a local file. Products come from
 * GetProductsUseCase as lazy LiveData, which is mapped to StatefulResource. That LiveData is fed
 * into a MediatorLiveData in init, and productsToTransferObjects filters the products and
 * preselects entries. Selection methods change the flags on the transfer objects in the current
 * list and republish that list through selectedSourceLiveData, which productsToTransferObjects
 * reads on later emissions to keep the selection. Each download sets Loading, calls a use case,
 * and on success extracts the PDF on the IO dispatcher, then posts the file path or
 * ExtractFailure.
 */
package kz.calsavo.app.ui.products.certificate.account_info

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.State
import kz.calsavo.app.core.functional.StatefulResource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.core.utils.FileUtils
import kz.calsavo.app.data.ProductsMapper
import kz.calsavo.app.domain.model.Products
import kz.calsavo.app.domain.products.GetProductsUseCase
import kz.calsavo.app.entity.AccountType
import kz.calsavo.app.entity.CardAccount
import kz.calsavo.app.entity.CardEntity
import kz.calsavo.app.entity.CardState
import kz.calsavo.app.entity.Product
import kz.calsavo.app.entity.isForteCard
import kz.calsavo.app.ui.products.certificate.data.ProductTransferObject
import kz.calsavo.app.ui.products.certificate.data.mapToTransferObject
import kz.calsavo.app.ui.products.certificate.domain.usecases.AccountCert
import kz.calsavo.app.ui.products.certificate.domain.usecases.GetAccountsCertificateParams
import kz.calsavo.app.ui.products.certificate.domain.usecases.GetAccountsCertificateUseCase
import kz.calsavo.app.ui.products.certificate.domain.usecases.GetCertificateWithStatementParams
import kz.calsavo.app.ui.products.certificate.domain.usecases.GetCertificateWithStatementUseCase
import kz.calsavo.app.ui.products.settings.details.statement.useCase.StatementDownloadParams
import kz.calsavo.app.ui.products.settings.details.statement.useCase.StatementDownloadResponse
import kz.calsavo.app.ui.products.settings.details.statement.useCase.StatementDownloadUseCase
import kz.calsavo.app.ui.products.settings.details.statement.useCase.StatementType
import timber.log.Timber

/**
 * When product is non-null, its entry is preselected instead of the stored default account;
 * context is used only to extract downloaded PDFs to a file.
 */
class AccountInfoExportViewModel(
    val product: Product?,
    private val getProductsUseCase: GetProductsUseCase,
    private val context: Context,
    private val downloadUseCase: StatementDownloadUseCase,
    private val getAccountsCertificateUseCase: GetAccountsCertificateUseCase,
    private val getCertificateWithStatementUseCase: GetCertificateWithStatementUseCase

) : ViewModel() {

    /**
     * Holds the same transfer-object list published by productsLiveData, every entry with its
     * selected flag, not only the selected ones.
     */
    private val _selectedSourceLiveData: MutableLiveData<List<ProductTransferObject>> = MutableLiveData()
    val selectedSourceLiveData: LiveData<List<ProductTransferObject>> get() = _selectedSourceLiveData

    /**
     * Its only source is the initial products LiveData, and it re-emits each value unchanged.
     */
    private val _productsStateLiveData: MediatorLiveData<StatefulResource<List<ProductTransferObject>>> = MediatorLiveData()
    /**
     * Built lazily on first use in init.
     */
    private val initialProductsStateLiveData: LiveData<StatefulResource<List<ProductTransferObject>>> by lazy {
        // The flow is collected in viewModelScope's context while observed, and each State is
        // translated one-to-one into a StatefulResource.
        getProductsUseCase().asLiveData(viewModelScope.coroutineContext)
            .map { state ->
                when (state) {
                    is State.Initial -> StatefulResource.Initial
                    is State.Loading -> StatefulResource.Loading
                    is State.Failure -> StatefulResource.Error(state.exception)
                    is State.Data -> StatefulResource.Data(
                        productsToTransferObjects(state.data)
                    )
                }
            }
    }
    val productsLiveData : LiveData<StatefulResource<List<ProductTransferObject>>> get() = _productsStateLiveData

    init {
        _productsStateLiveData.addSource(initialProductsStateLiveData) {
            _productsStateLiveData.value = it
        }
    }

    /**
     * Statement download progress; Loading is set on the calling thread before the request starts.
     */
    private val _statement = SingleLiveEvent<StatementState<String>>()
    val statement: LiveData<StatementState<String>> get() = _statement

    private val _certificateState = SingleLiveEvent<StatementState<String>>()
    val certificateState: LiveData<StatementState<String>> get() = _certificateState

    /**
     * Kept only in memory and replaced entirely by copySelected.
     */
    private val _copySelectedProducts = mutableListOf<Product>()
    val copySelectedProducts: List<Product> get() = _copySelectedProducts

    fun productsToTransferObjects(products: Products) : List<ProductTransferObject> {

        val list = mutableListOf<ProductTransferObject>()

        // Only Forte cards that are open or blocked are offered.
        val cards = products.cards
            .filter { it.isForteCard && (it.cardState == CardState.OPEN || it.cardState == CardState.BLOCKED) }
        val accounts = products.accounts.filter { it.accountType == AccountType.DEPO }
        val currentAccounts = products.accounts.filter { it.accountType == AccountType.CURRENT }

        // Adds card accounts that have no open debit card and allow certificates.
        val certificateAccounts = with(ProductsMapper) { products.getAccountsWithoutOpenDebetCard() }
            .filterIsInstance<CardAccount>()
            .filter { it.isCertificateAllowed }

        // Order is cards, deposits, current accounts, then certificate accounts, and the output
        // keeps this order.
        val fullList: List<Product> = cards + accounts + currentAccounts + certificateAccounts

        for (product in fullList) {
            list.add(product.mapToTransferObject())
        }

        // toSet drops entries that compare equal and keeps the first occurrence in its original
        // position.
        val uniqueTransferObjects = list.toSet().toMutableList()

        // Without a previous selection, preselect the given product or the default account
        if (_selectedSourceLiveData.value.isNullOrEmpty()) {
            // The explicit product wins over the stored default; e.g. with product null and
            // default "X", only the entry whose productId is "X" ends up selected.
            val defaultAccountId = product?.productId ?: ProfileStorage.defaultAccountId
            uniqueTransferObjects.forEach { it.selected = it.product.productId == defaultAccountId }
        } else {
            // Restores flags by productId from the previous list; entries absent from it become
            // unselected.
            uniqueTransferObjects.forEach {
                val productId = it.productId
                val sourceProduct = _selectedSourceLiveData.value!!.firstOrNull { selectedSource -> selectedSource.productId == productId }
                it.selected = sourceProduct?.selected ?: false
            }
        }

        return uniqueTransferObjects
    }

    fun onDownloadStatementsClicked(statementType: StatementType, productId: String, type: String, fromDate: Date, toDate: Date) {
        _statement.value = StatementState.Loading
        StatementDownloadParams(type, productId, DateUtils.formatToISO(fromDate), DateUtils.formatToISO(toDate), statementType).let { params ->
            viewModelScope.launch {
                // A Left is reported as Error and logged only when the failure is a Throwable; a
                // Right moves on to extracting the PDF.
                val result = downloadUseCase(params)
                if (result is Either.Left) {
                    val failure = result.a
                    if (failure is Throwable) Timber.e(failure, "Either#onFailure called")
                    _statement.value = StatementState.Error(failure)
                }
                if (result is Either.Right) onSuccess(result.b)
            }
        }
    }

    private fun onSuccess(response: StatementDownloadResponse) {
        // Runs on IO, so results use postValue rather than setting value directly.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // A null path and any thrown error both end as ExtractFailure, so the observer
                // always gets a final state.
                val filePath = FileUtils.extractStatement(context, response.pdf)
                if (filePath != null)
                    _statement.postValue(StatementState.Success(filePath))
                else
                    _statement.postValue(StatementState.ExtractFailure)
            } catch (e: Throwable) {
                _statement.postValue(StatementState.ExtractFailure)
            }
        }
    }

    fun onDownloadCertificateClicked(isShowbalance: Boolean, languages: List<String>, accounts: List<Pair<AccountType, String>>) {
        _certificateState.value = StatementState.Loading
        // Each pair is (type, id) but AccountCert takes the id first, hence the swapped order.
        val certAccounts = accounts.map { AccountCert(it.second, it.first) }
        val params = GetAccountsCertificateParams(isShowbalance, languages, certAccounts)
        viewModelScope.launch {
            val result = getAccountsCertificateUseCase(params)
            if (result is Either.Left) {
                val failure = result.a
                if (failure is Throwable) Timber.e(failure, "Either#onFailure called")
                _certificateState.value = StatementState.Error(failure)
            }
            if (result is Either.Right) onSuccessCert(result.b)
        }
    }

    /**
     * Shared by both certificate downloads, so both report through certificateState.
     */
    private fun onSuccessCert(response: StatementDownloadResponse) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val filePath = FileUtils.extractStatement(context, response.pdf)
                if (filePath != null)
                    _certificateState.postValue(StatementState.Success(filePath))
                else
                    _certificateState.postValue(StatementState.ExtractFailure)
            } catch (e: Throwable) {
                _certificateState.postValue(StatementState.ExtractFailure)
            }
        }
    }

    /**
     * Returns the first card that has an account with an iban equal to accountId; null when no
     * product list is available or nothing matches.
     */
    fun findCardByAcc(accountId: String?): CardEntity? {
        val currentList = StatefulResource.dataOrNull(_productsStateLiveData.value) ?: return null
        return currentList
            .filter { it.isCard }
            .map { it.product as? CardEntity }
            .firstOrNull { it?.accounts?.find { account -> account.iban == accountId } != null }
    }

    /**
     * Toggles the matching entry, and with isOneSelect clears all others; e.g. A selected, tap B
     * gives only B selected, and tapping B again leaves none selected. The same list is then
     * republished.
     */
    fun setSelected(productId: String, isOneSelect: Boolean) {
        val currentList = StatefulResource.dataOrNull(_productsStateLiveData.value) ?: return
        currentList.forEach {
            if (it.product.productId == productId) it.selected = it.selected.not()
            else if (isOneSelect) it.selected = false
        }
        _selectedSourceLiveData.value = currentList
    }

    /**
     * In statement mode, a card with more than one account is selected when any of its accounts'
     * productIds is in the list; other entries match on their own productId.
     */
    fun setSelectedProductList(selectedProducts: List<Product>, isStatement: Boolean) {
        val list = selectedProducts.map { it.productId }
        val currentList = StatefulResource.dataOrNull(_productsStateLiveData.value) ?: return
        currentList.forEach {
            if (isStatement) {
                it.selected = false

                it.let { transferObject ->
                    if (transferObject.product !is CardEntity || transferObject.product.accounts.size <= 1) it.selected = list.contains(transferObject.productId)
                    else transferObject.product.accounts.forEach { account ->
                        if (list.contains(account.productId)) it.selected = true
                    }
                }
            }
            else
                it.selected = list.contains(it.productId)
        }
        _selectedSourceLiveData.value = currentList
    }

    /**
     * Dates use the full-time-zone ISO format, unlike the statement download; a null
     * cardAccountType stays null.
     */
    fun onDownloadCertificateWithStatementClicked(
        isShowbalance: Boolean,
        languages: List<String>,
        accountInfo: CertAccountInfo,
        fromDate: Date,
        toDate: Date
    ) {
        _certificateState.value = StatementState.Loading
        val params =  GetCertificateWithStatementParams(
            isShowbalance,
            languages,
            accountInfo.iban,
            accountInfo.type,
            accountInfo.cardAccountNumber,
            accountInfo.cardAccountType?.toString(),
            DateUtils.formatToISOWithFullTimeZone(fromDate),
            DateUtils.formatToISOWithFullTimeZone(toDate)
        )
        // Progress and results go to certificateState, the same event used by
        // onDownloadCertificateClicked.
        viewModelScope.launch {
            val result = getCertificateWithStatementUseCase(params)
            if (result is Either.Left) {
                val failure = result.a
                if (failure is Throwable) Timber.e(failure, "Either#onFailure called")
                _certificateState.value = StatementState.Error(failure)
            }
            if (result is Either.Right) onSuccessCert(result.b)
        }
    }

    /**
     * copySelectedProducts is a read-only view of this same list, so readers see the replacement.
     */
    fun copySelected(selectedProducts: List<Product>) {
        _copySelectedProducts.clear()
        _copySelectedProducts.addAll(selectedProducts)
    }
}
