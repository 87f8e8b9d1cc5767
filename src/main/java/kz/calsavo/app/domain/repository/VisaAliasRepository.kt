/*
 * Covers the alias lifecycle: get returns a DTO, create and update need an externalId, and delete
 * needs nothing. All of them report failure as Left.
 */
package kz.calsavo.app.domain.repository

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.remote.model.visaalias.VisaAliasResponseDto

interface VisaAliasRepository {
    suspend fun getAlias(): Either<Throwable, VisaAliasResponseDto>
    suspend fun createAlias(externalId: String): Either<Throwable, Unit>
    suspend fun updateAlias(externalId: String): Either<Throwable, Unit>
    suspend fun deleteAlias(): Either<Throwable, Unit>
}
