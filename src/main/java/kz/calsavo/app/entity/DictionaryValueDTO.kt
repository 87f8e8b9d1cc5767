package kz.calsavo.app.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * All fields are read-only; parentValue defaults to null when not given.
 */
@Parcelize
data class DictionaryValueDTO(
    val key: String,
    val value: String,
    val parentValue: String? = null
) : Parcelable
