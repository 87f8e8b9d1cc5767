/*
 * Holds the country, city and recipient data that GoldenCrownMapper fills from a repeated
 * transfer, and Parcelize lets it pass through Bundles.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.goldenCrown.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GoldenCrownPreparedInput(
    val countryCode: String,
    val countryName: String,
    val cityId: Int,
    val cityName: String,
    val lastName: String,
    val firstName: String,
    val middleName: String?,
    val phone: String,
    val isResident: Boolean,
) : Parcelable
