/*
 * Asks the api to send a client update and turns the outcome into an Either value.
 */
package kz.calsavo.app.domain.assistant

import kz.calsavo.app.api.ChatToDeskApi
import kz.calsavo.app.core.functional.Either

class SendClientUpdateUseCase(private val api: ChatToDeskApi) {

    suspend operator fun invoke(): Either<Throwable, Unit> {
        return try {
            api.sendClientUpdate()
            Either.Right(Unit)
        } catch (e: Throwable) {
            Either.Left(e)
        }
    }
}
