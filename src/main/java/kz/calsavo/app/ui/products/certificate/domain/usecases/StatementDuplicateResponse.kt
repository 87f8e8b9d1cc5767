/*
 * Response model that holds only the isDuplicate flag.
 */
package kz.calsavo.app.ui.products.certificate.domain.usecases

data class StatementDuplicateResponse(
        val isDuplicate:Boolean,
)
