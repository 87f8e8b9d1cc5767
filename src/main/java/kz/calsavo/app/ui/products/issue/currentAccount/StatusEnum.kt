/*
 * Enumerates the states an account order can report, with two distinct failure kinds.
 */
package kz.calsavo.app.ui.products.issue.currentAccount

enum class StatusEnum {
    CREATED, IN_PROGRESS, FAILED_TO_OPEN, COMPLETED, FAILED_TO_REPLENISH
}
