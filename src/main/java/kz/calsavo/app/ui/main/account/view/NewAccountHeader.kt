/*
 * Header row data: name, optional description, and button action.
 */
package kz.calsavo.app.ui.main.account.view

data class NewAccountHeader(
    val name: String,
    val description: String? = null,
    val action: AccountButtonAction,
)
