/*
 * Shows one installment transaction as a list row and reports taps on it. The base delegate builds
 * the view holder through createBinding. This class adds one click listener per holder, then fills
 * the row in bindBinding each time an item is bound. areItemsTheSame and areContentsTheSame give
 * the list diffing its rules: items with the same id are the same item, and title, date, amount
 * and icon decide whether the content changed.
 */
package kz.calsavo.app.ui.products.loans.installment.after.transactions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.adapter.ViewBindingViewHolder
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.databinding.ItemInstallmentAfterTransactionsBinding
import kz.calsavo.app.ui.products.loans.model.InstallmentAfterTransactionItem

class InstallmentAfterTransactionsItemAdapterDelegate(
  private val onItemClick: (InstallmentAfterTransactionItem) -> Unit
) : ViewBindingLayoutItemDelegate<ItemInstallmentAfterTransactionsBinding, InstallmentAfterTransactionItem>(
    R.layout.item_installment_after_transactions
) {

  override fun createBinding(parent: ViewGroup) = ItemInstallmentAfterTransactionsBinding.inflate(
      LayoutInflater.from(parent.context),
      parent,
      false
  )

  override fun getBinding(itemView: View) = ItemInstallmentAfterTransactionsBinding.bind(itemView)

  /**
   * The listener is attached once, when the holder is created, and reads holdItem only at tap
   * time. A recycled holder therefore reports the item it shows now, and a tap with a null
   * holdItem does nothing.
   */
  override fun createViewHolder(parent: ViewGroup): ViewBindingViewHolder<ItemInstallmentAfterTransactionsBinding, InstallmentAfterTransactionItem> =
      super.createViewHolder(parent).also { viewHolder ->
    viewHolder.itemView.setSafeOnClickListener {
      viewHolder.holdItem?.let { onItemClick(it) }
    }
  }

  override fun isForViewType(model: Any) = model is InstallmentAfterTransactionItem

  override fun bindBinding(
    position: Int, item: InstallmentAfterTransactionItem,
    binding: ItemInstallmentAfterTransactionsBinding, payloads: List<Any>
  ) {
    binding.tvTitle.setText(item.title)
    binding.tvTimestamp.text = DateUtils.formatToFullDate(item.date)
    binding.tvAmount.setText(item.amount.toSpan())
    binding.ivIcon.setBackgroundResource(item.iconRes)
  }

  /**
   * Both casts expect items that passed isForViewType. Any other type throws ClassCastException.
   */
  override fun areItemsTheSame(oldItem: Any, newItem: Any) =
      (oldItem as InstallmentAfterTransactionItem).id == (newItem as InstallmentAfterTransactionItem).id

  override fun areContentsTheSame(oldItem: Any, newItem: Any) =
      (oldItem as InstallmentAfterTransactionItem).let {
        it.title == (newItem as InstallmentAfterTransactionItem).title
            && it.date == newItem.date
            && it.amount == newItem.amount
            && it.iconRes == newItem.iconRes
      }
}
