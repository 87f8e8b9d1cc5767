/*
 * Queries the registry repository for the KYC form status; success carries only Unit, so just the
 * Left or Right outcome matters.
 */
package kz.calsavo.app.domain.auth

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.RegistryRepository

class GetKycFormStatusUseCase(
  private val repository: RegistryRepository
) {

  suspend operator fun invoke(): Either<Throwable, Unit> {
    return repository.kycFormStatus()
  }
}
