/*
 * Declares two referral endpoints whose paths begin with a slash, so Retrofit resolves them from
 * the host root of the base URL and drops any path prefix the base URL has.
 */
package kz.calsavo.app.api

import kz.calsavo.app.data.remote.model.referral.BindReferralDTO
import kz.calsavo.app.data.remote.model.referral.ReferralsRequestDTO
import kz.calsavo.app.data.remote.model.referral.ReferralsResponseDTO
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT

interface ReferralsApi {
    @POST("/v1/referrals/summary")
    suspend fun getReferralsSummary(@Body body: ReferralsRequestDTO): ReferralsResponseDTO

    @PUT("/v1/referrals/bind-link")
    suspend fun bindReferral(@Body body: BindReferralDTO)
}
