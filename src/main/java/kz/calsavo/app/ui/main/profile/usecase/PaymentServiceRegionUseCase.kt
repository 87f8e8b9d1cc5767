/*
 * Suspending call that passes a region id to UserRepository.putPaymentServiceRegion and returns
 * its Either, whose Right side carries only Unit.
 */
package kz.calsavo.app.ui.main.profile.usecase

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.UserRepository

class PaymentServiceRegionUseCase(private val repository: UserRepository) {

    suspend operator fun invoke(regionId: String): Either<Throwable, Unit> =
        repository.putPaymentServiceRegion(regionId)
}
