/*
 * Shows a section title row in the account list, resolving a HeaderTitle's string resource into
 * text. The delegate claims only HeaderTitle models, and binding sets only the title text.
 */
package kz.calsavo.app.ui.main.account.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.databinding.ItemAccountHeaderTitleBinding
import kz.calsavo.app.ui.main.account.view.HeaderTitle

class AccountHeaderTitleAdapterDelegate :
    ViewBindingLayoutItemDelegate<ItemAccountHeaderTitleBinding, HeaderTitle>(R.layout.item_account_header_title) {

    override fun createBinding(parent: ViewGroup): ItemAccountHeaderTitleBinding {
        return ItemAccountHeaderTitleBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    }

    override fun getBinding(itemView: View): ItemAccountHeaderTitleBinding {
        return ItemAccountHeaderTitleBinding.bind(itemView)
    }

    override fun isForViewType(model: Any): Boolean {
        return model is HeaderTitle
    }

    override fun bindBinding(
        position: Int,
        item: HeaderTitle,
        binding: ItemAccountHeaderTitleBinding,
        payloads: List<Any>
    ) {
        // The resource id is resolved through the root view's context at bind time, so the text
        // follows the current locale and configuration.
        binding.tvAccountCategoryTitle.text =
            binding.root.context.getString(item.titleResId)
    }

    /**
     * Identity is full equality, so two titles that differ in any property count as different rows
     * and are replaced, not rebound.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is HeaderTitle && newItem is HeaderTitle) {
            oldItem == newItem
        } else {
            false
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }
}
