/*
 * Settings for one divider row, read by DividerItemDelegate. Null colors and a null height leave
 * the layout as inflated, a null margin becomes zero, and each default flag replaces its dp margin
 * with a dimension resource.
 */
package kz.calsavo.app.core.adapter

import androidx.annotation.Dimension
import androidx.annotation.DrawableRes

data class DividerItemDecoration(
    val position: Int? = 0,
    @DrawableRes val backgroundColorId: Int? = null,
    @DrawableRes val foregroundColorId: Int? = null,
    @Dimension(unit = Dimension.DP) val marginStartDp: Int? = null,
    @Dimension(unit = Dimension.DP) val marginEndDp: Int? = null,
    val marginStartDefault: Boolean = false,
    val marginEndDpDefault: Boolean = false,
    @Dimension(unit = Dimension.DP) val heightDp: Number? = null
)
