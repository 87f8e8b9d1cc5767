/*
 * Renders one row of the loan certificate history list and forwards taps on the row to
 * onItemClicked. A full bind fills in the loan type, the formatted creation date, an icon chosen
 * by channel, and the status. Diffing matches rows by loanId and compares contents with equals.
 * When getChangePayload returns its status marker, the row gets a partial bind that rewrites only
 * the status views. The date formatter is created on the first createBinding, so bindBinding
 * depends on createBinding having run at least once on this delegate.
 */
package kz.calsavo.app.ui.products.certificate.presentation.loansDebt

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.text.SimpleDateFormat
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.adapter.ViewBindingViewHolder
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.functional.LocaleManager
import kz.calsavo.app.core.utils.StringUtils.empty
import kz.calsavo.app.databinding.ItemLoanCertifitateHistoryBinding
import kz.calsavo.app.ui.products.certificate.domain.usecases.CertLoanHistoryItem

class LoanDebtHistoryItemAdapterDelegate(
    private val onItemClicked: (CertLoanHistoryItem) -> Unit
) : ViewBindingLayoutItemDelegate<ItemLoanCertifitateHistoryBinding, CertLoanHistoryItem>(
    R.layout.item_loan_certifitate_history
) {

    override fun createViewHolder(parent: ViewGroup): ViewBindingViewHolder<ItemLoanCertifitateHistoryBinding, CertLoanHistoryItem> {
        val holder = super.createViewHolder(parent)
        // holdItem is read when the click happens, so a recycled holder reports the item it
        // currently holds. A null holdItem is ignored.
        holder.itemView.setSafeOnClickListener {
            holder.holdItem?.let(onItemClicked)
        }
        return holder
    }

    /**
     * Shared by every row this delegate binds. It is built once from the locale of the first
     * parent's configuration, so a later locale change does not reach this instance.
     */
    private lateinit var simpleDateFormat: SimpleDateFormat

    override fun createBinding(parent: ViewGroup): ItemLoanCertifitateHistoryBinding {
        if (!::simpleDateFormat.isInitialized)
            simpleDateFormat =
                SimpleDateFormat(
                    "dd.MM.yyyy HH:mm",
                    LocaleManager.getLocaleCompat(parent.context.resources.configuration)
                )
        return ItemLoanCertifitateHistoryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    }

    override fun getBinding(itemView: View): ItemLoanCertifitateHistoryBinding {
        return ItemLoanCertifitateHistoryBinding.bind(itemView)
    }

    override fun bindBinding(
        position: Int,
        item: CertLoanHistoryItem,
        binding: ItemLoanCertifitateHistoryBinding,
        payloads: List<Any>
    ) {
        // A payload list that holds the status marker refreshes only the status views. Any other
        // list, including an empty one, triggers a full bind.
        if (payloads.contains(PAYLOAD_SHOULD_UPDATE_STATUS)) {
            setStatus(binding, item)
        } else {
            binding.tvLoanTypeTitle.text = item.loanTypeTitle.getString(binding.root.context)
            binding.tvCreationDate.text =
                binding.root.context.getString(
                    R.string.loan_debt_cert_history_from,
                    simpleDateFormat.format(item.createdAt)
                )

            // A channel containing "MIB" in any letter case gets the first icon. Every other
            // channel, including an empty one, gets the branch icon.
            val historyIcon = if (item.channel.contains("MIB", ignoreCase = true))
                R.drawable.ic_loan_hist_mib
            else
                R.drawable.ic_loan_hist_branch
            binding.historySrcIcon.setImageResource(historyIcon)
            setStatus(binding, item)
        }

    }

    /**
     * If the title or the color is missing, the current drawable is stashed in the ImageView tag
     * and then cleared, so a later bind with a full status can restore it from the tag. The stash
     * happens only when a drawable is present, so a second clear does not overwrite the tag with
     * null. The text color is left unchanged.
     */
    private fun setStatus(
        binding: ItemLoanCertifitateHistoryBinding,
        item: CertLoanHistoryItem
    ) {
        val statusTitle = item.statusTitle
        val statusColor = item.statusColor

        if (statusTitle == null || statusColor == null) {
            if (binding.ivStatus.drawable != null) binding.ivStatus.tag = binding.ivStatus.drawable
            binding.ivStatus.setImageBitmap(null)
            binding.tvStatus.text = String.empty()
        } else {
            (binding.ivStatus.tag as? Drawable)?.let { binding.ivStatus.setImageDrawable(it) }
            binding.tvStatus.text = statusTitle.getString(binding.root.context)
            // statusColor must be a string that Color.parseColor accepts, such as "#RRGGBB" or a
            // named color.
            binding.tvStatus.setTextColor(Color.parseColor(statusColor))
        }
    }

    override fun isForViewType(model: Any): Boolean {
        return model is CertLoanHistoryItem
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        oldItem as CertLoanHistoryItem
        newItem as CertLoanHistoryItem
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        oldItem as CertLoanHistoryItem
        newItem as CertLoanHistoryItem
        // Identity is loanId alone, so a row whose other fields change is updated in place rather
        // than removed and inserted again.
        return oldItem.loanId == newItem.loanId
    }

    override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
        oldItem as CertLoanHistoryItem
        newItem as CertLoanHistoryItem
        // A payload is returned only when both statusTitle and statusColor differ. If just one of
        // them differs, the result is null, and because areContentsTheSame is then false, the row
        // gets a full rebind.
        return if (
            oldItem.statusTitle != newItem.statusTitle
            && oldItem.statusColor != newItem.statusColor
        )
            PAYLOAD_SHOULD_UPDATE_STATUS
        else
            null
    }

    companion object {
        private const val PAYLOAD_SHOULD_UPDATE_STATUS = "payloadStatus"
    }

}
