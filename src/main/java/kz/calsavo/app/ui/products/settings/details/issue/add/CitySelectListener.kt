/*
 * Callback through which the city sheet reports the city the user tapped.
 */
package kz.calsavo.app.ui.products.settings.details.issue.add

import kz.calsavo.app.ui.auth.sign_up.city.CityItem

interface CitySelectListener {
    fun onCitySelected(item: CityItem)
}
