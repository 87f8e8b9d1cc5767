/*
 * Declares how to load the city list and how to save a chosen city. Both return an Either of
 * Throwable or the response DTO.
 */
package kz.calsavo.app.data.repository

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.entity.registry.CityResponseDTO
import kz.calsavo.app.entity.registry.CityStoreDTO
import kz.calsavo.app.entity.registry.CityStoreResponseDTO

interface CityRepository {

    suspend fun getCityList(
        citiesWithDelivery: Boolean?
    ): Either<Throwable, CityResponseDTO>

    suspend fun saveCity(
        param: CityStoreDTO
    ): Either<Throwable, CityStoreResponseDTO>
}
