/*
 * Converts lounge responses into domain models: the widget summary, added-pass cards, used-pass
 * cards and airport items, with each list mapped entry by entry in its original order.
 */
package kz.calsavo.app.data.remote.model.lounge

import kz.calsavo.app.domain.lounge.LoungeAirportItem
import kz.calsavo.app.domain.lounge.PassesCardItem
import kz.calsavo.app.domain.lounge.UsedPassesCardItem
import kz.calsavo.app.domain.products.loungewidget.LoungeWidgetData

/**
 * Each count is parsed with toInt, which throws NumberFormatException on non-numeric text; for
 * example, available "3" gives 3, while expDate is copied as is.
 */
fun PremierLoungeResponse.toDomain(): LoungeWidgetData {
    return LoungeWidgetData(
        available = this.available.toInt(),
        used = this.current.toInt(),
        total = this.maximum.toInt(),
        expDate = this.expDate
    )
}

/**
 * tranDate fills both addedDate and acceptedDate; maximum becomes addedQty and description becomes
 * cards.
 */
fun PassesResponseDTO.toDomain(): List<PassesCardItem> =
    addedAirportPasses.map { pass ->
        PassesCardItem(
            addedDate = pass.tranDate,
            addedQty = pass.maximum,
            cards = pass.description,
            acceptedDate = pass.tranDate
        )
    }

fun UsedPassesResponseDTO.toDomain(): List<UsedPassesCardItem> =
    airportPasses.map { pass ->
        UsedPassesCardItem(
            passesDate = pass.date,
            airportName = pass.loungeName,
            maskedPan = pass.maskedPan
        )
    }

/**
 * The airport name serves as both id and link, and an empty list gives an empty list.
 */
fun List<Airport>.toDomain(): List<LoungeAirportItem> =
    map { airport ->
        LoungeAirportItem(
            id = airport.name,
            title = airport.title,
            link = airport.name
        )
    }
