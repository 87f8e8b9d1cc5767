/*
 * Two suspend calls: one fetches the parent phone record, and the other sends a money request with
 * an amount, currency, iban and message.
 */
package kz.calsavo.app.domain.repository

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.model.childcard.GetParentPhoneResponseDto

interface RequestMoneyFromParentsRepository {
    suspend fun getParentPhone(): Either<Throwable, GetParentPhoneResponseDto>
    suspend fun requestMoneyFromParent(
        amount: Double,
        currency: String,
        iban: String,
        message: String
    ): Either<Throwable, Unit>
}
