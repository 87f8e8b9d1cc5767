/*
 * Parcelable recipient data that has no destination fields, unlike GoldenCrownPreparedInput, and
 * only middleName may be null.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.goldenCrown.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GoldenCrownRecipient(
    val firstName: String,
    val lastName: String,
    val middleName: String?,
    val phone: String,
    val isResident: Boolean,
) : Parcelable
