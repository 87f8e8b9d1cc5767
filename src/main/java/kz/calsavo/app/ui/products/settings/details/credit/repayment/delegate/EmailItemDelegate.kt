/*
 * Shows an editable email row and passes each edit to onEmailChanged as the new text, or null. The
 * bound view and the active TextWatcher are kept in delegate fields. Each bind therefore detaches
 * the previous watcher, fills the field and then attaches a new watcher.
 */
package kz.calsavo.app.ui.products.settings.details.credit.repayment.delegate

import android.text.TextWatcher
import androidx.core.widget.doAfterTextChanged

import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ExtensionViewHolder
import kz.calsavo.app.core.adapter.LayoutItemDelegate
import kz.calsavo.app.databinding.ItemEmailBinding

class EmailItemDelegate(private val onEmailChanged: (String?) -> Unit) :
        LayoutItemDelegate<EmailItem>(R.layout.item_email) {

    private lateinit var binding: ItemEmailBinding
    private var watcher: TextWatcher? = null

    override fun isForViewType(model: Any) = model is EmailItem

    override fun bindView(
            position: Int,
            item: EmailItem,
            holder: ExtensionViewHolder<EmailItem>,
            payloads: List<Any>
    ) {
        super.bindView(position, item, holder, payloads)
        binding = ItemEmailBinding.bind(holder.itemView)
        // Detaching before setText stops the fill done by code from being reported as a user edit.
        binding.emailEditText.removeTextChangedListener(watcher)
        binding.emailEditText.setText(item.email)
        watcher = binding.emailEditText
                .doAfterTextChanged { email ->
                    onEmailChanged.invoke(email?.toString())
                }
    }

    override fun onViewRecycled(holder: ExtensionViewHolder<EmailItem>) {
        // Detaches the stored watcher so the recycled field stops sending edits.
        binding.emailEditText.removeTextChangedListener(watcher)
        super.onViewRecycled(holder)
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem !is EmailItem || newItem !is EmailItem) return false
        // Any two EmailItems count as the same row, so a changed email is a content update.
        return oldItem.javaClass == newItem.javaClass
    }
}
