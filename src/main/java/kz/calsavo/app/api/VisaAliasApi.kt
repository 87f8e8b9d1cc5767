/*
 * Suspend Retrofit endpoints that create, update, delete and read the user's Visa alias. Create
 * and update name the target by externalId, while delete and get take no argument.
 */
package kz.calsavo.app.api

import kz.calsavo.app.data.remote.model.visaalias.VisaAliasResponseDto
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface VisaAliasApi {
    @POST("visa-alias/create/{externalId}")
    suspend fun createAlias(@Path("externalId") externalId: String)

    @POST("visa-alias/update/{externalId}")
    suspend fun updateAlias(@Path("externalId") externalId: String)

    @DELETE("visa-alias")
    suspend fun deleteAlias()

    @GET("visa-alias")
    suspend fun getAlias(): VisaAliasResponseDto
}
