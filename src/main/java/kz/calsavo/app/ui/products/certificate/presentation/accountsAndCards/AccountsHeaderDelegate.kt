/*
 * Draws the section headers of the bottom-sheet list, each one a TextResource turned into text at
 * bind time. It works beside AccountsChildDelegate, which draws the ProductItem rows.
 */
package kz.calsavo.app.ui.products.certificate.presentation.accountsAndCards

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.utils.TextResource
import kz.calsavo.app.databinding.ItemBottomSheetAccountHeaderBinding

class AccountsHeaderDelegate : ViewBindingLayoutItemDelegate<ItemBottomSheetAccountHeaderBinding, TextResource>(R.layout.item_bottom_sheet_account_header) {

    override fun createBinding(parent: ViewGroup): ItemBottomSheetAccountHeaderBinding {
        return ItemBottomSheetAccountHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getBinding(itemView: View): ItemBottomSheetAccountHeaderBinding {

        return ItemBottomSheetAccountHeaderBinding.bind(itemView)
    }

    override fun bindBinding(position: Int, item: TextResource, binding: ItemBottomSheetAccountHeaderBinding, payloads: List<Any>) {
        // The text is resolved on every bind with the row's context rather than being stored as a
        // string in the list.
        binding.headerTitle.text = item.getString(binding.root.context)
    }

    /**
     * Any TextResource in the list is treated as a header.
     */
    override fun isForViewType(model: Any): Boolean {
        return (model as? TextResource) != null
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }

    /**
     * Because both checks use equality, two headers with equal TextResource values count as the
     * same, unchanged item.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }

}
