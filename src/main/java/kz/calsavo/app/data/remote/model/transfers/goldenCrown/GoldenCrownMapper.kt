package kz.calsavo.app.data.remote.model.transfers.goldenCrown

import kz.calsavo.app.data.remote.model.transfers.template.SaveGoldenCrownTransferRequestDTO
import kz.calsavo.app.domain.transfers.goldenCrown.FeeAndExchangeRateResult
import kz.calsavo.app.domain.transfers.goldenCrown.GetGoldenCrownFeeAndExchangeRateUseCase
import kz.calsavo.app.domain.transfers.goldenCrown.GoldenCrownCitiesResult
import kz.calsavo.app.domain.transfers.goldenCrown.GoldenCrownCityResult
import kz.calsavo.app.domain.transfers.goldenCrown.GoldenCrownCountriesResult
import kz.calsavo.app.domain.transfers.goldenCrown.GoldenCrownCountryResult
import kz.calsavo.app.domain.transfers.goldenCrown.GoldenCrownInputDetails
import kz.calsavo.app.domain.transfers.goldenCrown.GoldenCrownInputDetailsDTO
import kz.calsavo.app.domain.transfers.goldenCrown.PrepareGoldenCrownTransferRequestDTO
import kz.calsavo.app.domain.transfers.goldenCrown.PrepareGoldenCrownTransferResponseDTO
import kz.calsavo.app.domain.transfers.goldenCrown.PrepareGoldenCrownTransferResult
import kz.calsavo.app.domain.transfers.goldenCrown.PrepareGoldenCrownTransferUseCase
import kz.calsavo.app.domain.transfers.template.SaveGoldenCrownTransferUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.goldenCrown.model.GoldenCrownRecipient

// Recipient residency codes (kbe)
private const val NON_RESIDENT_NUMBER: Int = 29

/**
 * Both codes are read only by GoldenCrownRecipient.toRequestModel, which always picks one of them,
 * so kbe is never null in a DTO built here.
 */
private const val RESIDENT_NUMBER: Int = 19

object GoldenCrownMapper {
    fun GoldenCrownCitiesResponseDTO.toDomain(): GoldenCrownCitiesResult {
        return GoldenCrownCitiesResult(
            page = page,
            pageSize = pageSize,
            total = total,
            cities = results.map { it.toDomain() }
        )
    }

    /**
     * Arguments are passed by position, so reordering the constructor parameters of
     * GoldenCrownCityResult would silently misassign any fields that share a type.
     */
    fun CityWithCurrenciesDTO.toDomain(): GoldenCrownCityResult {
        return GoldenCrownCityResult(id, name, currencies, countryCode, lang)
    }


    fun GoldenCrownCountriesResponseDTO.toDomain(): GoldenCrownCountriesResult {
        return GoldenCrownCountriesResult(
            page = page,
            pageSize = pageSize,
            total = total,
            countries = results.map { it.toDomain() }
        )
    }

    /**
     * Arguments are passed by position, as in the city mapping, so their order must match the
     * GoldenCrownCountryResult constructor.
     */
    fun GoldenCrownCountryDTO.toDomain(): GoldenCrownCountryResult {
        return GoldenCrownCountryResult(id, name, code, lang, order, active)
    }

    fun GetGoldenCrownFeeAndExchangeRateUseCase.Params.toRequestModel(): FeeAndExchangeRateRequestDTO {
        return FeeAndExchangeRateRequestDTO(
            countryCode = countryCode,
            fromCurrency = fromCurrency,
            toCurrency = toCurrency,
            sourceProductType = sourceProductType,
            sourceProductDetailedType = sourceProductDetailedType,
            amount = amount
        )
    }

    /**
     * Several fields are renamed on the way: fee becomes feeWithCurrency, rate becomes
     * exchangeRate and totalCurrency becomes totalAmountCurrency. Both the fee and total fields
     * and their split amount and currency pairs are kept.
     */
    fun FeeAndExchangeRateResponseDTO.toDomain(): FeeAndExchangeRateResult {
        return FeeAndExchangeRateResult(
            feeWithCurrency = fee,
            total = total,
            exchangeRate = rate,
            note = note,
            feeAmount = feeAmount,
            feeCurrency = feeCurrency,
            totalAmount = totalAmount,
            totalAmountCurrency = totalCurrency
        )
    }

    /**
     * Each detail list is converted item by item into a new mutable list, so changes to the result
     * do not touch the DTO's lists.
     */
    fun PrepareGoldenCrownTransferResponseDTO.toDomain(): PrepareGoldenCrownTransferResult {
        return PrepareGoldenCrownTransferResult(
            transferId = transferId,
            sourceDetails = sourceDetails.map { it.toDomain() }.toMutableList(),
            receiverDetails = receiverDetails.map { it.toDomain() }.toMutableList(),
            amount = amount,
            currency = currency,
            fee = fee,
            total = total,
            exchangeRate = exchangeRate,
        )
    }

    fun GoldenCrownInputDetailsDTO.toDomain(): GoldenCrownInputDetails {
        return GoldenCrownInputDetails(
            name = name,
            title = title,
            value = value
        )
    }

    /**
     * Fee and total values are copied as given and are not recalculated here. The recipient is
     * converted by the toRequestModel below.
     */
    fun PrepareGoldenCrownTransferUseCase.Params.toRequestModel(): PrepareGoldenCrownTransferRequestDTO {
        return PrepareGoldenCrownTransferRequestDTO(
            sourceProductId = sourceProductId,
            sourceProductType = sourceProductType,
            sourceProductDetailedType = sourceProductDetailedType,
            sourceCardAccountIban = sourceCardAccountIban,
            countryCode = countryCode,
            cityId = cityId,
            currency = currency,
            amount = amount,
            recipient = recipient.toRequestModel(),
            feeAmount = feeAmount,
            feeCurrency = feeCurrency,
            totalAmount = totalAmount,
            totalCurrency = totalCurrency)
    }

    /**
     * isResident picks the kbe code. For example, a resident recipient is sent with kbe = 19 and
     * any other recipient with kbe = 29.
     */
    fun GoldenCrownRecipient.toRequestModel(): GoldenCrownRecipientDTO {
        return GoldenCrownRecipientDTO(
            firstName = firstName,
            lastName = lastName,
            middleName = middleName,
            phone = phone,
            kbe = if (isResident) RESIDENT_NUMBER else NON_RESIDENT_NUMBER
        )
    }

    /**
     * Only the transfer id and the template name are sent.
     */
    fun SaveGoldenCrownTransferUseCase.Params.toRequestModel(): SaveGoldenCrownTransferRequestDTO {
        return SaveGoldenCrownTransferRequestDTO(
            transferId = transferId,
            templateName = templateName
        )
    }
}
