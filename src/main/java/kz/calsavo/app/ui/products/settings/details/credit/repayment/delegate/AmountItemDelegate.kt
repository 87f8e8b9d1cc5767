/*
 * Binds an editable amount row and reports user edits through a callback wrapped in
 * AmountTextWatcher. Each bind detaches the watcher, writes the item's amount, reattaches the
 * watcher and moves the cursor to the end. Because the watcher is off during setText, text written
 * from code does not trigger the callback.
 */
package kz.calsavo.app.ui.products.settings.details.credit.repayment.delegate

import android.text.TextWatcher
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ExtensionViewHolder
import kz.calsavo.app.core.adapter.LayoutItemDelegate
import kz.calsavo.app.core.platform.AmountTextWatcher
import kz.calsavo.app.databinding.ItemAmountBinding

class AmountItemDelegate(onTextChanged: (Double?) -> Unit) :
    LayoutItemDelegate<AmountItem>(R.layout.item_amount) {

    /**
     * Holds only the most recently bound row, which is the one onViewRecycled detaches the watcher
     * from.
     */
    private lateinit var binding: ItemAmountBinding
    /**
     * One watcher instance is shared across binds, so each remove and add refers to the same
     * listener.
     */
    private val watcher: TextWatcher = AmountTextWatcher(onTextChanged)

    override fun bindView(
        position: Int,
        item: AmountItem,
        holder: ExtensionViewHolder<AmountItem>,
        payloads: List<Any>
    ) {
        super.bindView(position, item, holder, payloads)
        binding = ItemAmountBinding.bind(holder.itemView)
        binding.amountEditText.removeTextChangedListener(watcher)
        binding.amountEditText.setText(item.amount?.toPlainString())
        binding.amountEditText.addTextChangedListener(watcher)
        // Places the cursor after the text; empty or null text gives position 0.
        binding.amountEditText.setSelection(binding.amountEditText.text?.length ?: 0)
    }

    override fun onViewRecycled(holder: ExtensionViewHolder<AmountItem>) {
        binding.amountEditText.removeTextChangedListener(watcher)
        super.onViewRecycled(holder)
    }

    override fun isForViewType(model: Any) = model is AmountItem

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Any two AmountItems count as the same item, so a changed amount is treated as a content
        // update of one row.
        return  oldItem is AmountItem && newItem is AmountItem && oldItem::class.java == newItem::class.java
    }
}
