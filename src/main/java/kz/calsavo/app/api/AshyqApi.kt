/*
 * Both suspend POST calls return AshyqStatusDto; getUserStatus sends no body, while checkInUser
 * posts the check-in request.
 */
package kz.calsavo.app.api

import kz.calsavo.app.data.remote.model.ashyq.AshyqCheckInUserRequestDTO
import kz.calsavo.app.data.remote.model.ashyq.AshyqStatusDto

import retrofit2.http.Body
import retrofit2.http.POST

interface AshyqApi {

    @POST("ashyq/get-user-status")
    suspend fun getUserStatus(): AshyqStatusDto

    @POST("ashyq/check-in-user")
    suspend fun checkInUser(@Body body: AshyqCheckInUserRequestDTO): AshyqStatusDto

}
