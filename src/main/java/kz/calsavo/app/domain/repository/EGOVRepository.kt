/*
 * Suspending contract for eGov validation and its OTP step, each call returning Either.
 */
package kz.calsavo.app.domain.repository

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.remote.model.bmg.EGOVOTPRequestDTO
import kz.calsavo.app.data.remote.model.bmg.EGOVOTPResponseDTO
import kz.calsavo.app.data.remote.model.bmg.EGOVValidationRequestDTO
import kz.calsavo.app.data.remote.model.bmg.EGOVValidationResponseDTO

interface EGOVRepository {
    suspend fun getEGOVValidation(requestData: EGOVValidationRequestDTO): Either<Throwable, EGOVValidationResponseDTO>
    /**
     * sendEGOVOTP takes the same validation request as getEGOVValidation. validateEGOVOTP takes an
     * OTP request and yields a validation response.
     */
    suspend fun sendEGOVOTP(requestData: EGOVValidationRequestDTO): Either<Throwable, EGOVOTPResponseDTO>
    suspend fun validateEGOVOTP(requestData: EGOVOTPRequestDTO): Either<Throwable, EGOVValidationResponseDTO>
}
