/*
 * Holds a card external id and an optional account number.
 */
package kz.calsavo.app.ui.main.home.model

class OpenLoansDTO(
    val cardExternalId: String,
    val accountNumber: String?
)
