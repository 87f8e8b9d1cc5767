/*
 * Draws one selectable product row in the bottom-sheet list, showing the balance, the card number
 * with an account title, and a checkbox set from ProductItem.selected. Tapping the row does not
 * toggle the checkbox here. Instead it calls OnAccountsCallback, choosing uncheck or check from
 * the checkbox's current state. The checkbox only changes when an item with a different selected
 * flag is bound.
 */
package kz.calsavo.app.ui.products.certificate.presentation.accountsAndCards

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.extension.getBalance
import kz.calsavo.app.core.extension.getCardNumber
import kz.calsavo.app.databinding.ItemBottomSheetChildAccountBinding
import kz.calsavo.app.entity.CardAccount
import kz.calsavo.app.entity.CardAccountType
import kz.calsavo.app.entity.Product
import kz.calsavo.app.ui.products.certificate.data.ProductItem

class AccountsChildDelegate(private val listener: AccountsAndCardsDelegate.OnAccountsCallback) : ViewBindingLayoutItemDelegate<ItemBottomSheetChildAccountBinding, ProductItem>(
    R.layout.item_bottom_sheet_child_account
) {
    override fun createBinding(parent: ViewGroup): ItemBottomSheetChildAccountBinding {
        return ItemBottomSheetChildAccountBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getBinding(itemView: View): ItemBottomSheetChildAccountBinding {
        return ItemBottomSheetChildAccountBinding.bind(itemView)
    }

    override fun bindBinding(position: Int, item: ProductItem, binding: ItemBottomSheetChildAccountBinding, payloads: List<Any>) {
        with(binding) {
            balanceText.text = item.product.getBalance().toString()
            // For a debit CardAccount this shows the card number followed by the debit_account
            // string, separated by a space.
            cardNumberText.text = item.product.getCardNumber() + " " + getAccountTitle(binding.root.context, item.product)
            checkbox.isChecked = item.selected
            // The listener is set again on every bind, so a recycled view reports the product it
            // currently shows.
            binding.container.setOnClickListener {
                if (checkbox.isChecked) {
                    listener.unCheckProduct(item.product)
                } else {
                    listener.checkProduct(item.product)
                }
            }
        }
    }

    /**
     * Any cardAccountType other than DEBIT gets the credit label; a product that is not a
     * CardAccount, or has a null type, falls back to productTitle.
     */
    private fun getAccountTitle(context: Context, product: Product): String? {
        return (product as? CardAccount)?.cardAccountType?.let {
            return@let if (it == CardAccountType.DEBIT) context.getString(R.string.debit_account) else context.getString(R.string.credit_account)
        } ?: run { product.productTitle }
    }

    /**
     * Claims every ProductItem, while AccountsHeaderDelegate claims TextResource, so the list's
     * items are split between the two by type.
     */
    override fun isForViewType(model: Any): Boolean {
        return (model as? ProductItem) != null
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }

    /**
     * Full equality also decides identity, so a row whose selected flag flips counts as a
     * different item rather than a changed one.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }

}
