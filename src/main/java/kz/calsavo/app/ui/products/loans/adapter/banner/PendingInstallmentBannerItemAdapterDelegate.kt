/*
 * Shows a pending-installment banner row that holds only a formatted time and date, with no tap
 * handling. On its first call, createBinding inflates the row and builds the formatter that
 * bindBinding needs for every row. isForViewType accepts only PendingInstallment models, and the
 * casts in both comparison methods assume this.
 */
package kz.calsavo.app.ui.products.loans.adapter.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.text.SimpleDateFormat
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.functional.LocaleManager
import kz.calsavo.app.databinding.ItemLoanPaymentBannerPendingInstallmentBinding
import kz.calsavo.app.ui.products.loans.main.PaymentBanner

class PendingInstallmentBannerItemAdapterDelegate :
    ViewBindingLayoutItemDelegate<ItemLoanPaymentBannerPendingInstallmentBinding, PaymentBanner.PendingInstallment>(
        R.layout.item_loan_payment_banner_pending_installment
    ) {
    /**
     * Set lazily, so the locale comes from the configuration of the first parent. Any later locale
     * change is not picked up by this delegate instance.
     */
    private lateinit var simpleDateFormat: SimpleDateFormat

    override fun createBinding(parent: ViewGroup): ItemLoanPaymentBannerPendingInstallmentBinding {
        if (!::simpleDateFormat.isInitialized) {
            simpleDateFormat = SimpleDateFormat(
                "HH:mm dd.MM.yyyy",
                LocaleManager.getLocaleCompat(parent.context.resources.configuration)
            )
        }
        return ItemLoanPaymentBannerPendingInstallmentBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    }

    override fun getBinding(itemView: View) =
        ItemLoanPaymentBannerPendingInstallmentBinding.bind(itemView)

    override fun bindBinding(
        position: Int,
        item: PaymentBanner.PendingInstallment,
        binding: ItemLoanPaymentBannerPendingInstallmentBinding,
        payloads: List<Any>
    ) {
        // This would fail if createBinding had not run yet, because the formatter is still
        // uninitialised until then.
        binding.tvValue.text = simpleDateFormat.format(item.date)
        binding.tvValue.isSelected = true
    }

    override fun isForViewType(model: Any): Boolean =
        model is PaymentBanner.PendingInstallment

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        (oldItem as PaymentBanner.PendingInstallment) == (newItem as PaymentBanner.PendingInstallment)

    /**
     * Equality of whole items decides both checks, so a change in any field makes the item count
     * as a different one.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        (oldItem as PaymentBanner.PendingInstallment) == (newItem as PaymentBanner.PendingInstallment)
}
