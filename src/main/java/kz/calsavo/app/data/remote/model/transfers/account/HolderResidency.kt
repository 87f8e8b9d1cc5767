/*
 * Account holder residency; value is the integer sent in requests.
 */
package kz.calsavo.app.data.remote.model.transfers.account

enum class HolderResidency(val value: Int) {
    RESIDENT(1),
    NOT_RESIDENT(2)
}
