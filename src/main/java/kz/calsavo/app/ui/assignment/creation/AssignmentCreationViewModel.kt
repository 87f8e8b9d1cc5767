/*
 * Drives an assignment-creation screen: it refreshes the payment products, finds a rate into KZT
 * for the chosen source product, uploads attached files and submits the assignment. Each operation
 * first posts Loading, then Success or Error, to its own private holder, and only the read-only
 * LiveData view is exposed. Results from the use cases are branched on Either: Left becomes Error,
 * Right becomes Success. The rate result sits in a plain MutableLiveData, which replays its last
 * value to new observers, while the other results use SingleLiveEvent.
 */
package kz.calsavo.app.ui.assignment.creation

import android.content.ContentResolver
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kz.calsavo.app.core.extension.getAlias
import kz.calsavo.app.core.extension.getCurrency
import kz.calsavo.app.core.extension.getDetailedType
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.domain.transfers.entity.CurrencyRateResult
import kz.calsavo.app.entity.assignments.AssignmentCreationResponse
import kz.calsavo.app.entity.payment.PaymentProduct
import kz.calsavo.app.entity.payment.PaymentProductType
import kz.calsavo.app.ui.assignment.list.all.Order
import kz.calsavo.app.ui.main.payments.makePayment.service.category.usecase.PaymentProductsUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.category.usecase.SyncPaymentProductsUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.PayServiceViewModel
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.GetCurrencyRateUseCase
import timber.log.Timber

class AssignmentCreationViewModel(
    private val syncPaymentProductsUseCase: SyncPaymentProductsUseCase,
    private val getCurrencyRateUseCase: GetCurrencyRateUseCase,
    private val paymentProductsUseCase: PaymentProductsUseCase,
    private val assignmentCreationUseCase: AssignmentCreationUseCase,
    private val assignmentUploadUriListUseCase: AssignmentUploadUriListUseCase,
) : ViewModel() {

    private val _createAssignmentLiveData = SingleLiveEvent<Resource<Order>>()
    val createAssignmentLiveData: LiveData<Resource<Order>>
        get() = _createAssignmentLiveData

    /**
     * Holds the chosen source product, its alias and its rate to KZT, set by
     * onPaymentProductUpdated.
     */
    private val _updateSourceWithRate = MutableLiveData<Resource<PayServiceViewModel.UpdatedProductResult>>()
    val updateSourceWithRate: LiveData<Resource<PayServiceViewModel.UpdatedProductResult>>
        get() = _updateSourceWithRate

    private val _uploadFilesLiveData =
        SingleLiveEvent<Resource<List<FileData>>>()
    val uploadFilesLiveData: LiveData<Resource<List<FileData>>>
        get() = _uploadFilesLiveData

    private val _syncProductsEvent = SingleLiveEvent<Resource<Unit>>()
    val syncProductsEvent: LiveData<Resource<Unit>>
        get() = _syncProductsEvent

    /**
     * Success carries the product matching the id passed to refreshProducts, or null when none
     * matches.
     */
    private val _refreshProductsLiveData = SingleLiveEvent<Resource<PaymentProduct?>>()
    val refreshProductsLiveData: LiveData<Resource<PaymentProduct?>>
        get() = _refreshProductsLiveData

    /**
     * Success carries only Unit, so this event signals that syncing finished and gives no product
     * data.
     */
    fun onPaymentSourceClicked() {
        _syncProductsEvent.value = Resource.Loading
        syncPaymentProductsUseCase.invoke {
            // The first lambda handles failure and the second handles success.
            it.either(
                {
                    _syncProductsEvent.value = Resource.Error(it)
                },
                {
                    _syncProductsEvent.value = Resource.Success(Unit)
                }
            )

        }
    }


    fun refreshProducts(id: String) {
        _refreshProductsLiveData.value = Resource.Loading
        paymentProductsUseCase.invoke { either ->
            if (either is Either.Left) {
                Timber.e(either.a, "Either#onFailure called")
                _refreshProductsLiveData.value = Resource.Error(either.a)
            }
            if (either is Either.Right) {
                val products = either.b.map { product -> product.product }
                // The use case returns wrapper items, so the inner products are taken out before
                // matching on productId; an unknown id yields Success(null), not Error.
                val product = products.firstOrNull { product -> product.productId == id }
                _refreshProductsLiveData.value = Resource.Success(product)
            }
        }
    }


    /**
     * alias defaults to the product's own alias when the caller does not pass one.
     */
    fun onPaymentProductUpdated(
        product: PaymentProduct,
        alias: String = product.getAlias()
    ) {
        // KZT products and foreign cards skip the network call: a fixed KZT rate of 1.0 with zero
        // values is posted at once, with no Loading first.
        if (product.getCurrency() == "KZT" || product.productType == PaymentProductType.FOREIGN_CARD) {
            _updateSourceWithRate.value = Resource.Success(
                PayServiceViewModel.UpdatedProductResult(
                    product = product, alias = alias,
                    rate = CurrencyRateResult(
                        "KZT",
                        1.0, 0.0, 0.0
                    )
                )

            )
            return
        }
        _updateSourceWithRate.value = Resource.Loading
        // A null currency returns here after Loading was posted, and no later value follows it.
        val currency = product.getCurrency() ?: return
        val type = product.productType.name
        val detailedType = product.getDetailedType().toString()
        // Asks for the rate from the product's currency to KZT, qualified by the product type name
        // and its detailed type as text.
        val getCurrencyRateParams =
            GetCurrencyRateUseCase.Params(
                currency, "KZT", type, detailedType
            )

        // The request runs in viewModelScope, so clearing the ViewModel cancels it and no result
        // is posted.
        viewModelScope.launch {
            val either = getCurrencyRateUseCase.invoke(getCurrencyRateParams)
            if (either is Either.Left) {
                Timber.e(either.a, "Either#onFailure called")
                _updateSourceWithRate.value = Resource.Error(either.a)
            }
            if (either is Either.Right) {
                _updateSourceWithRate.value = Resource.Success(
                    PayServiceViewModel.UpdatedProductResult(
                        product = product,
                        alias = alias,
                        rate = either.b
                    )
                )
            }
        }
    }

    /**
     * uploadedFiles lets files from an earlier upload stay in the published list ahead of the new
     * ones.
     */
    fun uploadFiles(
        fileList: List<Uri>,
        contentResolver: ContentResolver,
        uploadedFiles: List<FileData> = emptyList()
    ) {
        _uploadFilesLiveData.value = Resource.Loading
        // Files uploaded before lead the list, followed by the ones uploaded here.
        val result = uploadedFiles.toMutableList()
        viewModelScope.launch {
            // Files upload one at a time, in list order. A failed file posts Error and the
            // remaining files are not uploaded. An empty list leaves the state at Loading.
            fileList.forEachIndexed { index, uri ->
                val either = assignmentUploadUriListUseCase.invoke(contentResolver, uri)
                if (either is Either.Left) {
                    Timber.e(either.a, "Either#onFailure called")
                    _uploadFilesLiveData.value = Resource.Error(either.a)
                    return@launch
                }
                if (either is Either.Right) {
                    val response = either.b
                    // The stored name joins the server id and the file name read through the
                    // content resolver, e.g. id 42 and file "a.pdf" give "42-a.pdf".
                    result.add(FileData(response.id, "${response.id}-${contentResolver.getFileNameByUri(uri)}"))
                    // The collected list is published once the last file has been uploaded
                    if (index == fileList.size - 1) {
                        _uploadFilesLiveData.value = Resource.Success(result)
                    }
                }
            }
        }
    }

    /**
     * Publishes files that are already uploaded as a Success, with no Loading and no upload, so
     * observers handle them like a finished upload.
     */
    fun repeatOrderFlow(files: List<FileData>) {
        _uploadFilesLiveData.value = Resource.Success(files)
    }


    /**
     * On success the Order from the use case is posted; Left and Right are checked separately, so
     * exactly one of Error or Success follows Loading.
     */
    fun createAssignment(response: AssignmentCreationResponse) {
        _createAssignmentLiveData.value = Resource.Loading
        viewModelScope.launch {
            val either = assignmentCreationUseCase.invoke(response)
            if (either is Either.Left) {
                Timber.e(either.a, "Either#onFailure called")
                _createAssignmentLiveData.value = Resource.Error(either.a)
            }
            if (either is Either.Right) {
                _createAssignmentLiveData.value = Resource.Success(either.b)
            }
        }
    }
}
