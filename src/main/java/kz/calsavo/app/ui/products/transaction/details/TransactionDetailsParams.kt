/*
 * Bundles the inputs for the transaction details screen. The product id, transaction id, product
 * type, transaction type and mibCode are required. The account type and the last five fields are
 * nullable.
 */
package kz.calsavo.app.ui.products.transaction.details

import kz.calsavo.app.domain.repository.ProductsType
import kz.calsavo.app.entity.AccountType
import kz.calsavo.app.entity.transactions.TransactionType

data class TransactionDetailsParams(
  val productId: String,
  val transactionId: String,
  val type: ProductsType,
  val accountType: AccountType?,
  val transactionType: TransactionType,
  val mibCode: Int,
  val nextTran: String?,
  val prevTran: String?,
  val docId: String?,
  val docDepId: String?,
    val systemComment: String?
)
