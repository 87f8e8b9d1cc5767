/*
 * Wraps a city id in a CityStoreDTO for the repository and returns its Either unchanged, with Left
 * carrying the failure.
 */
package kz.calsavo.app.ui.auth.sign_up.city

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.repository.CityRepository
import kz.calsavo.app.entity.registry.CityStoreDTO
import kz.calsavo.app.entity.registry.CityStoreResponseDTO

class SaveCityUseCase(private val repository: CityRepository) {
    suspend operator fun invoke(cityId: String) : Either<Throwable, CityStoreResponseDTO> = repository.saveCity(CityStoreDTO(cityId))
}
