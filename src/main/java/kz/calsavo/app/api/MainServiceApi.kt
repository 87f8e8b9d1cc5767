/*
 * Declares Retrofit endpoints that read the user's services and the full service list and post a
 * ServicesDTO back.
 */
package kz.calsavo.app.api

import kz.calsavo.app.data.remote.model.service.ServicesDTO
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface MainServiceApi {

    /**
     * The Kotlin default sends this version unless a caller passes another value for the header.
     */
    @GET("services")
    suspend fun getServices(
        @Header("Accept-Version") appVersion: String = "1.34.0"
    ): ServicesDTO

    @GET("services/all")
    suspend fun getAllServices(
        @Header("Accept-Version") appVersion: String = "1.34.0"
    ): ServicesDTO

    @POST("services")
    suspend fun postServices(@Body param: ServicesDTO)
}
