/*
 * Product kinds offered for opening; each selects header text, icon, styling.
 */
package kz.calsavo.app.ui.main.account.view

enum class OpenProductType {
    CARD,
    CHILD_CARD,
    DEPOSIT,
    LOAN,
    ACCOUNT,
    CERTIFICATE,
}
