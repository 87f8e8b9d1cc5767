/*
 * Reasons a card reissue can be requested, from loss to PIN problems.
 */
package kz.calsavo.app.entity

enum class CardReissueReason {
    STOLEN,
    LOST,
    DAMAGED,
    CHANGED_LAST_NAME,
    EXPIRED,
    DUPLICATE,
    FRAUD_OPERATIONS,
    WRONG_ORGANIZATION_NAME,
    WRONG_FULL_NAME,
    PIN_CODE_FORGOTTEN,
    PIN_CODE_DECLASSIFIED
}
