/*
 * Receives taps on editable limit rows from LimitsAdapter.
 */
package kz.calsavo.app.ui.products.settings.details.limit

import kz.calsavo.app.entity.limits.Limit

interface LimitsClickListener {

    fun onLimitClicked(limit: Limit)
}
