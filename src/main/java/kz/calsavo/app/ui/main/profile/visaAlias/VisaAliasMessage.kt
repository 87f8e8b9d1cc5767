/*
 * Closed set of messages for the visa alias screen, each fixing a string resource id as title so
 * callers can show text without branching on the case.
 */
package kz.calsavo.app.ui.main.profile.visaAlias

import kz.calsavo.app.R
import kz.calsavo.app.entity.Product

sealed class VisaAliasMessage(val title: Int) {

    object LoadVisaAlias : VisaAliasMessage(R.string.failed_to_load_data)

    object CreateVisaAlias : VisaAliasMessage(R.string.failed_to_create_binding)

    object UpdateVisaAlias : VisaAliasMessage(R.string.failed_to_update_binding)

    object DeleteVisaAlias : VisaAliasMessage(R.string.failed_to_delete_binding)

    /**
     * The only case carrying data: the Product involved; its title is the same resource for every
     * product.
     */
    data class ChangeForeignCard(val product: Product) : VisaAliasMessage(
        R.string.visa_alias_change_default_card_description
    )

    object ConfirmDelete : VisaAliasMessage(
        R.string.visa_alias_delete_default_card_description
    )
}
