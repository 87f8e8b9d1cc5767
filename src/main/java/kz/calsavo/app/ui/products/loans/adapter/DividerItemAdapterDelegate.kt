/*
 * Supplies the divider row for AbstractConfirmLoansModel.Divider items in the loan confirmation
 * list, inflating item_divider and binding nothing to it.
 */
package kz.calsavo.app.ui.products.loans.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.databinding.ItemDividerBinding
import kz.calsavo.app.ui.products.loans.confirm.AbstractConfirmLoansModel

class DividerItemAdapterDelegate :
    ViewBindingLayoutItemDelegate<ItemDividerBinding, AbstractConfirmLoansModel.Divider>(
        R.layout.item_divider
    ) {

    override fun createBinding(parent: ViewGroup) =
        ItemDividerBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun getBinding(itemView: View) = ItemDividerBinding.bind(itemView)

    override fun bindBinding(
        position: Int,
        item: AbstractConfirmLoansModel.Divider,
        binding: ItemDividerBinding,
        payloads: List<Any>
    ) = Unit

    override fun isForViewType(model: Any) = model is AbstractConfirmLoansModel.Divider

    override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem

    /**
     * Both checks use equality, so equal dividers count as one unchanged row. The divider
     * delegates of the payment screens compare rows by identity instead.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
}
