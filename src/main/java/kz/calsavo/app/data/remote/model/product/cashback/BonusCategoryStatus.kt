/*
 * Lint-only string restriction limiting annotated values to these two status literals.
 */
package kz.calsavo.app.data.remote.model.product.cashback

import androidx.annotation.StringDef

@Retention(AnnotationRetention.SOURCE)
@StringDef(
    "ALREADY_SET",
    "NOT_FOUND",
)
annotation class BonusCategoryStatus
