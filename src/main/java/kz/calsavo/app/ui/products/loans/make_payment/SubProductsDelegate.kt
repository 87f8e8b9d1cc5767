/*
 * Renders one account row in the loan-payment account list. The row shows a name-and-balance label
 * and the account IBAN, and tapping it passes the account and that same label to the onClick
 * callback. The list adapter sends ForteAccount items here through isForViewType, and it matches
 * rows across updates with the two diff checks at the end.
 */
package kz.calsavo.app.ui.products.loans.make_payment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.extension.getBalance
import kz.calsavo.app.core.utils.ProductsUtils
import kz.calsavo.app.databinding.ItemMakeLoanPaymentSubBinding
import kz.calsavo.app.entity.CardAccountType
import kz.calsavo.app.entity.transfer.ForteAccount

class SubProductsDelegate(
    private val onClick: (ForteAccount, String) -> Unit
) : ViewBindingLayoutItemDelegate<ItemMakeLoanPaymentSubBinding, ForteAccount>(R.layout.item_make_loan_payment_sub) {
    override fun createBinding(parent: ViewGroup): ItemMakeLoanPaymentSubBinding = ItemMakeLoanPaymentSubBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun getBinding(itemView: View): ItemMakeLoanPaymentSubBinding = ItemMakeLoanPaymentSubBinding.bind(itemView)

    override fun bindBinding(position: Int, item: ForteAccount, binding: ItemMakeLoanPaymentSubBinding, payloads: List<Any>) = binding.run {
        balanceTextView.text = getAccountName(root.context, item)
        cardNameTextView.text = item.productDetails.iban
        root.setOnClickListener {
            // The label is recomputed from the same item on each tap, so the callback receives the
            // text the row shows.
            onClick.invoke(item, getAccountName(root.context, item))
        }
    }

    /**
     * Any non-null cardAccountType other than DEBIT gets the credit-account label. With no type,
     * the product title is used instead. Either way, the name goes to
     * ProductsUtils.getNameAndBalance together with the balance and 40.
     */
    private fun getAccountName(context: Context, item: ForteAccount): String = item.productDetails.cardAccountType?.let {
        val typeName = if (it == CardAccountType.DEBIT) context.getString(R.string.debit_account) else context.getString(R.string.credit_account)
        ProductsUtils.getNameAndBalance(item.getBalance(), typeName ?: item.productDetails.productTitle, 40)
    } ?: ProductsUtils.getNameAndBalance(item.getBalance(), item.productDetails.productTitle, 40)

    override fun isForViewType(model: Any): Boolean = model is ForteAccount

    /**
     * Items match by IBAN; contents compare the whole account.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        (oldItem as ForteAccount) == (newItem as ForteAccount)

    /**
     * Two accounts with equal IBANs count as the same item, even when their other fields differ.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        (oldItem as ForteAccount).productDetails.iban == (newItem as ForteAccount).productDetails.iban
}
