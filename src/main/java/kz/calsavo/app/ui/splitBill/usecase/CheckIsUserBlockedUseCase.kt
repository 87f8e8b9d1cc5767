/*
 * Returns the user repository's blocked-user check result without any changes.
 */
package kz.calsavo.app.ui.splitBill.usecase

import kz.calsavo.app.domain.repository.UserRepository

class CheckIsUserBlockedUseCase(
    private val repository: UserRepository
) {
    suspend operator fun invoke() = repository.checkIsUserBlocked()
}
