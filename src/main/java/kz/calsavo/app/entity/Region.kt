/*
 * Parcelable region with names in three languages, a chosen language and a sort order.
 */
package kz.calsavo.app.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Region(
    val id: String,
    val localizedName: LocalizedName,
    val lang: String,
    val order: Int
) : Parcelable {
    /**
     * Picks the name for lang, so "ru" gives localizedName.ru; any other code gives an empty
     * string.
     */
    val localizedName_2: String
        get() = when (lang) {
            "kk" -> localizedName.kk
            "ru" -> localizedName.ru
            "en" -> localizedName.en
            else -> ""
        }
}
