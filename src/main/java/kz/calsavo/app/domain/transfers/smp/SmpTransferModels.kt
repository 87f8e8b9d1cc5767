/*
 * Names the amount detail that PrepareSmpTransferResult reads its amount from.
 */
package kz.calsavo.app.domain.transfers.smp

const val AMOUNT_FIELD = "amount"
