/*
 * Draws one label and value row for each Pair in a composite adapter. The delegate inflates or
 * rebinds the row's binding, writes the pair's first element to the describe view and its second
 * to textView, and compares items by plain Pair equality.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.agreement

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.databinding.ItemAgreementInfoBinding

class AgreementInfoAdapter : ViewBindingLayoutItemDelegate<ItemAgreementInfoBinding, Pair<String, String>>(R.layout.item_agreement_info) {
  override fun createBinding(parent: ViewGroup): ItemAgreementInfoBinding {
    return ItemAgreementInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
  }
  
  override fun getBinding(itemView: View): ItemAgreementInfoBinding {
    return ItemAgreementInfoBinding.bind(itemView)
  }
  
  override fun bindBinding(
    position: Int,
    item: Pair<String, String>,
    binding: ItemAgreementInfoBinding,
    payloads: List<Any>,
  ) {
    // The first element is the label and the second is the value; swapping them would swap the two
    // texts on screen.
    binding.describe.text = item.first
    binding.textView.text = item.second
  }
  
  override fun isForViewType(model: Any): Boolean {
    // This matches every Pair, whatever its element types, so any Pair placed in the same
    // composite list is drawn by this row.
    return model is Pair<*, *>
  }
  
  override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
    return oldItem == newItem
  }
  
  override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
    // Pair equality compares both elements, so ("Sum","100") and ("Sum","200") count as two
    // different items, not one item that changed.
    return oldItem is Pair<*, *> && newItem is Pair<*, *> && newItem == oldItem
  }
  
}
