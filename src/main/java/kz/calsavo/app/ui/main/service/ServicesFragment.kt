package kz.calsavo.app.ui.main.service

/**
 * These are file-private, so only code in ServicesFragment.kt can use them.
 */
private const val DOCTOR_ONLINE = "doctor"
private const val ASHYQ = "ashyq"
private const val TALKIN = "talkin"
private const val FOREX = "forex"
private const val SERVICE_TYPE_URL = "URL"
private const val FORTE_MOBILE_PAGE = "https://mobile.bank.example"
private const val SERVICES_TAG = "ServicesBottomSheetFragmentTag"
