/*
 * Declares the two Retrofit suspend calls for child enrollment: generating a one-time code and
 * registering the child. Both carry AuthRequest with type BEARER and return Unit.
 */
package kz.calsavo.app.api

import kz.calsavo.app.api.resource.AuthRequest
import kz.calsavo.app.api.resource.AuthRequestType
import kz.calsavo.app.data.model.childcard.GenerateChildOtpRequestDto
import kz.calsavo.app.data.model.childcard.RegisterChildRequestDto
import retrofit2.http.Body
import retrofit2.http.POST

interface ChildCardApi {

    @AuthRequest(type = AuthRequestType.BEARER)
    @POST("oauth/child/generate-otp")
    suspend fun generateChildOtp(@Body body: GenerateChildOtpRequestDto)

    @AuthRequest(type = AuthRequestType.BEARER)
    @POST("oauth/child/register")
    suspend fun registerChild(@Body body: RegisterChildRequestDto)

}
