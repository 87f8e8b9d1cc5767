/*
 * A rename request, where account set to true selects the card-account rename route.
 */
package kz.calsavo.app.ui.products.settings.details.productTitle

internal data class RenameProductParams(
    val id: String,
    val name: String,
    val account: Boolean = false
)
