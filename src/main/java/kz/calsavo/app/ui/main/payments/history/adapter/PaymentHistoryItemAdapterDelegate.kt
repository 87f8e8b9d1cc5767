/*
 * Binds one payment row: service name, an amount rendered through Balance, the payer account, and
 * a service icon that Glide loads from a URL containing the current theme's short name. The
 * payment status then picks the status badge style and which constructor callback a tap on the row
 * invokes. Only completed payments pass their id; failed and in-progress payments call handlers
 * without arguments. Rows match by id and count as unchanged only when the items are equal.
 */
package kz.calsavo.app.ui.main.payments.history.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.extension.getColorCompat
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.storage.ThemeStorage
import kz.calsavo.app.databinding.ItemPaymentHistoryBinding
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.payment.PaymentStatus
import kz.calsavo.app.ui.main.payments.history.payment.model.PaymentHistoryItem

class PaymentHistoryItemAdapterDelegate(
    private val onItemClicked: (id: String) -> Unit,
    private val onFailedItemClicked: () -> Unit,
    private val onInProgressItemClicked: () -> Unit,
) : ViewBindingLayoutItemDelegate<ItemPaymentHistoryBinding, PaymentHistoryItem>(
    R.layout.item_payment_history
) {

    override fun createBinding(parent: ViewGroup): ItemPaymentHistoryBinding =
        ItemPaymentHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun getBinding(itemView: View): ItemPaymentHistoryBinding =
        ItemPaymentHistoryBinding.bind(itemView)

    override fun bindBinding(
        position: Int,
        item: PaymentHistoryItem,
        binding: ItemPaymentHistoryBinding,
        payloads: List<Any>,
    ) {
        val path = ThemeStorage.getThemeShortName()
        // The theme segment sits between the base and the file name. For example, imageBaseUrl
        // "base", theme short name "t" and imageName "a.png" give "base/t/a.png".
        val imageUrl: String = "${item.imageBaseUrl}/$path/${item.imageName}"
        // Balance's toString supplies the amount text shown in tvAmount.
        val balance = Balance(
            amount = item.amount,
            currency = item.currency,
        )
        // The row's own context serves the string and colour lookups and the Glide request.
        val context: Context = binding.root.context

        with(binding) {
            name.text = item.serviceName
            tvAmount.text = balance.toString()
            description.text = item.servicePersonAccount

            if (imageUrl.isNotEmpty() && !imageUrl.isBlank()) {
                Glide.with(context).load(imageUrl).into(icon)
            }

            when (item.status) {
                PaymentStatus.DONE -> {
                    // The badge is hidden here because a recycled row may still show one from a
                    // failed or in-progress payment.
                    tvStatus.hide()

                    binding.root.setSafeOnClickListener {
                        onItemClicked(item.id)
                    }
                }
                PaymentStatus.FAILED -> {
                    tvStatus.show()
                    tvStatus.setBackgroundResource(R.drawable.background_cornered_red_transparent)
                    // Kotlin's lowercase() uses the invariant locale, not the device locale, when
                    // it lowers the resource text.
                    tvStatus.text = context.getString(R.string.status_failed).lowercase()
                    tvStatus.setTextColor(context.getColorCompat(R.color.textColorRed))

                    binding.root.setSafeOnClickListener {
                        onFailedItemClicked()
                    }
                }
                PaymentStatus.IN_PROGRESS -> {
                    tvStatus.show()
                    tvStatus.setBackgroundResource(R.drawable.background_cornered_orange_transparent)
                    tvStatus.text = context.getString(R.string.status_in_progress).lowercase()
                    tvStatus.setTextColor(context.getColorCompat(R.color.textColorOrange))

                    binding.root.setSafeOnClickListener {
                        onInProgressItemClicked()
                    }
                }
                else -> {}
            }
        }
    }

    override fun isForViewType(model: Any): Boolean =
        model is PaymentHistoryItem

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem is PaymentHistoryItem && newItem is PaymentHistoryItem
                && oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem == newItem
}
