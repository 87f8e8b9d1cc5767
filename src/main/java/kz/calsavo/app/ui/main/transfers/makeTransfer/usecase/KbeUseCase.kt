/*
 * Loads the Kbe list from PublicApi and wraps the outcome in Either: Right holds the list, Left
 * holds any thrown error.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.usecase

import kz.calsavo.app.api.PublicApi
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.entity.transfer.Kbe

class KbeUseCase(private val api: PublicApi) {

    suspend operator fun invoke(): Either<Throwable, List<Kbe>> {
        return try {
            Either.Right(api.getKbes(0, 500))
        } catch (fail: Throwable) {
            Either.Left(fail)
        }
    }
}
