/*
 * Passes the IIN, phone number and registration city id to the children card repository's OTP call
 * unchanged, returning that Either.
 */
package kz.calsavo.app.domain.childcard

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.ChildrenCardRepository

class GenerateChildOtpUseCase(
    private val childRepository: ChildrenCardRepository
) {
    suspend operator fun invoke(iin: String, phoneNumber: String, registrationCityId: String) : Either<Throwable, Unit> {
        return childRepository.generateChildOtp(iin, phoneNumber, registrationCityId)
    }
}
