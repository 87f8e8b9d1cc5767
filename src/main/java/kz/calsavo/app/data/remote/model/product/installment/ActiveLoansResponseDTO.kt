/*
 * Describes one active loan returned by the server; installmentId and value may be null.
 */
package kz.calsavo.app.data.remote.model.product.installment

import kz.calsavo.app.data.remote.model.product.cashback.BalanceDTO

data class ActiveLoansResponseDTO(
    val serviceId: String,
    val name: String,
    val installmentId: String?,
    val value: BalanceDTO?
)
