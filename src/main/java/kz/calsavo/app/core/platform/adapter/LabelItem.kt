/*
 * Adapter model that holds one string resource ID for a label.
 */
package kz.calsavo.app.core.platform.adapter

import androidx.annotation.StringRes

data class LabelItem(@StringRes val labelStringRes: Int)
