package kz.calsavo.app.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Key and value can be reassigned after creation; parentValue defaults to null when not given.
 */
@Parcelize
data class DictionaryValue(
    var key: String,
    var value: String,
    val parentValue: String? = null
) : Parcelable
