/*
 * Shows TemplateOrderItem rows for the reorder screen: title, subtitle and logo. Both diff checks
 * use equality of whole items. So any change to an item makes the list treat it as a different
 * item, not as a changed one.
 */
package kz.calsavo.app.ui.main.payments.templates.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ItemDelegate
import kz.calsavo.app.core.extension.inflate
import kz.calsavo.app.core.extension.load
import kz.calsavo.app.core.utils.fixThemedImageUrl
import kz.calsavo.app.databinding.ItemPaymentTemplateChangeOrderBinding
import kz.calsavo.app.ui.main.payments.templates.usecase.TemplateOrderItem

class PaymentTemplateChangeOrderAdapterDelegate : ItemDelegate<TemplateOrderItem, PaymentTemplateChangeOrderAdapterDelegate.ViewHolder>() {

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        // Inflates the change-order layout through the inflate extension on the parent.
        return ViewHolder(parent.inflate(R.layout.item_payment_template_change_order))
    }

    override fun bindView(
        position: Int,
        item: TemplateOrderItem,
        holder: ViewHolder,
        payloads: List<Any>
    ) {
        holder.bind(item)
    }

    override fun isForViewType(model: Any) = model is TemplateOrderItem

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // The type checks make a mismatched pair unequal before equals is reached.
        return oldItem is TemplateOrderItem && newItem is TemplateOrderItem
                && oldItem == newItem
    }


    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Bound once per holder and reused for every item it shows.
         */
        private val binding = ItemPaymentTemplateChangeOrderBinding.bind(itemView)

        fun bind(item: TemplateOrderItem) = with(binding) {
            account.text = item.subtitle
            name.text = item.title
            // A blank logo skips loading and clears the icon view.
            if (item.logo.isNotBlank()) {
                icon.load(item.logo.fixThemedImageUrl())
            } else {
                Glide.with(icon.context).clear(icon)
                icon.setImageDrawable(null)
            }
        }
    }

}
