/*
 * Starts biometric authentication by sending the prefixed username to the repository and returning
 * its Either result.
 */
package kz.calsavo.app.domain.auth

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.AuthRepository

class AuthByBiometricUseCase(private val repository: AuthRepository) {

	suspend operator fun invoke(username: String): Either<Throwable, Unit> {
		// The prefix is added here, so a username "abc" is sent as "MOBILE:abc".
		val requestData = RequestData(
			username = "MOBILE:$username"
		)
		return repository.authByBiometric(requestData)
	}

	data class RequestData(
		val username: String
	)

}
