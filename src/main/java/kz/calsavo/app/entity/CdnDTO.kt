/*
 * Wraps a single CDN url so it can be parcelled.
 */
package kz.calsavo.app.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CdnDTO(
    val url: String
) : Parcelable
