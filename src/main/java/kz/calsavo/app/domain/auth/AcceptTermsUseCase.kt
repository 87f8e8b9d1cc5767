/*
 * Asks the repository to accept the terms and returns its Either, which holds either the updated
 * UserProfile or the failure.
 */
package kz.calsavo.app.domain.auth

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.AuthRepository
import kz.calsavo.app.entity.UserProfile

class AcceptTermsUseCase(private val repository: AuthRepository) {

	companion object {
		private const val ACTION_ID = "acceptTerms"
	}

	suspend operator fun invoke(): Either<Throwable, UserProfile> {
		val requestData = RequestData()
		return repository.acceptTerms(ACTION_ID, requestData)
	}

	/**
	 * FORTE_MAIN defaults to true, so invoke always sends true.
	 */
	data class RequestData(
		val FORTE_MAIN: Boolean = true
	)

}
