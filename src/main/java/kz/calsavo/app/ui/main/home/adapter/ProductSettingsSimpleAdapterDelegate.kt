/*
 * Binds a plain settings row: a button showing the item's title and start icon, which reports the
 * bound SettingsItem to the listener when tapped. The whole row is enabled or disabled by the
 * item's flag, and rows are matched across list updates by their action.
 */
package kz.calsavo.app.ui.main.home.adapter

import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ExtensionViewHolder
import kz.calsavo.app.core.adapter.LayoutItemDelegate
import kz.calsavo.app.core.extension.disable
import kz.calsavo.app.core.extension.enable
import kz.calsavo.app.core.extension.getDrawableCompat
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.setStartDrawable
import kz.calsavo.app.databinding.ItemSettingsDefaultBinding
import kz.calsavo.app.ui.products.settings.view.SettingsItem

class ProductSettingsSimpleAdapterDelegate(
        private val listener: MainProductSettingsClickListener
) : LayoutItemDelegate<SettingsItem>(R.layout.item_settings_default) {

    /**
     * Reassigned on each bindView, so it refers only to the most recently bound row.
     */
    private lateinit var binding: ItemSettingsDefaultBinding

    override fun bindView(
            position: Int,
            item: SettingsItem,
            holder: ExtensionViewHolder<SettingsItem>,
            payloads: List<Any>
    ) {
        super.bindView(position, item, holder, payloads)

        binding = ItemSettingsDefaultBinding.bind(holder.itemView)
        // Set on every bind so the click carries the item shown now, not one from an earlier bind
        // of this recycled view.
        binding.btnDefault.setSafeOnClickListener {
            listener.onSettingsItemClicked(item)
        }
        binding.btnDefault.text = item.title
        binding.btnDefault.setStartDrawable(
                holder.itemView.context.getDrawableCompat(item.image)
        )
        if (item.disabled) holder.itemView.disable()
        else holder.itemView.enable()
    }

    override fun isForViewType(model: Any) = model is SettingsItem

    override fun areContentsTheSame(
            oldItem: Any,
            newItem: Any
    ) = oldItem == newItem

    /**
     * Rows with the same action are the same item; equality in areContentsTheSame then decides
     * whether to rebind, for example after a title change.
     */
    override fun areItemsTheSame(
            oldItem: Any,
            newItem: Any
    ) = oldItem is SettingsItem
            && newItem is SettingsItem
            && oldItem.action == newItem.action
}
