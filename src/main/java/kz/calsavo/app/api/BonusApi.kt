/*
 * Declares the Retrofit endpoints for the cashback bonus feature: listing bonus categories and
 * their MCC groups, reading and saving the user's selected categories, reading balance, limits,
 * gift campaigns and accumulated stats, and switching bonus use on purchases. Every method is a
 * suspend call, so a non-2xx reply surfaces as a thrown HttpException rather than as a returned
 * value. Paths are relative and resolve against the base URL the Retrofit instance was built with.
 */
package kz.calsavo.app.api

import kz.calsavo.app.data.remote.model.def.DefaultResponseDTO
import kz.calsavo.app.data.remote.model.product.cashback.BonusAccumulatedRequestDTO
import kz.calsavo.app.data.remote.model.product.cashback.BonusAccumulatedResponseDTO
import kz.calsavo.app.data.remote.model.product.cashback.BonusBalanceResponseDTO
import kz.calsavo.app.data.remote.model.product.cashback.BonusCategoryConfigsResponseDTO
import kz.calsavo.app.data.remote.model.product.cashback.BonusCategoryMccDTO
import kz.calsavo.app.data.remote.model.product.cashback.BonusCategoryRequestDTO
import kz.calsavo.app.data.remote.model.product.cashback.BonusCategoryResponseDTO
import kz.calsavo.app.data.remote.model.product.cashback.BonusConfiguredResponseDTO
import kz.calsavo.app.data.remote.model.product.cashback.BonusLimitsResponseDTO
import kz.calsavo.app.data.remote.model.product.cashback.BonusTransactionsRequestDTO
import kz.calsavo.app.data.remote.model.product.cashback.BonusTransactionsResponseDTO
import kz.calsavo.app.data.remote.model.product.cashback.BonusUseOnPurchaseDTO
import kz.calsavo.app.data.remote.model.product.cashback.GiftBonusResponseDTO
import kz.calsavo.app.data.remote.model.product.cashback.SelectedBonusCategoryResponseDTO
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface BonusApi {
    /**
     * offset and limit default to 0 and 150, so a bare call fetches the first 150 categories.
     * status has no default and comes after them, so callers keeping the defaults must pass status
     * by name.
     */
    @GET("registry/bonus-categories")
    suspend fun getBonusCategories(@Query("offset") offset: Int = 0, @Query("limit") limit: Int = 150, @Query("status") status: String): List<BonusCategoryResponseDTO>

    @GET("bonus/check-selected-categories")
    suspend fun checkCategoryConfigs(): BonusCategoryConfigsResponseDTO

    @GET("bonus/category")
    suspend fun getSelectedCategories(): SelectedBonusCategoryResponseDTO

    /**
     * Returns Unit, so the reply body is discarded and success shows only as the call not
     * throwing.
     */
    @PUT("bonus/set-category")
    suspend fun saveSelectedCategories(@Body body: BonusCategoryRequestDTO)

    @GET("bonus/mcc-group")
    suspend fun getCategoryMcc(@Query("categoryId") categoryId: String): BonusCategoryMccDTO

    /**
     * A POST that reads data: the filter travels in the request body instead of the query string.
     */
    @POST("bonus/transactions")
    suspend fun getBonusTransactions(@Body requestBody: BonusTransactionsRequestDTO): BonusTransactionsResponseDTO

    @PUT("bonus/set-bonus-purchase")
    suspend fun setBonusPurchase(@Body dto: BonusUseOnPurchaseDTO): DefaultResponseDTO

    @GET("bonus/campaign")
    suspend fun getGiftBonuses(@Query("fromDate") fromDate: String, @Query("toDate") toDate: String): GiftBonusResponseDTO

    @GET("bonus/info")
    suspend fun getBonusLimits(): BonusLimitsResponseDTO

    @GET("bonus/balance")
    suspend fun getBonusBalance(): BonusBalanceResponseDTO

    @GET("bonus/push-info")
    suspend fun checkIsBonusConfigured(): BonusConfiguredResponseDTO

    @POST("bonus/accumulated-info")
    suspend fun getBonusStatsByCardAndDate(@Body requestBody: BonusAccumulatedRequestDTO): BonusAccumulatedResponseDTO
}
