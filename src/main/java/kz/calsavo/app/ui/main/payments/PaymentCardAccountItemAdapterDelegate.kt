/*
 * Renders each PaymentCardAccount as a list row on top of ViewBindingLayoutItemDelegate and passes
 * taps to the onItemClick callback given by the owner. createViewHolder attaches one click
 * listener per holder. bindBinding fills the currency icon, a title built from the account name
 * and balance, and the IBAN. isForViewType, areItemsTheSame and areContentsTheSame let the
 * composite adapter route and diff rows. Row identity is productId, and content is full equality.
 */
package kz.calsavo.app.ui.main.payments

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
import kz.calsavo.app.entity.payment.PaymentCardAccount

class PaymentCardAccountItemAdapterDelegate(
    private val onItemClick: (PaymentCardAccount) -> Unit
) : ViewBindingLayoutItemDelegate<ItemBottomSheetMultiCardBinding, PaymentCardAccount>(
    R.layout.item_bottom_sheet_multi_card
) {
    override fun createViewHolder(parent: ViewGroup): ViewBindingViewHolder<ItemBottomSheetMultiCardBinding, PaymentCardAccount> {
        val holder = super.createViewHolder(parent)
        // The item is read when the tap happens, so a recycled holder reports the item it
        // currently holds. A tap before any item is held does nothing.
        holder.binding.root.setSafeOnClickListener { holder.holdItem?.let(onItemClick) }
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
        item: PaymentCardAccount,
        binding: ItemBottomSheetMultiCardBinding,
        payloads: List<Any>
    ) {
        // The icon comes from the Currency entry that matches the balance's currency code.
        val currency = Currency.findByCurrency(item.productDetails.balance.currency)
        binding.currencyImage.setImageResource(currency.drawable)
        binding.titleText.text = getAccountName(binding.root.context, item)
        binding.ibanText.text = item.productDetails.iban
    }

    private fun getAccountName(context: Context, item: PaymentCardAccount): String {
        // A non-null account type wins: DEBIT maps to the debit label and any other type maps to
        // the credit label. Only a null type falls back to productTitle.
        val accountType = item.productDetails.cardAccountType?.let {
            if (it == CardAccountType.DEBIT) context.getString(R.string.debit_account)
            else context.getString(R.string.credit_account)
        } ?: item.productDetails.productTitle
        // The chosen name, the balance and TITLE_MAX_LENGTH (40) are passed to ProductsUtils,
        // which builds the displayed title.
        return ProductsUtils.getNameAndBalance(item.getBalance(), accountType, TITLE_MAX_LENGTH)
    }

    override fun isForViewType(model: Any): Boolean {
        return model is PaymentCardAccount
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        // The casts assume the adapter only diffs items that isForViewType accepted.
        return oldItem as PaymentCardAccount == newItem as PaymentCardAccount
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Two accounts with the same productId count as the same row even if their balance or IBAN
        // changed. Those changes then show up through areContentsTheSame.
        return (oldItem as PaymentCardAccount).productId == (newItem as PaymentCardAccount).productId
    }

    companion object {
        private const val TITLE_MAX_LENGTH = 40
    }
}
