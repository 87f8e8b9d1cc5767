/*
 * Backs an invoice details screen: it loads the profile's payment products when constructed,
 * publishes the stored default account, and runs invoice payment preparation and invoice
 * cancellation as coroutines. Each user action first posts Resource.Loading to its
 * SingleLiveEvent, then posts Error or Success depending on whether the use case returns
 * Either.Left or Either.Right. Successful product loads are also written to PaymentStorage, so
 * other readers of that storage see the same list.
 */
package kz.calsavo.app.ui.main.payments.invoice.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kz.calsavo.app.core.extension.getBalance
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.storage.PaymentStorage
import kz.calsavo.app.entity.payment.AdditionalInfo
import kz.calsavo.app.entity.payment.PaymentInputValueDTO
import kz.calsavo.app.entity.payment.PaymentProduct
import kz.calsavo.app.entity.payment.ProfileProduct
import kz.calsavo.app.ui.main.payments.invoice.usecase.MsbCancelUseCase
import kz.calsavo.app.ui.main.payments.invoice.usecase.MsbPreparePaymentUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.category.usecase.PaymentProductsUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.model.PaymentSum
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.model.PreparePaymentResult
import timber.log.Timber

class InvoiceDetailsViewModel(
  private val preparePaymentUseCase: MsbPreparePaymentUseCase,
  private val paymentProductsUseCase: PaymentProductsUseCase,
  private val msbCancelUseCase: MsbCancelUseCase
): ViewModel() {
  companion object {
    /**
     * Exchange rate sent with every payment sum; it is fixed at 1.0 whatever currency the
     * product's balance reports.
     */
    private const val RATE_KZT = 1.0
  }

  private val _cancelPaymentLiveData = SingleLiveEvent<Resource<Unit>>()
  val cancelPaymentLiveData: LiveData<Resource<Unit>>
    get() = _cancelPaymentLiveData

  private val _prepareTransferLiveData = SingleLiveEvent<Resource<PreparePaymentResult>>()
  val preparePaymentLiveData: LiveData<Resource<PreparePaymentResult>>
    get() = _prepareTransferLiveData

  private val _refreshProductsLiveData = SingleLiveEvent<Resource<List<PaymentProduct>>>()

  val refreshProductsLiveData: LiveData<Resource<List<PaymentProduct>>>
    get() = _refreshProductsLiveData

  /**
   * Emits only when the initial product load succeeds and storage returns a non-null default
   * account; otherwise nothing is posted.
   */
  private val _defaultPaymentProduct = SingleLiveEvent<PaymentProduct?>()
  val defaultPaymentProduct: LiveData<PaymentProduct?>
    get() = _defaultPaymentProduct

  init {
    getDefaultPaymentProducts()
  }

  fun refreshProducts() {
    _refreshProductsLiveData.value = Resource.Loading
    // Left goes to refreshError and Right to onProductsRefreshed; the Loading value set above
    // stays until one of them runs.
    paymentProductsUseCase { it.either(::refreshError, ::onProductsRefreshed) }
  }

  private fun onProductsRefreshed(products: List<ProfileProduct>) {
    // Only the product inside each ProfileProduct is kept, and the same mapping is used for both
    // the screen and storage.
    _refreshProductsLiveData.value = Resource.Success(products.map { it.product })
    PaymentStorage.setProducts(products.map { it.product })
  }

  private fun refreshError(failure: Throwable) {
    _refreshProductsLiveData.value = Resource.Error(failure)
  }

  private fun getDefaultPaymentProducts() {
    paymentProductsUseCase {
      it.run {
        // A Left result is dropped here with no logging and no LiveData update.
        if (this is Either.Right) {
          PaymentStorage.setProducts(b.map { profile -> profile.product })

          PaymentStorage.getDefaultAccount()?.let { account ->
            _defaultPaymentProduct.value = account
          }
        }
      }
    }
  }

  fun preparePayment(
    serviceId: String,
    inputs: List<PaymentInputValueDTO>,
    product: PaymentProduct,
    amount: Double,
    additionalInfo: AdditionalInfo
  ) {
    // Amount comes from the caller and currency from the chosen product's balance, e.g. 5000.0
    // paid from product P gives PaymentSum(5000.0, P's balance currency, 1.0).
    val sum = PaymentSum(amount, product.getBalance().currency, RATE_KZT)
    val params = MsbPreparePaymentUseCase.Params(serviceId, inputs, product, sum, additionalInfo = additionalInfo)
    // Loading is set before launch so observers see it ahead of any result; the coroutine lives in
    // viewModelScope and is cancelled when the ViewModel is cleared.
    _prepareTransferLiveData.value = Resource.Loading
    viewModelScope.launch {
      val result = preparePaymentUseCase(params)
      // A failure is logged and published as Error; a Right result instead posts Success with the
      // prepared payment.
      if (result is Either.Left) {
        Timber.e(result.a, "Either#onFailure called")
        _prepareTransferLiveData.value = Resource.Error(result.a)
      }
      if (result is Either.Right) {
        _prepareTransferLiveData.value = Resource.Success(result.b)
      }
    }
  }

  /**
   * Cancels the given invoice; on success only Unit is published, with no data from the use case.
   */
  fun cancelInvoice(serviceId: String, invoiceId: String) {
    _cancelPaymentLiveData.value = Resource.Loading
    viewModelScope.launch {
      val result = msbCancelUseCase(serviceId, invoiceId)
      if (result is Either.Left) {
        Timber.e(result.a, "Either#onFailure called")
        _cancelPaymentLiveData.value = Resource.Error(result.a)
      }
      if (result is Either.Right) {
        _cancelPaymentLiveData.value = Resource.Success(Unit)
      }
    }
  }
}
