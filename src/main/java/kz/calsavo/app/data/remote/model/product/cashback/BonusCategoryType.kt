/*
 * Source-retained lint check that limits annotated strings to the six transaction type constants
 * declared alongside the bonus DTO constants.
 */
package kz.calsavo.app.data.remote.model.product.cashback

import androidx.annotation.StringDef

@Retention(AnnotationRetention.SOURCE)
@StringDef(
    TRANSACTION_TYPE_INCOME,
    TRANSACTION_TYPE_PAYMENT,
    TRANSACTION_TYPE_WITHDRAWAL,
    TRANSACTION_TYPE_PURCHASE,
    TRANSACTION_TYPE_TRANSFER_IN,
    TRANSACTION_TYPE_TRANSFER_OUT
)
annotation class BonusCategoryType
