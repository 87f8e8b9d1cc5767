/*
 * Displays one loans history entry in a list and supplies the list diffing rules for these
 * entries. Full binding fills in the title, formatted date, amount, type icon and status. When the
 * diff reports only a status change, the status text and colour are the only things rebound. Item
 * identity comes from id, and content equality compares the other fields.
 */
package kz.calsavo.app.ui.products.loans.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.text.SimpleDateFormat
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.extension.getColorCompat
import kz.calsavo.app.core.functional.LocaleManager
import kz.calsavo.app.databinding.ItemLoansHistoryBinding
import kz.calsavo.app.domain.products.loans.GetLoansHistoryUseCase.Status
import kz.calsavo.app.domain.products.loans.GetLoansHistoryUseCase.Type
import kz.calsavo.app.ui.products.loans.model.LoansOrInstallmentsModel

class LoansItemAdapterDelegate :
  ViewBindingLayoutItemDelegate<ItemLoansHistoryBinding, LoansOrInstallmentsModel>(
    R.layout.item_loans_history) {

  /**
   * Created once, on the first createBinding, using the locale of that first parent's
   * configuration, and then reused for every row.
   */
  private lateinit var simpleDateFormat: SimpleDateFormat

  override fun createBinding(parent: ViewGroup): ItemLoansHistoryBinding {
    if (!::simpleDateFormat.isInitialized) {
      simpleDateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm",
        LocaleManager.getLocaleCompat(parent.context.resources.configuration))
    }
    return ItemLoansHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
  }

  override fun getBinding(itemView: View) = ItemLoansHistoryBinding.bind(itemView)

  override fun bindBinding(
    position: Int,
    item: LoansOrInstallmentsModel,
    binding: ItemLoansHistoryBinding,
    payloads: List<Any>,
  ) {
    // This payload comes from getChangePayload; rows bound with it keep their existing title,
    // date, amount and icon.
    if (payloads.contains(PAYLOAD_SHOULD_UPDATE_STATUS)) {
      setStatus(binding, item)
    } else {
      binding.tvTitle.text = item.name
      binding.tvDate.text = simpleDateFormat.format(item.date)
      binding.tvSum.text = item.amount.toSpan()

      // Because this when is used as an expression, it must cover every Type, so adding a Type
      // requires a new branch here.
      val logo = when (item.type) {
        Type.MONTHLY, Type.OVERDUE -> R.drawable.ic_loan_monthly_payment
        Type.EARLY_SOFT_LOAN, Type.EARLY_RK, Type.FULL_LOAN_AGREEMENT -> R.drawable.ic_loan_credit_by_card
        Type.CASH_LOAN_REPAYMENT -> R.drawable.ic_credit_by_cash
        Type.FULL_INSTALLMENT -> R.drawable.ic_installment
      }
      binding.ivLogo.setImageResource(logo)
      setStatus(binding, item)
    }
  }

  private fun setStatus(binding: ItemLoansHistoryBinding, item: LoansOrInstallmentsModel) {
    // Statuses other than these three leave tvStatus as it is.
    when (item.status) {
      Status.IN_PROGRESS -> {
        binding.tvStatus.setText(R.string.status_in_progress)
        binding.tvStatus.setTextColor(binding.root.context.getColorCompat(R.color.grey_600))
      }
      Status.SUCCEED -> {
        binding.tvStatus.setText(R.string.repaid)
        binding.tvStatus.setTextColor(binding.root.context.getColorCompat(R.color.kit_color_icon_green))
      }
      Status.FAILED -> {
        binding.tvStatus.setText(R.string.status_failed)
        binding.tvStatus.setTextColor(binding.root.context.getColorCompat(R.color.kit_color_icon_red))
      }
      else -> Unit
    }
  }


  override fun isForViewType(model: Any) = model is LoansOrInstallmentsModel

  /**
   * This compares every field except id; for example, a change in amount alone makes the contents
   * differ and causes a rebind.
   */
  override fun areContentsTheSame(
    oldItem: Any,
    newItem: Any,
  ): Boolean = (oldItem as LoansOrInstallmentsModel).let {
    // id is not compared here; areItemsTheSame covers it.
    it.date == (newItem as LoansOrInstallmentsModel).date && it.name == newItem.name && it.status == newItem.status && it.type == newItem.type && it.amount == newItem.amount
  }

  override fun areItemsTheSame(
    oldItem: Any,
    newItem: Any,
  ): Boolean = (oldItem as LoansOrInstallmentsModel).id == (newItem as LoansOrInstallmentsModel).id

  /**
   * For example, if an item goes from IN_PROGRESS to SUCCEED and nothing else changes, this
   * returns the payload and only the status is redrawn. When the status is unchanged, it returns
   * null, which leads to a full bind.
   */
  override fun getChangePayload(oldItem: Any, newItem: Any): Any? =
      (oldItem as LoansOrInstallmentsModel).let {
        if (it.status != (newItem as LoansOrInstallmentsModel).status) PAYLOAD_SHOULD_UPDATE_STATUS else null
      }

  companion object {
    private const val PAYLOAD_SHOULD_UPDATE_STATUS = "payloadStatus"
  }
}
