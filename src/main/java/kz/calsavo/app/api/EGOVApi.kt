/*
 * Declares Retrofit suspend calls for government-service checks through the auth realm: validating
 * request data, sending a one-time code for it, and posting the code to the get-pdf endpoint.
 */
package kz.calsavo.app.api

import kz.calsavo.app.data.remote.model.bmg.EGOVOTPRequestDTO
import kz.calsavo.app.data.remote.model.bmg.EGOVOTPResponseDTO
import kz.calsavo.app.data.remote.model.bmg.EGOVValidationRequestDTO
import kz.calsavo.app.data.remote.model.bmg.EGOVValidationResponseDTO
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * realm defaults to "mainRealm" in every call. Because it comes before requestData, callers keeping the
 * default must pass requestData by name.
 */
interface EGOVApi {
    @POST("auth/realms/{realm}/gov-kz/bmg/validate")
    suspend fun getEGOVValidation(
        @Path("realm") realm: String = "mainRealm",
        @Body requestData: EGOVValidationRequestDTO,
    ): EGOVValidationResponseDTO

    /**
     * Takes the same EGOVValidationRequestDTO body as getEGOVValidation.
     */
    @POST("auth/realms/{realm}/gov-kz/send-otp")
    suspend fun sendEGOVOTP(
        @Path("realm") realm: String = "mainRealm",
        @Body requestData: EGOVValidationRequestDTO,
    ): EGOVOTPResponseDTO

    /**
     * Despite its name, this call posts to get-pdf and returns an EGOVValidationResponseDTO, the
     * same type that getEGOVValidation returns.
     */
    @POST("auth/realms/{realm}/gov-kz/get-pdf")
    suspend fun validateEGOVOTP(
        @Path("realm") realm: String = "mainRealm",
        @Body requestData: EGOVOTPRequestDTO,
    ): EGOVValidationResponseDTO
}
