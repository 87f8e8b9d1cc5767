/*
 * Draws the payment banner row for a PaymentBanner.NotUsed item in a list built from item
 * delegates. The row is inflated or rebound through the view-binding hooks. Every bind sets the
 * same icon and caption, because the item carries nothing the row shows.
 */
package kz.calsavo.app.ui.products.loans.adapter.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.databinding.ItemLoanPaymentBannerNotActiveBinding
import kz.calsavo.app.ui.products.loans.main.PaymentBanner

/**
 * Renders the banner shown while monthly payments are not active.
 */
class LoanNotUsedItemAdapterDelegate :
    ViewBindingLayoutItemDelegate<ItemLoanPaymentBannerNotActiveBinding, PaymentBanner.NotUsed>(
        R.layout.item_loan_payment_banner_not_active
    ) {

    /**
     * Inflates a new row from the layout. attachToRoot is false, so parent only lends layout
     * params and the row is not added to it here.
     */
    override fun createBinding(parent: ViewGroup) =
        ItemLoanPaymentBannerNotActiveBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun getBinding(itemView: View) = ItemLoanPaymentBannerNotActiveBinding.bind(itemView)

    override fun bindBinding(
        position: Int,
        item: PaymentBanner.NotUsed,
        binding: ItemLoanPaymentBannerNotActiveBinding,
        payloads: List<Any>
    ) {
        binding.ivStatus.setImageResource(R.drawable.ic_loan_monthly_payment)
        binding.tvMonthlyPayment.setText(R.string.loans_monthly_payment)
    }

    override fun isForViewType(model: Any): Boolean = model is PaymentBanner.NotUsed

    /**
     * Both diff checks use equality, so a banner that differs in any way is treated as a new row
     * rather than as changed content.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
