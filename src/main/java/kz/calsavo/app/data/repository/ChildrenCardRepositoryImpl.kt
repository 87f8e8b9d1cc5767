/*
 * Calls ChildCardApi to request an OTP for a child and to register a child by OTP. The OTP request
 * prefixes the phone number with a fixed tag. It also converts certain API error codes into
 * child-verification errors. Registration passes apiCall's result through untouched.
 */
package kz.calsavo.app.data.repository

import kz.calsavo.app.api.ChildCardApi
import kz.calsavo.app.core.exception.NetworkException
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.model.childcard.GenerateChildOtpRequestDto
import kz.calsavo.app.data.model.childcard.RegisterChildRequestDto
import kz.calsavo.app.data.model.childcard.VerifyChildAgeError
import kz.calsavo.app.data.model.childcard.VerifyChildError
import kz.calsavo.app.data.remote.BaseRepository
import kz.calsavo.app.domain.repository.ChildrenCardRepository

class ChildrenCardRepositoryImpl(
    private val api: ChildCardApi
) : BaseRepository(), ChildrenCardRepository {

    override suspend fun generateChildOtp(
        iin: String,
        phoneNumber: String,
        registrationCityId: String
    ): Either<Throwable, Unit> {
        // Only this call runs errorVerifyHandle, so error codes from registerChild reach callers
        // unmapped.
        return apiCall {
            // The phone number is prefixed with DEVICE_MOBILE, so "12345" is sent as
            // "MOBILE:12345".
            api.generateChildOtp(GenerateChildOtpRequestDto(
                iin,
                "$DEVICE_MOBILE$phoneNumber",
                registrationCityId
            ))
        }.errorVerifyHandle()
    }

    override suspend fun registerChild(
        otp: String
    ): Either<Throwable, Unit> {
        return apiCall {
            api.registerChild(RegisterChildRequestDto(otp))
        }
    }

    /**
     * A Left gets its Throwable mapped, and a Right keeps its Unit value.
     */
    private fun Either<Throwable, Unit>.errorVerifyHandle(): Either<Throwable, Unit> {
        return when (this) {
            is Either.Left -> Either.Left(a.errorVerifyHandle())
            is Either.Right -> Either.Right(b)
        }
    }

    private fun Throwable.errorVerifyHandle(): Throwable {
        // A Throwable that is not a NetworkException, or one whose anthillApiError or code is null
        // or not in verifyErrorCodes, is returned unchanged.
        return (this as? NetworkException)?.let { throwable ->
            when (throwable.anthillApiError?.code) {
                in verifyErrorCodes -> {
                    // CHILD_AGE_ERROR is also in verifyErrorCodes, so it is checked first to give
                    // VerifyChildAgeError. The other five codes give VerifyChildError, and a null
                    // message becomes an empty string.
                    if (throwable.anthillApiError?.code == CHILD_AGE_ERROR) {
                        VerifyChildAgeError(throwable.anthillApiError?.message ?: "")
                    } else {
                        VerifyChildError(throwable.anthillApiError?.message ?: "")
                    }
                }

                else -> this
            }
        } ?: this
    }

    companion object {
        private const val DEVICE_MOBILE = "MOBILE:"
        private const val CHILD_AGE_ERROR = "ANTHILL.40006604"

        /**
         * Codes are matched by exact string equality.
         */
        private val verifyErrorCodes = setOf(
            "ANTHILL.40003609",
            "ANTHILL.40003610",
            "ANTHILL.40003611",
            "ANTHILL.40003612",
            "ANTHILL.40003613",
            CHILD_AGE_ERROR
        )
    }
}
