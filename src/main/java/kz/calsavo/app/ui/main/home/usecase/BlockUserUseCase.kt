/*
 * Blocks a user, given a phone number and smart-push id, through the user repository and returns
 * its result unchanged.
 */
package kz.calsavo.app.ui.main.home.usecase

import kz.calsavo.app.domain.repository.UserRepository

class BlockUserUseCase (
    private val repository: UserRepository
) {
    suspend operator fun invoke(phone: String, smartPushId: String) =
        repository.blockUser(phone, smartPushId)
}
