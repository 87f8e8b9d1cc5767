/*
 * Transfer states read from the confirmation response and passed unchanged into the domain result.
 */
package kz.calsavo.app.data.remote.model.transfers.confirm

enum class TransferStatus {
    IN_PROGRESS,
    DONE,
    REQUIRED_OTP_CONFIRM,
}
