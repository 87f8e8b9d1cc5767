package kz.calsavo.app.data.remote.model.transfers.smp

import kz.calsavo.app.data.remote.model.transfers.ConvertCurrencyResultDTO
import kz.calsavo.app.domain.transfers.smp.ConfirmSmpTransferResult
import kz.calsavo.app.domain.transfers.smp.PrepareSmpTransferResult
import kz.calsavo.app.domain.transfers.smp.SmpDestinationProduct
import kz.calsavo.app.domain.transfers.smp.SmpRecipient
import kz.calsavo.app.domain.transfers.smp.SmpRecipientsResult
import kz.calsavo.app.entity.CurrencyConversionResult

object SmpTransferMapper {
    fun SmpRecipientsResponseDTO.toDomain(): SmpRecipientsResult {
        return SmpRecipientsResult(
            recipients.map { it.toDomain() },
        )
    }

    fun SmpRecipientDTO.toDomain(): SmpRecipient {
        return SmpRecipient(
            id,
            localizationName,
            logoUrl,
        )
    }

    fun SmpDestinationProductResponseDTO.toDomain(): SmpDestinationProduct {
        return SmpDestinationProduct(
            shortClientName,
        )
    }

    /**
     * The InputDetails lists are passed on without conversion, so the DTO and the domain result
     * use the same detail type.
     */
    fun PrepareSmpTransferResponseDTO.toDomain(): PrepareSmpTransferResult {
        return PrepareSmpTransferResult(
            smpTransferId,
            sourceDetails,
            destinationDetails,
            amountDetails,
            currency,
            isOtpVerificationRequired,
        )
    }

    fun ConfirmSmpTransferResponseDTO.toDomain(): ConfirmSmpTransferResult {
        return ConfirmSmpTransferResult(
            smpTransferId,
            canCreateTemplate,
            status,
        )
    }

    fun ConvertCurrencyResultDTO.toDomain(): CurrencyConversionResult {
        return CurrencyConversionResult(
            amountDestination,
            fromCurrency,
            toCurrency,
            fromRate,
            toRate,
        )
    }
}
