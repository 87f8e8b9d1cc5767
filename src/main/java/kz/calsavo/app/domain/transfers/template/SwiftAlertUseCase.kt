/*
 * Calls the transfers API's Swift alert check and wraps the response in Right.
 */
package kz.calsavo.app.domain.transfers.template

import kz.calsavo.app.api.TransfersApi
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Either.Left
import kz.calsavo.app.core.functional.Either.Right

class SwiftAlertUseCase(
    private val transfersApi: TransfersApi
) {

    suspend operator fun invoke(): Either<Throwable, SwiftAlertRequest> {
        // Any Throwable thrown by the call comes back in Left instead of propagating.
        return try {
            transfersApi.checkSwiftAlert()
                .let(::Right)
        } catch (t: Throwable) {
            t.let(::Left)
        }
    }

}
