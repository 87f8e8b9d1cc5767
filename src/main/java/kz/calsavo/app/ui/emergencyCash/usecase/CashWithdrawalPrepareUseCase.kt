/*
 * Forwards an emergency cash prepare request to TransfersRepository and returns its Either
 * unchanged: a Throwable on the left, the prepare result on the right.
 */
package kz.calsavo.app.ui.emergencyCash.usecase

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.TransfersRepository
import kz.calsavo.app.entity.transfer.EmergencyCashPrepareResult

class CashWithdrawalPrepareUseCase(private val transfersRepository: TransfersRepository) {

  suspend operator fun invoke(params: EmergencyCashPrepareRequest?): Either<Throwable, EmergencyCashPrepareResult> {
    // A null request throws NullPointerException here rather than producing a Left.
    return transfersRepository.prepareEmergencyCash(params!!)
  }

}
