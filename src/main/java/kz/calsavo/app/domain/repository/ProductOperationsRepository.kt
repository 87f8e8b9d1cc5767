/*
 * Suspending contract for product operations: payment schedule lookup, renaming products or card
 * accounts, and blocking a card with a reason.
 */
package kz.calsavo.app.domain.repository

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.entity.CardBlockingReason

interface ProductOperationsRepository {
    suspend fun getPaymentSchedule(
        productId: String,
        branchId: Long,
        contractId: Long
    ): Either<Throwable, String?>

    suspend fun renameProduct(
        id: String,
        name: String
    ): Either<Throwable, Unit>

    /**
     * Success carries a nullable Boolean, so a Right may hold null as well as true or false.
     */
    suspend fun blockCard(
        cardId: String,
        reason: CardBlockingReason
    ): Either<Throwable, Boolean?>

    suspend fun renameCardAccount(
        id: String,
        name: String
    ): Either<Throwable, Unit>
}
