/*
 * Declares Retrofit endpoints for a loan application flow in which an order is identified by a
 * requestId. A card-scoped check finds active requests, and a start call opens an order; the
 * remaining calls take a requestId as a path segment to read status, decisions, contract and
 * history, or to post a decision, request and confirm an OTP, or cancel. Two methods pin an
 * Accept-Version header through @Headers, so those requests name a different API version from each
 * other.
 */
package kz.calsavo.app.api

import kz.calsavo.app.data.remote.model.product.loan.CheckForteBlackLoanDTO
import kz.calsavo.app.data.remote.model.product.loan.ConfirmForteBlackLoanRequest
import kz.calsavo.app.data.remote.model.product.loan.ForteBlackLoanDecisionsResponseDTO
import kz.calsavo.app.data.remote.model.product.loan.ForteBlackLoanStatusResponseDTO
import kz.calsavo.app.data.remote.model.product.loan.GenerateForteBlackLoanOtpRequest
import kz.calsavo.app.data.remote.model.product.loan.GetForteBlackContractResponse
import kz.calsavo.app.data.remote.model.product.loan.GetForteBlackLoanHistoryResponse
import kz.calsavo.app.data.remote.model.product.loan.PostForteBlackLoanDecisionDTO
import kz.calsavo.app.data.remote.model.product.loan.StartForteBlackLoanRequestDTO
import kz.calsavo.app.data.remote.model.product.loan.StartForteBlackLoanResponseDTO
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface LoansApi {

    /**
     * The static header is attached to every call of this method only; the other methods here
     * declare none.
     */
    @Headers("Accept-Version: 2.4.0")
    @GET("forte-black-loan/check-active-requests")
    suspend fun checkForteBlackLoanRequests(
        @Query("cardExternalId") cardExternalId: String
    ): CheckForteBlackLoanDTO

    /**
     * Returns Unit, so the caller learns only whether the server accepted the decision, not any
     * resulting state; getForteBlackLoanStatus reads that separately.
     */
    @POST("forte-black-loan/decision")
    suspend fun postForteBlackLoanDecision(@Body body: PostForteBlackLoanDecisionDTO)

    @GET("forte-black-loan/user-order/status/{requestId}")
    suspend fun getForteBlackLoanStatus(
        @Path("requestId") requestId: String
    ): ForteBlackLoanStatusResponseDTO

    @GET("forte-black-loan/decisions/{requestId}")
    suspend fun getForteBlackLoanDecisions(
        @Path("requestId") requestId: String
    ): ForteBlackLoanDecisionsResponseDTO

    /**
     * Carries its own fixed Accept-Version, unlike the check call above.
     */
    @Headers("Accept-Version: 1.35.0")
    @POST("forte-black-loan/user-order/start")
    suspend fun startForteBlackLoan(
        @Body request: StartForteBlackLoanRequestDTO
    ): StartForteBlackLoanResponseDTO

    /**
     * OTP generation and confirmation both return Unit; a failed confirmation surfaces only as an
     * exception from the call.
     */
    @POST("forte-black-loan/otp")
    suspend fun generateForteBlackLoanOtp(@Body request: GenerateForteBlackLoanOtpRequest)

    @POST("forte-black-loan/confirm")
    suspend fun confirmForteBlackLoan(@Body request: ConfirmForteBlackLoanRequest)

    /**
     * Cancelling uses DELETE on the same user-order path whose status getForteBlackLoanStatus
     * reads.
     */
    @DELETE("forte-black-loan/user-order/{requestId}")
    suspend fun cancelForteBlackLoan(@Path("requestId") requestId: String)

    @GET("forte-black-loan/document/{requestId}")
    suspend fun getForteBlackLoanContract(
        @Path("requestId") requestId: String
    ): GetForteBlackContractResponse

    @GET("forte-black-loan/history-info/{requestId}")
    suspend fun getForteBlackLoanHistory(
        @Path("requestId") requestId: String
    ): GetForteBlackLoanHistoryResponse
}
