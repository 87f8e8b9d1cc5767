/*
 * Validates an EGOV one-time code by handing the request DTO to EGOVRepository and returning its
 * Either unchanged, with a Throwable on the left.
 */
package kz.calsavo.app.domain.auth

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.remote.model.bmg.EGOVOTPRequestDTO
import kz.calsavo.app.data.remote.model.bmg.EGOVValidationResponseDTO
import kz.calsavo.app.domain.repository.EGOVRepository

class EGOVOTPValidationUseCase(
    private val repository: EGOVRepository
){

   suspend operator fun invoke(requestData: EGOVOTPRequestDTO):  Either<Throwable, EGOVValidationResponseDTO> {

        return  repository.validateEGOVOTP(requestData)
    }
}
