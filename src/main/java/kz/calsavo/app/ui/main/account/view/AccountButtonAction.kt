/*
 * Actions an account button can request; AccountView sends them to the fragment listener inside an
 * AccountButton.
 */
package kz.calsavo.app.ui.main.account.view

enum class AccountButtonAction {
    OPEN_CREDIT,
    OPEN_DEPOSIT,
    OPEN_CARD,
    OPEN_CHILD_CARD,
    OPEN_CURRENT_ACCOUNT,
    OPEN_OTHER_BANK_CARD,
    OPEN_CREDIT_CARD,
    OPEN_SELFIE_CARD,
    AUTH,
    OPEN_CERTIFICATE,
    NEW_CARD,
}
