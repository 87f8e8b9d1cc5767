/*
 * Binds a referral link through the repository and holds a link that failed to bind in storage for
 * a later call. A link passed in is sent at once. With no link passed, the stored link is sent
 * instead. With neither, the result is Either.Right(Unit) and no request is made.
 */
package kz.calsavo.app.ui.main.home.usecase

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.storage.BindReferralStorage
import kz.calsavo.app.domain.repository.BindReferralRepository
import timber.log.Timber

class BindReferralUseCase(
    private val bindReferralRepository: BindReferralRepository,
    private val bindReferralStorage: BindReferralStorage
) {
    suspend operator fun invoke(link: String? = null) = link?.let { referral ->
        bindReferralRepository.bindReferral(referral).also { either ->
            when (either) {
                // Keep the link so binding can be retried later
                is Either.Left -> {
                    Timber.e(either.a, "Either#onFailure called")
                    bindReferralStorage.referralInfo = BindReferralStorage.BindReferralInfo(referral)
                }
                is Either.Right -> bindReferralStorage.referralInfo = null
            }
        }
    } ?: bindReferralStorage.referralInfo?.link?.let {
        // This retry returns the repository result as is and leaves the stored link unchanged,
        // whether it succeeds or fails.
        bindReferralRepository.bindReferral(it)
    } ?: Either.Right(Unit)
}
