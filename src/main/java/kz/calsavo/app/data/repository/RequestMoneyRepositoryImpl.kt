/*
 * Fetches the parent's phone and sends a money request to the parent through RequestMoneyApi, each
 * call wrapped in apiCall so the result comes back as an Either.
 */
package kz.calsavo.app.data.repository

import kz.calsavo.app.api.RequestMoneyApi
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.model.childcard.RequestMoneyFromParentRequestDto
import kz.calsavo.app.data.remote.BaseRepository
import kz.calsavo.app.domain.repository.RequestMoneyFromParentsRepository

class RequestMoneyRepositoryImpl(
    private val api: RequestMoneyApi,
) : BaseRepository(), RequestMoneyFromParentsRepository {

    override suspend fun getParentPhone() = apiCall {
        api.getParentPhone()
    }

    override suspend fun requestMoneyFromParent(
        amount: Double,
        currency: String,
        iban: String,
        message: String
    ): Either<Throwable, Unit> = apiCall {
        // The four arguments go into RequestMoneyFromParentRequestDto by position, so their order
        // must match the DTO's constructor.
        api.requestMoneyFromParent(RequestMoneyFromParentRequestDto(
            amount,
            currency,
            iban,
            message,
        ))
    }
}
