/*
 * Suspending call that forwards the method string to
 * UserRepository.updateTransactionSecurityMethod. Its Right side may hold a null response DTO, as
 * its type allows.
 */
package kz.calsavo.app.ui.main.profile.usecase

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.UserRepository

class SetTransactionSecurityMethodUseCase(private val repository: UserRepository) {

    suspend operator fun invoke(method: String): Either<Throwable, TransactionsSecurityMethodResponseDTO?> =
        repository.updateTransactionSecurityMethod(method)

}
