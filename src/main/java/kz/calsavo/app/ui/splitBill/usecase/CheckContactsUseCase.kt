/*
 * Forwards a batch of phone numbers to the user repository's contact check and returns that result
 * unchanged.
 */
package kz.calsavo.app.ui.splitBill.usecase

import kz.calsavo.app.data.remote.model.split_bill.CheckContactRequestDTO
import kz.calsavo.app.domain.repository.UserRepository

class CheckContactsUseCase(
    private val repository: UserRepository
) {
    suspend operator fun invoke(
        phones: CheckContactRequestDTO
    ) = repository.checkContacts(phones)
}
