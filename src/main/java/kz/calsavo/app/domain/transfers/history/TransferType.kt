/*
 * Enumerates the kinds of transfer; each history item carries one, and receipt lookups can
 * optionally be given one.
 */
package kz.calsavo.app.domain.transfers.history

enum class TransferType {
    TRANSFER,
    EMERGENCY_CASH_TRANSFER,
    FORTE_PAY_TRANSFER,
    GOLDEN_CROWN_TRANSFER,
    SMP_TRANSFER
}
