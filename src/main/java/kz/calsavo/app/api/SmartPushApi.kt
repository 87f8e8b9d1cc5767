/*
 * Fetches smart push items with a fixed available=main filter; limit is required, and offset
 * defaults to zero.
 */
package kz.calsavo.app.api

import io.reactivex.Single
import kz.calsavo.app.entity.SmartPush
import retrofit2.http.GET
import retrofit2.http.Query

interface SmartPushApi {
    @GET("smart-push/filter?available=main")
    fun getSmartPushies(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int = 0
    ): Single<List<SmartPush>>
}
