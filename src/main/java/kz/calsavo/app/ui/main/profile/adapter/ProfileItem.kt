/*
 * Defines the kinds of profile list rows as a sealed hierarchy, so a when over ProfileItem can
 * cover every case without an else branch. Security carries no data and is one shared object.
 */
package kz.calsavo.app.ui.main.profile.adapter

import kz.calsavo.app.domain.visaalias.VisaAlias
import kz.calsavo.app.entity.Address
import kz.calsavo.app.entity.Name
import kz.calsavo.app.entity.Product

sealed class ProfileItem {
    data class Info(val name: Name?, val phone: String?, val avatar: String? = null) : ProfileItem()
    data class Account(val product: Product? = null) : ProfileItem()
    data class Auth(
        val isTouchIdEnabled: Boolean = false,
        val isPaymentIdEnabled: Boolean = false
    ) : ProfileItem()

    /**
     * isDefault is a var that starts as null. Changing it later also changes this item's equals
     * and hashCode.
     */
    data class VisaAliasItem(
        val visaAlias: VisaAlias? = null,
        var isDefault: Boolean? = null
    ) : ProfileItem()

    data class PersonalData(val address: Address?, var registrationCityName: String?): ProfileItem()
    object Security : ProfileItem()
}
