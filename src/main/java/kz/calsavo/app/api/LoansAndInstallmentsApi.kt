/*
 * Declares the Retrofit endpoints for installment plans, credit details and repayments tied to a
 * card, most of them keyed by cardExternalId as a query parameter. Retrofit generates the
 * implementation. Each suspend method performs the request and returns the converted body,
 * throwing on a non-2xx status; the Unit-returning POSTs ignore any response body. Read calls
 * (credit details, active services, repayment history, pending and formalized installments,
 * calculator data) sit beside write calls that create a repayment and formalize an installment
 * before or after purchase. The one non-suspend method returns a Call that the caller must execute
 * or enqueue itself.
 */
package kz.calsavo.app.api

import kz.calsavo.app.data.remote.model.product.installment.ActiveLoansResponseDTO
import kz.calsavo.app.data.remote.model.product.installment.CalculatorConfigResponseDTO
import kz.calsavo.app.data.remote.model.product.installment.CheckCalculationRequestDTO
import kz.calsavo.app.data.remote.model.product.installment.CheckCalculationResponseDTO
import kz.calsavo.app.data.remote.model.product.installment.CheckHasPendingInstallmentRequestDTO
import kz.calsavo.app.data.remote.model.product.installment.CheckHasPendingInstallmentResponseDTO
import kz.calsavo.app.data.remote.model.product.installment.CheckOverdueRequestDTO
import kz.calsavo.app.data.remote.model.product.installment.CheckOverdueResponseDTO
import kz.calsavo.app.data.remote.model.product.installment.CreateRepaymentRequestDTO
import kz.calsavo.app.data.remote.model.product.installment.CreditByCardResponseDTO
import kz.calsavo.app.data.remote.model.product.installment.CreditByCashResponseDTO
import kz.calsavo.app.data.remote.model.product.installment.FormalizeInstallmentAfterRequestDTO
import kz.calsavo.app.data.remote.model.product.installment.FormalizeInstallmentBeforeRequestDTO
import kz.calsavo.app.data.remote.model.product.installment.FormalizedInstallmentResponseDTO
import kz.calsavo.app.data.remote.model.product.installment.GracePeriodAndMonthlyPaymentsResponseDTO
import kz.calsavo.app.data.remote.model.product.installment.InstallmentBeforeHistoryItemResponseDTO
import kz.calsavo.app.data.remote.model.product.installment.InstallmentDetailsResponseDTO
import kz.calsavo.app.data.remote.model.product.installment.LoanHistoryItemResponseDTO
import kz.calsavo.app.data.remote.model.product.installment.PendingInstallmentDetailsResponseDTO
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface LoansAndInstallmentsApi {

    @GET("installment/credit-by-cash")
    suspend fun getCreditByCashDetails(
        @Query("cardExternalId") cardExternalId: String
    ): CreditByCashResponseDTO

    @GET("installment/credit-by-card")
    suspend fun getCreditByCardDetails(
        @Query("cardExternalId") cardExternalId: String
    ): CreditByCardResponseDTO

    @GET("installment/services")
    suspend fun getActiveOperations(
        @Query("cardExternalId") cardExternalId: String
    ): List<ActiveLoansResponseDTO>

    /**
     * Both dates go into the query string exactly as given, so the caller owns their format and
     * the range they cover.
     */
    @GET("installment/repayments")
    suspend fun getHistory(
        @Query("cardExternalId") cardExternalId: String,
        @Query("fromDate") fromDate: String,
        @Query("toDate") toDate: String
    ): List<LoanHistoryItemResponseDTO>

    /**
     * Unlike its neighbours this posts under the accounts path rather than installment; with a
     * Unit return, success means only that no HTTP error was thrown.
     */
    @POST("accounts/repayment")
    suspend fun createRepayment(
        @Body requestBody: CreateRepaymentRequestDTO
    )

    @POST("installment/formalize-after-purchase")
    suspend fun formalizeAfterPurchase(
        @Body requestBody: FormalizeInstallmentAfterRequestDTO
    )

    @POST("installment/formalize-before-purchase")
    suspend fun formalizeBeforePurchase(
        @Body requestBody: FormalizeInstallmentBeforeRequestDTO
    )

    /**
     * A read-style check sent as POST, so its inputs travel in the request body rather than in the
     * URL.
     */
    @POST("installment/check-overdue")
    suspend fun checkOverdue(
        @Body body: CheckOverdueRequestDTO
    ): CheckOverdueResponseDTO

    @POST("installment/check-next-installment")
    suspend fun checkHasInstallment(
        @Body body: CheckHasPendingInstallmentRequestDTO
    ): CheckHasPendingInstallmentResponseDTO

    /**
     * Both parameters are non-null and required; the installment id goes in the query here,
     * whereas getInstallmentDetails puts it in the path.
     */
    @GET("installment/pending")
    suspend fun getPendingInstallment(
        @Query("cardExternalId") cardExternalId: String,
        @Query("installmentId") installmentId: String
    ): PendingInstallmentDetailsResponseDTO

    @GET("installment/formalized")
    suspend fun getFormalizedInstallments(
        @Query("cardExternalId") cardExternalId: String
    ): List<FormalizedInstallmentResponseDTO>

    /**
     * The only endpoint in this interface keyed by a path segment, so no card id is sent with this
     * request.
     */
    @GET("installment/{id}")
    suspend fun getInstallmentDetails(@Path("id") installmentId: String): InstallmentDetailsResponseDTO

    @POST("installment/check-calculator-estimation")
    suspend fun checkCalculation(
        @Body requestBody: CheckCalculationRequestDTO
    ): CheckCalculationResponseDTO

    /**
     * Takes no parameters, so the request is the same for every card and user on the client side.
     */
    @GET("installment/calculator-info")
    suspend fun getCalculatorConfig(): CalculatorConfigResponseDTO

    @GET("installment/credit-data")
    suspend fun getGracePeriodAndMonthlyPayments(
        @Query("cardExternalId") cardExternalId: String
    ): GracePeriodAndMonthlyPaymentsResponseDTO

    /**
     * Returns Call instead of suspending, so the caller chooses blocking execute() or callback
     * enqueue() and must handle the Response itself; pageSize is sent under the query name limit
     * alongside the offset.
     */
    @GET("installment/transactions")
    fun getInstallmentBeforeList(
        @Query("cardExternalId") cardExternalId: String,
        @Query("offset") offset: Int,
        @Query("limit") pageSize: Int
    ): Call<List<InstallmentBeforeHistoryItemResponseDTO>>
}
