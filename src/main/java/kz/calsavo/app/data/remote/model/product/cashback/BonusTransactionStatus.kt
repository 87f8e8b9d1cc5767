/*
 * Marker annotation for status strings, kept in source only, absent at runtime.
 */
package kz.calsavo.app.data.remote.model.product.cashback

@Retention(AnnotationRetention.SOURCE)
annotation class BonusTransactionStatus
