/*
 * Codes classifying why a close-account order failed, such as arrests, commissions, linked
 * agreements, balance, offline-only handling or technical faults.
 */
package kz.calsavo.app.ui.products.close.currentAccount.data

enum class CloseAccountOrderErrorEnum {
    ARRESTS_PRESENCE_ERROR,
    COMMISSION_PRESENCE_ERROR,
    DEPOSIT_AGREEMENT_PRESENCE_ERROR,
    LOAN_AGREEMENT_PRESENCE_ERROR,
    BALANCE_PRESENCE_ERROR,
    TECHNICAL_ERROR,
    OFFLINE_ONLY_ERROR,
    NO_CURRENT_ACCOUNT_ERROR,
    SAVINGS_DEPOSIT_OFFLINE_ONLY_ERROR,
    NONOPERATIONAL_DAY_ERROR,
}
