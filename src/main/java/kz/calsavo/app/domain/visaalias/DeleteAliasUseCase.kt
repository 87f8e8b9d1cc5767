/*
 * Passes alias deletion to the repository and returns its Either result without further
 * processing.
 */
package kz.calsavo.app.domain.visaalias

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.VisaAliasRepository

class DeleteAliasUseCase(private val repository: VisaAliasRepository) {

    suspend operator fun invoke() : Either<Throwable, Unit> = repository.deleteAlias()
}
