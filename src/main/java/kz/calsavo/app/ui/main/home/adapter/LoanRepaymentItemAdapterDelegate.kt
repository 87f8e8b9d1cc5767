/*
 * Shows one loan repayment request per row: a title chosen by repayment type, a coloured status,
 * the amount and the creation time. The date formatter is built once, on the first view holder,
 * and every later bind reuses it. When a diff finds the same id with a different status, a payload
 * makes bindView redraw only the status instead of the whole row.
 */
package kz.calsavo.app.ui.main.home.adapter

import android.view.ViewGroup

import java.text.SimpleDateFormat

import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ExtensionViewHolder
import kz.calsavo.app.core.adapter.LayoutItemDelegate
import kz.calsavo.app.core.extension.getColorCompat
import kz.calsavo.app.core.functional.LocaleManager
import kz.calsavo.app.data.remote.model.product.loan.LoanRepaymentItem
import kz.calsavo.app.data.remote.model.product.loan.LoanRepaymentStatus
import kz.calsavo.app.databinding.ItemLoanRepaymentBinding
import kz.calsavo.app.ui.products.settings.details.credit.repayment.usecase.RepaymentType

class LoanRepaymentItemAdapterDelegate : LayoutItemDelegate<LoanRepaymentItem>(R.layout.item_loan_repayment) {

    companion object {
        /**
         * Returned by getChangePayload and looked for in bindView; the shared constant ties the
         * two together.
         */
        private const val PAYLOAD_SHOULD_UPDATE_STATUS = "payloadStatus"
    }

    /**
     * The locale is fixed when the formatter is first built, so a later locale change does not
     * reach rows bound by this delegate.
     */
    private lateinit var simpleDateFormat: SimpleDateFormat

    override fun createViewHolder(parent: ViewGroup): ExtensionViewHolder<LoanRepaymentItem> {
        // A bind always needs a holder, so this runs before any format call in bindView.
        if (!::simpleDateFormat.isInitialized) {
            simpleDateFormat = SimpleDateFormat(
                "dd.MM.yyyy HH:mm",
                LocaleManager.getLocaleCompat(parent.context.resources.configuration)
            )
        }
        return super.createViewHolder(parent)
    }

    override fun isForViewType(model: Any): Boolean = model is LoanRepaymentItem

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Rows are matched by repayment id, so an item whose other fields change is treated as the
        // same row.
        return (oldItem as LoanRepaymentItem).id == (newItem as LoanRepaymentItem).id
    }

    /**
     * Example: same id, with status moving from IN_PROGRESS to DONE, returns the payload, so only
     * the status is redrawn. A change in amount alone returns null, which leads to a full rebind.
     */
    override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
        val oldRepaymentItem = oldItem as LoanRepaymentItem
        val newRepaymentItem = newItem as LoanRepaymentItem
        if (oldRepaymentItem.status != newRepaymentItem.status) return PAYLOAD_SHOULD_UPDATE_STATUS
        return null
    }

    override fun bindView(
        position: Int,
        item: LoanRepaymentItem,
        holder: ExtensionViewHolder<LoanRepaymentItem>,
        payloads: List<Any>
    ) {
        super.bindView(position, item, holder, payloads)

        val binding = ItemLoanRepaymentBinding.bind(holder.itemView)

        // The payload path skips title, sum and date. An empty payload list, or one without this
        // marker, takes the full branch.
        if (payloads.contains(PAYLOAD_SHOULD_UPDATE_STATUS)) {
            setStatus(binding, item)
        } else {
            // Repayment types other than the two below leave whatever text tvTitle already holds.
            when (item.repayType) {
                RepaymentType.PARTIAL_REPAYMENT -> {
                    binding.tvTitle.text =
                        holder.itemView.context.getString(R.string.partial_repayment_application)
                }
                RepaymentType.FULL_REPAYMENT -> {
                    binding.tvTitle.text =
                        holder.itemView.context.getString(R.string.full_repayment_application)
                }
                else -> {
                    // no-op
                }
            }

            // Runs on both paths, so status text and colour always come from the same mapping.
            setStatus(binding, item)

            binding.tvSum.text = item.repayAmount.toSpan()
            // The pattern gives day.month.year followed by 24-hour time.
            binding.tvDate.text = simpleDateFormat.format(item.createdAt)
        }
    }

    /**
     * Each known status sets its text and a matching colour together. Any other status leaves both
     * unchanged.
     */
    private fun setStatus(binding: ItemLoanRepaymentBinding, item: LoanRepaymentItem) {
        when (item.status) {
            LoanRepaymentStatus.FAILED -> {
                binding.tvStatus.setText(R.string.loan_repayment_status_failed)
                binding.tvStatus.setTextColor(
                    binding.root.context.getColorCompat(
                        R.color.red
                    )
                )
            }
            LoanRepaymentStatus.DONE -> {
                binding.tvStatus.setText(R.string.repaid)
                binding.tvStatus.setTextColor(
                    binding.root.context.getColorCompat(
                        R.color.kit_color_text_green
                    )
                )
            }
            LoanRepaymentStatus.IN_PROGRESS -> {
                binding.tvStatus.setText(R.string.status_in_progress)
                binding.tvStatus.setTextColor(
                    binding.root.context.getColorCompat(
                        R.color.grey
                    )
                )
            }
            else -> {
                // no-op
            }
        }
    }
}
