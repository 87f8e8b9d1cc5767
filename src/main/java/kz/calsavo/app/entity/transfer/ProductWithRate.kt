/*
 * Pairs a transfer product with an optional rate, null by default.
 */
package kz.calsavo.app.entity.transfer

data class ProductWithRate(val product: TransferProduct, val rate: Double? = null)
