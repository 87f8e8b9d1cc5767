/*
 * Parcelable flags, one per product kind, so the set can be put into Intents or Bundles.
 */
package kz.calsavo.app.ui.main.profile.usecase

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductOpenCapability(
    val cards: Boolean,
    val loans: Boolean,
    val deposits: Boolean,
    val currentAccounts: Boolean
) : Parcelable
