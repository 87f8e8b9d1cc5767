/*
 * Marker annotation kept only in source, tagging String fields that carry a status value.
 */
package kz.calsavo.app.data.remote.model.product.cashback

@Retention(AnnotationRetention.SOURCE)
annotation class BonusCategoryConfigStatus
