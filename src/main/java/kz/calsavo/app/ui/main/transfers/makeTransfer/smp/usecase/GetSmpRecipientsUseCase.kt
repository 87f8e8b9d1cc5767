/*
 * Fetches the SMP recipients from the repository; the call takes no arguments and passes the
 * Either result back unchanged.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.smp.usecase

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.TransfersRepository
import kz.calsavo.app.domain.transfers.smp.SmpRecipientsResult

class GetSmpRecipientsUseCase(
    private val repository: TransfersRepository,
) {
    suspend operator fun invoke(): Either<Throwable, SmpRecipientsResult> = repository.getSmpRecipients()
}
