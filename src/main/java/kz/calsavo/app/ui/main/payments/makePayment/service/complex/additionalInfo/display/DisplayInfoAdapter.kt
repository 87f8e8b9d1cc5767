/*
 * Each plain String in a list becomes one text row. Any String model uses this delegate, which
 * inflates item_display_info and puts the string in its text view. Rows are compared by equality,
 * so equal strings count as the same item and as unchanged content.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.display

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.databinding.ItemDisplayInfoBinding

class DisplayInfoAdapter : ViewBindingLayoutItemDelegate<ItemDisplayInfoBinding, String>(R.layout.item_display_info) {
    /**
     * Inflates without attaching to the parent, because the RecyclerView adds the row itself.
     */
    override fun createBinding(parent: ViewGroup): ItemDisplayInfoBinding {
        return ItemDisplayInfoBinding
            .inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
    }

    override fun getBinding(itemView: View): ItemDisplayInfoBinding {
        return ItemDisplayInfoBinding.bind(itemView)
    }

    override fun bindBinding(position: Int, item: String, binding: ItemDisplayInfoBinding, payloads: List<Any>) {
        binding.textView.text = item
    }

    override fun isForViewType(model: Any): Boolean {
        // Claims every String model and no other type, so items that are not Strings go to other
        // delegates.
        return model as? String != null
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }

    /**
     * The text itself is the row's identity, so duplicate lines such as two "Fee" entries are
     * matched to each other by the diff.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }
}
