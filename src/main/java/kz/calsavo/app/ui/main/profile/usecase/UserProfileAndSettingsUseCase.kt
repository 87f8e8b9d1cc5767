/*
 * Calling an instance suspends and delegates to the repository, returning either a Throwable or
 * the combined profile response.
 */
package kz.calsavo.app.ui.main.profile.usecase

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.UserRepository

class UserProfileAndSettingsUseCase(private val repository: UserRepository) {

    suspend operator fun invoke(): Either<Throwable, UserProfileAndSettingsResponse> =
        repository.getUserProfileAndSettings()

}
