/*
 * A source-only marker annotation that the compiler drops, so nothing reads it at runtime.
 */
package kz.calsavo.app.data.remote.model.product.installment

@Retention(AnnotationRetention.SOURCE)
annotation class LoanHistoryItemType
