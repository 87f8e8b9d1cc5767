package kz.calsavo.app.ui.auth.sign_up.city

/**
 * A section header in the city list, such as a first letter.
 */
data class CityHeaderItem(val text: String)
