/*
 * Renders invoice rows in a delegate-based list adapter, giving one item layout two looks
 * depending on the service sid. createViewHolder attaches the row click once per holder and reads
 * holdItem when the click happens, rather than keeping an item. bindBinding runs on every bind and
 * sets the visibility of the menu, sum, date and badge each time, so a recycled view does not keep
 * state from the other branch. The diff callbacks match rows by id and compare a fixed set of
 * fields to decide whether the content changed.
 */
package kz.calsavo.app.ui.main.payments.invoice.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.adapter.ViewBindingViewHolder
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.load
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.core.utils.StringUtils
import kz.calsavo.app.databinding.ItemPaymentInvoiceBinding
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.payment.PaymentInvoiceWithDetailsDTO

class PaymentInvoiceAdapterDelegate(
    val onItemClick: (item: PaymentInvoiceWithDetailsDTO, position: Int) -> Unit,
    private val onMenuClick: (PaymentInvoiceWithDetailsDTO) -> Unit
) : ViewBindingLayoutItemDelegate<ItemPaymentInvoiceBinding, PaymentInvoiceWithDetailsDTO>(
    R.layout.item_payment_invoice
) {

    companion object {
        /**
         * A service sid equal to this value selects the layout with a sum and a due date instead
         * of a price and a menu.
         */
        private const val MSB_INVOICE_PAY = "MSB_INVOICE_PAY"
    }

    override fun createViewHolder(parent: ViewGroup): ViewBindingViewHolder<ItemPaymentInvoiceBinding, PaymentInvoiceWithDetailsDTO> =
        super.createViewHolder(parent).apply {
            // bindingAdapterPosition is read at click time, so it reflects later moves and can be
            // RecyclerView.NO_POSITION (-1) after the row is removed.
            itemView.setSafeOnClickListener {
                holdItem?.let { onItemClick(it, bindingAdapterPosition) }
            }
        }

    override fun createBinding(parent: ViewGroup) =
        ItemPaymentInvoiceBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun getBinding(itemView: View) =
        ItemPaymentInvoiceBinding.bind(itemView)

    override fun isForViewType(model: Any) = model is PaymentInvoiceWithDetailsDTO

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        // These casts assume both items are invoices; any other type throws ClassCastException.
        oldItem as PaymentInvoiceWithDetailsDTO
        newItem as PaymentInvoiceWithDetailsDTO

        // Only these fields count as content. A change in service or id alone still counts
        // as the same content.
        return oldItem.name == newItem.name &&
                oldItem.isSeen == newItem.isSeen &&
                oldItem.amount == newItem.amount &&
                oldItem.comment == newItem.comment &&
                oldItem.currency == newItem.currency &&
                oldItem.expireDate == newItem.expireDate &&
                oldItem.createdAt == newItem.createdAt
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Identity is the id alone, so a row whose amount changes but keeps its id is updated in
        // place rather than replaced.
        return (oldItem as PaymentInvoiceWithDetailsDTO).id == (newItem as PaymentInvoiceWithDetailsDTO).id
    }

    override fun bindBinding(
        position: Int,
        item: PaymentInvoiceWithDetailsDTO,
        binding: ItemPaymentInvoiceBinding,
        payloads: List<Any>
    ) {
        if (item.service.sid == MSB_INVOICE_PAY) {
            showMsbInvoicePay(item, binding)
        } else {
            showOtherInvoices(item, binding)
        }

    }

    private fun showOtherInvoices(
        item: PaymentInvoiceWithDetailsDTO,
        binding: ItemPaymentInvoiceBinding
    ) {
        binding.account.text = item.comment
        binding.name.text = item.name
        binding.price.text = Balance(item.amount, item.currency).format()
        binding.icon.load(item.service.logo)
        binding.menuIcon.show()
        // The listener is set again on every bind, so it captures this bind's item and a menu
        // click reports the row currently shown.
        binding.menuIcon.setSafeOnClickListener {
            onMenuClick(item)
        }
        // Hidden here because the other branch may have shown them on the same recycled view.
        binding.sum.hide()
        binding.date.hide()
        binding.badgeIcon.showOrHide(!item.isSeen)
    }

    private fun showMsbInvoicePay(
        item: PaymentInvoiceWithDetailsDTO,
        binding: ItemPaymentInvoiceBinding
    ) {
        binding.account.text = item.comment
        binding.name.text = item.name

        // With a null expireDate the date text is left over from a previous bind, but the date
        // view is hidden further down.
        item.expireDate?.let { expireDate ->
            val formattedDate = DateUtils.format(
                DateUtils.formatIso86ToDate(expireDate),
                "dd.MM.yyyy"
            )
            binding.date.text = binding.date.context.getString(R.string.invoice_before, formattedDate)
        }

        binding.sum.text = Balance(item.amount, item.currency).format()

        binding.icon.load(item.service.logo)

        // Cleared so a recycled row does not show a price from the other branch; in this layout
        // the amount appears in sum.
        binding.price.text = with(StringUtils) { String.empty() }

        binding.menuIcon.hide()
        binding.sum.show()
        binding.date.showOrHide(item.expireDate != null)

        binding.badgeIcon.showOrHide(!item.isSeen)
    }
}
