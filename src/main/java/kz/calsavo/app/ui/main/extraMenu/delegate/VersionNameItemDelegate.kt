/*
 * Renders the version row at the end of the extra menu and reports taps on it through the
 * constructor callback. The click listener is installed once per holder in createViewHolder. It
 * stays silent until the holder carries a bound item. Rows are identified by their version string,
 * and their contents are compared with the items' equals.
 */
package kz.calsavo.app.ui.main.extraMenu.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.adapter.ViewBindingViewHolder
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.ItemExtraMenuVersionNameBinding

class VersionNameItemDelegate(
    val onItemClicked: () -> Unit
) : ViewBindingLayoutItemDelegate<ItemExtraMenuVersionNameBinding, VersionNameItem>(
    layoutRes = R.layout.item_extra_menu_version_name
) {
    override fun createViewHolder(parent: ViewGroup): ViewBindingViewHolder<ItemExtraMenuVersionNameBinding, VersionNameItem> {
        val holder = super.createViewHolder(parent)
        holder.binding.root.setSafeOnClickListener {
            // A tap on a holder that has not yet been bound, where holdItem is still null, is
            // ignored.
            if (holder.holdItem != null) {
                onItemClicked()
            }
        }
        return holder
    }

    override fun createBinding(parent: ViewGroup): ItemExtraMenuVersionNameBinding {
        return ItemExtraMenuVersionNameBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getBinding(itemView: View): ItemExtraMenuVersionNameBinding {
        return ItemExtraMenuVersionNameBinding.bind(itemView)
    }

    override fun bindBinding(
        position: Int,
        item: VersionNameItem,
        binding: ItemExtraMenuVersionNameBinding,
        payloads: List<Any>
    ) {
        binding.versionText.setText(item.version)
    }

    override fun isForViewType(model: Any): Boolean {
        return model is VersionNameItem
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Two version items with different strings count as different rows, so the adapter
        // replaces the row instead of rebinding it.
        return oldItem is VersionNameItem && newItem is VersionNameItem && oldItem.version == newItem.version
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }
}
