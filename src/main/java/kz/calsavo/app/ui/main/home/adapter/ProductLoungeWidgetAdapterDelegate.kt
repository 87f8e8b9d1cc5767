/*
 * Renders the lounge widget row in one of three states inside one shared layout. It does this by
 * switching the visibility of the progress, error and complete sub-views rather than swapping
 * layouts. createViewHolder attaches one row click when the holder is created. bindBinding then
 * picks the visible state from the item's subtype on every bind, and the two diff callbacks decide
 * when a new list entry reuses the existing row. Both click paths report to the
 * MainProductSettingsClickListener passed in.
 */
package kz.calsavo.app.ui.main.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.adapter.ViewBindingViewHolder
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.ItemSettingsLoungeWidgetBinding
import kz.calsavo.app.ui.main.home.model.LoungeWidgetSettingsItem

class ProductLoungeWidgetAdapterDelegate(
        private val listener: MainProductSettingsClickListener
) : ViewBindingLayoutItemDelegate<ItemSettingsLoungeWidgetBinding, LoungeWidgetSettingsItem>(R.layout.item_settings_lounge_widget) {

    override fun createViewHolder(parent: ViewGroup): ViewBindingViewHolder<ItemSettingsLoungeWidgetBinding, LoungeWidgetSettingsItem> {
        val holder = super.createViewHolder(parent)
        // Attached once per holder, not per bind; the holdItem check ignores taps that arrive
        // while no item is bound to the holder.
        holder.itemView.setSafeOnClickListener {
            holder.holdItem?.let {
                listener.onPremierLoungeClicked()
            }
        }
        return holder
    }

    override fun createBinding(parent: ViewGroup): ItemSettingsLoungeWidgetBinding {
        return ItemSettingsLoungeWidgetBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
        )
    }

    override fun getBinding(itemView: View): ItemSettingsLoungeWidgetBinding =
            ItemSettingsLoungeWidgetBinding.bind(itemView)

    override fun bindBinding(
            position: Int,
            item: LoungeWidgetSettingsItem,
            binding: ItemSettingsLoungeWidgetBinding,
            payloads: List<Any>
    ) {
        // Each branch sets all three sub-views, so a reused row never keeps the previous state's
        // visibility; INVISIBLE keeps the hidden views' layout space.
        when (item) {
            is LoungeWidgetSettingsItem.Data -> binding.apply {
                viewLoungeProgress.root.visibility = View.INVISIBLE
                viewLoungeError.root.visibility = View.INVISIBLE
                viewLoungeComplete.root.visibility = View.VISIBLE
                viewLoungeComplete.tvAvailableQty.text = item.item.available.toString()
                viewLoungeComplete.tvLoungeUsedQty.text = item.item.used.toString()
            }
            is LoungeWidgetSettingsItem.Error -> binding.apply {
                viewLoungeProgress.root.visibility = View.INVISIBLE
                viewLoungeError.root.visibility = View.VISIBLE
                viewLoungeComplete.root.visibility = View.INVISIBLE
                // Set again on every Error bind, replacing any earlier listener on the retry
                // button.
                viewLoungeError.btnLoungeError.setOnClickListener {
                    listener.onPremierLoungeErrorClicked()
                }
            }
            else -> binding.apply {
                viewLoungeProgress.root.visibility = View.VISIBLE
                viewLoungeError.root.visibility = View.INVISIBLE
                viewLoungeComplete.root.visibility = View.INVISIBLE
            }
        }
    }

    override fun isForViewType(model: Any) = model is LoungeWidgetSettingsItem

    override fun areContentsTheSame(
            oldItem: Any,
            newItem: Any
    ) = oldItem == newItem

    /**
     * Items match only when they have the same subtype and are fully equal, so a Data whose
     * available count goes from 3 to 2 counts as a different item rather than a content change.
     */
    override fun areItemsTheSame(
            oldItem: Any,
            newItem: Any
    ) = (oldItem is LoungeWidgetSettingsItem.Data && newItem is LoungeWidgetSettingsItem.Data
            || oldItem is LoungeWidgetSettingsItem.Error && newItem is LoungeWidgetSettingsItem.Error
            || oldItem is LoungeWidgetSettingsItem.Shimmer && newItem is LoungeWidgetSettingsItem.Shimmer)
            && oldItem == newItem
}
