/*
 * Converts Golden Crown data from the remote repeat-transfer payload and from the domain country
 * and city lookups into UI-layer models. Each extension is stateless and independent of the
 * others, so they can be called in any order.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.goldenCrown.model

import kz.calsavo.app.data.remote.model.transfers.details.PreparedInputToRepeat
import kz.calsavo.app.domain.transfers.goldenCrown.GoldenCrownCityResult
import kz.calsavo.app.domain.transfers.goldenCrown.GoldenCrownCountryResult
import kz.calsavo.app.ui.main.transfers.makeTransfer.goldenCrown.helper.DestinationItem

internal object GoldenCrownMapper {
    /**
     * Copies the repeat-transfer fields one to one and renames the recipient fields. It derives
     * isResident so that a recipientKbe equal to NON_RESIDENT gives false and every other value
     * gives true.
     */
    fun PreparedInputToRepeat.GoldenCrownTransfer.toModel() =
        GoldenCrownPreparedInput(
            countryCode = countryCode,
            countryName = countryName,
            cityId = cityId,
            cityName = cityName,
            lastName = recipientLastName,
            firstName = recipientFirstName,
            middleName = recipientMiddleName,
            phone = recipientPhone,
            isResident = recipientKbe != NON_RESIDENT
        )

    /**
     * Only name and code are carried over, and code becomes countryCode.
     */
    fun GoldenCrownCountryResult.toModel() =
        DestinationItem.Country(
            name = name,
            countryCode = code,
        )

    /**
     * id is converted to Int to fill DestinationItem.City.cityId; GoldenCrownPreparedInput.cityId is also
     * Int.
     */
    fun GoldenCrownCityResult.toModel() =
        DestinationItem.City(
            name = name,
            cityId = id.toInt(),
            currencies = currencies,
        )
}

/**
 * This value is file-private, so the residency check above is its only user.
 */
private const val NON_RESIDENT = 29
