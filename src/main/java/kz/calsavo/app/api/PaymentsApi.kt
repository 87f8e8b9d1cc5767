/*
 * Describes the payments backend as a Retrofit interface. It covers service categories and catalog
 * lookups, invoices, templates and regular payments, prepare and confirm calls, payment history,
 * receipts and limit checks. Retrofit builds the implementation and turns each annotation into an
 * HTTP method, path, query string and body. Return types differ per method: suspend functions
 * serve coroutine callers, Call allows blocking or enqueued execution, and Single or Completable
 * serve RxJava chains. Many methods pin an accept-version header, and the values differ between
 * endpoints.
 */
package kz.calsavo.app.api

import io.reactivex.Completable
import io.reactivex.Single

import kz.calsavo.app.data.remote.model.service.ServiceNotificationResponse
import kz.calsavo.app.entity.CategoryServiceViewDTO
import kz.calsavo.app.entity.CdnDTO
import kz.calsavo.app.entity.PaymentResultDTO
import kz.calsavo.app.entity.PreloadedService
import kz.calsavo.app.entity.RegionsDataDTO
import kz.calsavo.app.entity.ServiceAccountBalance
import kz.calsavo.app.entity.ServiceCategoryListDTO
import kz.calsavo.app.entity.ServiceDTO
import kz.calsavo.app.entity.payment.CancelInvoiceResponseDTO
import kz.calsavo.app.entity.payment.CreatePaymentTemplateRequestDTO
import kz.calsavo.app.entity.payment.CreatePaymentTemplateResponseDTO
import kz.calsavo.app.entity.payment.EditInvoiceRequestDTO
import kz.calsavo.app.entity.payment.EditPaymentTemplateRequestDTO
import kz.calsavo.app.entity.payment.EditPaymentTemplateResponseDTO
import kz.calsavo.app.entity.payment.PaymentInvoiceAndTemplateDTO
import kz.calsavo.app.entity.payment.PaymentInvoiceWithDetailsDTO
import kz.calsavo.app.entity.payment.PaymentStatus
import kz.calsavo.app.entity.payment.PaymentTemplateWithDetailsV2DTO
import kz.calsavo.app.entity.payment.ProfileProduct
import kz.calsavo.app.entity.payment.RegularPayment
import kz.calsavo.app.entity.payment.ServiceWithDetails
import kz.calsavo.app.entity.payment.SortBy
import kz.calsavo.app.entity.payment.SortOrder
import kz.calsavo.app.entity.paymentHistory.AggregatedPaymentDTO
import kz.calsavo.app.ui.main.payments.history.payment.model.PaymentDetailsResultDTO
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.model.ConfirmPaymentRequestDTO
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.model.ConfirmPaymentResultDTO
import kz.calsavo.app.ui.main.payments.makePayment.service.category.usecase.CheckResult
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.domain.usecase.CheckPaymentAmountLimitResponse
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.domain.usecase.CheckPaymentAmountParams
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.model.PreparePaymentRequestDTO
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.model.PreparePaymentResultDTO
import kz.calsavo.app.ui.main.payments.templates.usecase.TemplateOrderItem
import kz.calsavo.app.ui.products.settings.details.statement.useCase.StatementDownloadResponse

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit leaves out query parameters passed as null, so the nullable arguments below act as
 * optional filters. Kotlin default values are filled in at the call site, so Retrofit sees them as
 * ordinary arguments.
 */
interface PaymentsApi {

    /**
     * Region and theme select the categories. A null parentCategoryId or lastUpdatedDate drops
     * that filter from the URL.
     */
    @GET("payments/service-categories")
    @Headers("accept-version: 2.13.0")
    suspend fun getServiceCategories(
        @Query("lastUpdatedDate") lastUpdatedDate: String?,
        @Query("regionId") serviceRegionId: String?,
        @Query("deviceTheme") themeShortName: String,
        @Query("parentCategoryId") categoriesId: String? = null,
    ): ServiceCategoryListDTO

    /**
     * Uses the same endpoint as getServices but returns a Call that the caller must execute or
     * enqueue itself. A null regionId is omitted, while allPage and allPageSize are always sent.
     */
    @GET("payments/services")
    @Headers("accept-version: 2.13.0")
    fun getServicesSync(
        @Query("categoryId") categoryId: String,
        @Query("regionId") regionId: String?,
        @Query("deviceTheme") deviceTheme: String,
        @Query("allPage") allPage: Int,
        @Query("allPageSize") allPageSize: Int,
    ): Call<CategoryServiceViewDTO>

    /**
     * Coroutine variant of the services lookup. Every query value is non-null, so all four
     * parameters are always sent, and the decoded result may still be null.
     */
    @GET("payments/services")
    @Headers("accept-version: 2.13.0")
    suspend fun getServices(
        @Query("categoryId") categoryId: String,
        @Query("regionId") regionId: String,
        @Query("lastUpdatedDate") lastUpdatedDate: String,
        @Query("deviceTheme") deviceTheme: String
    ): CategoryServiceViewDTO?

    @GET("payments/V2/services/{serviceId}")
    suspend fun getServiceV2(
        @Path("serviceId") serviceId: String,
        @Query("serviceViewSid") serviceViewSid: String? = null,
    ): ServiceDTO

    /**
     * Unlike getServices, the category id goes in the path rather than the query. Date and region
     * are omitted when null.
     */
    @GET("payments/service-categories/{categoryId}/services/V2")
    suspend fun getServicesV2(
        @Path("categoryId") categoryId: String,
        @Query("lastUpdatedDate") lastUpdatedDate: String?,
        @Query("regionId") regionId: String?
    ): List<PreloadedService>

    /**
     * Shares its path with getServiceBySidV2; the name query key and the List result set it apart.
     * Category and region narrow the search only when given.
     */
    @GET("payments/V2/services")
    suspend fun searchServices(
        @Query("name") name: String,
        @Query("categoryId") categoryId: String? = null,
        @Query("regionId") regionId: String? = null
    ): List<PreloadedService>

    /**
     * Decodes a single ServiceDTO rather than a list, although the path matches searchServices.
     */
    @GET("payments/V2/services")
    suspend fun getServiceBySidV2(
        @Query("sid") sid: String,
    ): ServiceDTO

    /**
     * The phone number is URL-encoded into one path segment, because encoded is not set on the
     * Path.
     */
    @GET("payments/device-program/mnp/service-by-phone/{phoneNumber}")
    suspend fun getMobileProviderServiceByNumber(
        @Path("phoneNumber") phoneNumber: String,
    ): ServiceDTO

    /**
     * compoundId fills a single path segment and is URL-encoded like other Path values.
     */
    @GET("profile/payment-invoices/invoice-by-deeplink/{compoundId}")
    suspend fun getInvoiceByDeepLink(
        @Path("compoundId") compoundId: String,
    ): PaymentInvoiceWithDetailsDTO

    /**
     * Cancels via PUT: the invoice id goes in the path and its service id in the query, and both
     * are required.
     */
    @PUT("profile/payment-invoices/{invoiceId}/cancel")
    suspend fun cancelInvoice(
        @Path("invoiceId") invoiceId: String,
        @Query("serviceId") serviceId: String,
    ): CancelInvoiceResponseDTO

    /**
     * Offset defaults to 0, while limit, sortBy and sortOrder are sent only when non-null. The
     * SortOrder enum is written into the query through Retrofit's string conversion.
     */
    @Headers("accept-version: 2.15.0")
    @GET("profile/payment-invoices")
    fun getPaymentsInvoices(
        @Query("offset") offset: Int = 0,
        @Query("limit") limit: Int? = null,
        @Query("sortBy") sortBy: String? = null,
        @Query("sortOrder") sortOrder: SortOrder? = null,
    ): Call<List<PaymentInvoiceWithDetailsDTO>>

    /**
     * Has no return type, so the caller learns only success or failure: a non-2xx response makes
     * the suspend call throw.
     */
    @Headers("accept-version: 2.15.0")
    @PUT("profile/payment-invoices/{invoiceId}")
    suspend fun editInvoice(
        @Path("invoiceId") invoiceId: String,
        @Body body: EditInvoiceRequestDTO
    )

    @GET("payments/service/{serviceId}/notification")
    suspend fun getServiceNotification(
        @Path("serviceId") serviceId: String,
    ): ServiceNotificationResponse

    /**
     * Loads a first screen of invoices and templates in one call. By default it asks for four
     * invoices and for templates from offset 0 with no limit.
     */
    @GET("profile/payment-invoices-and-templates")
    @Headers("accept-version: 2.15.0")
    suspend fun getPaymentsInvoicesAndTemplatesInitial(
        @Query("invoicesFixedSize") invoicesFixedSize: Int = 4,
        @Query("templatesOffset") offset: Int = 0,
        @Query("templatesLimit") size: Int? = null,
        @Query("templatesSortBy") sortBy: SortBy? = null,
        @Query("templatesSortOrder") sortOrder: SortOrder? = null
    ): PaymentInvoiceAndTemplateDTO

    /**
     * Defaults ask for up to 200 templates from offset 0. Because these parameters are nullable,
     * passing null removes them from the query. lastUpdatedDate is filled from monitorDateGt.
     */
    @GET("profile/payment-templates/V2")
    @Headers("accept-version: 1.38.0")
    suspend fun findTemplateList(
        @Query("offset") offset: Int? = 0,
        @Query("limit") size: Int? = 200,
        @Query("sortBy") sortBy: String? = null,
        @Query("sortOrder") sortOrder: SortOrder? = null,
        @Query("lastUpdatedDate") monitorDateGt: String? = null,
    ): List<PaymentTemplateWithDetailsV2DTO>

    /**
     * The Completable completes on a successful response and signals an error otherwise.
     */
    @DELETE("profile/payment-template/{id}")
    fun deleteTemplate(@Path("id") id: String): Completable

    /**
     * Coroutine counterpart for regular-payment templates. It returns nothing, so failures surface
     * only as exceptions.
     */
    @DELETE("profile/regular-payment-template/{id}")
    suspend fun deleteRegularPayment(@Path("id") id: String)

    @GET("profile/payment-templates/regular-payment/{templateId}")
    fun getRegularPayments(@Path("templateId") templateId: String): Single<List<RegularPayment>>

    /**
     * Posts the typed confirm request and decodes the result. Unlike preparePayment, it sets no
     * accept-version header.
     */
    @POST("payments/confirm/V2")
    suspend fun confirmPayment(
        @Body body: ConfirmPaymentRequestDTO,
    ): ConfirmPaymentResultDTO

    /**
     * Same endpoint as getCdnSettingsSingle; this variant serves coroutine callers.
     */
    @GET("payments/cdn/settings")
    suspend fun getCdnSettings(): CdnDTO

    /**
     * Paging is fixed in the path, so each call asks for page 0 with a page size of 200.
     */
    @GET("payments/service-regions?pageSize=200&page=0")
    suspend fun getRegionsList(): RegionsDataDTO

    @GET("payments/cdn/settings")
    fun getCdnSettingsSingle(): Single<CdnDTO>

    /**
     * The header name differs in case from the lowercase ones; HTTP header names are
     * case-insensitive, so only the value 2.12.0 differs.
     */
    @Headers("Accept-Version: 2.12.0")
    @POST("payments/prepare/V2")
    suspend fun preparePayment(
        @Body body: PreparePaymentRequestDTO,
    ): PreparePaymentResultDTO

    /**
     * Takes a raw OkHttp RequestBody, so the caller builds the payload and its content type. The
     * converter still decodes the response.
     */
    @POST("payments/service-account-balance-or-debt")
    suspend fun getServiceAccountBalance(
        @Body requestBody: RequestBody
    ): ServiceAccountBalance

    /**
     * The Single emits the create response once, or errors if the request fails.
     */
    @Headers("accept-version: 1.38.0")
    @POST("profile/payment-templates")
    fun createPaymentTemplate(
        @Body requestBody: CreatePaymentTemplateRequestDTO
    ): Single<CreatePaymentTemplateResponseDTO>

    @Headers("accept-version: 1.38.0")
    @PUT("profile/payment-template")
    suspend fun editPaymentTemplate(
        @Body requestBody: EditPaymentTemplateRequestDTO
    ): EditPaymentTemplateResponseDTO

    /**
     * The header comes from the companion constants at compile time and gives Accept-Version:
     * 2.12.0. limit comes before offset here, so positional callers must follow this order.
     */
    @Headers("$ACCEPT_VERSION_HEADER_KEY: $ACCEPT_VERSION")
    @GET("profile/payments")
    fun getPaymentsSingle(
        @Query("limit") size: Int? = null,
        @Query("offset") offset: Int = 0,
        @Query("fromDate") from: String? = null,
        @Query("toDate") to: String? = null,
        @Query("status") status: PaymentStatus? = null,
        @Query("serviceId") serviceId: String? = null,
    ): Single<PaymentResultDTO>

    @GET("payments/receipt/{id}")
    suspend fun getReceipt(@Path("id") id: String): StatementDownloadResponse

    @Headers("accept-version: 1.38.0")
    @GET("profile/payment-templates/{paymentId}/V2")
    suspend fun getPaymentTemplate(
        @Path("paymentId") paymentId: String
    ): PaymentTemplateWithDetailsV2DTO

    /**
     * Both the body and the response are typed, so the converter handles both directions.
     */
    @POST("payments/check-payment-amount-limit")
    suspend fun checkPaymentAmountLimit(
        @Body paymentAmountParams: CheckPaymentAmountParams
    ): CheckPaymentAmountLimitResponse

    /**
     * Uses a raw RequestBody like getServiceAccountBalance, but delivers the result as an RxJava
     * Single.
     */
    @POST("payments/check-daily-payment-count-limit")
    fun checkDailyPaymentCountLimit(
        @Body body: RequestBody
    ): Single<CheckResult>

    @GET("profile/payments/products")
    fun getPaymentProducts(): Single<List<ProfileProduct>>

    /**
     * Reads a separate regular-template endpoint and returns the same ProfileProduct list type as
     * getPaymentProducts.
     */
    @GET("profile/payments/regular-template-products")
    fun getRegularPaymentProducts(): Single<List<ProfileProduct>>

    /**
     * Combines a service id in the path with a caller-built raw body.
     */
    @POST("payments/service/{serviceId}/details")
    suspend fun getAdditionalInfo(
        @Path("serviceId") serviceId: String,
        @Body body: RequestBody
    ): ServiceWithDetails

    @GET("profile/payments/v2/{paymentId}")
    suspend fun getPaymentDetails(
        @Path("paymentId") paymentId: String
    ): PaymentDetailsResultDTO

    @GET("profile/payment-templates-for-reordering")
    suspend fun getReorderTemplate(): List<TemplateOrderItem>

    /**
     * Sends the new order as a raw body. The response is read as a String, which requires a
     * converter able to produce String.
     */
    @PUT("profile/payment-templates-for-reordering")
    suspend fun reorderTemplate(@Body requestBody: RequestBody): String


    /**
     * page is omitted when null, while pageSize defaults to 0 and is always sent.
     */
    @GET("profile/payments/aggregated-by-service")
    fun getAggregatedPaymentsSingle(
        @Query("page") page: Int? = null,
        @Query("pageSize") pageSize: Int = 0,
        @Query("fromDate") from: String? = null,
        @Query("toDate") to: String? = null,
    ): Single<AggregatedPaymentDTO>

    /**
     * These constants are compile-time, which lets getPaymentsSingle use them inside its Headers
     * annotation.
     */
    companion object {
        const val ACCEPT_VERSION = "2.12.0"
        const val ACCEPT_VERSION_HEADER_KEY = "Accept-Version"
    }
}
