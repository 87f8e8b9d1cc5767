/*
 * Source-only marker annotation for transaction type strings, discarded before bytecode.
 */
package kz.calsavo.app.data.remote.model.product.cashback

@Retention(AnnotationRetention.SOURCE)
annotation class BonusTransactionType
