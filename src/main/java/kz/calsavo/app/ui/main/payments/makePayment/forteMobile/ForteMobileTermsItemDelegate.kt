/*
 * Shows terms text as a list row. It inflates or binds the item_forte_mobile_terms layout and
 * writes each String item into termsText.
 */
package kz.calsavo.app.ui.main.payments.makePayment.forteMobile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.databinding.ItemForteMobileTermsBinding

class ForteMobileTermsItemDelegate : ViewBindingLayoutItemDelegate<ItemForteMobileTermsBinding, String>(
    R.layout.item_forte_mobile_terms,
) {
    override fun createBinding(parent: ViewGroup) =
        ItemForteMobileTermsBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun getBinding(itemView: View) = ItemForteMobileTermsBinding.bind(itemView)

    /**
     * The adapter gives this delegate every String model.
     */
    override fun isForViewType(model: Any) = model is String

    override fun bindBinding(
        position: Int,
        item: String,
        binding: ItemForteMobileTermsBinding,
        payloads: List<Any>
    ) {
        binding.termsText.text = item
    }

    /**
     * Strings have no separate id, so both identity and content use equality; two equal strings
     * count as the same item.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem

    override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
}
