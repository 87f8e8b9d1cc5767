/*
 * Declares Retrofit endpoints for registry reference data and a URL-driven stories fetch. The
 * kbes, knps and branches lists page by offset and limit passed by the caller. Regions and banners
 * request a fixed window of offset 0 and limit 100 written into the path.
 */
package kz.calsavo.app.api

import io.reactivex.Single
import kz.calsavo.app.data.remote.model.transfers.account.KnpDTO
import kz.calsavo.app.data.remote.model.transfers.account.KnpPopularAndParentDTO
import kz.calsavo.app.entity.Region
import kz.calsavo.app.entity.servicepoints.RegistryBranchResponse
import kz.calsavo.app.entity.transfer.Banners
import kz.calsavo.app.entity.transfer.Kbe
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface PublicApi {
    @GET("registry/kbes")
    suspend fun getKbes(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): List<Kbe>

    /**
     * parentId and query default to null and are then dropped from the URL, so getKnps(0, 50) asks
     * for 50 entries from offset 0 with no filter.
     */
    @GET("registry/knps")
    suspend fun getKnps(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("parentId") parentId: String? = null,
        @Query("query") query: String? = null
    ): List<KnpDTO>

    @GET("registry/parent-and-popular-knps")
    suspend fun getPopularAndTopKnps(
        @Query("isForLegalEntity") isForLegalEntity: Boolean
    ): KnpPopularAndParentDTO

    @GET("registry/regions?offset=0&limit=100")
    fun getRegions(): Single<List<Region>>

    @GET("registry/branches")
    suspend fun getRegistryBranches(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): List<RegistryBranchResponse>

    @GET("registry/banners?offset=0&limit=100")
    suspend fun getBanners(): Banners

    @GET
    fun getStories(@Url url: String): Single<String>
}
