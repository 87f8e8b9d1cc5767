/*
 * Draws one LoanRepaymentStatus row in the item_monthly_repayment_confirmed_option layout for a
 * delegate-based list. The delegate takes an item through isForViewType, inflates or re-wraps the
 * row binding, and then on each bind fills in the icon, title, amount and an outcome marker.
 */
package kz.calsavo.app.ui.products.loans.repayment.monthly.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.databinding.ItemMonthlyRepaymentConfirmedOptionBinding
import kz.calsavo.app.ui.products.loans.confirm.LoanRepaymentStatus

class LoanRepaymentStatusItemAdapterDelegate : ViewBindingLayoutItemDelegate<ItemMonthlyRepaymentConfirmedOptionBinding, LoanRepaymentStatus>(R.layout.item_monthly_repayment_confirmed_option) {

    /**
     * Passing false for attachToParent leaves it to the list to add the row to its parent.
     */
    override fun createBinding(parent: ViewGroup): ItemMonthlyRepaymentConfirmedOptionBinding = ItemMonthlyRepaymentConfirmedOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun getBinding(itemView: View): ItemMonthlyRepaymentConfirmedOptionBinding = ItemMonthlyRepaymentConfirmedOptionBinding.bind(itemView)

    override fun bindBinding(
        position: Int,
        item: LoanRepaymentStatus,
        binding: ItemMonthlyRepaymentConfirmedOptionBinding,
        payloads: List<Any>
    ) {
        // Both branches below set ivStatus to the outcome icon, so ivIcon keeps item.iconRes.
        binding.ivIcon.setImageResource(item.iconRes)
        binding.tvTitle.setText(item.titleRes)
        // Balance.toSpan supplies the text, so the amount formatting is decided there and not
        // here.
        binding.tvAmount.setText(item.amount.toSpan())

        if (item.isSucceed) {
            binding.ivStatus.setImageResource(R.drawable.ic_success_may)
        } else {
            binding.ivStatus.setImageResource(R.drawable.ic_warning_may)
        }
    }

    override fun isForViewType(model: Any) = model is LoanRepaymentStatus

    /**
     * Both casts throw ClassCastException for any other type, so this relies on both items having
     * passed isForViewType.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem as LoanRepaymentStatus == newItem as LoanRepaymentStatus

    /**
     * Item identity uses the same == test as content, so there is no separate key, and whatever
     * LoanRepaymentStatus.equals compares decides both checks.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem as LoanRepaymentStatus == newItem as LoanRepaymentStatus
}
