/*
 * Contract for fetching a receipt by id as a string, or a Throwable.
 */
package kz.calsavo.app.data.repository

import kz.calsavo.app.core.functional.Either

interface ReceiptRepository {

    suspend fun getReceiptById(id: String): Either<Throwable, String>

}
