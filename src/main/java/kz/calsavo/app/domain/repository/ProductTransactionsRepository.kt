/*
 * Synchronous contract for paging a product's transactions by the last seen transaction id, either
 * plain or mixed with category entries.
 */
package kz.calsavo.app.domain.repository

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.entity.Product
import kz.calsavo.app.entity.transactions.Transaction

interface ProductTransactionsRepository {
    fun getTransactions(
        product: Product,
        lastTransactionId: String?
    ): Either<Throwable, List<Transaction>>

    /**
     * The category variants return List<Any>, so callers must type-check each element.
     */
    fun getTransactionsWithCategories(
        product: Product,
        lastTransactionId: String?
    ): Either<Throwable, List<Any>>

    fun getTransactionsWithBlackCardCategories(
        product: Product,
        lastTransactionId: String?
    ): Either<Throwable, List<Any>>
}
