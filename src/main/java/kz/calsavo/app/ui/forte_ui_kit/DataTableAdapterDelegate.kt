/*
 * Binds DataTableItem models to item_data_table rows and tells the diff which models match.
 * isForViewType claims every DataTableItem, and bindBinding then picks between the single-line
 * view and the leading and trailing pair. Both compare methods cast their arguments with as, so
 * they throw ClassCastException unless both are DataTableItem.
 */
package kz.calsavo.app.ui.forte_ui_kit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.databinding.ItemDataTableBinding

class DataTableAdapterDelegate : ViewBindingLayoutItemDelegate<ItemDataTableBinding, DataTableItem>(
    kz.calsavo.app.R.layout.item_data_table,
) {

    /**
     * Inflates with attachToParent false so the RecyclerView attaches the row itself; getBinding
     * only wraps a view that already exists.
     */
    override fun createBinding(parent: ViewGroup): ItemDataTableBinding {
        val inflater = LayoutInflater.from(parent.context)
        return ItemDataTableBinding.inflate(
            inflater,
            parent,
            false,
        )
    }

    override fun getBinding(itemView: View): ItemDataTableBinding {
        return ItemDataTableBinding.bind(
            itemView
        )
    }

    override fun isForViewType(model: Any): Boolean {
        return model is DataTableItem
    }

    override fun bindBinding(
        position: Int,
        item: DataTableItem,
        binding: ItemDataTableBinding,
        payloads: List<Any>
    ) {
        // Only the single-line branch shows leadingSingleLine and only the two-text branch hides
        // it, so a recycled row's visibility always matches the item bound last.
        if (!item.isSingleLine) {
            binding.leading.setText(item.leadingText)
            binding.trailing.setText(item.trailingText)
            binding.leadingSingleLine.visibility = View.GONE
        } else {
            binding.leadingSingleLine.setText(item.leadingText)
            binding.leadingSingleLine.show()
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        oldItem as DataTableItem
        newItem as DataTableItem
        // isSingleLine is compared too, so an item that changes only that flag is rebound.
        return oldItem.leadingText == newItem.leadingText &&
                oldItem.trailingText == newItem.trailingText &&
                oldItem.isSingleLine == newItem.isSingleLine
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        oldItem as DataTableItem
        newItem as DataTableItem
        // Identity is the text pair alone, so an item that differs only in isSingleLine still
        // counts as the same item.
        return oldItem.leadingText == newItem.leadingText &&
                oldItem.trailingText == newItem.trailingText
    }
}
