/*
 * Returns the user repository's contacts, calling getContacts with its default argument.
 */
package kz.calsavo.app.ui.splitBill.usecase

import kz.calsavo.app.domain.repository.UserRepository

class GetAllContactsUseCase(
    private val repository: UserRepository
) {
    suspend operator fun invoke() = repository.getContacts()
}
