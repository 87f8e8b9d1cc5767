/*
 * Wraps a string resource id as a typed header title value.
 */
package kz.calsavo.app.ui.main.account.view

import androidx.annotation.StringRes

@JvmInline
value class HeaderTitle(@StringRes val titleResId: Int)
