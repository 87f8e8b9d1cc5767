/*
 * Binds one TransferCountryCode to a country-list row, showing a "name: +code" label and a flag
 * image and reporting taps to the listener. CompositeAdapter picks this delegate through
 * isForViewType and uses the two comparison methods to work out list changes.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.countryCode

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.extension.load
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.ItemBottomSheetCountryCodeBinding
import kz.calsavo.app.entity.transfer.TransferCountryCode

class TransferCountryCodeAdapterDelegate(private val listener: TransferCountryCodeListener) :
    ViewBindingLayoutItemDelegate<ItemBottomSheetCountryCodeBinding, TransferCountryCode>(
        R.layout.item_bottom_sheet_country_code
    ) {

    override fun isForViewType(model: Any) = model is TransferCountryCode

    override fun areContentsTheSame(
        oldItem: Any,
        newItem: Any
    ) = oldItem == newItem

    /**
     * An item's identity needs code, name and flagUrl all to match. A country whose flag URL
     * changes is therefore treated as a removed item plus a new one, not as an update.
     */
    override fun areItemsTheSame(
        oldItem: Any,
        newItem: Any
    ) = oldItem is TransferCountryCode && newItem is TransferCountryCode &&
        oldItem.code == newItem.code && oldItem.name == newItem.name && oldItem.flagUrl == newItem.flagUrl

    override fun createBinding(parent: ViewGroup): ItemBottomSheetCountryCodeBinding =
        ItemBottomSheetCountryCodeBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )

    override fun getBinding(itemView: View): ItemBottomSheetCountryCodeBinding =
        ItemBottomSheetCountryCodeBinding.bind(itemView)

    override fun bindBinding(
        position: Int,
        item: TransferCountryCode,
        binding: ItemBottomSheetCountryCodeBinding,
        payloads: List<Any>
    ) {
        with(binding) {
            // For example, the name "Kazakhstan" with code "7" is shown as "Kazakhstan: +7", so
            // code is expected to have no plus sign.
            itemCountryText.text = "${item.name}: +${item.code}"
            itemCountryImage.load(item.flagUrl.orEmpty())
            // The listener is the one the fragment found in onAttach; a tap reports the whole item
            // and leaves closing the sheet to the listener.
            root.setSafeOnClickListener {
                listener.onCountryResult(item)
            }
        }
    }

}
