/*
 * Clears the payment, transfer, regular-payment, regular-transfer, profile and service-point
 * storages in one call, in a fixed order.
 */
package kz.calsavo.app.core.utils

import kz.calsavo.app.core.storage.PaymentStorage
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.storage.ServicePointStorage
import kz.calsavo.app.core.storage.TransferStorage
import kz.calsavo.app.ui.main.transfers.makeTransfer.template.regularTransfer.RegularTransfersStorage

import kz.calsavo.app.ui.main.payments.templates.regularPayments.RegularPaymentsStorage

object StorageUtils {

    /**
     * The calls run in sequence with no catch, so if one throws, the storages after it stay
     * uncleared.
     */
    fun clearData() {
        PaymentStorage.clearData()
        TransferStorage.clearData()
        RegularPaymentsStorage.clearData()
        RegularTransfersStorage.clearData()
        ProfileStorage.clearData()
        ServicePointStorage.clearData()
    }
}
