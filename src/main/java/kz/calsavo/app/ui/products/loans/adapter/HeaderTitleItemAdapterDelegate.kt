/*
 * Binds a confirm-loans Header model into item_header_container by setting its title text,
 * resolved against the view's context. The title alone decides identity, while content uses the
 * model's equals.
 */
package kz.calsavo.app.ui.products.loans.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.databinding.ItemHeaderContainerBinding
import kz.calsavo.app.ui.products.loans.confirm.AbstractConfirmLoansModel

class HeaderTitleItemAdapterDelegate :
    ViewBindingLayoutItemDelegate<ItemHeaderContainerBinding, AbstractConfirmLoansModel.Header>(
        R.layout.item_header_container
    ) {

    override fun createBinding(parent: ViewGroup) =
        ItemHeaderContainerBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun getBinding(itemView: View) = ItemHeaderContainerBinding.bind(itemView)

    override fun bindBinding(
        position: Int,
        item: AbstractConfirmLoansModel.Header,
        binding: ItemHeaderContainerBinding,
        payloads: List<Any>
    ) = with(binding) {
        tvTitle.text = item.title.getString(root.context)
    }

    /**
     * Claims only Header models, and the casts in areItemsTheSame depend on that.
     */
    override fun isForViewType(model: Any) = model is AbstractConfirmLoansModel.Header

    override fun areContentsTheSame(
        oldItem: Any,
        newItem: Any
    ) = oldItem == newItem

    override fun areItemsTheSame(
        oldItem: Any,
        newItem: Any
    ): Boolean {
        // Two headers with equal titles count as the same item; a non-Header argument makes these
        // casts throw ClassCastException.
        oldItem as AbstractConfirmLoansModel.Header
        newItem as AbstractConfirmLoansModel.Header
        return oldItem.title == newItem.title
    }
}
