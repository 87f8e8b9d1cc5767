package kz.calsavo.app.domain.assistant

import kz.calsavo.app.api.ChatToDeskApi
import kz.calsavo.app.core.functional.Either

class GetOperatorInfoUseCase(
    private val api: ChatToDeskApi
) {
    /**
     * Anything thrown by the call or by toModel is returned as Left instead of propagating.
     */
    suspend operator fun invoke(): Either<Throwable, AssistantData> = try {
        val result = api.getOperatorInfo().toModel()
        Either.Right(result)
    } catch (e: Throwable) {
        Either.Left(e)
    }
}
