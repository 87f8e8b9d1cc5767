/*
 * Declares Retrofit endpoints for notifications: paged messages filtered by category and optional
 * dates, category listing, unread count, image download from an absolute URL, and status updates.
 * Read-state changes go per message or per category through PUT bodies, and category activation is
 * sent as a map.
 */
package kz.calsavo.app.api

import kz.calsavo.app.data.model.notification.NotificationCategoryRemoteDTO
import kz.calsavo.app.data.model.notification.NotificationChangeStatusByCategory
import kz.calsavo.app.data.model.notification.NotificationChangeStatusByMessages
import kz.calsavo.app.data.model.notification.NotificationMessageRemoteDTO
import kz.calsavo.app.data.model.notification.NotificationUnreadCount
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface NotificationApi {

    /**
     * Only categoryId and limit are required; offset defaults to 0 for the first page, and null
     * dates are left out of the query string.
     */
    @GET("notification/filter")
    suspend fun getNotificationMessages(
        @Query("categoryId") categoryId: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int = 0,
        @Query("fromDate") fromDate: String? = null,
        @Query("toDate") to: String? = null
    ): List<NotificationMessageRemoteDTO>

    @GET("notification/category")
    suspend fun fetchCategories(): List<NotificationCategoryRemoteDTO>

    @GET
    suspend fun downloadImage(@Url imageUrl: String): ResponseBody

    @GET("facade/notification/unread-count")
    suspend fun getNotificationUnreadCount(): NotificationUnreadCount

    /**
     * Takes an explicit Authorization value and a prebuilt raw RequestBody that is sent
     * unconverted.
     */
    @PUT("notification/{id}/set-deliverance")
    suspend fun reportNotificationDelivered(
        @Path("id") notificationId: String,
        @Header("Authorization") authorization: String,
        @Body body: RequestBody
    )

    @PUT("notification/set-status")
    suspend fun updateMessagesStatus(@Body status: NotificationChangeStatusByMessages)

    @PUT("notification/set-all-status")
    suspend fun updateMessagesStatusByCategory(@Body status: NotificationChangeStatusByCategory)

    /**
     * Each map entry becomes part of the request body, pairing a key with its activation flag.
     */
    @PUT("notification/category/set-activation")
    suspend fun switchActivation(
        @Body categories: Map<String, Boolean>
    )
}
