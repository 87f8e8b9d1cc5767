/*
 * Sends the chosen messenger to the api's setMessenger and reports the outcome as Either.
 */
package kz.calsavo.app.domain.assistant

import kz.calsavo.app.api.ChatToDeskApi
import kz.calsavo.app.core.functional.Either

class SetDefaultMessengerUseCase(private val api: ChatToDeskApi) {

    suspend operator fun invoke(messenger: String): Either<Throwable, Unit> {
        return try {
            api.setMessenger(MessengerRequestDTO(messenger))
            // Right(Unit) only means that setMessenger returned without throwing.
            Either.Right(Unit)
        } catch (e: Throwable) {
            Either.Left(e)
        }
    }
}
