/*
 * Holds the two flags posted as the bids screen's access check result.
 */
package kz.calsavo.app.ui.exchange.bids.list

data class AccessAccountResult(
    val hasTunedAccounts: Boolean,
    val hasAccess: Boolean
)
