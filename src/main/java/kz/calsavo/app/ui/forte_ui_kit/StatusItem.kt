/*
 * Parcelable model for one status row, identified only by title.
 */
package kz.calsavo.app.ui.forte_ui_kit

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StatusItem(
    val title: String
) : Parcelable
