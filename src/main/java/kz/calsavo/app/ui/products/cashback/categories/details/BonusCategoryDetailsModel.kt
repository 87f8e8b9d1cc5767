/*
 * Parcelable data holder for one bonus category's display texts, icon URL, MCC codes and optional
 * token.
 */
package kz.calsavo.app.ui.products.cashback.categories.details

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BonusCategoryDetailsModel(
    val title: String,
    val description: String,
    val iconUrl: String,
    val bonus: String,
    val mccList: List<String>,
    val bonusToken: String?,
) : Parcelable
