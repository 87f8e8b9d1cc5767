/*
 * Loads the regions list from the payments repository and passes its Either result through as it
 * is.
 */
package kz.calsavo.app.domain.payments

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.repository.PaymentsRepository
import kz.calsavo.app.entity.RegionsData

class GetServiceRegionsUseCase(private val repository: PaymentsRepository) {

  suspend operator fun invoke(): Either<Throwable, RegionsData> {
      return repository.getRegionsList()
  }
}
