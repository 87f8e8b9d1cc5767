/*
 * Holds the screen state for one past payment, identified by paymentId: it loads the payment's
 * details at construction and then serves receipt, repeat-payment, save-as-template and
 * send-to-desk actions on them. Each action runs a use case in viewModelScope, turns its Either
 * into a Resource and posts it to its own LiveData, where the details stream keeps its last value
 * and the others are single events. Repeating a payment branches on how it can be rebuilt, from a
 * saved template or from stored inputs. Either way the service fields are refilled from those
 * inputs, and extra info or an account balance is loaded when the service needs it before emitting
 * RepeatData.
 */
package kz.calsavo.app.ui.main.payments.history.payment.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.domain.GetReceiptUseCase
import kz.calsavo.app.domain.payments.GetServiceNotificationUseCase
import kz.calsavo.app.domain.payments.SendPaymentDetailsToDeskUseCase
import kz.calsavo.app.domain.payments.templates.FetchPaymentsTemplatesUseCase
import kz.calsavo.app.entity.Service
import kz.calsavo.app.entity.ServiceFieldType
import kz.calsavo.app.entity.ServiceType
import kz.calsavo.app.entity.payment.PaymentTemplateWithDetailsV2DTO
import kz.calsavo.app.ui.main.payments.toService
import kz.calsavo.app.ui.main.payments.toServiceWithDetailsDTO
import kz.calsavo.app.ui.main.payments.history.payment.model.DataToRepeatPayment
import kz.calsavo.app.ui.main.payments.history.payment.model.PaymentDetailsResult
import kz.calsavo.app.ui.main.payments.history.payment.model.PreparedPaymentData
import kz.calsavo.app.ui.main.payments.makePayment.service.ServiceNotificationState
import kz.calsavo.app.ui.main.payments.makePayment.service.amountable.ServiceAccountBalanceUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.complex.GetAdditionalInfoParams
import kz.calsavo.app.ui.main.payments.makePayment.service.complex.GetAdditionalInfoUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.PhoneNumberParser
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.domain.usecase.GetServiceUseCase
import kz.calsavo.app.ui.main.payments.templates.settings.CreatePaymentTemplateParams
import kz.calsavo.app.ui.main.payments.templates.settings.CreatePaymentTemplateUseCase
import kz.calsavo.app.ui.main.payments.templates.usecase.GetPaymentTemplateUseCase

import timber.log.Timber

class PaymentDetailsViewModel(
  private val paymentId: String,
  private val getPaymentUseCase: GetPaymentUseCase,
  private val getPaymentReceiptUseCase: GetReceiptUseCase,
  private val getServiceUseCase: GetServiceUseCase,
  internal val getAdditionalInfoUseCase: GetAdditionalInfoUseCase,
  private val serviceAccountBalanceUseCase: ServiceAccountBalanceUseCase,
  private val getPaymentTemplateUseCase: GetPaymentTemplateUseCase,
  private val createPaymentTemplateUseCase: CreatePaymentTemplateUseCase,
  internal val fetchPaymentsTemplatesUseCase: FetchPaymentsTemplatesUseCase,
  private val getServiceNotificationUseCase: GetServiceNotificationUseCase,
  private val sendPaymentDetailsToDeskUseCase: SendPaymentDetailsToDeskUseCase,
) : ViewModel() {

  /**
   * Last loaded details; onRepeatPaymentClicked and savePayment read its value and expect it to be
   * a Success.
   */
  private val _paymentDetails = MutableLiveData<Resource<PaymentDetailsResult>>()
  /**
   * Every step of the repeat flow, whether template, service, additional info or balance, reports
   * its outcome here.
   */
  internal val _repeatPaymentEvent = SingleLiveEvent<Resource<RepeatData>>()
  private val _cannotRepeatPaymentEvent = SingleLiveEvent<Unit>()
  private val _getReceiptEvent = SingleLiveEvent<Resource<String>>()
  private val _savePaymentEvent = SingleLiveEvent<Resource<Unit>>()
  private val _serviceNotificationState = SingleLiveEvent<Resource<ServiceNotificationState>>()

  /**
   * Set only in the FromInputs branch of onRepeatPaymentClicked; getService reads it, so that
   * branch must run before getService is called.
   */
  private lateinit var preparedPaymentData: PreparedPaymentData

  /**
   * Loading starts at construction, so an observer's first value is Loading, then Success or
   * Error.
   */
  init {
    getPayment()
  }

  fun getPaymentDetails(): LiveData<Resource<PaymentDetailsResult>> = _paymentDetails
  fun getRepeatPaymentEvent(): LiveData<Resource<RepeatData>> = _repeatPaymentEvent
  fun getCannotRepeatPaymentEvent(): LiveData<Unit> = _cannotRepeatPaymentEvent
  fun getGetReceiptEvent(): LiveData<Resource<String>> = _getReceiptEvent
  fun getSavePaymentEvent(): LiveData<Resource<Unit>> = _savePaymentEvent
  fun getServiceNotificationState(): LiveData<Resource<ServiceNotificationState>> =
    _serviceNotificationState

  /**
   * The event is set to Loading before the coroutine starts, so observers see it at once, before
   * the use case replies.
   */
  fun getReceipt() {
    _getReceiptEvent.value = Resource.Loading
    viewModelScope.launch {
      when (val result = getPaymentReceiptUseCase(paymentId)) {
        is Either.Left -> {
          Timber.e(result.a, "Either#onFailure called")
          _getReceiptEvent.value = Resource.Error(result.a)
        }
        is Either.Right -> {
          _getReceiptEvent.value = Resource.Success(result.b)
        }
      }
    }
  }

  /**
   * Expects the details to have loaded successfully; on any other Resource the cast throws
   * ClassCastException.
   */
  fun onRepeatPaymentClicked() {
    val paymentDetails = (_paymentDetails.value as Resource.Success<PaymentDetailsResult>).data

    this@PaymentDetailsViewModel._repeatPaymentEvent.value =
      Resource.Loading

    // None ends the flow with the cannot-repeat event, FromTemplate goes through
    // getPaymentTemplate and onTemplateResult, and FromInputs stores the inputs and goes through
    // getServiceNotification and getService.
    when (val repeatPaymentData = paymentDetails.dataToRepeatPayment) {

      is DataToRepeatPayment.None -> {
        _cannotRepeatPaymentEvent.value = Unit
      }

      is DataToRepeatPayment.FromTemplate -> {
        getPaymentTemplate(repeatPaymentData.templateId)
      }

      is DataToRepeatPayment.FromInputs -> {
        preparedPaymentData = repeatPaymentData.preparedData
        getServiceNotification(repeatPaymentData.preparedData.serviceId)
      }
    }
  }

  private fun getPayment() {
    _paymentDetails.value = Resource.Loading
    viewModelScope.launch {
      when (val result = getPaymentUseCase(GetPaymentUseCase.Params(paymentId))) {
        is Either.Left -> {
          Timber.e(result.a, "Either#onFailure called")
          _paymentDetails.value = Resource.Error(result.a)
        }
        is Either.Right -> {
          _paymentDetails.value = Resource.Success(result.b)
        }
      }
    }
  }

  private fun getPaymentTemplate(templateId: String) {
    viewModelScope.launch {
      when (val result = getPaymentTemplateUseCase(templateId)) {
        is Either.Left -> {
          Timber.e(result.a, "Either#onFailure called")
          _repeatPaymentEvent.value = Resource.Error(result.a)
        }
        is Either.Right -> onTemplateResult(result.b)
      }
    }
  }

  /**
   * A failed notification lookup is not treated as an error: the flow falls through to getService,
   * as when no notification exists.
   */
  private fun getServiceNotification(serviceId: String) {
    _serviceNotificationState.value = Resource.Loading
    viewModelScope.launch {
      when (val result = getServiceNotificationUseCase(serviceId)) {
        is Either.Left -> {
          Timber.e(result.a, "Either#onFailure called")
          getService(serviceId)
        }
        is Either.Right -> {
          val serviceNotification = result.b.serviceNotification
          // A blocking notice stops the flow. A non-blocking one only emits the message with its
          // serviceId and does not load the service here, which is why getService is public and
          // takes that serviceId.
          if (serviceNotification != null) {
            if (serviceNotification.withServiceBlock) {
              _serviceNotificationState.value =
                Resource.Success(ServiceNotificationState.BlockedService(serviceNotification.message))
            } else {
              _serviceNotificationState.value =
                Resource.Success(
                  ServiceNotificationState.NonBlockedService(
                    message = serviceNotification.message,
                    serviceId = serviceId
                  )
                )
            }
          } else {
            getService(serviceId)
          }
        }
      }
    }
  }

  /**
   * The product id and inputs are captured from preparedPaymentData before launching, so the
   * coroutine works with the values present at call time.
   */
  fun getService(serviceId: String) {
    val productId = preparedPaymentData.productId
    val inputs = preparedPaymentData.inputs
    viewModelScope.launch {
      when (val result = getServiceUseCase(serviceId)) {
        is Either.Left -> {
          Timber.e(result.a, "Either#onFailure called")
          _repeatPaymentEvent.value = Resource.Error(result.a)
        }
        is Either.Right -> onServiceResult(result.b, inputs, productId)
      }
    }
  }

  /**
   * Template inputs become a name-to-value map, for example a name "account" with value "123"
   * becomes account -> "123", and are written back into the template's service before it is
   * copied. The branch checks the template's own flags. Needing a check comes before being
   * amountable, so a service with both flags loads additional info only.
   */
  private fun onTemplateResult(paymentTemplate: PaymentTemplateWithDetailsV2DTO) {
    val inputs = paymentTemplate.inputs
      .associate { it.name to it.value }
    val updatedService = paymentTemplate.serviceWithDetails
      .toService()
      .updateServiceFields(inputs)
      .toServiceWithDetailsDTO()
    val updatedTemplate = paymentTemplate.copy(serviceWithDetails = updatedService)
    when {
      paymentTemplate.serviceWithDetails.isNeedCheckBeforePrepare -> loadAdditionalInfo(updatedTemplate)
      paymentTemplate.serviceWithDetails.amountable -> loadServiceAccountBalance(updatedTemplate)
      else -> _repeatPaymentEvent.value = Resource.Success(RepeatData.Template(updatedTemplate))
    }
  }

  private fun onServiceResult(
    service: Service,
    inputs: Map<String, String>,
    productId: String
  ) {
    // Same priority as for templates: COMPLEX wins over AMOUNTABLE, and anything else is SIMPLE
    // and emitted at once without another request.
    val serviceType = when {
      service.isNeedCheckBeforePrepare -> ServiceType.COMPLEX
      service.amountable -> ServiceType.AMOUNTABLE
      else -> ServiceType.SIMPLE
    }
    val updatedService = service.updateServiceFields(inputs)
    when (serviceType) {
      ServiceType.COMPLEX -> loadAdditionalInfo(updatedService, inputs, productId)
      ServiceType.AMOUNTABLE -> loadServiceAccountBalance(updatedService, productId)
      else -> {
        _repeatPaymentEvent.value =
          Resource.Success(
            RepeatData.Payment(
              service = updatedService,
              serviceType = serviceType,
              productId = productId
            )
          )
      }
    }
  }

  /**
   * Sends the service id with the template's raw input values; the template passed in already
   * carries the refilled fields.
   */
  private fun loadAdditionalInfo(template: PaymentTemplateWithDetailsV2DTO) {
    val inputs = template.inputs.associate { it.name to it.value }
    val params = GetAdditionalInfoParams(
      id = template.serviceWithDetails.id,
      keyAndValues = inputs
    )
    viewModelScope.launch {
      when (val result = getAdditionalInfoUseCase(params)) {
        is Either.Left -> {
          Timber.e(result.a, "Either#onFailure called")
          _repeatPaymentEvent.value = Resource.Error(result.a)
        }
        is Either.Right -> {
          _repeatPaymentEvent.value =
            Resource.Success(
              RepeatData.Template(
                template = template,
                serviceWithDetails = result.b
              )
            )
        }
      }
    }
  }

  /**
   * The additional-info request gets the raw inputs map, while the emitted RepeatData carries the
   * refilled service.
   */
  private fun loadAdditionalInfo(
    service: Service,
    inputs: Map<String, String>,
    productId: String
  ) {
    viewModelScope.launch {
      when (
        val result = getAdditionalInfoUseCase(
          GetAdditionalInfoParams(
            id = service.id,
            keyAndValues = inputs
          )
        )
      ) {
        is Either.Left -> {
          Timber.e(result.a, "Either#onFailure called")
          _repeatPaymentEvent.value = Resource.Error(result.a)
        }
        is Either.Right -> {
          _repeatPaymentEvent.value =
            Resource.Success(
              RepeatData.Payment(
                service = service,
                serviceType = ServiceType.COMPLEX,
                serviceWithDetails = result.b,
                productId = productId
              )
            )
        }
      }
    }
  }

  /**
   * The template's service is converted to a Service only for the balance request; the emitted
   * RepeatData keeps the template itself.
   */
  private fun loadServiceAccountBalance(template: PaymentTemplateWithDetailsV2DTO) {
    viewModelScope.launch {
      when (val result = serviceAccountBalanceUseCase.invoke(template.serviceWithDetails.toService())) {
        is Either.Left -> {
          Timber.e(result.a, "Either#onFailure called")
          _repeatPaymentEvent.value = Resource.Error(result.a)
        }
        is Either.Right -> {
          _repeatPaymentEvent.value =
            Resource.Success(
              RepeatData.Template(
                template,
                serviceAccountBalance = result.b
              )
            )
        }
      }
    }
  }

  /**
   * isNeedRequestForceProductId receives the productId from onServiceResult and is passed on as
   * RepeatData's productId.
   */
  private fun loadServiceAccountBalance(
    service: Service,
    isNeedRequestForceProductId: String
  ) {
    viewModelScope.launch {
      when (val result = serviceAccountBalanceUseCase.invoke(service)) {
        is Either.Left -> {
          Timber.e(result.a, "Either#onFailure called")
          _repeatPaymentEvent.value = Resource.Error(result.a)
        }
        is Either.Right -> {
          _repeatPaymentEvent.value =
            Resource.Success(
              RepeatData.Payment(
                service = service,
                serviceType = ServiceType.AMOUNTABLE,
                serviceAccountBalance = result.b,
                productId = isNeedRequestForceProductId
              )
            )
        }
      }
    }
  }

  /**
   * Reads the details through getPaymentDetails and, like onRepeatPaymentClicked, expects them to
   * be a Success. The template is created from the payment's id and service name.
   */
  fun savePayment() {
    val paymentDetailsResult =
      (getPaymentDetails().value as Resource.Success<PaymentDetailsResult>).data
    val createPaymentTemplateParams = CreatePaymentTemplateParams(
      paymentDetailsResult.id,
      paymentDetailsResult.serviceName
    )
    _savePaymentEvent.value = Resource.Loading
    // The outcome arrives through a callback rather than a suspend call, and Loading is posted
    // before the use case is invoked.
    createPaymentTemplateUseCase.invoke(createPaymentTemplateParams) { result ->
      when (result) {
        is Either.Left -> {
          Timber.e(result.a, "Either#onFailure called")
          _savePaymentEvent.value = Resource.Error(result.a)
        }
        is Either.Right -> {
          // After a template is created, the template list is re-fetched in a separate coroutine
          // whose result is ignored; Success is posted without waiting for that fetch.
          viewModelScope.launch {
            fetchPaymentsTemplatesUseCase.invoke(false)
          }
          _savePaymentEvent.value = Resource.Success(Unit)
        }
      }
    }
  }

  /**
   * Copies the service with every field prefilled from inputs keyed by sid. A field with no
   * matching input gets a null value. Dictionary fields store the key of the entry whose value
   * equals the input, for example input "X" with entry key "k1" and value "X" gives "k1"; with no
   * such entry the value is null.
   */
  private fun Service.updateServiceFields(inputs: Map<String, String>): Service {
    // Only sid is matched against the input keys, so inputs with other keys are dropped, and a
    // field keeps nothing of its previous value.
    val updatedServiceFields = serviceFields.map { serviceField ->
      val updatedValue: String? = inputs[serviceField.sid]?.let { value ->
        when {
          // Dictionary types are tested first, so a dictionary field whose sid is "phoneNumber"
          // still goes through the key lookup, not the phone parser.
          serviceField.fieldType == ServiceFieldType.SUB_DICTIONARY ||
            serviceField.fieldType == ServiceFieldType.DICTIONARY -> {
            serviceField.dictionaryValues.find { it.value == value }?.key
          }
          serviceField.sid == "phoneNumber" -> {
            // The phone input is passed through PhoneNumberParser together with the field's mask
            // instead of being stored raw.
            PhoneNumberParser.parse(value, serviceField.mask)
          }
          else -> value
        }
      }

      serviceField.copy(
        value = updatedValue
      )
    }
    return this.copy(
      serviceFields = updatedServiceFields
    )
  }

  /**
   * The use case is called with paymentId only and its result is not posted to any LiveData, so
   * the UI gets no success or error from this call.
   */
  fun sendPaymentDatailsToDesk() {
    viewModelScope.launch {
      sendPaymentDetailsToDeskUseCase.invoke(paymentId)
    }
  }
}
