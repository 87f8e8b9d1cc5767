/*
 * Fetches the services payload from the service repository and passes its error-or-result value
 * straight back, with no mapping or catching.
 */
package kz.calsavo.app.ui.main.service

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.remote.model.service.ServicesDTO
import kz.calsavo.app.data.repository.ServiceRepository

class GetServicesUseCase(private val serviceRepository: ServiceRepository) {

    suspend operator fun invoke(): Either<Throwable, ServicesDTO> = serviceRepository.getServices()

}
