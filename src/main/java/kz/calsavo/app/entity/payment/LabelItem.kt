/*
 * Wraps a string resource id for a label; @StringRes lets lint check callers.
 */
package kz.calsavo.app.entity.payment

import androidx.annotation.StringRes

data class LabelItem(
    @StringRes val labelResource: Int
)
