package kz.calsavo.app.ui.main.home.helper

/**
 * Names of the Samsung Pay SDK error codes, for the log lines of failed wallet calls.
 */
object SamsungPayErrorCode {

    private val names = mapOf(
        -1 to "ERROR_NONE",
        -4 to "ERROR_INVALID_PARAMETER",
        -6 to "ERROR_NOT_ALLOWED",
        -11 to "ERROR_USER_CANCELED",
        -103 to "ERROR_DEVICE_NOT_SAMSUNG",
        -104 to "ERROR_SPAY_PKG_NOT_FOUND",
        -356 to "ERROR_SPAY_SETUP_NOT_COMPLETED",
        -357 to "ERROR_SPAY_APP_NEED_TO_UPDATE",
    )

    fun getErrorCodeName(errorCode: Int): String = names[errorCode] ?: "UNKNOWN_ERROR($errorCode)"
}
