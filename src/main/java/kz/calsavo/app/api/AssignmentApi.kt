/*
 * Declares suspend Retrofit calls for client orders: listing with an optional favourite filter and
 * sorting, create, update, favourite reordering and confirmation. It also covers fetching and
 * accepting the agreement terms, and downloading and uploading files. Calls without a return type
 * only complete or throw on a non-2xx status.
 */
package kz.calsavo.app.api

import kz.calsavo.app.domain.auth.AgreementResponse
import kz.calsavo.app.entity.assignments.AssignmentCreationResponse
import kz.calsavo.app.entity.assignments.AssignmentUpdate
import kz.calsavo.app.entity.assignments.FavouriteAssignmentListReorder
import kz.calsavo.app.ui.assignment.creation.UploadAssignmentFileResponse
import kz.calsavo.app.ui.assignment.list.all.Assignment
import kz.calsavo.app.ui.assignment.list.all.Order

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Query

interface AssignmentApi {

    /**
     * Retrofit leaves out a null isFavorite, sortBy or sortOrder.
     */
    @GET("document-api/client-order")
    suspend fun getAssignments(
        @Query("isFavorite") isFavorite: Boolean?,
        @Query("sortBy") sortBy: String?,
        @Query("sortOrder") sortOrder: String?
    ): Assignment

    @POST("document-api/client-order")
    suspend fun createAssignment(@Body body: AssignmentCreationResponse): Order

    /**
     * Uses the same path as createAssignment but with PUT, and returns nothing.
     */
    @PUT("document-api/client-order")
    suspend fun updateAssignment(@Body body: AssignmentUpdate)

    @PUT("document-api/client-order/reorder")
    suspend fun reorderFavouriteAssignments(@Body body: FavouriteAssignmentListReorder)

    @PUT("document-api/client-order/confirm")
    suspend fun confirmAssignment(@Body body: AssignmentConfirmationRequest)

    @GET("registry/terms/client-order-agreement")
    suspend fun getTerms(): AgreementResponse

    @POST("document-api/client-order/client-order-agreement")
    suspend fun acceptTerms()

    @GET("document-api/client-order/file")
    suspend fun getAssignmentUserFile(@Query("id") id: String): ResponseBody

    @Multipart
    @POST("document-api/client-order/file")
    suspend fun uploadFile(
        @Part file: MultipartBody.Part
    ): UploadAssignmentFileResponse

}
