/*
 * Plain enum with four constants: COLVIR, COMPASS, PAYMENT and TRANSFER.
 */
package kz.calsavo.app.entity.transactions

enum class TransactionDataSource {
    COLVIR,
    COMPASS,
    PAYMENT,
    TRANSFER
}
