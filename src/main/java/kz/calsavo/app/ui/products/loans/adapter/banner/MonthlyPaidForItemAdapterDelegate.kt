/*
 * Draws the payment banner row for a PaymentBanner.MonthlyRepaid item, one of the delegates a list
 * uses to render each banner kind. It inflates or rebinds the row through the view-binding hooks
 * and fills it only from fixed resources, so none of the item's fields reach the screen.
 */
package kz.calsavo.app.ui.products.loans.adapter.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.databinding.ItemLoanPaymentBannerPaidForBinding
import kz.calsavo.app.ui.products.loans.main.PaymentBanner

/**
 * Renders the banner shown when this month's payment is already repaid.
 */
class MonthlyPaidForItemAdapterDelegate :
    ViewBindingLayoutItemDelegate<ItemLoanPaymentBannerPaidForBinding, PaymentBanner.MonthlyRepaid>(
        R.layout.item_loan_payment_banner_paid_for
    ) {

    override fun createBinding(parent: ViewGroup) =
        ItemLoanPaymentBannerPaidForBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun getBinding(itemView: View) = ItemLoanPaymentBannerPaidForBinding.bind(itemView)

    override fun bindBinding(
        position: Int,
        item: PaymentBanner.MonthlyRepaid,
        binding: ItemLoanPaymentBannerPaidForBinding,
        payloads: List<Any>
    ) {
        binding.ivStatus.setImageResource(R.drawable.ic_loan_monthly_payment)
        binding.tvMonthlyPayment.setText(R.string.loans_monthly_payment)
        // Only this banner adds the repaid caption. Its icon and monthly-payment text are the same
        // as in LoanNotUsedItemAdapterDelegate.
        binding.tvRepaid.setText(R.string.repaid)
    }

    override fun isForViewType(model: Any): Boolean = model is PaymentBanner.MonthlyRepaid

    /**
     * Equal items only; any difference makes it a new row.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
