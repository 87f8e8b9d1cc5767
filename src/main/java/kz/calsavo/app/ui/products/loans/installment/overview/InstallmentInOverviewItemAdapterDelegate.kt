/*
 * Shows each FormalizedInstallment as an active-installment row with its monthly, repaid and total
 * amounts and a repayment progress bar. A tap passes the item's id and payment-active flag to
 * onItemClick, with null read as false. List diffing treats rows with the same id as the same
 * item, and redraws a row when the compared fields change.
 */
package kz.calsavo.app.ui.products.loans.installment.overview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.adapter.ViewBindingViewHolder
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.ItemActiveInstallmentBinding
import kz.calsavo.app.domain.products.loans.installment.GetFormalizedInstallmentsUseCase.FormalizedInstallment

internal class InstallmentInOverviewItemAdapterDelegate(
    private val onItemClick: (String, Boolean) -> Unit,
) : ViewBindingLayoutItemDelegate<ItemActiveInstallmentBinding, FormalizedInstallment>(R.layout.item_active_installment) {

    override fun createViewHolder(parent: ViewGroup): ViewBindingViewHolder<ItemActiveInstallmentBinding, FormalizedInstallment> {
        val viewHolder = super.createViewHolder(parent)
        // The listener is set once per holder and reads holdItem at tap time, so a recycled holder
        // reports its current item. If no item is held, a tap does nothing.
        viewHolder.itemView.setSafeOnClickListener {
            viewHolder.holdItem?.let { onItemClick(it.id, it.isInstallmentPaymentActive ?: false) }
        }
        return viewHolder
    }

    override fun createBinding(parent: ViewGroup): ItemActiveInstallmentBinding {
        // The row is not attached here, since the list attaches it itself.
        return ItemActiveInstallmentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getBinding(itemView: View): ItemActiveInstallmentBinding {
        return ItemActiveInstallmentBinding.bind(itemView)
    }

    override fun bindBinding(position: Int, item: FormalizedInstallment, binding: ItemActiveInstallmentBinding, payloads: List<Any>) {
        binding.tvMonthlyPayment.text = item.monthlyPayment.toSpan()
        binding.tvRepaidAmount.text = item.repaidAmount.toSpan()
        binding.tvTotalAmount.text = item.totalAmount.toSpan()

        // This is the repaid share of the total as a percentage, and toInt drops any fraction
        // before the value reaches the bar.
        val progress = (item.repaidAmount.amount / item.totalAmount.amount * 100)
        binding.progressBar.progress = progress.toInt()
    }

    override fun isForViewType(model: Any): Boolean {
        return model is FormalizedInstallment
    }

    /**
     * Compares the three amounts bindBinding shows and the payment flag the click handler reads,
     * so a change in other fields alone counts as the same content.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as FormalizedInstallment).let { old ->
            (newItem as FormalizedInstallment).let { new ->
                old.monthlyPayment == new.monthlyPayment &&
                        old.repaidAmount == new.repaidAmount &&
                        old.totalAmount == new.totalAmount &&
                        old.isInstallmentPaymentActive == new.isInstallmentPaymentActive
            }
        }
    }

    /**
     * The casts rely on isForViewType admitting only FormalizedInstallment to this delegate.
     * Matching ids mean the same row.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as FormalizedInstallment).id == (newItem as FormalizedInstallment).id
    }
}
