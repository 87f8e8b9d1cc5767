/*
 * Requests an EGOV one-time code for a phone number by wrapping it in EGOVValidationRequestDTO and
 * returning the repository's Either unchanged.
 */
package kz.calsavo.app.domain.auth

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.remote.model.bmg.EGOVOTPResponseDTO
import kz.calsavo.app.data.remote.model.bmg.EGOVValidationRequestDTO
import kz.calsavo.app.domain.repository.EGOVRepository

class EGOVSendOTPUseCase(
    private val repository: EGOVRepository
){

    suspend operator fun invoke(phone: String): Either<Throwable, EGOVOTPResponseDTO> {

        return  repository.sendEGOVOTP(EGOVValidationRequestDTO(phone))
    }
}
