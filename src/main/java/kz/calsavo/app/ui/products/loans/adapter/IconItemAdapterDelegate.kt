/*
 * Binds a confirm-loans Icon model into item_icon_container by setting the image view from the
 * model's drawable resource id.
 */
package kz.calsavo.app.ui.products.loans.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.databinding.ItemIconContainerBinding
import kz.calsavo.app.ui.products.loans.confirm.AbstractConfirmLoansModel

class IconItemAdapterDelegate :
    ViewBindingLayoutItemDelegate<ItemIconContainerBinding, AbstractConfirmLoansModel.Icon>(
        R.layout.item_icon_container
    ) {

    override fun createBinding(parent: ViewGroup) =
        ItemIconContainerBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun getBinding(itemView: View) = ItemIconContainerBinding.bind(itemView)

    override fun bindBinding(
        position: Int,
        item: AbstractConfirmLoansModel.Icon,
        binding: ItemIconContainerBinding,
        payloads: List<Any>
    ) = with(binding) {
        ivIcon.setImageResource(item.iconRes)
    }

    override fun isForViewType(model: Any) = model is AbstractConfirmLoansModel.Icon

    /**
     * Content comparison is the model's own equals.
     */
    override fun areContentsTheSame(
        oldItem: Any,
        newItem: Any
    ) =
        oldItem == newItem

    /**
     * Any two Icon models count as the same item, with no id check. A different icon therefore
     * shows up through areContentsTheSame as changed content, not as a removal and an insertion.
     */
    override fun areItemsTheSame(
        oldItem: Any,
        newItem: Any
    ) =
        oldItem is AbstractConfirmLoansModel.Icon && newItem is AbstractConfirmLoansModel.Icon
}
