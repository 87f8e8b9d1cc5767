/*
 * Names the states a transfer can report, and TransferDetails holds one of them.
 */
package kz.calsavo.app.domain.transfers.entity

enum class TransferStatus {
  DONE,
  FAILED,
  IN_PROGRESS,
  CANCELED,
  READY_TO_GET,
  RECEIVED_BY_RECIPIENT
}
