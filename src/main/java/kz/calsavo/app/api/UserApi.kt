/*
 * Retrofit service for the user's profile, settings, secret question, addresses, card tokens,
 * product orders, split-bill contacts and smart pushes. Paths are relative, so they resolve
 * against the base URL of the Retrofit instance that builds this interface. RxJava methods return
 * a Single or Completable that does nothing until subscribed. Suspend methods must be called from
 * a coroutine, and they throw if the request fails. Methods declared without a return type only
 * report success or failure.
 */
package kz.calsavo.app.api

import io.reactivex.Completable
import io.reactivex.Single
import kz.calsavo.app.data.remote.model.split_bill.CheckContactRequestDTO
import kz.calsavo.app.data.remote.model.split_bill.CheckSplitBillResponseDTO
import kz.calsavo.app.data.remote.model.split_bill.ContactInfo
import kz.calsavo.app.data.remote.model.split_bill.CreateSmartPushDataRequestDTO
import kz.calsavo.app.data.remote.model.split_bill.CreateSmartPushResponseDTO
import kz.calsavo.app.data.remote.model.user.BlockUserInfoRequestDTO
import kz.calsavo.app.data.remote.model.user.PaymentServiceRegionDTO
import kz.calsavo.app.data.remote.model.user.RejectSmartPushRequestDTO
import kz.calsavo.app.data.remote.model.user.edit.DeleteForeignCardRequestDTO
import kz.calsavo.app.entity.Address
import kz.calsavo.app.entity.DefaultAccount
import kz.calsavo.app.entity.ForteMobile
import kz.calsavo.app.entity.ForteMobileSubscribe
import kz.calsavo.app.entity.UserLanguage
import kz.calsavo.app.ui.main.profile.secretQuestion.check.usecase.SecretQuestionResponse
import kz.calsavo.app.ui.main.profile.usecase.TransactionsSecurityMethodRequestDTO
import kz.calsavo.app.ui.main.profile.usecase.TransactionsSecurityMethodResponseDTO
import kz.calsavo.app.ui.main.profile.usecase.UserProfileAndSettingsResponse
import kz.calsavo.app.ui.main.profile.usecase.UserProfileResponse
import kz.calsavo.app.ui.main.profile.usecase.UserSettingsResponse
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.CardHolderName
import kz.calsavo.app.ui.products.issue.CreateOrderResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface UserApi {

    /**
     * The phone number goes out under the query key "username", so callers pass the phone as the
     * login name.
     */
    @GET("user/profile/secret-question")
    fun getSecretQuestion(@Query("username") phone: String): Single<SecretQuestionResponse>

    @GET("user/profile-and-settings")
    suspend fun getUserProfileAndSettings(): UserProfileAndSettingsResponse

    @GET("user/settings")
    fun getUserSettings(): Single<UserSettingsResponse>

    @GET("user/profile")
    suspend fun getUserProfile() : UserProfileResponse

    @PUT("user/settings/defaultAccount")
    fun changeUserAccount(@Body request: DefaultAccount): Completable

    @PUT("user/settings/transactionsSecurityMethod")
    suspend fun updateTransactionSecurityMethod(
        @Body body: TransactionsSecurityMethodRequestDTO
    ): TransactionsSecurityMethodResponseDTO

    /**
     * Posts to the same endpoint as createOrder. It remains only for Rx callers, and the
     * annotation steers new code to the suspend version.
     */
    @Deprecated(
        message = "RxJava version should not be used. Use coroutines version instead"
    )
    /**
     * The body is a raw RequestBody, so the caller chooses both the encoding and the content type
     * of the order payload.
     */
    @POST("user/product-order")
    fun createOrderSingle(@Body requestBody: RequestBody): Single<CreateOrderResponse>

    @POST("user/product-order")
    suspend fun createOrder(@Body requestBody: RequestBody): CreateOrderResponse

    /**
     * The new question and answer are sent as a prebuilt RequestBody, and the server replies with
     * the updated profile.
     */
    @PUT("user/profile/secret-question")
    fun changeSecretQuestion(@Body requestBody: RequestBody): Single<UserProfileResponse>

    /**
     * Deletion is done with a PUT, not a DELETE. The card is named by the cardUID query parameter,
     * and a DTO body goes with it.
     */
    @PUT("user/card-tokens")
    suspend fun deleteForeignCard(
        @Query("cardUID") productId: String,
        @Body body: DeleteForeignCardRequestDTO
    )

    /**
     * Retrofit writes each argument with toString, so bin 440043 and amount 1500.0 become
     * bin=440043&amount=1500.0.
     */
    @GET("user/card-tokens/isNeedCardHolderName")
    fun getCardHolderNameNecessity(
        @Query("bin") bin: Int,
        @Query("amount") amount: Double,
        @Query("currency") currency: String
    ): Single<CardHolderName>

    @GET("split-bill/is-user-blocked")
    suspend fun checkIsUserBlocked(): CheckSplitBillResponseDTO

    /**
     * Takes a batch of contacts and returns one ContactInfo list for the whole batch.
     */
    @POST("split-bill/users-info")
    suspend fun checkContacts(
        @Body body: CheckContactRequestDTO
    ): List<ContactInfo>

    @POST("user/profile/address")
    fun createUserAddress(
        @Body address: Address?
    ): Completable

    /**
     * Retrofit URL-encodes the phone number before placing it into the path segment.
     */
    @GET("user/forte-mobile/{phoneNumber}/balance")
    suspend fun getForteMobile(@Path("phoneNumber") phoneNumber: String): ForteMobile

    @POST("user/forte-mobile/{phoneNumber}/subscribe")
    suspend fun subscribeForteMobile(@Path("phoneNumber") phoneNumber: String): ForteMobileSubscribe

    @POST("user/profile/language")
    suspend fun changeUserLanguage(@Body language: UserLanguage)

    /**
     * Unlike most endpoints here, this path has no user/ prefix.
     */
    @PUT("profile/payment-service-region")
    suspend fun putPaymentServiceRegion(@Body body: PaymentServiceRegionDTO)

    /**
     * The address id goes into the path, and the full replacement address goes in the body.
     */
    @PUT("user/profile/address/{addressId}")
    fun changeUserAddress(
        @Path("addressId") id: String,
        @Body address: Address
    ): Completable

    @DELETE("user/profile/address/{addressId}")
    fun deleteUserAddress(@Path("addressId") addressId: String): Completable

    @POST("split-bill/notify-users")
    suspend fun notifyUser(
        @Body body: CreateSmartPushDataRequestDTO
    ) : CreateSmartPushResponseDTO

    @PUT("split-bill/block-user")
    suspend fun blockUser(@Body body: BlockUserInfoRequestDTO)

    /**
     * This call lives under the child/ prefix, not split-bill/.
     */
    @POST("child/reject-money-request")
    suspend fun rejectSmartPush(@Body body: RejectSmartPushRequestDTO)

    @DELETE("smart-push/{smartPushId}")
    suspend fun removeSmartPush(@Path("smartPushId") smartPushId: String)
}
