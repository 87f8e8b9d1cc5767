/*
 * Shared keys and codes for the web page screens: intent argument keys, URL paths, request codes,
 * dialog request keys and header names.
 */
package kz.calsavo.app.ui.webPage

const val ARG_EXTRA_URL = "arg_extra_url"
const val ARG_EXTRA_TITLE = "arg_extra_title"
const val ARG_EXTRA_FORCE_WHITE_THEME = "arg_force_white_theme"
const val URL_PATH_TO_EXIT_FROM_WEB_VIEW = "/exit"
const val URL_PATH_TO_EXIT_AND_OPEN_TRANSFERS_HISTORY = "/transfer/history"
/**
 * 496 and 497 differ so the two location results can be told apart in one result handler.
 */
const val REQUEST_LOCATION_SERVICE_CODE = 496
const val REQUEST_LOCATION_SETTINGS_CODE = 497
/**
 * ServiceWebViewClient uses this as the request key for its camera-denied dialog.
 */
const val REQUEST_CODE_CAMERA_PERMISSION_DIALOG = "REQUEST_CODE_CAMERA_PERMISSION_DIALOG"
const val REQUEST_CODE_GEO_PERMISSION_DIALOG = "REQUEST_CODE_GEO_PERMISSION_DIALOG"
const val REQUEST_CODE_GEO_PERMISSION_RATIONAL_DIALOG =
    "REQUEST_CODE_GEO_PERMISSION_RATIONAL_DIALOG"
const val REQUEST_CODE_FILE_CHOOSER = 1
const val ARG_HIDE_TOOLBAR = "hide_toolbar"
const val HEADER_USER_AGENT = "X-AUTH-USER-AGENT"
const val HEADER_ACCEPT_LANGUAGE = "Accept-Language"
const val BROWSER_FALLBACK_URL = "browser_fallback_url"
