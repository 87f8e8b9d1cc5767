/*
 * Keeps a stored count of unseen invoices and shows through LiveData whether the badge should
 * appear. Each method writes the count to storage first and then emits count > 0. Because it sets
 * value directly, calls must happen on the main thread.
 */
package kz.calsavo.app.domain.payments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import kz.calsavo.app.core.storage.InvoiceBadgeNotSeenCountStorage

class PaymentBadgeVisibilityManager(
    private val invoiceNotSeenCountStorage: InvoiceBadgeNotSeenCountStorage
) {

    /**
     * It starts with no value, so observers get nothing until one of the methods runs.
     */
    private val _showBadgeLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val showBadgeLiveData: LiveData<Boolean>
        get() = _showBadgeLiveData

    fun decreaseInvoiceNotSeenCount() {
        var notSeenCount = invoiceNotSeenCountStorage.invoiceBadgeCount
        // A count of 3 becomes 2 and emits true, and 1 becomes 0 and emits false. A count of 0
        // stores and emits nothing.
        if (notSeenCount != 0) {
            invoiceNotSeenCountStorage.invoiceBadgeCount = --notSeenCount
            _showBadgeLiveData.value = notSeenCount > 0
        }
    }

    fun setInvoiceNotSeenCount(badgeCount: Int) {
        invoiceNotSeenCountStorage.invoiceBadgeCount = badgeCount
        _showBadgeLiveData.value = badgeCount > 0
    }
}
