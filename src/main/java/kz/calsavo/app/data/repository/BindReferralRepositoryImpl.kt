/*
 * Sends a referral link to ReferralsApi.bindReferral inside apiCall and returns apiCall's Either,
 * which holds Unit on success and a Throwable otherwise.
 */
package kz.calsavo.app.data.repository

import kz.calsavo.app.api.ReferralsApi
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.remote.BaseRepository
import kz.calsavo.app.data.remote.model.referral.BindReferralDTO
import kz.calsavo.app.domain.repository.BindReferralRepository

class BindReferralRepositoryImpl(
    private val referralsApi: ReferralsApi
) : BaseRepository(), BindReferralRepository {
    override suspend fun bindReferral(link: String): Either<Throwable, Unit> {
        return apiCall {
            // The link is wrapped in a BindReferralDTO as given, with no trimming or checking
            // here.
            referralsApi.bindReferral(BindReferralDTO(link))
        }
    }
}
