/*
 * Reads the city list through one API and saves a city through a second, running each call inside
 * the inherited apiCall so that callers get back an Either of Throwable or the response.
 */
package kz.calsavo.app.data.repository

import kz.calsavo.app.api.PciApi
import kz.calsavo.app.api.RegistryApi
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.remote.BaseRepository
import kz.calsavo.app.entity.registry.CityResponseDTO
import kz.calsavo.app.entity.registry.CityStoreDTO
import kz.calsavo.app.entity.registry.CityStoreResponseDTO

class CityRepositoryImpl constructor(
        private val readApi: RegistryApi,
        private val saveApi: PciApi,
) : BaseRepository(), CityRepository {

    override suspend fun getCityList(citiesWithDelivery: Boolean?): Either<Throwable, CityResponseDTO> {
        return super.apiCall {
            // The raw list from readApi is wrapped in CityResponseDTO here, and a null
            // citiesWithDelivery is passed on to the API unchanged.
            CityResponseDTO(readApi.getCityList(citiesWithDelivery))
        }
    }

    override suspend fun saveCity(param: CityStoreDTO): Either<Throwable, CityStoreResponseDTO> {
        return super.apiCall {
            saveApi.saveCity(param)
        }
    }
}
