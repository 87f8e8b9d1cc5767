/*
 * Suspending call that forwards to UserRepository.getUserProfile and returns its Either unchanged.
 */
package kz.calsavo.app.ui.main.profile.usecase

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.UserRepository

class GetUserProfileUseCase(private val repository: UserRepository) {
    suspend operator fun invoke(): Either<Throwable, UserProfileResponse> =
        repository.getUserProfile()
}
