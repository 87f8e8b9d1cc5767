/*
 * A parcelable AdditionalInfo subtype holding iin, contract and account strings plus a Double
 * amount.
 */
package kz.calsavo.app.entity.payment

import kotlinx.parcelize.Parcelize

@Parcelize
data class KikAdditionalInfo(
    override val jsonClass: String,
    override val additionalInfoType: AdditionalInfoType,
    val iin: String,
    val contract: String,
    val accountNum: String,
    val amount: Double
) : AdditionalInfo()
