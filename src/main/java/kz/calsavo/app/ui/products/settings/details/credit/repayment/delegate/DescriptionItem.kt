/*
 * Row model holding the string resource id of a description.
 */
package kz.calsavo.app.ui.products.settings.details.credit.repayment.delegate

import androidx.annotation.StringRes

data class DescriptionItem(@StringRes val descriptionStringRes: Int)
