/*
 * Renders the personal data row with the address and the service region, and sends taps to
 * OnClickListener so they can be edited. Each value is shown through an inner field inside an
 * input wrapper, and both the field and the wrapper carry the same handler, so a tap on either one
 * reaches the listener with the values from the latest bind.
 */
package kz.calsavo.app.ui.main.profile.adapter.delegate

import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ExtensionViewHolder
import kz.calsavo.app.core.adapter.LayoutItemDelegate
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.ItemProfilePersonalDataBinding
import kz.calsavo.app.entity.Address
import kz.calsavo.app.ui.main.profile.adapter.ProfileItem

class ProfilePersonalDataAdapterDelegate(
    val listener: OnClickListener,
) : LayoutItemDelegate<ProfileItem.PersonalData>(R.layout.item_profile_personal_data) {

    override fun isForViewType(model: Any): Boolean = model is ProfileItem.PersonalData

    override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem is ProfileItem.PersonalData && newItem is ProfileItem.PersonalData

    override fun bindView(
        position: Int,
        item: ProfileItem.PersonalData,
        holder: ExtensionViewHolder<ProfileItem.PersonalData>,
        payloads: List<Any>,
    ) {
        super.bindView(position, item, holder, payloads)
        with(ItemProfilePersonalDataBinding.bind(holder.itemView)) {
            // A null address shows the you_dont_have_address string instead of an empty field.
            address.setText(
                if (item.address != null) item.address.fullAddress
                else root.context.getString(R.string.you_dont_have_address)
            )

            // The region text mirrors the city name and is cleared when none exists.
            edtServiceRegion.setText(item.registrationCityName)

            // The input wrapper and the inner field both register a handler, so a tap lands the
            // same way whichever view receives it. The lambdas capture this item's address, and a
            // rebind replaces them.
            addressInput.setSafeOnClickListener { listener.onAddressChangeClicked(item.address) }
            address.setSafeOnClickListener { listener.onAddressChangeClicked(item.address) }
            // Passes registrationCityName as it was bound, which may be null.
            serviceRegionInput.setSafeOnClickListener { listener.onRegionChangeClicked(item.registrationCityName) }
            edtServiceRegion.setSafeOnClickListener { listener.onRegionChangeClicked(item.registrationCityName) }

        }
    }

    /**
     * Each callback gets the values currently shown, or null when the item has none, and can use
     * them to prefill an editor.
     */
    interface OnClickListener {
        fun onAddressChangeClicked(address: Address?)
        fun onRegionChangeClicked(cityName: String?)
    }
}
