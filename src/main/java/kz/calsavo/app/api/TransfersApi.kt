/*
 * Declares the Retrofit HTTP contract for money transfers: destination and source product lookups,
 * prepare and confirm calls for several transfer kinds, status, receipts, history, templates,
 * rates and conversion. Retrofit generates the implementation from the annotations, and each
 * method sends one request whose path is resolved against the configured base URL. Suspend methods
 * throw HttpException on a non-2xx reply, RxJava Single and Completable methods send nothing until
 * subscribed and report failures as errors, and the single Call method leaves execution to the
 * caller. The interface keeps no state between calls, so callers handle any order between a
 * prepare call and its confirm.
 */
package kz.calsavo.app.api

import io.reactivex.Completable
import io.reactivex.Single

import kz.calsavo.app.data.remote.model.receipt.ReceiptResponseDTO
import kz.calsavo.app.data.remote.model.transfers.ConvertCurrencyResultDTO
import kz.calsavo.app.data.remote.model.transfers.CurrencyRateResponseDTO
import kz.calsavo.app.data.remote.model.transfers.account.TransferDestinationAccountDTO
import kz.calsavo.app.data.remote.model.transfers.confirm.GoldenCrownTransferConfirmRequestDTO
import kz.calsavo.app.data.remote.model.transfers.confirm.GoldenCrownTransferConfirmResponseDTO
import kz.calsavo.app.data.remote.model.transfers.confirm.TransferConfirm3dsRequestDTO
import kz.calsavo.app.data.remote.model.transfers.confirm.TransferConfirmRequestDTO
import kz.calsavo.app.data.remote.model.transfers.confirm.TransferConfirmResponseDTO
import kz.calsavo.app.data.remote.model.transfers.details.TransferDetailsResultDTO
import kz.calsavo.app.data.remote.model.transfers.goldenCrown.FeeAndExchangeRateRequestDTO
import kz.calsavo.app.data.remote.model.transfers.goldenCrown.FeeAndExchangeRateResponseDTO
import kz.calsavo.app.data.remote.model.transfers.goldenCrown.GoldenCrownCitiesResponseDTO
import kz.calsavo.app.data.remote.model.transfers.goldenCrown.GoldenCrownCountriesResponseDTO
import kz.calsavo.app.data.remote.model.transfers.history.TransfersHistoryResponseDTO
import kz.calsavo.app.data.remote.model.transfers.reverse.SMPTransferReverseDTO
import kz.calsavo.app.data.remote.model.transfers.reverse.TransferReverseDTO
import kz.calsavo.app.data.remote.model.transfers.smp.ConfirmSmpTransferResponseDTO
import kz.calsavo.app.data.remote.model.transfers.smp.PrepareSmpTransferResponseDTO
import kz.calsavo.app.data.remote.model.transfers.smp.SmpDestinationProductResponseDTO
import kz.calsavo.app.data.remote.model.transfers.smp.SmpRecipientsResponseDTO
import kz.calsavo.app.data.remote.model.transfers.template.SaveGoldenCrownTransferRequestDTO
import kz.calsavo.app.data.remote.model.transfers.template.SaveTransferRequestDTO
import kz.calsavo.app.data.remote.model.transfers.template.SaveTransferRequestDTOV2
import kz.calsavo.app.data.remote.model.transfers.template.SaveTransferTemplateDTO
import kz.calsavo.app.domain.transfers.entity.TransferStatus
import kz.calsavo.app.domain.transfers.goldenCrown.PrepareGoldenCrownTransferRequestDTO
import kz.calsavo.app.domain.transfers.goldenCrown.PrepareGoldenCrownTransferResponseDTO
import kz.calsavo.app.domain.transfers.template.SwiftAlertRequest
import kz.calsavo.app.entity.transfer.CheckTransferLimitRequestDTO
import kz.calsavo.app.entity.transfer.CheckTransferLimitResponseDTO
import kz.calsavo.app.entity.transfer.ContactDestinationProductDto
import kz.calsavo.app.entity.transfer.ContactDirectory
import kz.calsavo.app.entity.transfer.DestinationAccountRequest
import kz.calsavo.app.entity.transfer.DestinationLegalAccountRequest
import kz.calsavo.app.entity.transfer.EmergencyCashPrepareResult
import kz.calsavo.app.entity.transfer.MakeTransferToAtm
import kz.calsavo.app.entity.transfer.RegularTransfer
import kz.calsavo.app.entity.transfer.SaveProfileProduct
import kz.calsavo.app.entity.transfer.SourceProductTransferType
import kz.calsavo.app.entity.transfer.TransferContact
import kz.calsavo.app.entity.transfer.TransferCountryCodeListDTO
import kz.calsavo.app.entity.transfer.TransferDTO
import kz.calsavo.app.entity.transfer.TransferDestinationsResponse
import kz.calsavo.app.entity.transfer.TransferTemplate
import kz.calsavo.app.ui.emergencyCash.usecase.ConfirmEmergencyCashRequest
import kz.calsavo.app.ui.emergencyCash.usecase.EmergencyCashPrepareRequest
import kz.calsavo.app.ui.main.transfers.makeTransfer.smp.usecase.ConfirmSmpTransferRequest
import kz.calsavo.app.ui.main.transfers.makeTransfer.smp.usecase.PrepareSmpTransferRequest
import kz.calsavo.app.ui.main.transfers.makeTransfer.smp.usecase.SmpDestinationProductRequest
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.PrepareTransferParams
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.PrepareTransferResult
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.VerifyContactProfileParams
import kz.calsavo.app.ui.main.transfers.status.TransferStatusDTO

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
 * Paths have no leading slash, so Retrofit appends them to the base URL and keeps that URL's own
 * path segments. Accept-Version headers are fixed per method, and methods without one send none.
 */
interface TransfersApi {

    // region Destination

    @GET("profile/transfers/destination-products/v2")
    @Headers("Accept-Version: 1.35.0")
    @Deprecated(message = "Use getDestinationProducts")
    fun getDestinationProductsSingle(
        @Query("productType") destinationProductType: String
    ): Single<TransferDestinationsResponse>

    /**
     * Uses the same path and version header as the deprecated Single variant above, but adds
     * hideOwnProducts. Retrofit leaves a null query value out of the URL, so passing null is the
     * same as never sending the parameter.
     */
    @Headers("Accept-Version: 1.35.0")
    @GET("profile/transfers/destination-products/v2")
    suspend fun getDestinationProducts(
        @Query("productType") productType: String,
        @Query("hideOwnProducts") hideOwnProducts: Boolean?
    ): TransferDestinationsResponse

    /**
     * productId is URL-encoded into the path. productType and productDetailedType are always sent,
     * while destinationCardAccountIban is dropped when null. For example, productId "42" with a
     * null IBAN gives destination-product/42?productType=…&productDetailedType=… with no IBAN
     * parameter.
     */
    @GET("profile/transfers/destination-product/{productId}")
    suspend fun getDestinationProduct(
        @Path("productId") productId: String,
        @Query("productType") productType: String,
        @Query("productDetailedType") productDetailedType: String,
        @Query("destinationCardAccountIban") destinationCardAccountIban: String?,
    ): TransferDTO

    /**
     * The request object becomes the body through the configured converter. This SMP lookup sits
     * under the smp/ prefix rather than the transfers/ paths used for other destinations.
     */
    @POST("smp/destination-product")
    suspend fun checkSmpDestinationProduct(
        @Body request: SmpDestinationProductRequest
    ): SmpDestinationProductResponseDTO

    /**
     * Both query values are non-null and are always placed in the URL. saveDestinationAccount
     * below posts to the same path, and only the HTTP method tells the two calls apart.
     */
    @GET("transfers/destination/account")
    suspend fun getDestinationAccountInfo(
        @Query("iban") iban: String,
        @Query("iinOrBin") iinOrBin: String
    ): TransferDestinationAccountDTO

    /**
     * Returns a list, so one contact lookup can yield no match or several. Callers must handle an
     * empty list rather than expect an exception.
     */
    @Headers("Accept-Version: 1.35.0")
    @POST("transfers/destination/contact")
    suspend fun verifyContactProfile(
        @Body contact: VerifyContactProfileParams
    ): List<TransferContact>

    /**
     * Takes a contact-directory body and returns a single destination product, unlike
     * verifyContactProfile, which returns a list.
     */
    @POST("transfers/destination/contact-directory")
    suspend fun getContactInfo(
        @Body request: ContactDirectory
    ): ContactDestinationProductDto

    /**
     * The server's answer arrives as CheckTransferLimitResponseDTO only when the status is 2xx.
     * Any other status is thrown as HttpException and never reaches that object.
     */
    @POST("transfers/check-transfer-anthill-limit")
    suspend fun checkTransferLimit(
        @Body request: CheckTransferLimitRequestDTO
    ): CheckTransferLimitResponseDTO

    /**
     * transferId is URL-encoded into the path segment before details-to-reverse.
     */
    @GET("transfers/{transferId}/details-to-reverse")
    suspend fun getDetailsToReverse(
        @Path("transferId") transferId: String
    ): TransferReverseDTO

    /**
     * The Kotlin parameter is named transferId, but it binds to {incomingTransferId} because
     * Retrofit matches the annotation value. Renaming the annotation alone would break the call.
     */
    @GET("smp/incoming-transfers/{incomingTransferId}/details-to-reverse")
    suspend fun getSMPDetailsToReverse(
        @Path("incomingTransferId") transferId: String
    ): SMPTransferReverseDTO

    /**
     * Returns the same SaveProfileProduct type as saveDestinationAccount, so callers can treat
     * saved legal and personal accounts alike.
     */
    @POST("transfers/destination/legal-account")
    suspend fun saveDestinationLegalAccount(
        @Body destinationLegalAccountRequest: DestinationLegalAccountRequest
    ): SaveProfileProduct

    /**
     * Shares its path with the GET in getDestinationAccountInfo. Here the account data travels in
     * the body instead of the query.
     */
    @POST("transfers/destination/account")
    suspend fun saveDestinationAccount(
        @Body destinationAccountRequest: DestinationAccountRequest
    ): SaveProfileProduct

    /**
     * The Completable finishes without a value on a 2xx reply and errors otherwise. No request is
     * made until it is subscribed.
     */
    @DELETE("profile/regular-transfer-template/{id}")
    fun deleteRegularTransfer(@Path("id") id: String): Completable

    /**
     * Unlike deleteRegularTransfer, this call needs a non-null transferType, which is always
     * appended to the query.
     */
    @DELETE("profile/transfer-template/{id}")
    fun deleteTemplate(
        @Path("id") id: String,
        @Query("transferType") transferType: String
    ): Completable
    // endregion

    // region Source
    @GET("profile/transfers/source-product/{productId}")
    fun getSourceProduct(
        @Path("productId") profileId: String,
        @Query("productType") productType: String? = null,
        @Query("productDetailedType") productDetailedType: String? = null,
        @Query("sourceCardAccountIban") sourceCardAccountIban: String? = null
    ): Single<TransferDTO>

    /**
     * The enum transferType becomes query text through Retrofit's string conversion. This
     * deprecated variant sends no Accept-Version header, unlike getSourceProducts.
     */
    @Deprecated(message = "Use getSourceProducts")
    @GET("profile/transfers/source-products")
    fun getSourceProductsSingle(
        @Query("transferType") sourceType: SourceProductTransferType,
        @Query("destinationProductType") destinationProductType: String? = null,
        @Query("destinationProductDetailedType") destinationProductDetailedType: String? = null,
    ): Single<List<TransferDTO>>

    /**
     * Same path and parameters as the deprecated Single version, plus version header 1.35.0. The
     * destination filters default to null, and Retrofit then omits them from the URL.
     */
    @Headers("Accept-Version: 1.35.0")
    @GET("profile/transfers/source-products")
    suspend fun getSourceProducts(
        @Query("transferType") transferType: SourceProductTransferType,
        @Query("destinationProductType") destinationProductType: String? = null,
        @Query("destinationProductDetailedType") destinationProductDetailedType: String? = null,
    ): List<TransferDTO>

    /**
     * Takes no parameters, so the server alone decides which products qualify for loan repayment.
     */
    @GET("profile/transfers/loan-repayment-source-products")
    suspend fun getLoanRepaymentSourceProducts(): List<TransferDTO>
    // endregion

    // region Prepare & Confirm
    @Headers("Accept-Version: 2.12.0")
    @POST("transfers/prepare/v2")
    suspend fun prepareTransfer(@Body body: PrepareTransferParams): PrepareTransferResult

    /**
     * Takes a raw OkHttp RequestBody, so no converter runs and the caller sets both the bytes and
     * the content type. It yields the same PrepareTransferResult as prepareTransfer, but wrapped
     * in a Single and without the 2.12.0 header.
     */
    @POST("transfers/prepare-by-template/v2")
    fun prepareTransferFromTemplate(@Body body: RequestBody): Single<PrepareTransferResult>

    /**
     * Its response type is shared with confirmTransfer3ds, so code reading the result can handle
     * both confirmations the same way.
     */
    @POST("transfers/confirm/v2")
    suspend fun confirmTransfer(
        @Body request: TransferConfirmRequestDTO
    ): TransferConfirmResponseDTO

    /**
     * Sends a 3DS-specific request body to a separate path, then returns the same
     * TransferConfirmResponseDTO as confirmTransfer.
     */
    @POST("transfers/confirm-3ds")
    suspend fun confirmTransfer3ds(
        @Body request: TransferConfirm3dsRequestDTO
    ): TransferConfirmResponseDTO

    /**
     * Golden Crown confirmation uses its own path prefix and its own request and response types,
     * so its result cannot be read as a TransferConfirmResponseDTO.
     */
    @POST("golden-crown/confirm")
    suspend fun confirmTransferForGoldenCrown(
        @Body request: GoldenCrownTransferConfirmRequestDTO
    ): GoldenCrownTransferConfirmResponseDTO

    // endregion

    // region Status

    @GET("profile/transfers/status")
    suspend fun getTransferStatus(
        @Query("transferId") transferId: String,
        @Query("transferType") transferType: String?
    ): TransferStatusDTO

    //endregion

    // region History
    @GET("transfers/receipt/{id}")
    suspend fun getReceipt(@Path("id") id: String): ReceiptResponseDTO

    /**
     * Returns the same ReceiptResponseDTO as getReceipt and getSmpReceipt. Only the path prefix
     * differs, so the caller picks the endpoint that matches the transfer kind.
     */
    @GET("golden-crown/transfers/receipt/{id}")
    suspend fun getGoldenCrownReceipt(@Path("id") id: String): ReceiptResponseDTO
    //endregion

    // region Favorite transfers
    @GET("profile/transfer-templates/v3")
    suspend fun findTemplateListBy(
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 50
    ): List<TransferTemplate>

    /**
     * Returns a Retrofit Call, so nothing is sent until execute() (blocking) or enqueue() is
     * invoked. A Call runs once; clone() it to retry. Null dates and status are dropped from the
     * query, so supplying only page and pageSize requests an unfiltered page. The status enum is
     * written through Retrofit's string conversion.
     */
    @GET("profile/transfers")
    @Headers("Accept-Version: 2.5.0")
    fun findListBy(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("fromDT") fromDate: String? = null,
        @Query("toDT") toDate: String? = null,
        @Query("status") status: TransferStatus? = null
    ): Call<TransfersHistoryResponseDTO>
    // endregion

    // region Templates

    @PUT("profile/transfer-template")
    suspend fun editTemplate(@Body saveTransfer: SaveTransferTemplateDTO): Any

    /**
     * Declared as Any, so callers get no typed result. They rely only on normal completion versus
     * a thrown HttpException.
     */
    @POST("profile/transfer-templates")
    suspend fun saveTransfer(@Body saveTransfer: SaveTransferRequestDTO): Any

    /**
     * Posts a separate V2 request type to the v2 path, and both save endpoints remain callable.
     */
    @POST("profile/transfer-templates/v2")
    suspend fun saveTransferV2(@Body saveTransfer: SaveTransferRequestDTOV2): Any

    /**
     * Golden Crown templates are saved through their own path and request type, not through
     * saveTransfer.
     */
    @POST("profile/golden-crown-transfer-templates")
    suspend fun saveGoldenCrownTransfer(
        @Body body: SaveGoldenCrownTransferRequestDTO
    ): Any
    // endregion

    // region Регулярные переводы

    @GET("profile/transfer-templates/regular-transfer/{id}")
    fun getRegularTransfers(@Path("id") id: String): Single<List<RegularTransfer>>

    // endregion

    // region Плюшки

    @GET("kkdd-rate")
    @Headers("Accept-Version: 1.29.0")
    suspend fun getRates(
        @Query("fromCurrency") fromCurrency: String,
        @Query("toCurrency") toCurrency: String,
        @Query("productType") productType: String,
        @Query("productDetailedType") productDetailedType: String?,
        @Query("destinationProductType") destinationProductType: String?,
        @Query("destinationProductDetailedType") destinationProductDetailedType: String?
    ): CurrencyRateResponseDTO

    // endregion

    // region Golden crown
    @GET("registry/countries")
    suspend fun getCountryCodeList(
        @Query("page") offset: Int = 0,
        @Query("pageSize") limit: Int = 20,
    ): List<TransferCountryCodeListDTO>

    /**
     * The defaults request page 1 with up to 1000 entries, and the name filter is sent only when
     * non-null. getCountryCodeList above differs: it defaults to page 0 and pageSize 20, and its
     * Kotlin names offset and limit still map onto page and pageSize.
     */
    @GET("registry/goldencrown/countries")
    suspend fun getGoldenCrownCountries(
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 1000,
        @Query("name") query: String? = null,
    ): GoldenCrownCountriesResponseDTO

    /**
     * countryCode is URL-encoded into the path. Paging and name defaults match
     * getGoldenCrownCountries, and this call also sends version header 1.28.0.
     */
    @Headers("Accept-Version: 1.28.0")
    @GET("registry/goldencrown/cities/{countryCode}")
    suspend fun getGoldenCrownCities(
        @Path("countryCode") countryCode: String,
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 1000,
        @Query("name") query: String? = null,
    ): GoldenCrownCitiesResponseDTO

    /**
     * Posts the fee request as a body, even though it only returns a fee and an exchange rate.
     */
    @POST("golden-crown/fee")
    suspend fun getFeeAndExchangeRate(
        @Body request: FeeAndExchangeRateRequestDTO
    ): FeeAndExchangeRateResponseDTO

    /**
     * Its request and response types come from the domain package, not the data.remote models used
     * by most other calls.
     */
    @POST("golden-crown/prepare")
    suspend fun prepareGoldenCrownTransfer(
        @Body request: PrepareGoldenCrownTransferRequestDTO
    ): PrepareGoldenCrownTransferResponseDTO

    // endregion

    // region Swift
    @GET("swift/transfers/not-viewed-alert")
    suspend fun checkSwiftAlert(): SwiftAlertRequest
    // endregion

    // region КК ДД
    @GET("convert")
    @Headers("Accept-Version: 2.12.0")
    suspend fun convertCurrency(
        @Query("fromCurrency") fromCurrency: String,
        @Query("toCurrency") toCurrency: String,
        @Query("amount") amount: Double
    ): ConvertCurrencyResultDTO
    // endregion

    //#region КС
    @GET("profile/transfers/{transferId}")
    @Headers("Accept-Version: 2.13.0")
    suspend fun getTransferDetails(
        @Path("transferId") transferId: String,
        @Query("transferType") transferType: String
    ): TransferDetailsResultDTO

    //#endregion

    //#region Deka Nal

    @POST("transfers/prepare-emergency-cash")
    suspend fun prepareEmergencyCash(@Body emergencyCashPrepareRequest: EmergencyCashPrepareRequest): EmergencyCashPrepareResult

    /**
     * Pairs with prepareEmergencyCash above by name, but neither signature passes anything from
     * one call to the other, so callers must carry any needed values themselves.
     */
    @POST("transfers/confirm-emergency-cash")
    suspend fun confirmEmergencyCash(@Body confirmEmergencyCashRequest: ConfirmEmergencyCashRequest): MakeTransferToAtm

    //#endregion

    //#region SMP
    @GET("smp/recipients")
    suspend fun getSmpRecipients(): SmpRecipientsResponseDTO

    /**
     * The SMP prepare, confirm and receipt calls share the smp/transfer prefix and use their own
     * request and response types.
     */
    @POST("smp/transfer/prepare")
    suspend fun prepareSmpTransfer(@Body request: PrepareSmpTransferRequest): PrepareSmpTransferResponseDTO

    /**
     * Confirm returns ConfirmSmpTransferResponseDTO, which is separate from the general
     * TransferConfirmResponseDTO.
     */
    @POST("smp/transfer/confirm")
    suspend fun confirmSmpTransfer(@Body request: ConfirmSmpTransferRequest): ConfirmSmpTransferResponseDTO

    /**
     * id is URL-encoded into the path, and the receipt uses the common ReceiptResponseDTO shape.
     */
    @GET("smp/transfer/receipt/{id}")
    suspend fun getSmpReceipt(@Path("id") id: String): ReceiptResponseDTO
    //#endregion

}
