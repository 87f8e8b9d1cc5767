/*
 * Sends only the OTP to registerChild. The IIN and phone number given to GenerateChildOtpUseCase
 * are not passed again.
 */
package kz.calsavo.app.domain.childcard

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.ChildrenCardRepository

class RegisterChildUseCase(
    private val childRepository: ChildrenCardRepository
) {
    suspend operator fun invoke(otp: String): Either<Throwable, Unit> = childRepository.registerChild(otp)
}
