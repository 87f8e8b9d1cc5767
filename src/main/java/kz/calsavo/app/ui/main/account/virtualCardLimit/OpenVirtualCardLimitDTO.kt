/*
 * Holds a single Boolean result value as an immutable data class.
 */
package kz.calsavo.app.ui.main.account.virtualCardLimit

data class OpenVirtualCardLimitDTO(val result: Boolean)
