/*
 * Binds the error row of the solo widget, whose only behaviour is a retry button that calls
 * onSoloWidgetErrorClicked on the listener.
 */
package kz.calsavo.app.ui.main.home.adapter

import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ExtensionViewHolder
import kz.calsavo.app.core.adapter.LayoutItemDelegate
import kz.calsavo.app.databinding.ItemSettingsSoloWidgetErrorBinding
import kz.calsavo.app.ui.main.home.model.SoloWidgetSettingsItem

class ProductSettingsSoloErrorAdapterDelegate(
    private val listener: MainProductSettingsClickListener
) : LayoutItemDelegate<SoloWidgetSettingsItem.Error>(R.layout.item_settings_solo_widget_error) {

    /**
     * Reassigned on each bindView; it holds only the binding of the last bound row.
     */
    private lateinit var binding: ItemSettingsSoloWidgetErrorBinding

    override fun bindView(
        position: Int,
        item: SoloWidgetSettingsItem.Error,
        holder: ExtensionViewHolder<SoloWidgetSettingsItem.Error>,
        payloads: List<Any>
    ) {
        super.bindView(position, item, holder, payloads)
        binding = ItemSettingsSoloWidgetErrorBinding.bind(holder.itemView)
        // Set again on each bind, replacing the previous listener on the reused view.
        binding.btnSoloError.setOnClickListener {
            listener.onSoloWidgetErrorClicked()
        }
    }

    override fun isForViewType(model: Any) = model is SoloWidgetSettingsItem.Error

    override fun areContentsTheSame(
            oldItem: Any,
            newItem: Any
    ) = oldItem == newItem

    /**
     * Any two Error items count as the same item whatever their content; areContentsTheSame then
     * compares them by equality.
     */
    override fun areItemsTheSame(
            oldItem: Any,
            newItem: Any
    ) = (oldItem is SoloWidgetSettingsItem.Error && newItem is SoloWidgetSettingsItem.Error)
}
