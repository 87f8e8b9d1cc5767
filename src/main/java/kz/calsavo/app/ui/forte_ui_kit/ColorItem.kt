/*
 * Holds a swatch's label and color resource id, parcelable for bundles.
 */
package kz.calsavo.app.ui.forte_ui_kit

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ColorItem(
    val name: String,
    val color: Int
) : Parcelable
