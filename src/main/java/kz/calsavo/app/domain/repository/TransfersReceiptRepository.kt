/*
 * Returns a receipt by id as a String; transferType may be null.
 */
package kz.calsavo.app.domain.repository

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.transfers.history.TransferType

interface TransfersReceiptRepository {
    suspend fun getReceiptById(id: String, transferType: TransferType?): Either<Throwable, String>
}
