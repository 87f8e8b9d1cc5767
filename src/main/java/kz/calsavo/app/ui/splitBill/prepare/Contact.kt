/*
 * Parcelable split-bill participant; amount is mutable and starts at 0.0, and owner marks the
 * user's own entry.
 */
package kz.calsavo.app.ui.splitBill.prepare

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kz.calsavo.app.entity.Name

@Parcelize
data class Contact(
    val name: Name?,
    val phoneNumber: String,
    val imageUrl: String?,
    var amount: Double = 0.0,
    val owner: Boolean = false,
) : Parcelable
