/*
 * Parcelable card-info request; each field is nullable and defaults to null, so callers may set
 * any subset.
 */
package kz.calsavo.app.data.remote.model.transfers

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CardInfoRequestDTO(
    val cardExternalId: String? = null,
    val pan: String? = null,
    val nameOnCard: String? = null,
) : Parcelable
