package kz.calsavo.app.data.remote.model.lounge

import kz.calsavo.app.domain.lounge.LoungeAirportItem
import kz.calsavo.app.domain.lounge.PassesCardItem
import kz.calsavo.app.domain.lounge.UsedPassesCardItem
import kz.calsavo.app.domain.products.loungewidget.LoungeWidgetData

/**
 * Counts arrive as strings, and toInt() throws NumberFormatException on blank, decimal or
 * out-of-range text: "5" becomes 5, but "5.0" throws.
 */
fun PremierLoungeResponse.toDomain(): LoungeWidgetData {
    return LoungeWidgetData(
        available = this.available.toInt(),
        current = this.current.toInt(),
        maximum = this.maximum.toInt(),
        expDate = this.expDate
    )
}

/**
 * One card per added pass, in response order; an empty list gives an empty result.
 */
fun PassesResponseDTO.toDomain(): List<PassesCardItem> =
    addedAirportPasses.map { pass ->
        PassesCardItem(
            title = pass.tranDate,
            maximum = pass.maximum,
            description = pass.description,
            expDate = pass.tranDate
        )
    }

fun UsedPassesResponseDTO.toDomain(): List<UsedPassesCardItem> =
    airportPasses.map { pass ->
        UsedPassesCardItem(
            title = pass.date,
            description = pass.loungeName,
            expDate = pass.maskedPan
        )
    }

/**
 * iconUrl and id both come from name, so the two are always equal.
 */
fun List<Airport>.toDomain(): List<LoungeAirportItem> =
    map { airport ->
        LoungeAirportItem(
            iconUrl = airport.name,
            text = airport.title,
            id = airport.name
        )
    }
