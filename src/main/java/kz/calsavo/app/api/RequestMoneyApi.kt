/*
 * Two child-account calls: one reads the parent's phone number and the other posts a money request
 * to the parent; both are marked with AuthRequest BEARER.
 */
package kz.calsavo.app.api

import kz.calsavo.app.api.resource.AuthRequest
import kz.calsavo.app.api.resource.AuthRequestType
import kz.calsavo.app.data.model.childcard.GetParentPhoneResponseDto
import kz.calsavo.app.data.model.childcard.RequestMoneyFromParentRequestDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface RequestMoneyApi {
    @AuthRequest(AuthRequestType.BEARER)
    @GET("child/parent-phone")
    suspend fun getParentPhone(): GetParentPhoneResponseDto

    /**
     * With no return type the response body is ignored, and a non-success status surfaces as an
     * exception.
     */
    @AuthRequest(AuthRequestType.BEARER)
    @POST("child/request-money-from-parent")
    suspend fun requestMoneyFromParent(
        @Body body: RequestMoneyFromParentRequestDto
    )
}
