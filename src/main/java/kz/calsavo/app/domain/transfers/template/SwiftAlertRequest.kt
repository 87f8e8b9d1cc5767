/*
 * Carries the single alert flag returned by the Swift alert check.
 */
package kz.calsavo.app.domain.transfers.template

data class SwiftAlertRequest(
    val alert: Boolean
)
