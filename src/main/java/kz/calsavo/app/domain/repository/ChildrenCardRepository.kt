/*
 * Child registration contract. generateChildOtp takes IIN, phone and city id, while registerChild
 * takes only the OTP.
 */
package kz.calsavo.app.domain.repository

import kz.calsavo.app.core.functional.Either

interface ChildrenCardRepository {
    suspend fun generateChildOtp(
        iin: String,
        phoneNumber: String,
        registrationCityId: String
    ): Either<Throwable, Unit>

    suspend fun registerChild(otp: String): Either<Throwable, Unit>
}
