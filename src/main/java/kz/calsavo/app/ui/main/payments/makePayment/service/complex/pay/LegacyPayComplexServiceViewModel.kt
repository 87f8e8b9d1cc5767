/*
 * Holds the state of a payment screen for a service with several fields: it loads the bonus
 * balance and the minimum bonus limit when the service accepts bonuses, prepares a payment and
 * refreshes the list of payment products. Each request posts a Loading, Success or Error resource
 * to its own LiveData, which the screen observes. preparePayment reads the bonus balance that
 * getBonusBalance stored earlier, so a bonus payment prepared before that balance arrives as
 * Success sends a bonus amount of zero. The products use case is disposed when the ViewModel is
 * cleared.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.pay

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import java.math.BigDecimal

import kotlinx.coroutines.launch

import kz.calsavo.app.core.extension.getBalance
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.storage.PaymentStorage
import kz.calsavo.app.domain.products.cashback.GetBonusBalanceUseCase
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.Service
import kz.calsavo.app.entity.ServiceField
import kz.calsavo.app.entity.payment.AdditionalInfo
import kz.calsavo.app.entity.payment.PaymentProduct
import kz.calsavo.app.entity.payment.PaymentTemplateWithDetailsV2DTO
import kz.calsavo.app.entity.payment.ProfileProduct
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.EditPaymentTemplateUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.category.usecase.PaymentProductsUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.domain.usecase.GetMinMaxAmountLimitUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.domain.usecase.MinMaxAmountLimitResult
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.domain.usecase.PreparePaymentUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.model.PaymentSum
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.model.PreparePaymentResult

import timber.log.Timber

/**
 * Exchange rate used for the service payment sum
 */
private const val RATE_KZT = 1.0

class LegacyPayComplexServiceViewModel(
        private val preparePaymentUseCase: PreparePaymentUseCase,
        private val paymentProductsUseCase: PaymentProductsUseCase,
        private val editPaymentTemplateUseCase: EditPaymentTemplateUseCase,
        private val getBonusBalanceUseCase: GetBonusBalanceUseCase,
        private val getMinMaxAmountLimitUseCase: GetMinMaxAmountLimitUseCase,
        private val service: Service
) : ViewModel() {

  /**
   * The prepare and refresh results go through SingleLiveEvent, while the bonus balance and limit
   * are plain LiveData that keep their last value for preparePayment and late observers.
   */
  private val _prepareTransferLiveData = SingleLiveEvent<Resource<PreparePaymentResult>>()
  private val _refreshProductsLiveData = SingleLiveEvent<Resource<List<PaymentProduct>>>()
  private val _bonusBalanceLiveData = MutableLiveData<Resource<Balance>>()
  private val _minBonusLimitLiveData = MutableLiveData<Resource<MinMaxAmountLimitResult>>()
  /**
   * Backs useBonus. It is null until set, and getBonusBalance sets it to false when the balance
   * fails to load.
   */
  private val _useBonusLiveData = MutableLiveData<Boolean>()

  val preparePaymentLiveData: LiveData<Resource<PreparePaymentResult>> get() = _prepareTransferLiveData
  val refreshProductsLiveData: LiveData<Resource<List<PaymentProduct>>> get() = _refreshProductsLiveData
  val bonusBalanceLiveData: LiveData<Resource<Balance>> get() = _bonusBalanceLiveData
  val minRequiredBonusLimit: LiveData<Resource<MinMaxAmountLimitResult>> get() = _minBonusLimitLiveData

  /**
   * Reading before any value is set returns false.
   */
  var useBonus: Boolean
    set(value) {
      _useBonusLiveData.value = value
    }
    get() = _useBonusLiveData.value ?: false

  /**
   * Both requests start their own coroutines and run in parallel. When the service does not allow
   * bonuses, the bonus LiveData stay empty.
   */
  fun makeBonusRequests() {
    if (service.useBonus) {
      getBonusBalance()
      getMinBonusAmountLimit()
    }
  }

  fun preparePayment(
          serviceId: String,
          serviceFields: List<ServiceField>,
          product: PaymentProduct,
          amount: Double,
          additionalInfo: AdditionalInfo,
          template: PaymentTemplateWithDetailsV2DTO?
  ) {
    _prepareTransferLiveData.value = Resource.Loading

    // The currency comes from the product's balance and the rate is fixed at 1.0, so an amount of
    // 5000 becomes PaymentSum(5000.0, currency, 1.0).
    val currency = product.getBalance().currency
    val paymentSum = PaymentSum(amount, currency, RATE_KZT)
    val params = if (useBonus) {
      // Only a loaded balance counts. While loading or after an error the bonus is 0.0, and a
      // balance of 1200.5 is sent as BigDecimal 1200.5.
      val bonusAmount = (_bonusBalanceLiveData.value as? Resource.Success<Balance>)?.data?.amount ?: .0
      PreparePaymentUseCase.Params(serviceId, serviceFields, product, paymentSum, additionalInfo = additionalInfo, templateId = template?.id, bonusAmount = BigDecimal.valueOf(bonusAmount))
    } else {
      PreparePaymentUseCase.Params(serviceId, serviceFields, product, paymentSum, additionalInfo = additionalInfo, templateId = template?.id)
    }

    // Loading was set synchronously above, so observers see it before any result posted from this
    // coroutine.
    viewModelScope.launch {
      // The template is saved before the payment is prepared; the result is not checked
      template?.let { template -> editPaymentTemplateUseCase(template) }

      val result = preparePaymentUseCase(params)
      // Only one of the two checks matches a given result, so exactly one resource is posted.
      if (result is Either.Left) {
        Timber.e(result.a, "Either#onFailure called")
        _prepareTransferLiveData.value = Resource.Error(result.a)
      }
      if (result is Either.Right) {
        _prepareTransferLiveData.value = Resource.Success(result.b)
      }
    }
  }

  fun refreshProducts() {
    _refreshProductsLiveData.value = Resource.Loading

    // The use case reports through a callback. either routes a failure to refreshError and a list
    // of profile products to onProductsRefreshed.
    paymentProductsUseCase { either ->
      either.either(::refreshError, ::onProductsRefreshed)
    }
  }

  private fun getBonusBalance() {
    viewModelScope.launch {
      val result = getBonusBalanceUseCase()
      if (result is Either.Right) {
        _bonusBalanceLiveData.value = Resource.Success(result.b.balance)
      }
      if (result is Either.Left) {
        Timber.e(result.a, "Either#onFailure called")
        // Turning bonus off here makes the next preparePayment omit the bonus amount.
        _useBonusLiveData.value = false
        _bonusBalanceLiveData.value = Resource.Error(result.a)
      }
    }
  }

  private fun getMinBonusAmountLimit() {
    viewModelScope.launch {
      // The limit is requested for this service's id together with its category id.
      val result = getMinMaxAmountLimitUseCase(service.id, service.serviceCategory.id)
      if (result is Either.Right) {
        _minBonusLimitLiveData.value = Resource.Success(result.b)
      }
      if (result is Either.Left) {
        Timber.e(result.a, "Either#onFailure called")
        _minBonusLimitLiveData.value = Resource.Error(result.a)
      }
    }
  }

  private fun onProductsRefreshed(products: List<ProfileProduct>) {
    // Only the PaymentProduct of each profile product is kept, and the same mapped list is also
    // written to PaymentStorage.
    _refreshProductsLiveData.value = Resource.Success(products.map { it.product })
    PaymentStorage.setProducts(products.map { it.product })
  }

  private fun refreshError(error: Throwable) {
    _refreshProductsLiveData.value = Resource.Error(error)
  }

  override fun onCleared() {
    super.onCleared()
    // The products request is not launched in viewModelScope, so it is released explicitly here.
    paymentProductsUseCase.dispose()
  }
}
