/*
 * A marker annotation kept only in source, so it is gone after compilation.
 */
package kz.calsavo.app.data.remote.model.product.installment

@Retention(AnnotationRetention.SOURCE)
annotation class LoanHistoryItemStatus
