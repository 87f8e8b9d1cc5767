/*
 * Wraps a transfer id in ConfirmEmergencyCashRequest and has TransfersRepository confirm the
 * withdrawal, returning its Either untouched.
 */
package kz.calsavo.app.ui.emergencyCash.usecase

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.TransfersRepository
import kz.calsavo.app.entity.transfer.MakeTransferToAtm

class ConfirmCashWithdrawalUseCase(private val transfersRepository: TransfersRepository) {

  suspend operator fun invoke(params: String?): Either<Throwable, MakeTransferToAtm> {
    // A null id throws NullPointerException here rather than producing a Left.
    return transfersRepository.confirmEmergencyCash(ConfirmEmergencyCashRequest(params!!))
  }

}
