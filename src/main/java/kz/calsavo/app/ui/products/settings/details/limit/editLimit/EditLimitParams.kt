/*
 * Holds the values that EditLimitUseCase turns into the set-limit request path and its JSON body.
 */
package kz.calsavo.app.ui.products.settings.details.limit.editLimit

class EditLimitParams(
    val limitId: Long,
    val cardExternalId: String,
    val amount: Double,
    val limitOwnerType: String,
    val isChildCard: Boolean
)
