/*
 * Renders each ForteAccount as a row in a delegate-based list: it inflates the item layout and
 * fills in a currency icon, a name-and-balance title and the IBAN. The click listener is attached
 * once per holder in createViewHolder and reads the holder's current item when tapped, so one
 * listener serves whatever account the holder is later bound to. The display title and the title
 * passed to the click callback both come from getAccountName, so they match. The list diffing
 * treats rows with the same productId as the same item and compares their content by equality.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.helper

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.adapter.ViewBindingViewHolder
import kz.calsavo.app.core.extension.balance
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.utils.ProductsUtils
import kz.calsavo.app.databinding.ItemBottomSheetMultiCardBinding
import kz.calsavo.app.entity.CardAccountType
import kz.calsavo.app.entity.Currency
import kz.calsavo.app.entity.transfer.ForteAccount

class TransferForteAccountItemAdapterDelegate(
    private val onItemClick: (item: ForteAccount, accountName: String) -> Unit
) :
    ViewBindingLayoutItemDelegate<ItemBottomSheetMultiCardBinding, ForteAccount>(R.layout.item_bottom_sheet_multi_card) {

    override fun createViewHolder(parent: ViewGroup): ViewBindingViewHolder<ItemBottomSheetMultiCardBinding, ForteAccount> {
        val holder = super.createViewHolder(parent)
        holder.binding.root.setSafeOnClickListener {
            // The item is read at click time rather than creation time, because holders are
            // recycled; a click on a holder with no bound item does nothing.
            holder.holdItem?.let { onItemClick(it, getAccountName(parent.context, it)) }
        }
        return holder
    }

    override fun createBinding(parent: ViewGroup): ItemBottomSheetMultiCardBinding {
        return ItemBottomSheetMultiCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getBinding(itemView: View): ItemBottomSheetMultiCardBinding {
        return ItemBottomSheetMultiCardBinding.bind(itemView)
    }

    override fun bindBinding(
        position: Int,
        item: ForteAccount,
        binding: ItemBottomSheetMultiCardBinding,
        payloads: List<Any>
    ) {
        // The icon is looked up by the currency code of the account balance.
        binding.currencyImage.setImageResource(Currency.findByCurrency(item.productDetails.balance.currency).drawable)
        binding.titleText.text = getAccountName(binding.root.context, item)
        binding.ibanText.text = item.productDetails.iban
    }

    private fun getAccountName(context: Context, item: ForteAccount): String {
        // The product title is the fallback, used only when cardAccountType is null.
        var title = item.productDetails.productTitle
        item.productDetails.cardAccountType?.let {
            // DEBIT gets the debit label, and any other non-null type gets the credit label.
            title = if (it == CardAccountType.DEBIT) context.getString(R.string.debit_account)
            else context.getString(R.string.credit_account)
        }

        // The title and balance are combined into one string, with TITLE_MAX_LENGTH (40) passed as
        // the length limit.
        return ProductsUtils.getNameAndBalance(item.productDetails.balance, title, TITLE_MAX_LENGTH)
    }

    override fun isForViewType(model: Any): Boolean {
        return model is ForteAccount
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem as ForteAccount == newItem as ForteAccount
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Matching productId marks the same account, so a changed balance updates the existing row
        // instead of replacing it.
        return (oldItem as ForteAccount).productId == (newItem as ForteAccount).productId
    }

    companion object {
        private const val TITLE_MAX_LENGTH = 40
    }

}
