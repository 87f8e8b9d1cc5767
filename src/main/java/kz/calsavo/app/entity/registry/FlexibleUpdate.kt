/*
 * Pairs a version string with a first date and a previous date.
 */
package kz.calsavo.app.entity.registry

import java.util.Date

data class FlexibleUpdate(
    val version: String,
    val firstDate: Date,
    val prevDate: Date
)
