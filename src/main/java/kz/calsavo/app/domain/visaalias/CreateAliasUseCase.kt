/*
 * Passes alias creation for the given external id to the repository and returns its Either result
 * unchanged.
 */
package kz.calsavo.app.domain.visaalias

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.VisaAliasRepository

class CreateAliasUseCase(private val repository: VisaAliasRepository) {
    suspend operator fun invoke(externalId: String) : Either<Throwable, Unit> = repository.createAlias(externalId)
}
