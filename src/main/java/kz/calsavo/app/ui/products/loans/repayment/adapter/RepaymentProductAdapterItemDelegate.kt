/*
 * Binds RepaymentProduct items into a list row that shows the default account's balance, the
 * product number and a card image, and passes clicks to onItemClick. The diff callbacks decide how
 * much of a row is redrawn. areItemsTheSame matches rows by id, and areContentsTheSame compares
 * whole items. getChangePayload returns a marker string, and bindBinding reads that marker to
 * update only the selection or only the balance; with no marker, every view is rebound.
 */
package kz.calsavo.app.ui.products.loans.repayment.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.adapter.ViewBindingViewHolder
import kz.calsavo.app.core.extension.getBalance
import kz.calsavo.app.core.extension.load
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.ItemProductInLoanRepaymentBinding

class RepaymentProductAdapterItemDelegate(
    private val onItemClick: (RepaymentProduct) -> Unit
) : ViewBindingLayoutItemDelegate<ItemProductInLoanRepaymentBinding, RepaymentProduct>(
    R.layout.item_product_in_loan_repayment
) {
    companion object {
        /**
         * These marker strings are returned as change payloads, and bindBinding finds them in the
         * payload list by equality.
         */
        private const val PAYLOAD_UPDATE_BALANCE = "_updateBalance"
        private const val PAYLOAD_UPDATE_SELECTION = "_updateSelection"
    }

    override fun createViewHolder(parent: ViewGroup): ViewBindingViewHolder<ItemProductInLoanRepaymentBinding, RepaymentProduct> =
        super.createViewHolder(parent).apply {
            itemView.setSafeOnClickListener {
                // holdItem is read when the click fires, not when the listener is attached; while
                // it is null, clicks are ignored.
                holdItem?.let {
                    onItemClick(it)
                }
            }
        }

    override fun createBinding(parent: ViewGroup): ItemProductInLoanRepaymentBinding =
        ItemProductInLoanRepaymentBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun getBinding(itemView: View): ItemProductInLoanRepaymentBinding =
        ItemProductInLoanRepaymentBinding.bind(itemView)

    override fun bindBinding(
        position: Int,
        item: RepaymentProduct,
        binding: ItemProductInLoanRepaymentBinding,
        payloads: List<Any>
    ): Unit = with(binding) {
        when {
            // The number and image keep what the last full bind set. Both checks run
            // independently, so a list holding both markers updates both views.
            payloads.isNotEmpty() -> {
                if (payloads.contains(PAYLOAD_UPDATE_SELECTION)) {
                    root.isSelected = item.isSelected
                }
                if (payloads.contains(PAYLOAD_UPDATE_BALANCE)) {
                    tvBalance.text = item.defaultAccount.getBalance().toSpan()
                }
            }

            else -> {
                tvBalance.text = item.defaultAccount.getBalance().toSpan()
                tvNumber.text = item.number
                // An empty iconUrl shows the bg_account drawable instead of loading an image.
                if (item.iconUrl.isEmpty()) {
                    ivCard.setImageResource(R.drawable.bg_account)
                } else {
                    ivCard.load(item.iconUrl, roundCorners = 8)
                }
                root.isSelected = item.isSelected
            }
        }
    }

    override fun isForViewType(model: Any): Boolean =
        model is RepaymentProduct

    /**
     * Data-class equality compares every field, including the accounts list and isSelected.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem as RepaymentProduct == newItem as RepaymentProduct

    /**
     * Identity rests on id alone, so the same item may differ in number, icon, accounts or
     * selection.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        (oldItem as RepaymentProduct).id == (newItem as RepaymentProduct).id

    /**
     * Only one payload is returned per change; when the selection and default account both change,
     * or the number or icon changes, no payload is returned so the item is fully rebound.
     */
    override fun getChangePayload(oldItem: Any, newItem: Any): Any? =
        when {
            (oldItem as RepaymentProduct).number != (newItem as RepaymentProduct).number ||
                oldItem.iconUrl != newItem.iconUrl -> null
            // Only one marker can be returned, so if selection flips and defaultAccount changes at
            // once, null forces a full rebind.
            oldItem.isSelected != newItem.isSelected &&
                oldItem.defaultAccount != newItem.defaultAccount -> null
            oldItem.isSelected != newItem.isSelected -> PAYLOAD_UPDATE_SELECTION
            // Any difference in defaultAccount picks the balance marker, even if the balance it
            // yields is unchanged.
            oldItem.defaultAccount != newItem.defaultAccount -> PAYLOAD_UPDATE_BALANCE
            else -> null
        }

}
