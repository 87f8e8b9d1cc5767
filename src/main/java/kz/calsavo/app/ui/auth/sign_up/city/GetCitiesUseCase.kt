/*
 * Wraps the repository's city-list call, turning a three-way delivery choice into the nullable
 * Boolean the repository takes.
 */
package kz.calsavo.app.ui.auth.sign_up.city

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.repository.CityRepository
import kz.calsavo.app.entity.registry.CityResponseDTO

class GetCitiesUseCase(private val repository: CityRepository) {

    /**
     * apiValue is passed on unchanged. Whatever sends null and is the default in invoke.
     */
    enum class DeliveryPresence(internal val apiValue: Boolean?) {
        IsPresent(true),
        NotPresent(false),
        Whatever(null)
    }

    suspend operator fun invoke(
        deliveryPresence: DeliveryPresence = DeliveryPresence.Whatever
    ): Either<Throwable, CityResponseDTO> = repository.getCityList(deliveryPresence.apiValue)
}
