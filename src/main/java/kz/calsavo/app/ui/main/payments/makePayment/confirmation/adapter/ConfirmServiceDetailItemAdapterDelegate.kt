/*
 * Draws a ServiceDetailItem as a title and value row from item_confirmation_field, using the same
 * create, wrap and bind steps as the notice delegate.
 */
package kz.calsavo.app.ui.main.payments.makePayment.confirmation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.databinding.ItemConfirmationFieldBinding

class ConfirmServiceDetailItemAdapterDelegate : ViewBindingLayoutItemDelegate<ItemConfirmationFieldBinding, ConfirmItem.ServiceDetailItem>(
    R.layout.item_confirmation_field
) {

    override fun createBinding(parent: ViewGroup): ItemConfirmationFieldBinding {
        return ItemConfirmationFieldBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getBinding(itemView: View): ItemConfirmationFieldBinding {
        return ItemConfirmationFieldBinding.bind(itemView)
    }

    override fun bindBinding(
        position: Int,
        item: ConfirmItem.ServiceDetailItem,
        binding: ItemConfirmationFieldBinding,
        payloads: List<Any>
    ) {
        with(binding) {
            // Both fields are plain strings set as they are, unlike the resource ids that notice
            // rows use.
            title.text = item.title
            value.text = item.value
        }
    }

    override fun isForViewType(model: Any): Boolean {
        return model is ConfirmItem.ServiceDetailItem
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }

    /**
     * Identity rests on the title alone, while contents compare both title and value. A row whose
     * value changes under the same title is rebound in place rather than removed and added again.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem is ConfirmItem.ServiceDetailItem &&
                newItem is ConfirmItem.ServiceDetailItem &&
                oldItem::class == newItem::class &&
                oldItem.title == newItem.title
    }

}
