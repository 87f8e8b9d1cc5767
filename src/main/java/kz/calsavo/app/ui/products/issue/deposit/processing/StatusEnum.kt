/*
 * Lists the stages a deposit order can report, including two separate failure outcomes.
 */
package kz.calsavo.app.ui.products.issue.deposit.processing

enum class StatusEnum {
    CREATED,
    IN_PROGRESS,
    FAILED_TO_OPEN,
    COMPLETED,
    FAILED_TO_REPLENISH
}
