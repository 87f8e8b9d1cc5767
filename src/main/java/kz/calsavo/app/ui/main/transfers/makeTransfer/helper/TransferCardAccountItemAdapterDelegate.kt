/*
 * Renders ForteAccount entries as rows in a list and reports which row was tapped. Each row shows
 * a currency icon, a title and the IBAN. The title comes from getAccountName, which also builds
 * the label passed to the click callback, so the label always matches what was displayed. Diffing
 * treats rows with equal productId as the same item and redraws them only when the accounts differ
 * by equality.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.helper

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.adapter.ViewBindingViewHolder
import kz.calsavo.app.core.extension.getBalance
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.utils.ProductsUtils
import kz.calsavo.app.databinding.ItemBottomSheetMultiCardBinding
import kz.calsavo.app.entity.CardAccountType
import kz.calsavo.app.entity.Currency
import kz.calsavo.app.entity.transfer.ForteAccount

/**
 * onItemClick receives the tapped account together with its computed display name.
 */
class TransferCardAccountItemAdapterDelegate(
    private val onItemClick: (ForteAccount, String) -> Unit,
) :
    ViewBindingLayoutItemDelegate<ItemBottomSheetMultiCardBinding, ForteAccount>(R.layout.item_bottom_sheet_multi_card) {

    companion object {
        /**
         * Length limit passed to ProductsUtils.getNameAndBalance when it builds the row title.
         */
        private const val TITLE_MAX_LENGTH = 40
    }

    override fun createViewHolder(parent: ViewGroup): ViewBindingViewHolder<ItemBottomSheetMultiCardBinding, ForteAccount> {
        // The listener is attached once per holder and reads holdItem at tap time. A recycled
        // holder therefore reports its current account, and a tap with no bound item does nothing.
        return super.createViewHolder(parent).also { holder ->
            holder.binding.root.setSafeOnClickListener {
                holder.holdItem?.let { onItemClick(it, getAccountName(parent.context, it)) }
            }
        }
    }

    override fun createBinding(parent: ViewGroup): ItemBottomSheetMultiCardBinding {
        return ItemBottomSheetMultiCardBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    }

    override fun getBinding(itemView: View): ItemBottomSheetMultiCardBinding {
        return ItemBottomSheetMultiCardBinding.bind(itemView)
    }

    override fun bindBinding(
        position: Int,
        item: ForteAccount,
        binding: ItemBottomSheetMultiCardBinding,
        payloads: List<Any>,
    ) {
        // The icon comes from whatever Currency.findByCurrency returns for the balance currency
        // code.
        val currency = Currency.findByCurrency(item.productDetails.balance.currency)
        binding.currencyImage.setImageResource(currency.drawable)
        binding.titleText.text = getAccountName(binding.root.context, item)
        binding.ibanText.text = item.productDetails.iban
    }

    override fun isForViewType(model: Any): Boolean {
        return model is ForteAccount
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Both casts assume isForViewType has already limited items to ForteAccount.
        return oldItem as ForteAccount == newItem as ForteAccount
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as ForteAccount).productId == (newItem as ForteAccount).productId
    }

    /**
     * Chooses the base title first: the debit-account string for DEBIT, the credit-account string
     * for any other non-null type, and the product title when the type is null. The chosen text is
     * then combined with the balance.
     */
    private fun getAccountName(context: Context, account: ForteAccount): String {
        val title = account.productDetails.cardAccountType?.let {
            (if (it == CardAccountType.DEBIT) context.getString(R.string.debit_account) else context.getString(
                R.string.credit_account))
                ?: account.productDetails.productTitle
        } ?: run {
            account.productDetails.productTitle
        }
        return ProductsUtils.getNameAndBalance(account.productDetails.balance, title, TITLE_MAX_LENGTH)
    }
}
