package kz.calsavo.app.ui.products.settings.details.issue.add

/**
 * Fragment tag string for the city list bottom sheet.
 */
private const val TAG = "CityListBottomSheetFragmentTag"
