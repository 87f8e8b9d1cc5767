/*
 * Fetches the user's status and submits check-ins through AshyqApi. Each call runs the request on
 * contextProvider's io context and converts the response DTO to the domain AshyqStatus.
 * BaseRepository's apiCall wraps this work, and the result comes back as an Either of Throwable or
 * AshyqStatus.
 */
package kz.calsavo.app.data.repository

import kotlinx.coroutines.withContext
import kz.calsavo.app.api.AshyqApi
import kz.calsavo.app.core.executor.CoroutineContextProvider
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.remote.BaseRepository
import kz.calsavo.app.data.remote.model.ashyq.AshyqCheckInUserRequestDTO
import kz.calsavo.app.data.remote.model.ashyq.toDomain
import kz.calsavo.app.domain.ashyq.AshyqStatus
import kz.calsavo.app.domain.repository.AshyqRepository

internal class AshyqRepositoryImpl(
    private val api: AshyqApi,
    private val contextProvider: CoroutineContextProvider
) : BaseRepository(), AshyqRepository {

    override suspend fun getUserStatus(): Either<Throwable, AshyqStatus> {
        return apiCall {
            withContext(contextProvider.io) {
                api.getUserStatus().toDomain()
            }
        }
    }

    override suspend fun checkInUser(url: String?): Either<Throwable, AshyqStatus> {
        return apiCall {
            withContext(contextProvider.io) {
                // url is passed into the request DTO as given, so a null url is sent unchanged.
                api.checkInUser(AshyqCheckInUserRequestDTO(url = url)).toDomain()
            }
        }
    }

}
