/*
 * Processing states of a close-account order, as reported in order and status responses.
 */
package kz.calsavo.app.ui.products.close.currentAccount.data

enum class CloseAccountStatusEnum {
    NEW,
    IN_PROGRESS,
    FAILED,
    DONE,
}
