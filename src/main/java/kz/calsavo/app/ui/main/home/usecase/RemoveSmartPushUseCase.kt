/*
 * Removes a smart push by id through the user repository and returns its result unchanged.
 */
package kz.calsavo.app.ui.main.home.usecase

import kz.calsavo.app.domain.repository.UserRepository

class RemoveSmartPushUseCase (
    private val repository: UserRepository
) {
    suspend operator fun invoke(smartPushId: String) =
        repository.removeSmartPush(smartPushId)
}
