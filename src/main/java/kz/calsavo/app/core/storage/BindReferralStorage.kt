/*
 * Persists a single referral link string under one key and wraps it in BindReferralInfo on read.
 */
package kz.calsavo.app.core.storage

/**
 * Хранилище для ссылки
 *
 * @param storage Хранилище [KeyValueStorage]
 */
class BindReferralStorage(private val storage: KeyValueStorage) {

    data class BindReferralInfo(
        val link: String
    )

    /**
     * Reads null when nothing is stored; assigning null passes a null link to the string setValue
     * overload.
     */
    var referralInfo: BindReferralInfo?
        get() {
            return storage.getValue(PREF_REFERRAL)
                ?.let(::BindReferralInfo)
        }
        set(value) {
            storage.setValue(
                key = PREF_REFERRAL,
                value = value?.link
            )
        }

    companion object {
        private const val PREF_REFERRAL = "PREF_REFERRAL"
    }
}
