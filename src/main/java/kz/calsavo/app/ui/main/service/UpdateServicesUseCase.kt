/*
 * Sends the given services payload to the repository and returns its Either, holding Unit on
 * success or the Throwable on failure.
 */
package kz.calsavo.app.ui.main.service

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.remote.model.service.ServicesDTO
import kz.calsavo.app.data.repository.ServiceRepository

@Suppress("BlockingMethodInNonBlockingContext")
class UpdateServicesUseCase(private val serviceRepository: ServiceRepository) {
     suspend operator fun invoke(param: ServicesDTO): Either<Throwable, Unit> = serviceRepository.updateServices(param)
}
