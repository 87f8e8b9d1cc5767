/*
 * One selector row: icon and title resources, plus an id that the owning fragment switches on.
 */
package kz.calsavo.app.ui.products.certificate.presentation.newdesign

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class CertSelectorItem(
    @DrawableRes val iconRes: Int,
    @StringRes val titleRes: Int,
    val id: Int
)
