/*
 * Three values, used by both type fields of CheckForteBlackLoanDTO.
 */
package kz.calsavo.app.data.remote.model.product.loan

enum class CreditRequestType {
    CASH, CARD, BOTH
}
