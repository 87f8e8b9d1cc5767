/*
 * A parcelable AdditionalInfo subtype carrying account, name and address strings with Double
 * payment, debt, water and counter figures.
 */
package kz.calsavo.app.entity.payment

import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parceling code from these constructor properties.
 */
@Parcelize
data class KostanaiSuAdditionalInfo(
    override val additionalInfoType: AdditionalInfoType,
    override val jsonClass: String,
    val id: String,
    val accountId: String,
    val fullName: String,
    val address: String,
    val mainPayment: Double,
    val debt: Double,
    val coldWater: Double,
    val hotWater: Double,
    val totalCounter: Double,
    val watering: Double,
    val firstColdCounter: Double,
    val secondColdCounter: Double,
    val totalColdCounter: Double
) : AdditionalInfo()
