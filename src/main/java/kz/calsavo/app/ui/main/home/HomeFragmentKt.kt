/*
 * Holds integer request codes 1003 to 1006 and two string constants used by the home screen.
 */
@file:JvmName("HomeFragmentKt")

package kz.calsavo.app.ui.main.home

internal const val REQUEST_CODE_PUSH_TOKENIZE = 1003
internal const val REQUEST_CREATE_WALLET = 1004
internal const val REQUEST_CODE_DELETE_TOKEN = 1005
internal const val REQUEST_CODE_SELECT_TOKEN = 1006
const val KZ_COUNTRY_CODE = "KZ"
private const val SPLIT_BILL_TYPE = "SPLIT_BILL"
