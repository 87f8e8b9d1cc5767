/*
 * Adapts each ProductTransferObject into a list row that shows the card image, the
 * bullet-formatted card number and the balance. Every bind fills both a selected panel and an
 * unselected panel with the same data. The item's selected flag then decides which panel is
 * visible, so a change in selection needs only a rebind. A tap on a row goes to the
 * AccountInfoListener passed to the constructor, along with the item the holder currently has
 * bound.
 */
package kz.calsavo.app.ui.products.certificate.account_info

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.adapter.ViewBindingViewHolder
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.databinding.SingleAccountInfoItemBinding
import kz.calsavo.app.ui.main.account.view.setCardImage
import kz.calsavo.app.ui.products.certificate.data.ProductTransferObject

class AccountInfoAdapter(
    val listener: AccountInfoListener
) : ViewBindingLayoutItemDelegate<SingleAccountInfoItemBinding, ProductTransferObject>(
    R.layout.layout_account_short_info
) {

    override fun createViewHolder(parent: ViewGroup): ViewBindingViewHolder<SingleAccountInfoItemBinding, ProductTransferObject> {
        // The click handler is attached once per holder, not on every bind. It reads holdItem at
        // click time, so a recycled holder reports the item it was bound to last, and a tap does
        // nothing while the holder has no item.
        return super.createViewHolder(parent).apply {
            itemView.setSafeOnClickListener {
                holdItem?.let { listener.onProductClick(it) }
            }
        }
    }

    override fun createBinding(parent: ViewGroup): SingleAccountInfoItemBinding {
        val inflater = LayoutInflater.from(parent.context)
        return SingleAccountInfoItemBinding.inflate(inflater, parent, false)
    }

    override fun getBinding(itemView: View): SingleAccountInfoItemBinding {
        return SingleAccountInfoItemBinding.bind(itemView)
    }

    override fun bindBinding(
        position: Int,
        item: ProductTransferObject,
        binding: SingleAccountInfoItemBinding,
        payloads: List<Any>
    ) {
        val ctx = binding.root.context
        binding.accountShortInfo.cardIv.setCardImage(item.product)
        binding.accountShortInfo.singleCardNumber.text = ctx.getString(R.string.bullet_point_text, item.cardNumber)
        binding.accountShortInfo.singleCardAmount.text = item.balance

        binding.accountShortInfo.unselectedCardIv.setCardImage(item.product)
        binding.accountShortInfo.unselectedCardNumber.text =
            ctx.getString(R.string.bullet_point_text, item.cardNumber)
        binding.accountShortInfo.unselectedCardAmount.text = item.balance
        // Rows are recycled, so each branch sets the visibility of both panels; after every bind
        // exactly one panel is shown.
        if (item.selected) showSelectedView(binding)
        else showUnselectedView(binding)
    }

    private fun showUnselectedView(binding: SingleAccountInfoItemBinding) {
        binding.accountShortInfo.unselectedAccountInfo.show()
        binding.accountShortInfo.selectedAccountInfo.hide()
    }

    private fun showSelectedView(binding: SingleAccountInfoItemBinding) {
        binding.accountShortInfo.unselectedAccountInfo.hide()
        binding.accountShortInfo.selectedAccountInfo.show()
    }

    override fun isForViewType(model: Any): Boolean = model is ProductTransferObject

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }

    /**
     * Identity here means full equality. An item whose selected flag or balance changes is
     * therefore treated as a different item rather than as a changed one.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem is ProductTransferObject && newItem is ProductTransferObject && oldItem == newItem
    }
}
