package kz.calsavo.app.ui.main.home.helper

import kz.calsavo.app.core.storage.KeyValueStorage
import kz.calsavo.app.ui.main.home.model.SamsungPayStatus

/**
 * What the Samsung Pay SDK last said about this device ([samsungPayStatus], a [SamsungPayStatus]
 * name) and whether the card shown on the home screen is already active in the wallet.
 */
class SamsungPayHelper(private val storage: KeyValueStorage) {

    @get:JvmName("samsungPayStatus")
    @set:JvmName("samsungPayStatus")
    var samsungPayStatus: String
        get() = storage.getValue(KEY_STATUS) ?: SamsungPayStatus.NOT_SUPPORTED.name
        set(value) = storage.setValue(KEY_STATUS, value)

    fun getSamsungPayStatus(): String = samsungPayStatus

    fun setSamsungPayStatus(status: String) {
        samsungPayStatus = status
    }

    private var activeCardStatus = false

    fun isSamsungPaySupported(): Boolean = samsungPayStatus != SamsungPayStatus.NOT_SUPPORTED.name

    fun isSamsungPayNotSupported(): Boolean = !isSamsungPaySupported()

    fun isActiveCardStatus(): Boolean = activeCardStatus

    fun setActiveCardStatus(isActive: Boolean) {
        activeCardStatus = isActive
    }

    private companion object {
        const val KEY_STATUS = "samsung_pay_status"
    }
}
