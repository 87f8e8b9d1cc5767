/*
 * A list delegate that shows a LoanDetailInfoModel.ButtonToOpenPaymentSchedule as an inflated link
 * row and passes taps on it to the supplied callback. The row takes no data from the item, so
 * bindBinding does nothing and the inflated layout is shown as is.
 */
package kz.calsavo.app.ui.products.loans.details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.adapter.ViewBindingViewHolder
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.ItemLoansAndInstallmentsLinkBinding

class LinkItemAdapterDelegate(
    private val onItemClick: (item: LoanDetailInfoModel.ButtonToOpenPaymentSchedule) -> Unit
) : ViewBindingLayoutItemDelegate<ItemLoansAndInstallmentsLinkBinding, LoanDetailInfoModel.ButtonToOpenPaymentSchedule>(
    R.layout.item_loans_and_installments_link
) {

    /**
     * The listener is attached once per holder. It reads holdItem at tap time, so a recycled
     * holder reports the item it currently shows. A tap while holdItem is null is ignored.
     */
    override fun createViewHolder(parent: ViewGroup): ViewBindingViewHolder<ItemLoansAndInstallmentsLinkBinding, LoanDetailInfoModel.ButtonToOpenPaymentSchedule> {
        return super.createViewHolder(parent).apply {
            binding.root.setSafeOnClickListener {
                holdItem?.let { onItemClick(it) }
            }
        }
    }

    override fun createBinding(parent: ViewGroup): ItemLoansAndInstallmentsLinkBinding =
        ItemLoansAndInstallmentsLinkBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun getBinding(itemView: View): ItemLoansAndInstallmentsLinkBinding =
        ItemLoansAndInstallmentsLinkBinding.bind(itemView)

    override fun isForViewType(model: Any): Boolean =
        model is LoanDetailInfoModel.ButtonToOpenPaymentSchedule
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        (oldItem as LoanDetailInfoModel.ButtonToOpenPaymentSchedule) ==
            (newItem as LoanDetailInfoModel.ButtonToOpenPaymentSchedule)
    /**
     * Identity and content both use full equality of the item, so any change counts as a different
     * row rather than an update.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        (oldItem as LoanDetailInfoModel.ButtonToOpenPaymentSchedule) ==
            (newItem as LoanDetailInfoModel.ButtonToOpenPaymentSchedule)

    override fun bindBinding(
        position: Int,
        item: LoanDetailInfoModel.ButtonToOpenPaymentSchedule,
        binding: ItemLoansAndInstallmentsLinkBinding,
        payloads: List<Any>
    ) { }
}
