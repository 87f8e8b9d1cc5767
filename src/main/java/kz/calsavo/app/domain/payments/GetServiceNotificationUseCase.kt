/*
 * Gets the notification for one service id by passing the call to the payments repository and
 * returning its success or failure Either unchanged.
 */
package kz.calsavo.app.domain.payments

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.repository.PaymentsRepository
import kz.calsavo.app.entity.payment.ServiceNotificationResult

class GetServiceNotificationUseCase(private val repository: PaymentsRepository) {

    suspend operator fun invoke(serviceId: String): Either<Throwable, ServiceNotificationResult> {
        return repository.getServiceNotification(serviceId)
    }
}
