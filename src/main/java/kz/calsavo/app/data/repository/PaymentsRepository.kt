/*
 * Repository for payment services, templates, invoices and payments, built on PaymentsApi. Most
 * calls go through BaseRepository's apiCall (or apiCallSync), which returns an Either whose Right
 * holds a success. Payment templates are also cached in Room: fetchPaymentTemplates chooses
 * between the cache and the server, records the time of the last successful fetch in preferences,
 * and pushes loading, success or error states into dataStore, which callers observe through
 * getTemplatesStateFlow. Template changes go to the server first and reach the local cache only
 * after the server accepts them. Payment preparation converts sums in other currencies to KZT
 * before sending.
 */
package kz.calsavo.app.data.repository

import io.reactivex.Completable
import io.reactivex.Single
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kz.calsavo.app.api.PaymentsApi
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.storage.ThemeStorage
import kz.calsavo.app.core.utils.CurrencyUtils
import kz.calsavo.app.data.db.dao.PaymentTemplateDao
import kz.calsavo.app.data.db.entity.toDomain
import kz.calsavo.app.data.db.entity.toRoom
import kz.calsavo.app.data.preferences.PaymentServiceDateUpdatedPreferences
import kz.calsavo.app.data.remote.BaseRepository
import kz.calsavo.app.data.remote.model.service.ServiceNotificationMapper
import kz.calsavo.app.data.storage.PaymentsTemplateDataStore
import kz.calsavo.app.domain.model.payments.EditInvoiceParams
import kz.calsavo.app.entity.PreloadedService
import kz.calsavo.app.entity.Service
import kz.calsavo.app.entity.ServiceAccountBalance
import kz.calsavo.app.entity.payment.CancelInvoiceResponseDTO
import kz.calsavo.app.entity.payment.CreatePaymentTemplateRequestDTO
import kz.calsavo.app.entity.payment.EditInvoiceRequestDTO
import kz.calsavo.app.entity.payment.InvoiceAdditionalInfo
import kz.calsavo.app.entity.payment.InvoiceKTEKAdditionalInfo
import kz.calsavo.app.entity.payment.PaymentInvoiceAndTemplateDTO
import kz.calsavo.app.entity.payment.PaymentInvoiceWithDetailsDTO
import kz.calsavo.app.entity.payment.PaymentTemplateWithDetailsV2DTO
import kz.calsavo.app.entity.payment.ServiceNotificationResult
import kz.calsavo.app.entity.payment.ServiceWithDetails
import kz.calsavo.app.entity.payment.SortBy
import kz.calsavo.app.entity.payment.SortOrder
import kz.calsavo.app.entity.payment.toEditPaymentTemplateNameRequestDTO
import kz.calsavo.app.entity.payment.toEditPaymentTemplateRequestDTO
import kz.calsavo.app.entity.payment.recalcAmount
import kz.calsavo.app.ui.main.payments.invoice.usecase.MsbPreparePaymentUseCase
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.model.ConfirmPaymentRequestDTO
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.domain.usecase.CheckPaymentAmountLimitResponse
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.domain.usecase.CheckPaymentAmountParams
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.domain.usecase.MinMaxAmountLimitResult
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.domain.usecase.PreparePaymentUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.model.PaymentSum
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.model.PreparePaymentRequestDTO
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.model.PreparePaymentResult
import kz.calsavo.app.ui.main.payments.toModel
import kz.calsavo.app.ui.main.payments.toRegionsData
import kz.calsavo.app.ui.main.payments.toRequestModel
import kz.calsavo.app.ui.main.payments.toService
import okhttp3.RequestBody
import retrofit2.http.Body

/**
 * paymentsApi and paymentTemplateDao are internal rather than private, so other code in the module
 * can reach them; FetchPaymentTemplatesRequest is handed this repository itself.
 */
class PaymentsRepository(
    private val dataStore: PaymentsTemplateDataStore,
    internal val paymentsApi: PaymentsApi,
    internal val paymentTemplateDao: PaymentTemplateDao,
    private val preferences: PaymentServiceDateUpdatedPreferences
) : BaseRepository() {

    /**
     * Exposes the template state held by dataStore; fetchPaymentTemplates and clearDataStore are
     * what change it.
     */
    fun getTemplatesStateFlow() = dataStore.state

    /**
     * Runs entirely on Dispatchers.IO and reports its outcome through dataStore rather than a
     * return value.
     */
    suspend fun fetchPaymentTemplates(isForce: Boolean) {
        withContext(Dispatchers.IO) {
            // If reading the cache throws, the cache is treated as empty, which forces a network
            // reload instead of failing the call.
            val empty = try {
                paymentTemplateDao.getAll().isNullOrEmpty()
            } catch (e: Throwable) {
                true
            }

            val lastUpdatePaymentServices = preferences.getPaymentTemplatesDateUpdated()
            // Reloads when no successful fetch has been recorded (timestamp 0), when the cache is
            // empty, or when the caller forces it. For example, with isForce false, a stored
            // timestamp and cached rows, the else branch serves the cache without a request.
            if (lastUpdatePaymentServices == 0L || empty || isForce) {
                // The cache is wiped before the request, so after a failed request it stays empty
                // and the next call reloads again.
                paymentTemplateDao.deleteAll()
                dataStore.setLoadingState()
                // With no recorded fetch the request gets null; otherwise it gets the time of the
                // last successful fetch.
                val date = if (lastUpdatePaymentServices == 0L) {
                    null
                } else {
                    Date(lastUpdatePaymentServices)
                }

                apiCall { FetchPaymentTemplatesRequest(this@PaymentsRepository, date)() }
                    .onSuccess {
                        // The timestamp advances only on success, so a failure leaves the next
                        // call with the same date.
                        preferences.setPaymentTemplatesDateUpdated(System.currentTimeMillis())
                        // Replaces all rows with the fresh list, so the cache mirrors the server
                        // response.
                        paymentTemplateDao.clearAndInsert(it.map { it.toRoom() })
                        dataStore.setSuccessState(it)
                    }.onFailure { error ->
                        dataStore.setErrorState(error)
                    }
            } else {
                // Serves cached rows mapped back to domain objects without touching the network.
                dataStore.setSuccessState(paymentTemplateDao.getAll().map { it.toDomain() })
            }
        }
    }


    /**
     * The body is built only when the Completable is subscribed. After the server accepts it,
     * runBlocking holds the Rx thread until a forced template refresh finishes, so completion is
     * signalled only after dataStore and Room are updated. The server response itself is then
     * dropped by ignoreElement.
     */
    fun createPaymentTemplate(id: String, templateName: String): Completable {
        return Single.fromCallable { CreatePaymentTemplateRequestDTO(id, templateName) }
            .flatMapCompletable { body ->
                paymentsApi.createPaymentTemplate(body)
                    .map { response ->
                        runBlocking { fetchPaymentTemplates(true) }
                        response
                    }
                    .ignoreElement()
            }
    }

    /**
     * The Room row is removed only after the server delete completes, because andThen does not
     * subscribe the local step when the first Completable errors.
     */
    @Suppress("CheckResult")
    fun deletePaymentTemplate(paymentId: String) = paymentsApi.deleteTemplate(paymentId)
        .andThen(Completable.fromCallable { paymentTemplateDao.delete(paymentId) })

    /**
     * The Room row is written only after the request succeeds.
     */
    suspend fun editPaymentTemplate(template: PaymentTemplateWithDetailsV2DTO) =
        template.toEditPaymentTemplateRequestDTO().let {
            apiCall { paymentsApi.editPaymentTemplate(it) }
        }.also {
            if (it is Either.Right) paymentTemplateDao.insert(template.toRoom())
        }

    /**
     * Only the name is sent to the server; the whole template is written to Room only after the
     * request succeeds.
     */
    suspend fun editPaymentTemplateName(template: PaymentTemplateWithDetailsV2DTO) =
        template.toEditPaymentTemplateNameRequestDTO().let { apiCall { paymentsApi.editPaymentTemplate(it) } }.also {
            if (it is Either.Right) paymentTemplateDao.insert(template.toRoom())
        }


    /**
     * The server response is converted with toModel only on success; a Left passes through
     * unchanged.
     */
    suspend fun confirmPayment(paymentId: String, method: String) = apiCall {
        paymentsApi.confirmPayment(
            ConfirmPaymentRequestDTO(
                paymentId = paymentId,
                method = method,
            )
        )
    }.map { it.toModel() }

    suspend fun getPayment(paymentId: String) = apiCall {
        paymentsApi.getPaymentDetails(paymentId)
    }.map { it.toModel() }

    /**
     * Returns the raw limit response with no mapping.
     */
    suspend fun checkPaymentAmountLimit(params: CheckPaymentAmountParams) = apiCall { paymentsApi.checkPaymentAmountLimit(params) }

    suspend fun getPaymentTemplate(paymentId: String) = apiCall {
        coroutineScope { paymentsApi.getPaymentTemplate(paymentId) }
    }

    /**
     * Does not use apiCall: it catches any Throwable itself, prints the stack trace and returns
     * the error as a Left.
     */
    suspend fun getMobileProviderServiceByNumber(number: String): Either<Throwable, Service> =
        try {
            Either.Right(paymentsApi.getMobileProviderServiceByNumber(number).toService())
        } catch (e: Throwable) {
            e.printStackTrace()
            Either.Left(e)
        }

    /**
     * Both preparePayment overloads pass the matching prepare an identical request lambda, so
     * currency handling lives only in prepare.
     */
    suspend fun preparePayment(params: PreparePaymentUseCase.Params) =
        prepare(params) { model -> apiCall { paymentsApi.preparePayment(model) }.map { it.toModel() } }

    suspend fun preparePayment(params: MsbPreparePaymentUseCase.Params) =
        prepare(params) { model -> apiCall { paymentsApi.preparePayment(model) }.map { it.toModel() } }

    /**
     * A KZT sum is sent as is. Any other currency is first replaced by convertSum with a KZT sum
     * that keeps the original rate. Inside this function, apiCall names the lambda parameter, not
     * the BaseRepository method.
     */
    private suspend fun prepare(
        params: MsbPreparePaymentUseCase.Params,
        apiCall: suspend (PreparePaymentRequestDTO) -> Either<Throwable, PreparePaymentResult>
    ): Either<Throwable, PreparePaymentResult> {
        return when {
            params.sum.currency == "KZT" -> {
                apiCall(params.toRequestModel())
            }
            else -> {
                apiCall(params.copy(sum = convertSum(params.sum.rate, params.sum.amount)).toRequestModel())
            }
        }
    }

    /**
     * Follows the same try/catch pattern as getMobileProviderServiceByNumber instead of apiCall.
     */
    suspend fun getServiceBySid(sid: String): Either<Throwable, Service> =
        try {
            Either.Right(paymentsApi.getServiceBySidV2(sid).toService())
        } catch (e: Throwable) {
            e.printStackTrace()
            Either.Left(e)
        }

    /**
     * Метод для получения минимальной и максимальной суммы платежа
     * по сервису (запрос checkPaymentAmountLimit с нулевой суммой).
     */
    suspend fun getMinMaxAmountLimit(
        serviceId: String,
        serviceCategoryId: String
    ): Either<Throwable, MinMaxAmountLimitResult> {
        val params = CheckPaymentAmountParams(serviceCategoryId, serviceId, 0.0)
        // The response is mapped inside apiCall, so an exception thrown while mapping also comes
        // back as a Left.
        return apiCall { paymentsApi.checkPaymentAmountLimit(params).toMinMaxAmountLimit() }
    }

    /**
     * Copies the three limits, with minBonusAmount placed in minRequiredBonusAmountLimit.
     */
    private fun CheckPaymentAmountLimitResponse.toMinMaxAmountLimit(): MinMaxAmountLimitResult {
        return MinMaxAmountLimitResult(
            minAmount = minAmount,
            maxAmount = maxAmount,
            minRequiredBonusAmountLimit = minBonusAmount
        )
    }

    private suspend fun prepare(
        params: PreparePaymentUseCase.Params,
        apiCall: suspend (PreparePaymentRequestDTO) -> Either<Throwable, PreparePaymentResult>
    ): Either<Throwable, PreparePaymentResult> {
        return when {
            params.sum.currency == "KZT" -> {
                apiCall(params.toRequestModel())
            }
            else -> {
                apiCall(params.copy(sum = convertSum(params.sum.rate, params.sum.amount)).toRequestModel())
            }
        }
    }

    /**
     * The amount is converted by CurrencyUtils using the given rate. The result is labelled KZT
     * and still carries the rate.
     */
    private fun convertSum(rate: Double, from: Double): PaymentSum {
        val convertFromCurrentCurrency = CurrencyUtils.convertFromCurrentCurrency(from, rate)
        return PaymentSum(convertFromCurrentCurrency, "KZT", rate)
    }

    /**
     * Clears only dataStore; Room rows and the stored timestamp remain, so a non-forced
     * fetchPaymentTemplates afterwards serves the cache again.
     */
    fun clearDataStore() {
        dataStore.clearAll()
    }

    suspend fun getService(
        serviceId: String,
        serviceViewSid: String?
    ): Either<Throwable, Service> = apiCall {
        coroutineScope { paymentsApi.getServiceV2(serviceId, serviceViewSid).toService() }
    }


    /**
     * Always inserts a slash before the theme and before the file name, so a base of "base" and a
     * file "icon.png" give "base/<themeShortName>/icon.png".
     */
    internal fun buildImageUrl(baseUrl: String, fileName: String): String {
        return StringBuilder().apply {
            append(baseUrl)
            append("/${ThemeStorage.themeShortName}")
            append("/$fileName")
        }.toString()
    }

    suspend fun getServiceNotification(serviceId: String): Either<Throwable, ServiceNotificationResult> = apiCall {
        with(ServiceNotificationMapper) { paymentsApi.getServiceNotification(serviceId).toDomain() } }

    suspend fun getServiceAccountBalance(@Body requestBody: RequestBody): Either<Throwable, ServiceAccountBalance> = apiCall { paymentsApi.getServiceAccountBalance(requestBody) }

    /**
     * On success the returned object is changed in place before the caller receives it.
     */
    suspend fun getAdditionalInfo(serviceId: String, @Body body: RequestBody): Either<Throwable, ServiceWithDetails> = apiCall {
        paymentsApi.getAdditionalInfo(serviceId, body)
    }.also { result ->
        result.map {
            if (it.additionalInfo is InvoiceAdditionalInfo) {
                val invoiceAdditionalInfo = it.additionalInfo as InvoiceAdditionalInfo
                // Each invoice parameter has its amount recalculated by recalcAmount.
                invoiceAdditionalInfo.invoiceParams.forEach { param ->
                    recalcAmount(param)
                }
            }

            if (it.additionalInfo is InvoiceKTEKAdditionalInfo) {
                val invoiceKTEKAdditionalInfo = it.additionalInfo as InvoiceKTEKAdditionalInfo
                // Every parameter of a KTEK invoice is marked visible.
                invoiceKTEKAdditionalInfo.invoiceParams.forEach {
                    it.show = true
                }
            }
            it
        }
    }


    suspend fun searchServices(params: String, categoryId: String?): Either<Throwable, List<PreloadedService>> = apiCall {
        coroutineScope { paymentsApi.searchServices(params, categoryId) }
    }

    /**
     * A cold flow: the request runs only when the flow is collected and emits a single value.
     * Errors reach the collector directly, not as an Either. Sorting is fixed to position and
     * creation date.
     */
    suspend fun getPaymentsInvoicesAndTemplatesInitial(offset: Int, size: Int): Flow<PaymentInvoiceAndTemplateDTO> = flow {
        emit(
            paymentsApi.getPaymentsInvoicesAndTemplatesInitial(
                offset = offset,
                size = size,
                sortBy = SortBy.POSITION_AND_CREATED_AT,
                sortOrder = SortOrder.ASC_DESC
            )
        )
    }

    /**
     * Sends the caller-built body as is; getReorderTemplateList fetches the list to reorder.
     */
    suspend fun reorderTemplate(@Body requestBody: RequestBody) = apiCall {
        paymentsApi.reorderTemplate(requestBody)
    }

    suspend fun getReorderTemplateList() = apiCall {
        paymentsApi.getReorderTemplate()
    }

    /**
     * Uses apiCallSync instead of the suspending apiCall, so it can be called from non-suspending
     * code.
     */
    fun getPaymentsInvoices(offset: Int, size: Int) = apiCallSync {
        paymentsApi.getPaymentsInvoices(offset, size)
    }

    fun getServices(categoryId: String, page: Int, pageSize: Int) = apiCallSync {
        // The region id is null when there is no payment profile or it has no region, and is
        // passed on as null.
        val regionId = ProfileStorage.paymentProfile?.serviceRegion?.id
        paymentsApi.getServicesSync(categoryId, regionId, ThemeStorage.themeShortName, page, pageSize)
    }

    suspend fun getServiceCategories(categoryId: String? = null) = apiCall {
        // The first argument is always null. The region and theme come from the global profile and
        // theme storages, and categoryId defaults to null.
        paymentsApi.getServiceCategories(null, serviceRegionId = ProfileStorage.paymentProfile?.serviceRegion?.id, themeShortName = ThemeStorage.themeShortName, categoriesId = categoryId)
    }

    suspend fun cancelInvoice(invoiceId: String, serviceId: String): Either<Throwable, CancelInvoiceResponseDTO> = apiCall {
        paymentsApi.cancelInvoice(invoiceId, serviceId)
    }

    /**
     * Only the name, the invoice-subscription flag and the seen flag are sent; the invoice id goes
     * separately.
     */
    suspend fun editInvoice(params: EditInvoiceParams): Either<Throwable, Unit> = apiCall {
        paymentsApi.editInvoice(
            invoiceId = params.invoiceId,
            body = EditInvoiceRequestDTO(params.name, params.isSubscribedToInvoices, params.isSeen)
        )
    }

    /**
     * compoundId is passed through unparsed.
     */
    suspend fun getInvoiceByDeepLink(compoundId: String): Either<Throwable, PaymentInvoiceWithDetailsDTO> = apiCall {
        paymentsApi.getInvoiceByDeepLink(compoundId)
    }

    /**
     * The response is converted with toRegionsData inside apiCall, so a conversion failure also
     * comes back as a Left.
     */
    suspend fun getRegionsList() = apiCall { paymentsApi.getRegionsList().toRegionsData() }
}
