/*
 * Suspending use case that only forwards to getUnAuthServices on the service repository and
 * returns its result.
 */
package kz.calsavo.app.ui.main.prelogin

import kz.calsavo.app.data.repository.ServiceRepository

class GetUnAuthServicesUseCase(private val serviceRepository: ServiceRepository) {

    suspend operator fun invoke() = serviceRepository.getUnAuthServices()

}
