package kz.calsavo.app.ui.main.profile.address.details

// Fragment tag for the city list bottom sheet.
private const val TAG = "CityListBottomSheetFragmentTag"
