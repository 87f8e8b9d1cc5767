/*
 * Wraps three EGOVApi calls: validating a request, sending an OTP and checking that OTP. Each call
 * runs inside the inherited apiCall and returns an Either of Throwable or the response.
 */
package kz.calsavo.app.data.repository

import kz.calsavo.app.api.EGOVApi
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.remote.BaseRepository
import kz.calsavo.app.data.remote.model.bmg.EGOVOTPRequestDTO
import kz.calsavo.app.data.remote.model.bmg.EGOVOTPResponseDTO
import kz.calsavo.app.data.remote.model.bmg.EGOVValidationRequestDTO
import kz.calsavo.app.data.remote.model.bmg.EGOVValidationResponseDTO
import kz.calsavo.app.domain.repository.EGOVRepository

class EGOVRepositoryImpl constructor(
    private val api: EGOVApi,
) : BaseRepository(), EGOVRepository {
    // The API's first parameter keeps its default value; only the body is passed.
    override suspend fun getEGOVValidation(requestData: EGOVValidationRequestDTO): Either<Throwable, EGOVValidationResponseDTO> {
        return super.apiCall {
            api.getEGOVValidation(requestData = requestData)
        }
    }

    override suspend fun sendEGOVOTP(requestData: EGOVValidationRequestDTO): Either<Throwable, EGOVOTPResponseDTO> {
        return super.apiCall {
            // The OTP is requested with the same EGOVValidationRequestDTO that validation uses,
            // not with an OTP-specific body.
            api.sendEGOVOTP(requestData = requestData)
        }
    }

    /**
     * This returns the same EGOVValidationResponseDTO as getEGOVValidation, so callers can handle
     * both results alike.
     */
    override suspend fun validateEGOVOTP(requestData: EGOVOTPRequestDTO): Either<Throwable, EGOVValidationResponseDTO> {
        return super.apiCall {
            api.validateEGOVOTP(requestData = requestData)
        }
    }
}
