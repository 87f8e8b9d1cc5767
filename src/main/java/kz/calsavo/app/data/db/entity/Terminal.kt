/*
 * A Terminal is a ServicePoint that adds a list of currencies and an isOnlyCompany flag.
 * updateDate defaults to the moment of construction, and distance stays null until it is set.
 */
package kz.calsavo.app.data.db.entity

import java.util.Date

import kz.calsavo.app.entity.Currency
import kz.calsavo.app.entity.servicepoints.ServicePointType

data class Terminal(
        override val id: String,
        override val name: String,
        override val address: String?,
        override val latitude: Double,
        override val longitude: Double,
        override val schedule: Schedule,
        override val cityId: String,
        override val pointType: ServicePointType,
        override var updateDate: Date = Date(),
        override var distance: Double? = null,
        val currencyRefs: List<Currency>,
        val isOnlyCompany: Boolean
) : ServicePoint()
