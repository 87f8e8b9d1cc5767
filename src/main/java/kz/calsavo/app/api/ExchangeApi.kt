/*
 * Declares the Retrofit endpoints of the currency exchange feature: access and agreement checks,
 * choosing exchange accounts, rates, fees, offers and charts, and creating, listing and cancelling
 * orders. Every call returns an RxJava type, so nothing is sent until the caller subscribes, and
 * each subscription issues a fresh HTTP request. The agreement, account-setting and create-order
 * calls take a prebuilt okhttp RequestBody, which leaves serialization and media type to the
 * caller.
 */
package kz.calsavo.app.api

import io.reactivex.Observable
import io.reactivex.Single
import kz.calsavo.app.entity.exchange.Bids
import kz.calsavo.app.entity.exchange.FinancialInstrument
import kz.calsavo.app.ui.exchange.agreement.usecases.AgreementResult
import kz.calsavo.app.ui.exchange.agreement.usecases.SetAgreement
import kz.calsavo.app.ui.exchange.bids.create.usecases.BalanceResult
import kz.calsavo.app.ui.exchange.bids.create.usecases.FeeResult
import kz.calsavo.app.ui.exchange.bids.create.usecases.RateResult
import kz.calsavo.app.ui.exchange.bids.list.pager.usecases.ActualOffersResult
import kz.calsavo.app.ui.exchange.bids.list.pager.usecases.CancelOrderResult
import kz.calsavo.app.ui.exchange.bids.list.pager.usecases.CancelOrdersParams
import kz.calsavo.app.ui.exchange.bids.my.filter.MyOrdersHistory
import kz.calsavo.app.ui.exchange.confirmation.CreateOrderResult
import kz.calsavo.app.ui.exchange.graph.ChartEntryResponse
import kz.calsavo.app.ui.exchange.graph.ChartPeriod
import kz.calsavo.app.ui.exchange.home.usecases.AccessResult
import kz.calsavo.app.ui.exchange.home.usecases.BestExchangeRateResult
import kz.calsavo.app.ui.exchange.home.usecases.LastClosedOrderResult
import kz.calsavo.app.ui.exchange.settings.usecases.ActualAccountResult
import kz.calsavo.app.ui.exchange.settings.usecases.ActualCurrencyResult
import kz.calsavo.app.ui.exchange.settings.usecases.SetAccountsResult
import kz.calsavo.app.ui.exchange.settings.usecases.UserAccountsExchange
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ExchangeApi {
    @GET("bidusr/access")
    fun getAccess(): Single<AccessResult>

    @GET("agreement")
    fun getAgreement(): Single<AgreementResult>

    @POST("agreement")
    fun setAgreement(@Body requestBody: RequestBody): Single<SetAgreement>

    @GET("bidusr/acc/exchange")
    fun getUserAccountsExchange(): Single<List<UserAccountsExchange>>

    @POST("bidusr/acc/exchange")
    fun setUserAccountsExchange(@Body requestBody: RequestBody): Single<SetAccountsResult>

    /**
     * The only Observable here. The Rx call adapter still emits one list per request and then
     * completes, so it is not a live feed.
     */
    @GET("bidusr/orders/day")
    fun getMyOrdersInDay(): Observable<List<Bids>>

    /**
     * Retrofit drops query parameters whose value is null, so a null instrumentId, status or
     * orderType leaves that filter off. The two dates are always sent.
     */
    @GET("bidusr/orders/history")
    fun getMyOrdersHistory(
        @Query("dateTo") dateTo: String,
        @Query("dateFrom") dateFrom: String,
        @Query("instrId") instrumentId: Int?,
        @Query("status") status: String?,
        @Query("orderType") orderType: String?
    ): Single<MyOrdersHistory>

    /**
     * Retrofit's DELETE annotation does not allow a body, so the generic HTTP annotation with
     * hasBody is used to send the cancel parameters in the body of a DELETE.
     */
    @HTTP(method = "DELETE", path = "financialInstruments/exchange/order", hasBody = true)
    fun cancelOrders(
        @Body cancelOrdersParams: CancelOrdersParams
    ): Single<CancelOrderResult>

    @GET("financialInstruments/exchange/getActualCurrency")
    fun getActualCurrency(): Single<ActualCurrencyResult>

    /**
     * Takes the same instrId and operationType pair as getRate, but calls a different endpoint.
     */
    @GET("financialInstruments/exchange/bestExchangeRate")
    fun getBestExchangeRate(
        @Query("instrId") instrumentId: Int,
        @Query("operationType") operationType: String
    ): Single<BestExchangeRateResult>

    /**
     * The instrument id goes in the path, and isFromAllDeals is sent as the all query flag, true
     * or false.
     */
    @GET("financialInstruments/exchange/lastClosedOrder/{instrId}")
    fun getLastClosedOrder(
        @Path("instrId") instrumentId: Int,
        @Query("all") isFromAllDeals: Boolean
    ): Single<LastClosedOrderResult>

    @GET("bidusr/acc/actual")
    fun getActualAccounts(
        @Query("currCode") currencyCode: String
    ): Single<ActualAccountResult>

    @GET("financialInstruments")
    fun getFinancialInstruments(): Single<List<FinancialInstrument>>

    @GET("financialInstruments/exchange/actualOffers")
    fun getActualOffers(@Query("instrId") instrumentId: Int): Single<List<ActualOffersResult>>

    @GET("financialInstruments/exchange/rate")
    fun getRate(
        @Query("instrId") instrumentId: Int,
        @Query("operationType") operationType: String
    ): Single<RateResult>

    /**
     * The Kotlin parameter operationType is sent under the query key directionType.
     */
    @GET("financialInstruments/exchange/order/calculateFee")
    fun calculateFee(
        @Query("instrId") instrumentId: Int,
        @Query("amount") amount: Double,
        @Query("directionType") operationType: String
    ): Single<FeeResult>

    @POST("financialInstruments/exchange/order")
    fun createOrder(@Body requestBody: RequestBody): Single<CreateOrderResult>

    @GET("bidusr/acc/balance")
    fun getBalance(
        @Query("account") account: String
    ): Single<BalanceResult>

    /**
     * Retrofit converts period to query text. A null dateFrom or dateTo is left out of the URL.
     */
    @GET("financialInstruments/exchange/chart")
    fun getChartEntries(
        @Query("instrId") instrId: Int,
        @Query("period") period: ChartPeriod,
        @Query("date_from") dateFrom: String?,
        @Query("date_to") dateTo: String?
    ): Single<List<ChartEntryResponse>>
}
