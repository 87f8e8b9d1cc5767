/*
 * Binds a monthly loan payment banner into a list row. On its first call, createBinding inflates
 * the row and builds the shared date formatter that bindBinding later uses for the deadline.
 * createViewHolder adds a tap handler that reports whatever item the holder holds at that moment.
 * bindBinding fills the icon, label, amount and date, and sets clickability and the arrow from the
 * item's isClickable flag. isForViewType lets only MonthlyPayment models through, and the casts in
 * the comparison methods depend on that.
 */
package kz.calsavo.app.ui.products.loans.adapter.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.text.SimpleDateFormat
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.adapter.ViewBindingViewHolder
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.core.functional.LocaleManager
import kz.calsavo.app.databinding.ItemLoanPaymentBannerMonthlyBinding
import kz.calsavo.app.ui.products.loans.main.PaymentBanner

class MonthlyBannerItemAdapterDelegate(
    private val onItemClick: (PaymentBanner.MonthlyPayment) -> Unit = {}
) : ViewBindingLayoutItemDelegate<ItemLoanPaymentBannerMonthlyBinding, PaymentBanner.MonthlyPayment>(
    R.layout.item_loan_payment_banner_monthly
) {
    // Created once per delegate and shared by every row. It keeps the locale found at the first
    // createBinding, so bindBinding must not run before any createBinding has.
    private lateinit var simpleDateFormat: SimpleDateFormat

    override fun createViewHolder(parent: ViewGroup): ViewBindingViewHolder<ItemLoanPaymentBannerMonthlyBinding, PaymentBanner.MonthlyPayment> {
        // The handler reads holdItem at tap time, not at creation, so a reused holder reports its
        // current item. A null holdItem makes the tap do nothing.
        return super.createViewHolder(parent).also { holder ->
            holder.itemView.setSafeOnClickListener { holder.holdItem?.also { onItemClick.invoke(it) } }
        }
    }

    override fun createBinding(parent: ViewGroup): ItemLoanPaymentBannerMonthlyBinding {
        if (!::simpleDateFormat.isInitialized) {
            simpleDateFormat = SimpleDateFormat(
                "dd.MM.yyyy",
                LocaleManager.getLocaleCompat(parent.context.resources.configuration)
            )
        }
        return ItemLoanPaymentBannerMonthlyBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    }

    override fun getBinding(itemView: View) = ItemLoanPaymentBannerMonthlyBinding.bind(itemView)

    override fun bindBinding(
        position: Int,
        item: PaymentBanner.MonthlyPayment,
        binding: ItemLoanPaymentBannerMonthlyBinding,
        payloads: List<Any>
    ) {
        val context = binding.root.context
        binding.ivStatus.setImageResource(R.drawable.ic_loan_monthly_payment)
        binding.tvMonthlyPayment.text = context.getString(R.string.loans_monthly_payment)
        binding.tvMonthlyPaymentValue.text = item.amount.toSpan()
        // The dd.MM.yyyy pattern gives a two-digit day and month and a four-digit year, joined by
        // dots.
        binding.tvRepaymentDeadlineValue.text = simpleDateFormat.format(item.date)
        // Set before clickability, which setting a listener turns back on.
        binding.root.setSafeOnClickListener { onItemClick.invoke(item) }
        binding.root.isClickable = item.isClickable
        // Focusability follows the same flag, so a banner that cannot be clicked cannot take focus
        // either.
        binding.root.isFocusable = item.isClickable
        binding.ivArrowRight.showOrHide(item.isClickable, true)
    }

    override fun isForViewType(model: Any): Boolean = model is PaymentBanner.MonthlyPayment

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        (oldItem as PaymentBanner.MonthlyPayment) == (newItem as PaymentBanner.MonthlyPayment)

    // Both comparisons use full equality, so a change in any field makes areItemsTheSame treat the
    // item as a different one.
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        (oldItem as PaymentBanner.MonthlyPayment) == (newItem as PaymentBanner.MonthlyPayment)
}
