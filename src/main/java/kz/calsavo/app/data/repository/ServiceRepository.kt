/*
 * Declares reading services, signed in or not, and saving an edited ServicesDTO, each returning an
 * Either.
 */
package kz.calsavo.app.data.repository

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.remote.model.service.ServicesDTO

interface ServiceRepository {
    suspend fun getServices(): Either<Throwable, ServicesDTO>
    suspend fun getUnAuthServices(): Either<Throwable, ServicesDTO>
    suspend fun updateServices(param: ServicesDTO): Either<Throwable, Unit>
}
