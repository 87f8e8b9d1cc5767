/*
 * Implements ServiceRepository over two MainServiceApi instances, wrapping each call in apiCall so
 * it returns an Either.
 */
package kz.calsavo.app.data.repository

import kz.calsavo.app.api.MainServiceApi
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.remote.BaseRepository
import kz.calsavo.app.data.remote.model.service.ServicesDTO

class ServiceRepositoryImpl(
    private val api: MainServiceApi,
    private val publicApi: MainServiceApi
) : ServiceRepository, BaseRepository() {

    override suspend fun getServices() = apiCall {
        api.getServices()
    }

    /**
     * Unlike getServices, this reads from publicApi through getAllServices, so the difference
     * depends on which client is injected for each parameter.
     */
    override suspend fun getUnAuthServices() = apiCall {
        publicApi.getAllServices()
    }

    override suspend fun updateServices(param: ServicesDTO): Either<Throwable, Unit> = apiCall {
        api.postServices(param)
    }

}
