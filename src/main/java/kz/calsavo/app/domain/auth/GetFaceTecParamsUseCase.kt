/*
 * Fetches the FaceTec parameters from the repository and returns its Either, holding either a
 * Throwable or the params.
 */
package kz.calsavo.app.domain.auth

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.auth.facetec.FaceTecParams
import kz.calsavo.app.domain.repository.FaceTecRepository

class GetFaceTecParamsUseCase(
  private val repository: FaceTecRepository
) {

  suspend operator fun invoke(): Either<Throwable, FaceTecParams> {
    return repository.getFaceTecParams()
  }
}
