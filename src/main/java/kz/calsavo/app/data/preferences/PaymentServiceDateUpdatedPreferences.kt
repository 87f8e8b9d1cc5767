/*
 * Reads and writes last-update markers for payment service data in key-value storage: three
 * timestamps stored as Long values and one language string. Each setter overwrites the single
 * entry under its key, and the matching getter reads it back. The timestamp getters fall back to
 * 0, so a missing entry reads as 0 rather than failing.
 */
package kz.calsavo.app.data.preferences

import kz.calsavo.app.core.storage.KeyValueStorage

class PaymentServiceDateUpdatedPreferences(private val storage: KeyValueStorage) {

    /**
     * Each marker lives under one fixed key; renaming a key makes stored values unreachable and
     * the getters fall back to their defaults.
     */
    private companion object {
        @Deprecated("")
        const val SERVICE_CATEGORY_KEY = "SERVICE_CATEGORY_KEY"
        @Deprecated("")
        const val PRELOADED_SERVICE_KEY = "PRELOADED_SERVICE_KEY"
        @Deprecated("")
        const val SERVICE_CATEGORY_LANGUAGE_KEY = "SERVICE_CATEGORY_LANGUAGE_KEY"
        @Deprecated("")
        const val PAYMENT_TEMPLATES_KEY = "PAYMENT_TEMPLATES_KEY"
    }

    fun getServiceCategoryDateUpdated(): Long = storage.getLongValue(SERVICE_CATEGORY_KEY, 0)

    fun setServiceCategoryDateUpdated(value: Long) = storage.setValue(SERVICE_CATEGORY_KEY, value)

    fun getPreloadedServiceDateUpdated(): Long = storage.getLongValue(PRELOADED_SERVICE_KEY, 0)

    fun setPreloadedServiceDateUpdated(value: Long) = storage.setValue(PRELOADED_SERVICE_KEY, value)

    fun getServiceCategoryLanguageUpdated(): String? = storage.getValue(SERVICE_CATEGORY_LANGUAGE_KEY)

    fun setServiceCategoryLanguageUpdated(value: String) = storage.setValue(SERVICE_CATEGORY_LANGUAGE_KEY, value)

    fun getPaymentTemplatesDateUpdated(): Long = storage.getLongValue(PAYMENT_TEMPLATES_KEY, 0)

    fun setPaymentTemplatesDateUpdated(value: Long) = storage.setValue(PAYMENT_TEMPLATES_KEY, value)
}
