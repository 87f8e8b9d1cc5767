/*
 * Returns the lounge agreement string as an Either straight from the repository, with no
 * processing of its own.
 */
package kz.calsavo.app.domain.lounge

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.LoungeRepository

class GetLoungeAgreementUseCase(private val repository: LoungeRepository) {
    suspend operator fun invoke(): Either<Throwable, String> = repository.getAgreement()
}
