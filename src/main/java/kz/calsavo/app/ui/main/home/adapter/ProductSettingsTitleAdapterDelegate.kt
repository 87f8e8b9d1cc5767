/*
 * Draws a section header row in the product settings list by setting a string resource from
 * SettingsHeader into the header layout's title view through view binding. Rows are matched for
 * diffing by their string resource, so two headers with the same text count as the same row.
 */
package kz.calsavo.app.ui.main.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.databinding.ItemProductSettingsHeaderBinding

class ProductSettingsTitleAdapterDelegate : ViewBindingLayoutItemDelegate<ItemProductSettingsHeaderBinding, SettingsHeader>(
    R.layout.item_product_settings_header
) {

    override fun createBinding(parent: ViewGroup) = ItemProductSettingsHeaderBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    )

    override fun getBinding(itemView: View) = ItemProductSettingsHeaderBinding.bind(itemView)

    /**
     * item.text is a resource id, so setText resolves it in the view's own locale.
     */
    override fun bindBinding(position: Int, item: SettingsHeader, binding: ItemProductSettingsHeaderBinding, payloads: List<Any>) {
        binding.settingsTitle.setText(item.text)
    }

    override fun isForViewType(model: Any): Boolean = model is SettingsHeader

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    /**
     * Identity and content compare the same single field here, so a changed text is seen as a
     * removed row and a new row, never as an update in place.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem is SettingsHeader
                && newItem is SettingsHeader
                && oldItem.text == newItem.text
    }
}
