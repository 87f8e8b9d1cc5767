/*
 * Names four states of Samsung Pay availability on the device.
 */
package kz.calsavo.app.ui.main.home.model

enum class SamsungPayStatus {
    READY,
    SETUP_NOT_COMPLETED,
    APP_NEED_TO_UPDATE,
    NOT_SUPPORTED
}
