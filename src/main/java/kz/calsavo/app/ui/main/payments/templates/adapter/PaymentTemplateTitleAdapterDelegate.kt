/*
 * Shows label rows in the template list. It inflates or binds the title layout and sets its text
 * from the item's string resource. It matches rows by that resource id.
 */
package kz.calsavo.app.ui.main.payments.templates.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.databinding.ItemPaymentTemplateTitleBinding
import kz.calsavo.app.entity.payment.LabelItem

class PaymentTemplateTitleAdapterDelegate : ViewBindingLayoutItemDelegate<ItemPaymentTemplateTitleBinding, LabelItem>(
    R.layout.item_payment_template_title
) {

    override fun isForViewType(model: Any) = model is LabelItem

    override fun createBinding(parent: ViewGroup): ItemPaymentTemplateTitleBinding {
        return ItemPaymentTemplateTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getBinding(itemView: View): ItemPaymentTemplateTitleBinding {
        return ItemPaymentTemplateTitleBinding.bind(itemView)
    }

    override fun bindBinding(
        position: Int,
        item: LabelItem,
        binding: ItemPaymentTemplateTitleBinding,
        payloads: List<Any>,
    ) {
        // Resolves the resource id to text through the root view's context before setting it on
        // the title.
        binding.title.setText(binding.root.context.getString(item.labelResource))
    }

    /**
     * Two labels count as the same row when they point to the same string resource. A pair where
     * either side is not a LabelItem never matches.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem is LabelItem && newItem is LabelItem
                && oldItem.labelResource == newItem.labelResource
    }

    /**
     * Content equality is left to the items' own equals.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }

}
