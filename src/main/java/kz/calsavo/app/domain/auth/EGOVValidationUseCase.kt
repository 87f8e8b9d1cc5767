/*
 * Wraps the phone number in a validation request object and returns the repository's Either result
 * unchanged, holding either a Throwable or the response.
 */
package kz.calsavo.app.domain.auth

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.remote.model.bmg.EGOVValidationRequestDTO
import kz.calsavo.app.data.remote.model.bmg.EGOVValidationResponseDTO
import kz.calsavo.app.domain.repository.EGOVRepository

class EGOVValidationUseCase(
  private val repository: EGOVRepository
) {

  suspend operator fun invoke(phone: String): Either<Throwable, EGOVValidationResponseDTO> {
    return repository.getEGOVValidation(EGOVValidationRequestDTO(phone))
  }
}
