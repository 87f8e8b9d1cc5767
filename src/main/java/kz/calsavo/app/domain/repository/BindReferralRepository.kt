/*
 * Suspending contract that binds a referral link and reports failure through Either.
 */
package kz.calsavo.app.domain.repository

import kz.calsavo.app.core.functional.Either

interface BindReferralRepository {
    suspend fun bindReferral(link: String): Either<Throwable, Unit>
}
