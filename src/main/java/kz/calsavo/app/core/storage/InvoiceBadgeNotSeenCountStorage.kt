/*
 * Persists the count of invoices not yet seen, for a badge.
 */
package kz.calsavo.app.core.storage

/**
 * Counter of not seen invoices
 */
class InvoiceBadgeNotSeenCountStorage(private val keyValueStorage: KeyValueStorage) {

    /**
     * Reads 0 when no count has been stored.
     */
    var invoiceBadgeCount: Int
        get() = keyValueStorage.getIntValue(INVOICE_NOT_SEEN_COUNT, 0)
        set(value) = keyValueStorage.setValue(INVOICE_NOT_SEEN_COUNT, value)

    companion object {
        private const val INVOICE_NOT_SEEN_COUNT = "invoice_not_seen_count"
    }
}
