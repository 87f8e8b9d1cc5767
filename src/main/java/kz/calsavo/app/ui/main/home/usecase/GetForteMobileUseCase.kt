/*
 * Calls getForteMobile on the user repository for the current user. The user is identified by
 * ProfileStorage.phone or, when that is null, by the token provider's preferred user name.
 */
package kz.calsavo.app.ui.main.home.usecase

import kz.calsavo.app.auth.TokenProvider
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.domain.repository.UserRepository

class GetForteMobileUseCase(
    private val userRepository: UserRepository,
    private val tokenProvider: TokenProvider
) {
    suspend operator fun invoke() =
        userRepository.getForteMobile(ProfileStorage.phone ?: tokenProvider.getPreferredUserName())
}
