/*
 * Binds an overdue loan payment banner into a list row. It shows the overdue amount and a status
 * line that includes the due date. On its first call, createBinding inflates the row and builds
 * the date formatter that every later bind shares. The tap handler comes only from
 * createViewHolder and reports the holder's current item. bindBinding enables or disables
 * clickability and the arrow from isClickable. isForViewType accepts only OverduePayment models,
 * as the casts in the comparison methods expect.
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
import kz.calsavo.app.databinding.ItemLoanPaymentBannerOverdueBinding
import kz.calsavo.app.ui.products.loans.main.PaymentBanner

class OverdueBannerItemAdapterDelegate(
    private val onItemClick: (PaymentBanner.OverduePayment) -> Unit = {}
) : ViewBindingLayoutItemDelegate<ItemLoanPaymentBannerOverdueBinding, PaymentBanner.OverduePayment>(
    R.layout.item_loan_payment_banner_overdue
) {
    // Set on the first createBinding with the locale of that parent's configuration. bindBinding
    // depends on it already existing.
    private lateinit var simpleDateFormat: SimpleDateFormat

    override fun createViewHolder(parent: ViewGroup): ViewBindingViewHolder<ItemLoanPaymentBannerOverdueBinding, PaymentBanner.OverduePayment> {
        // holdItem is read when the tap happens, so a reused holder passes on its current item,
        // and a null holdItem is ignored.
        return super.createViewHolder(parent).also { holder ->
            holder.itemView.setSafeOnClickListener { holder.holdItem?.also { onItemClick.invoke(it) } }
        }
    }

    override fun createBinding(parent: ViewGroup): ItemLoanPaymentBannerOverdueBinding {
        if (!::simpleDateFormat.isInitialized) {
            simpleDateFormat = SimpleDateFormat(
                "dd.MM.yyyy",
                LocaleManager.getLocaleCompat(parent.context.resources.configuration)
            )
        }
        return ItemLoanPaymentBannerOverdueBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    }

    override fun getBinding(itemView: View) = ItemLoanPaymentBannerOverdueBinding.bind(itemView)

    override fun bindBinding(
        position: Int,
        item: PaymentBanner.OverduePayment,
        binding: ItemLoanPaymentBannerOverdueBinding,
        payloads: List<Any>
    ) {
        // The date is formatted first and passed as the argument to overdue_repayment_to_x_date,
        // so its place in the sentence comes from the string resource.
        binding.tvStatus.text = binding.root.context.getString(
            R.string.overdue_repayment_to_x_date,
            simpleDateFormat.format(item.date)
        )
        binding.tvOverdueAmount.text = item.amount.toSpan()
        binding.tvStatus.isSelected = true
        // Unlike the monthly banner, no listener is set here. The one added in createViewHolder
        // serves every bind.
        binding.root.isClickable = item.isClickable
        binding.root.isFocusable = item.isClickable
        binding.ivArrowRight.showOrHide(item.isClickable)
    }

    override fun isForViewType(model: Any): Boolean = model is PaymentBanner.OverduePayment

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        (oldItem as PaymentBanner.OverduePayment) == (newItem as PaymentBanner.OverduePayment)

    // Both checks use full equality, so they agree for each pair of items. The casts assume
    // isForViewType has already filtered the models.
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        (oldItem as PaymentBanner.OverduePayment) == (newItem as PaymentBanner.OverduePayment)
}
