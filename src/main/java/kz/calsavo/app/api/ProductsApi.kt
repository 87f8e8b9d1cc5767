/*
 * Declares the Retrofit endpoints for cards, accounts, loans, statements and card tokens, each
 * turning a method call into one HTTP request relative to the client's base URL. Suspend methods
 * return the decoded body or throw on a non-2xx response. Single and Completable methods deliver
 * the body or the error through RxJava. Call methods send nothing until the caller executes or
 * enqueues them. Several operations exist twice, as a deprecated Rx form and a suspend form on the
 * same path. Retrofit drops nullable query arguments from the URL when they are null, so null
 * means "not sent" rather than a blank filter.
 */
package kz.calsavo.app.api

import io.reactivex.Completable
import io.reactivex.Single
import kz.calsavo.app.core.extension.toMediaTypeOrNull
import kz.calsavo.app.core.extension.toRequestBody
import kz.calsavo.app.data.model.BlockCardBodyDTO
import kz.calsavo.app.data.model.CardCVVResponseDTO
import kz.calsavo.app.data.model.CardPanResponseDTO
import kz.calsavo.app.data.remote.model.activate.BondToPlasticDTO
import kz.calsavo.app.data.remote.model.activate.BondToPlasticStatusDTO
import kz.calsavo.app.data.remote.model.activate.BondWithPlasticRequestDTO
import kz.calsavo.app.data.remote.model.activate.IssuePlasticRequestDTO
import kz.calsavo.app.data.remote.model.activate.IssuePlasticResponseDTO
import kz.calsavo.app.data.remote.model.closeCard.CheckStatusCloseCardRequest
import kz.calsavo.app.data.remote.model.closeCard.CheckStatusCloseCardResponse
import kz.calsavo.app.data.remote.model.closeCard.ConfirmCloseCardRequest
import kz.calsavo.app.data.remote.model.closeCard.ConfirmCloseCardResponse
import kz.calsavo.app.data.remote.model.closeCard.CreateRequestCloseCardRequest
import kz.calsavo.app.data.remote.model.closeCard.CreateRequestCloseCardResponse
import kz.calsavo.app.data.remote.model.product.GetReissueOnlineCardResponseDto
import kz.calsavo.app.data.remote.model.product.ReissueOnlineCardResponseDto
import kz.calsavo.app.data.remote.model.product.card.CardStatusResponseDTO
import kz.calsavo.app.data.remote.model.product.loan.ConfirmRepaymentV3Request
import kz.calsavo.app.data.remote.model.product.loan.LoanRepaymentDTO
import kz.calsavo.app.data.remote.model.product.loan.PrepareRepaymentV3DTO
import kz.calsavo.app.data.remote.model.product.loan.PrepareRepaymentV3Request
import kz.calsavo.app.data.remote.model.product.solowidget.SoloCardCalculateResponse
import kz.calsavo.app.data.remote.model.provision.GoogleProvisionResponseDTO
import kz.calsavo.app.data.remote.model.receipt.ReceiptResponseDTO
import kz.calsavo.app.data.remote.model.samsungpay.TokenizationSamsungRequest
import kz.calsavo.app.data.remote.model.samsungpay.TokenizationSamsungResponse
import kz.calsavo.app.data.remote.model.transfers.CardTokenChallengeFlowParams
import kz.calsavo.app.data.remote.model.transfers.CardTokenChallengeFlowResponse
import kz.calsavo.app.data.remote.model.transfers.CardTokenExecuteParams
import kz.calsavo.app.data.remote.model.user.PersonInfoDTO
import kz.calsavo.app.domain.products.CardsResponseDTO
import kz.calsavo.app.entity.CardOperationType
import kz.calsavo.app.entity.ProductDeliveryType
import kz.calsavo.app.entity.limits.Limit
import kz.calsavo.app.entity.transactions.Transaction
import kz.calsavo.app.entity.transactions.TransactionDetailsResult
import kz.calsavo.app.ui.main.account.virtualCardLimit.OpenVirtualCardLimitDTO
import kz.calsavo.app.ui.main.addCard.usecase.ExecuteCardTokenResponse
import kz.calsavo.app.ui.main.addCard.usecase.PutTemporaryCardParams
import kz.calsavo.app.ui.main.addCard.usecase.PutTemporaryCardResponse
import kz.calsavo.app.ui.main.addCard.usecase.UpdateCardTokenResponse
import kz.calsavo.app.ui.products.certificate.data.CertificateResponseDTO
import kz.calsavo.app.ui.products.certificate.data.LoanDebtCertDetailsDto
import kz.calsavo.app.ui.products.certificate.domain.usecases.CreateNewLoanStatementParams
import kz.calsavo.app.ui.products.certificate.domain.usecases.GetAccountsCertificateParams
import kz.calsavo.app.ui.products.certificate.domain.usecases.GetCertificateWithStatementParams
import kz.calsavo.app.ui.products.certificate.domain.usecases.GetNewLoanStatementHistoryParams
import kz.calsavo.app.ui.products.certificate.domain.usecases.GetNewLoanStatementHistoryResponse
import kz.calsavo.app.ui.products.certificate.domain.usecases.StatementDuplicateResponse
import kz.calsavo.app.ui.products.issue.deposit.usecase.PrepareStatementInfoParams
import kz.calsavo.app.ui.products.settings.details.credit.repayment.usecase.ConfirmRepaymentParams
import kz.calsavo.app.ui.products.settings.details.credit.repayment.usecase.GetRepaymentDataParams
import kz.calsavo.app.ui.products.settings.details.credit.repayment.usecase.PreparePaymentDTO
import kz.calsavo.app.ui.products.settings.details.credit.repayment.usecase.PrepareRepaymentParams
import kz.calsavo.app.ui.products.settings.details.credit.repayment.usecase.RepaymentDTO
import kz.calsavo.app.ui.products.settings.details.pinCode.ChangePinCodeRequest
import kz.calsavo.app.ui.products.settings.details.statement.useCase.StatementDownloadResponse
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/** Different endpoints related to products */
interface ProductsApi {

    /**
     * All three Boolean flags are non-null, so every request carries all three query parameters.
     * Calling with only refresh = true still sends the first flag and forDefaultProduct as false,
     * plus refresh=true.
     */
    @GET("accounts-and-cards/v2")
    @Headers("Accept-Version: 2.14.0")
    suspend fun getAccountsAndCards(
        @Query("forteKey") isForteKey: Boolean = false,
        @Query("forDefaultProduct") isForDefaultProduct: Boolean = false,
        @Query("refresh") refresh: Boolean = false,
    ): CardsResponseDTO

    /**
     * Shares its path with getProductTransactions but selects by date range and operationType
     * instead of paging. fromDate, toDate and operationType are always sent, while accountType and
     * accountNumber are left out when null. Path values are URL-encoded, so a productId containing
     * a slash stays a single segment.
     */
    @GET("{productType}/{productId}/transactions")
    fun getTransactionsByPeriod(
        @Path("productType") productType: String,
        @Path("productId") productId: String,
        @Query("fromDate") fromDate: String,
        @Query("toDate") toDate: String,
        @Query("operationType") operationType: String,
        @Query("accountType") accountType: String?,
        @Query("accountNumber") accountNumber: String?
    ): Single<List<Transaction>>

    /**
     * Returns an unstarted one-shot Call, so the caller decides when each page is fetched. The
     * limit query carries pageSize and the offset query carries nextPage as an opaque string; a
     * null nextPage sends no offset at all. The iban argument fills the productId segment.
     */
    @GET("{productType}/{productId}/transactions")
    fun getProductTransactions(
        @Path("productType") product: String,
        @Path("productId") iban: String,
        @Query("accountType") type: String?,
        @Query("accountNumber") accountNumber: String?,
        @Query("limit") pageSize: Int,
        @Query("offset") nextPage: String?
    ): Call<List<Transaction>>

    /**
     * The body is sent as given, so the caller is responsible for its content and media type. The
     * Completable completes on a 2xx response and errors otherwise, discarding any response body.
     */
    @PUT("cards/{cardId}/limits/{limitId}")
    fun setCardLimit(
        @Path("cardId") cardExternalId: String,
        @Path("limitId") id: Long,
        @Body body: RequestBody
    ): Completable

    /**
     * The editable=1 query is fixed in the relative URL and Retrofit appends isChild after it,
     * e.g. cards/X/limits?editable=1&isChild=false.
     */
    @GET("cards/{cardId}/limits?editable=1")
    fun getCardLimits(
        @Path("cardId") cardExternalId: String,
        @Query("isChild") isChildCard: Boolean
    ): Single<List<Limit>>

    /**
     * The operType query is fixed in the relative URL, so this hits the same PUT cards/{id} route
     * as cardOperation with the bond-with-plastic operation preset.
     */
    @PUT("cards/{cardExternalId}?operType=bond-with-plastic")
    suspend fun bondWithPlastic(
        @Path("cardExternalId") cardExternalId: String,
        @Body bondCardRequest: BondWithPlasticRequestDTO
    ): BondToPlasticDTO

    @PUT("cards/{cardId}/delivery")
    suspend fun issuePlasticCard(
        @Path("cardId") cardExternalId: String,
        @Body body: IssuePlasticRequestDTO
    ): IssuePlasticResponseDTO

    /**
     * Returns the raw ResponseBody without decoding it into a model, so the subscriber has to read
     * and close it.
     */
    @POST("accounts")
    fun createAccount(
        @Body body: RequestBody,
        @Query("accountType") accountType: String
    ): Single<ResponseBody>

    @Deprecated("Use coroutines version")
    @PUT("cards/{cardId}")
    fun cardOperationSingle(
        @Path("cardId") cardId: String,
        @Body body: RequestBody = "".toRequestBody("application/json".toMediaTypeOrNull()),
        @Query("operType") operationType: String
    ): Single<ResponseBody>

    /**
     * operationType follows a defaulted parameter, so a caller that keeps the default body must
     * pass operationType by name. With a Unit return, Retrofit discards the response body and
     * throws on a non-2xx status.
     */
    @PUT("cards/{cardId}")
    suspend fun cardOperation(
        @Path("cardId") cardId: String,
        @Body body: RequestBody = "".toRequestBody("application/json".toMediaTypeOrNull()),
        @Query("operType") operationType: String
    )

    /**
     * operType defaults to the lower-cased name of CardOperationType.BLOCK, so it is sent as
     * operType=block. Unlike cardOperation, the body is a typed DTO serialized by the registered
     * converter.
     */
    @PUT("cards/{cardId}")
    suspend fun blockCard(
        @Path("cardId") cardId: String,
        @Body body: BlockCardBodyDTO,
        @Query("operType") operationType: String = CardOperationType.BLOCK.name.lowercase()
    )

    /**
     * Uses the accounts path rather than cards. The cardId argument fills the accountId segment,
     * and the default-body rule is the same as in cardOperation.
     */
    @PUT("accounts/{accountId}")
    suspend fun accountOperation(
        @Path("accountId") cardId: String,
        @Body body: RequestBody = "".toRequestBody("application/json".toMediaTypeOrNull()),
        @Query("operType") operationType: String
    )

    @GET("cards/cvv/{id}")
    suspend fun getCardCvv(@Path("id") id: String): CardCVVResponseDTO

    @GET("cards/pan/{id}")
    suspend fun getCardPan(@Path("id") id: String): CardPanResponseDTO

    /**
     * The V2 prepare, confirm and check routes use Rx types. prepareRepaymentV3 and
     * confirmRepaymentV3 are suspend functions on the unversioned loans paths and carry their own
     * version header.
     */
    @POST("loans/confirm/V2")
    fun confirmRepayment(@Body body: ConfirmRepaymentParams): Completable

    @Headers("Accept-Version: 2.12.0")
    @POST("loans/prepare/V2")
    fun prepareRepayment(@Body body: PrepareRepaymentParams): Single<PreparePaymentDTO>

    @Headers("Accept-Version: 2.2.0")
    @POST("loans/prepare")
    suspend fun prepareRepaymentV3(@Body body: PrepareRepaymentV3Request): PrepareRepaymentV3DTO

    @Headers("Accept-Version: 2.2.0")
    @POST("loans/confirm")
    suspend fun confirmRepaymentV3(@Body body: ConfirmRepaymentV3Request)

    /**
     * Returns an unstarted Call for paged loading: pageSize is required, offset defaults to 0, and
     * the date and sort filters default to null so they are omitted unless given. For example,
     * contractNumber C1 with pageSize 20 requests
     * loans/loan-repayments?contractNumber=C1&offset=0&limit=20.
     */
    @GET("loans/loan-repayments")
    fun getLoanRepaymentApplications(
        @Query("contractNumber") contractNumber: String,
        @Query("fromDate") fromDate: String? = null,
        @Query("toDate") toDate: String? = null,
        @Query("offset") offset: Int = 0,
        @Query("limit") pageSize: Int,
        @Query("sortBy") sortBy: String? = null,
        @Query("sortOrder") sortOrder: String? = null
    ): Call<List<LoanRepaymentDTO>>

    @POST("loans/check/V2")
    fun getRepaymentData(@Body body: GetRepaymentDataParams): Single<RepaymentDTO>


    /**
     * mibCode is a non-null Int and is always sent. Each nullable String query is omitted when
     * null, so callers pass only the identifiers they have. The first path segment takes the same
     * kind of product-type value as the other transaction routes.
     */
    @GET("{sourceProductType}/{productId}/transactions/{transactionId}")
    fun getTransactionDetails(
        @Path("sourceProductType") type: String,
        @Path("productId") productId: String,
        @Path("transactionId") transactionId: String,
        @Query("accountType") accountType: String?,
        @Query("transactionType") transactionType: String?,
        @Query("mibCode") mibCode: Int,
        @Query("nextTran") nextTran: String?,
        @Query("prevTran") prevTran: String?,
        @Query("docId") docId: String?,
        @Query("docDepId") docDepId: String?,
        @Query("systemComment") systemComment: String?
    ): Single<TransactionDetailsResult>

    /**
     * Here the type argument is a path segment. downloadStatementForNewProducts instead sends its
     * type as the cardType query under a fixed statements/cards/new path, and both return
     * StatementDownloadResponse.
     */
    @GET("accounts/{productId}/statements/{type}")
    suspend fun downloadStatement(
        @Path("productId") productId: String,
        @Path("type") type: String,
        @Query("fromDate") fromDate: String,
        @Query("toDate") toDate: String
    ): StatementDownloadResponse

    @GET("accounts/{accountNumber}/statements/cards/new")
    suspend fun downloadStatementForNewProducts(
        @Path("accountNumber") productId: String,
        @Query("cardType") type: String,
        @Query("fromDate") from: String,
        @Query("toDate") to: String
    ): StatementDownloadResponse

    /**
     * branchId and contractId are Long values written into the query as decimal strings.
     */
    @GET("accounts/{productId}/loans/schedule")
    suspend fun downloadPaymentSchedule(
        @Path("productId") productId: String,
        @Query("branchId") branchId: Long,
        @Query("contractId") contractId: Long
    ): StatementDownloadResponse

    /**
     * The trailing slash is part of the relative path and is kept in the URL. isShowBalance is
     * sent as true or false.
     */
    @GET("statements/statement-of-account/")
    suspend fun getAccountCertificate(
        @Query("iban") iban: String,
        @Query("accountType") accountType: String,
        @Query("isShowBalance") isShowBalance: Boolean,
        @Query("languages") languages: String
    ): CertificateResponseDTO

    @GET("statements/statement-of-absence-of-debt-on-loans")
    suspend fun getLoanCertificate(
        @Query("languages") languages: String,
    ): CertificateResponseDTO

    /**
     * Unlike getAccountCertificate, this uses POST with a body on the plural statement-of-accounts
     * path and returns ReceiptResponseDTO rather than CertificateResponseDTO.
     */
    @POST("statements/statement-of-accounts/")
    suspend fun getAccountsCertificate(@Body body: GetAccountsCertificateParams): ReceiptResponseDTO

    @POST("statements/certificate-with-statement-of-account")
    suspend fun getCerticateWithStatement(@Body body: GetCertificateWithStatementParams): ReceiptResponseDTO

    @POST("accounts/application")
    suspend fun prepareAccountStatementInfo(@Body body: PrepareStatementInfoParams): ReceiptResponseDTO

    /**
     * The raw body is passed through unchanged. Retrofit matches annotations rather than parameter
     * order, so the path id may follow the body.
     */
    @POST("cards/google-provision/{id}")
    suspend fun getGoogleProvisionOPC(
        @Body body: RequestBody,
        @Path("id") id: String
    ): GoogleProvisionResponseDTO

    @PUT("temporary/cards")
    fun putTemporaryCard(@Body body: PutTemporaryCardParams): Single<PutTemporaryCardResponse>

    @POST("tokenization-go/samsung")
    suspend fun getPayloadForSamsungPay(@Body request: TokenizationSamsungRequest): TokenizationSamsungResponse

    /**
     * The body is raw, so the caller chooses its encoding. Only the token id goes into the path.
     */
    @PUT("user/card-tokens/{id}")
    fun updateCardToken(
        @Path("id") id: String,
        @Body body: RequestBody
    ): Single<UpdateCardTokenResponse>

    /**
     * This lookup, like getOnlineCardReissueStatus and getBondCardStatus, is keyed only by an
     * orderId query, with no card id in the path.
     */
    @GET("cards/issue-status")
    suspend fun getCardStatus(
        @Query("orderId") orderId: String
    ): CardStatusResponseDTO

    @POST("cards/change-card-pin/{id}")
    fun changePinCode(@Path("id") id: String, @Body request: ChangePinCodeRequest): Completable

    /**
     * Suspend counterpart of issueCardSingle. The productType argument fills operType and
     * cardScript fills cardType. deliveryType is omitted when null; otherwise Retrofit's string
     * conversion turns it into a query value, which for an enum without a custom converter is its
     * toString.
     */
    @POST("cards")
    suspend fun issueCard(
        @Body body: RequestBody,
        @Query("operType") productType: String,
        @Query("cardType") cardScript: String,
        @Query("deliveryType") deliveryType: ProductDeliveryType? = null
    )

    /**
     * Handles the query the same way as issueCard but returns the raw response body, which the
     * subscriber must read and close.
     */
    @Deprecated("Use coroutines version")
    @POST("cards")
    fun issueCardSingle(
        @Body body: RequestBody,
        @Query("operType") operationType: String,
        @Query("cardType") cardType: String,
        @Query("deliveryType") deliveryType: ProductDeliveryType? = null
    ): Single<ResponseBody>

    @GET("solo-card/calc/{productId}")
    suspend fun calculateSoloCard(@Path("productId") productId: String): SoloCardCalculateResponse

    @GET("bpm/get-loan-statement-details/")
    suspend fun getLoanDebtCertificateDetails(
        @Query("certificateNumber") certificateNumber: String,
    ): LoanDebtCertDetailsDto

    @GET("user/document-information")
    suspend fun getDepoAccountUserInfo(): PersonInfoDTO

    @POST("bpm/get-loan-statement-application-history")
    suspend fun getNewLoanStatementHistory(
        @Body params: GetNewLoanStatementHistoryParams
    ): GetNewLoanStatementHistoryResponse

    @GET("bpm/check-for-loan-statement-application-duplicates")
    suspend fun checkNewLoanStatementDuplicate(
        @Query("iin") iin: String
    ): StatementDuplicateResponse

    @POST("bpm/create-new-loan-statement-application")
    suspend fun createNewLoanStatement(@Body body: CreateNewLoanStatementParams)

    /**
     * Takes no body argument. As with bondWithPlastic, the operation is fixed by the operType
     * query in the relative URL.
     */
    @PUT("cards/{cardExternalId}?operType=reissue-online-card")
    suspend fun reissueOnlineCard(
        @Path("cardExternalId") cardExternalId: String
    ): ReissueOnlineCardResponseDto

    @GET("cards/reissue-status")
    suspend fun getOnlineCardReissueStatus(
        @Query("orderId") orderId: String
    ): GetReissueOnlineCardResponseDto

    @GET("cards/bond-with-plastic-status")
    suspend fun getBondCardStatus(
        @Query("orderId") orderId: String
    ): BondToPlasticStatusDTO

    /**
     * The response is returned as a plain String, which requires the Retrofit instance to have a
     * converter able to produce String.
     */
    @GET("cards/{id}/qr-code")
    suspend fun generateQr(@Path("id") productId: String): String

    /**
     * The close-card routes are three separate POSTs, each with its own request and response type.
     * Nothing in this interface enforces an order between them.
     */
    @POST("cards/check-closing-card")
    suspend fun createRequestForCloseCard(@Body body: CreateRequestCloseCardRequest): CreateRequestCloseCardResponse

    @POST("cards/check-status-closing-card")
    suspend fun checkStatusCloseCard(@Body body: CheckStatusCloseCardRequest): CheckStatusCloseCardResponse

    @POST("cards/close-card")
    suspend fun closeCard(@Body body: ConfirmCloseCardRequest): ConfirmCloseCardResponse

    /**
     * Declared as a POST with no body parameter, so the request depends only on the caller's
     * session headers added elsewhere in the client.
     */
    @POST("cards/check-virtual-card-issue")
    suspend fun checkOpenVirtualCardLimit(): OpenVirtualCardLimitDTO

    /**
     * operType is fixed in the URL, so only the caller-built body varies between calls.
     */
    @PUT("accounts/settings?operType=changeBalanceVisibilityOnMain")
    suspend fun changeBalanceVisibility(@Body body: RequestBody)

    /**
     * The Accept-Version header applies only to this call; executeCardTokenChallengeFlow posts to
     * its sub-path without it.
     */
    @Headers("Accept-Version: 2.14.0")
    @POST("user/card-token-orders/execute")
    suspend fun executeCardToken(@Body params: CardTokenExecuteParams): ExecuteCardTokenResponse

    @POST("user/card-token-orders/execute/challenge-flow")
    suspend fun executeCardTokenChallengeFlow(
        @Body params: CardTokenChallengeFlowParams
    ): CardTokenChallengeFlowResponse
}
