/*
 * Implements the Visa alias repository as a thin pass-through. Each method makes one VisaAliasApi
 * call inside BaseRepository's apiCall and returns its Either. Create and update send the external
 * id, while get and delete take no argument.
 */
package kz.calsavo.app.data.repository

import kz.calsavo.app.api.VisaAliasApi
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.remote.BaseRepository
import kz.calsavo.app.data.remote.model.visaalias.VisaAliasResponseDto
import kz.calsavo.app.domain.repository.VisaAliasRepository

class VisaAliasRepositoryImpl(
    private val api: VisaAliasApi
) : BaseRepository(), VisaAliasRepository {

    override suspend fun getAlias(): Either<Throwable, VisaAliasResponseDto> = apiCall {
        api.getAlias()
    }

    override suspend fun createAlias(externalId: String): Either<Throwable, Unit> = apiCall {
        api.createAlias(externalId)
    }

    override suspend fun updateAlias(externalId: String): Either<Throwable, Unit> = apiCall {
        api.updateAlias(externalId)
    }

    override suspend fun deleteAlias(): Either<Throwable, Unit> = apiCall {
        api.deleteAlias()
    }

}
