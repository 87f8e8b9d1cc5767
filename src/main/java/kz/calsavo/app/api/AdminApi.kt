/*
 * Fetches terms-and-conditions agreements filtered by name, as an RxJava Single emitting one list.
 */
package kz.calsavo.app.api

import io.reactivex.Single

import kz.calsavo.app.entity.agreement.TermsAndConditions

import retrofit2.http.GET
import retrofit2.http.Query

interface AdminApi {
    @GET("agreements")
    fun getTermsAndConditions(@Query(value = "name") name: String): Single<List<TermsAndConditions>>

}
