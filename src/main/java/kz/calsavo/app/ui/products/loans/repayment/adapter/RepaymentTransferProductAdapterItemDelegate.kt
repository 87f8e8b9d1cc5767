/*
 * Renders a RepaymentTransferProduct as a list row with balance, number, icon and selected state,
 * and passes taps to a callback. The diff callbacks match rows by id and compare contents by
 * equality. When one field changes they name it as a payload, and bindBinding then refreshes only
 * the selection or the balance text. Otherwise the whole row is bound again.
 */
package kz.calsavo.app.ui.products.loans.repayment.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.adapter.ViewBindingViewHolder
import kz.calsavo.app.core.extension.balance
import kz.calsavo.app.core.extension.load
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.ItemProductInLoanRepaymentBinding

class RepaymentTransferProductAdapterItemDelegate(
    private val onItemClick: (RepaymentTransferProduct) -> Unit
) : ViewBindingLayoutItemDelegate<ItemProductInLoanRepaymentBinding, RepaymentTransferProduct>(R.layout.item_product_in_loan_repayment) {
    override fun createViewHolder(parent: ViewGroup): ViewBindingViewHolder<ItemProductInLoanRepaymentBinding, RepaymentTransferProduct> {
        val holder = super.createViewHolder(parent)
        // The listener is attached once per holder and reads holdItem at tap time, so after
        // rebinding it reports the item now shown; a null holdItem skips the callback.
        holder.itemView.setSafeOnClickListener {
            val currentItem = holder.holdItem ?: return@setSafeOnClickListener
            onItemClick.invoke(currentItem)
        }
        return holder
    }

    override fun createBinding(parent: ViewGroup): ItemProductInLoanRepaymentBinding {
        return ItemProductInLoanRepaymentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getBinding(itemView: View): ItemProductInLoanRepaymentBinding {
        return ItemProductInLoanRepaymentBinding.bind(itemView)
    }

    override fun bindBinding(
        position: Int,
        item: RepaymentTransferProduct,
        binding: ItemProductInLoanRepaymentBinding,
        payloads: List<Any>
    ) {
        // An empty payload list means a full bind, covering new rows and every case where
        // getChangePayload returns null.
        if (payloads.isEmpty()) {

            binding.tvBalance.text = item.defaultAccount.balance.toSpan()
            binding.tvNumber.text = item.number

            // An empty icon URL shows the local account drawable instead of loading an image.
            if (item.iconUrl.isEmpty()) {
                binding.ivCard.setImageResource(R.drawable.bg_account)
            } else
                binding.ivCard.load(item.iconUrl, roundCorners = 8)

            binding.root.isSelected = item.isSelected

        } else {
            // Each payload is checked separately, so a list holding both updates both views.
            if (payloads.contains(PAYLOAD_UPDATE_SELECTION)) {
                binding.root.isSelected = item.isSelected
            }
            if (payloads.contains(PAYLOAD_UPDATE_BALANCE)) {
                binding.tvBalance.text = item.defaultAccount.balance.toSpan()
            }
        }
    }

    override fun isForViewType(model: Any): Boolean {
        return model is RepaymentTransferProduct
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        oldItem as RepaymentTransferProduct
        newItem as RepaymentTransferProduct
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        oldItem as RepaymentTransferProduct
        newItem as RepaymentTransferProduct
        // Identity is the id alone, so a balance or selection change keeps the row and goes
        // through getChangePayload.
        return oldItem.id == newItem.id
    }

    /**
     * Only one payload is returned, and a selection change is checked before an account change.
     * Null, when neither differs or when more than one displayed field differs, gives a full rebind.
     */
    override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
        oldItem as RepaymentTransferProduct
        newItem as RepaymentTransferProduct
        return when {
            // Number and icon have no partial-update branch, so changing either forces a full
            // bind.
            oldItem.number != newItem.number || oldItem.iconUrl != newItem.iconUrl -> null
            oldItem.isSelected != newItem.isSelected && oldItem.defaultAccount != newItem.defaultAccount -> null
            oldItem.isSelected != newItem.isSelected -> PAYLOAD_UPDATE_SELECTION
            // Any defaultAccount difference triggers this payload, even if its balance is
            // unchanged.
            oldItem.defaultAccount != newItem.defaultAccount -> PAYLOAD_UPDATE_BALANCE
            else -> return null
        }
    }

    companion object {
        private const val PAYLOAD_UPDATE_SELECTION = "_updateSelection"
        private const val PAYLOAD_UPDATE_BALANCE = "_updateBalance"
    }
}
