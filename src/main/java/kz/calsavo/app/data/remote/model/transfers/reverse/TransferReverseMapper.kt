/*
 * Turns the two reverse-transfer DTOs into domain entities field by field, handing source and
 * destination objects to the domain constructors without conversion.
 */
package kz.calsavo.app.data.remote.model.transfers.reverse

import kz.calsavo.app.domain.transfers.entity.SMPTransferReverse
import kz.calsavo.app.domain.transfers.entity.TransferReverse

object TransferReverseMapper {
    fun TransferReverseDTO.toDomain(): TransferReverse {
        return TransferReverse(
            source = source,
            destination = destination,
            amount = amount,
            currency = currency
        )
    }

    fun SMPTransferReverseDTO.toDomain(): SMPTransferReverse {
        return SMPTransferReverse(
            source = source,
            destination = destination,
            amount = amount,
            currency = currency
        )
    }
}
