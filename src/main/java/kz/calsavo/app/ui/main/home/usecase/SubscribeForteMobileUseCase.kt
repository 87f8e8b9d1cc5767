/*
 * Passes the params string unchanged to the user repository's subscribeForteMobile and returns its
 * result.
 */
package kz.calsavo.app.ui.main.home.usecase

import kz.calsavo.app.domain.repository.UserRepository

class SubscribeForteMobileUseCase(
    private val userRepository: UserRepository
) {
    suspend operator fun invoke(params: String) =
        userRepository.subscribeForteMobile(params)
}
