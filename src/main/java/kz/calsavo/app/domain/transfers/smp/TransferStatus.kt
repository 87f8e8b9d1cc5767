/*
 * Transfer states whose names are written to parcels and read back.
 */
package kz.calsavo.app.domain.transfers.smp

enum class TransferStatus {
    IN_PROGRESS, DONE,
}
