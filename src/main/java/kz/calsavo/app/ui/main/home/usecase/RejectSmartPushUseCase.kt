/*
 * Rejects a smart push by wrapping its id in a RejectSmartPushRequestDTO for the user repository
 * and returns the repository result.
 */
package kz.calsavo.app.ui.main.home.usecase

import kz.calsavo.app.data.remote.model.user.RejectSmartPushRequestDTO
import kz.calsavo.app.domain.repository.UserRepository

class RejectSmartPushUseCase(
    private val repository: UserRepository
) {
    suspend operator fun invoke(smartPushId: String) =
        repository.rejectSmartPush(RejectSmartPushRequestDTO(smartPushId))
}
