/*
 * Supplies the blank spacer row for AbstractConfirmLoansModel.Space items in the loan confirmation
 * list, inflating item_space and binding nothing to it.
 */
package kz.calsavo.app.ui.products.loans.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.databinding.ItemSpaceBinding
import kz.calsavo.app.ui.products.loans.confirm.AbstractConfirmLoansModel

class SpaceItemAdapterDelegate :
    ViewBindingLayoutItemDelegate<ItemSpaceBinding, AbstractConfirmLoansModel.Space>(
        R.layout.item_space
    ) {

    override fun createBinding(parent: ViewGroup) =
        ItemSpaceBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun getBinding(itemView: View) = ItemSpaceBinding.bind(itemView)

    /**
     * The spacer's look comes wholly from item_space, so binding does nothing.
     */
    override fun bindBinding(
        position: Int,
        item: AbstractConfirmLoansModel.Space,
        binding: ItemSpaceBinding,
        payloads: List<Any>
    ) = Unit

    override fun isForViewType(model: Any) = model is AbstractConfirmLoansModel.Space

    override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem

    /**
     * Like areContentsTheSame, this uses equality, so equal spacers count as the same unchanged
     * row.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
}
