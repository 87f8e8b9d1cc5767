/*
 * Renders one transfer row per TransfersHistoryItem, showing the destination name, amount, logo
 * and a status line, and passes clicks to the caller's callback. Diffing identifies rows by
 * transferId. When only the status changed, it returns a payload key so that bindBinding redraws
 * the status views and leaves the rest alone.
 */
package kz.calsavo.app.ui.main.transfers.history.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.adapter.ViewBindingViewHolder
import kz.calsavo.app.core.extension.load
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.utils.StringUtils.empty
import kz.calsavo.app.databinding.ItemTransferHistoryBinding
import kz.calsavo.app.domain.transfers.history.TransfersHistoryItem

class TransferHistoryItemAdapterDelegate(
    private val onItemClicked: (TransfersHistoryItem) -> Unit
) : ViewBindingLayoutItemDelegate<ItemTransferHistoryBinding, TransfersHistoryItem>(R.layout.item_transfer_history) {

    companion object {
        /**
         * Payload marker that bindBinding checks by equality; getChangePayload is the only place
         * that produces it.
         */
        private const val PAYLOAD_SHOULD_UPDATE_STATUS = "payloadStatus"
    }

    override fun createBinding(parent: ViewGroup): ItemTransferHistoryBinding {
        return ItemTransferHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getBinding(itemView: View): ItemTransferHistoryBinding {
        return ItemTransferHistoryBinding.bind(itemView)
    }

    override fun bindBinding(position: Int, item: TransfersHistoryItem, binding: ItemTransferHistoryBinding, payloads: List<Any>) {
        // A partial rebind keeps the name, amount and logo already shown on the recycled view.
        if (payloads.contains(PAYLOAD_SHOULD_UPDATE_STATUS)) {
            binding.setStatus(item)
        } else {
            binding.transferTitle.text = item.destinationName
            binding.transferAmount.text = item.amount
            binding.transferIcon.load(item.destinationLogo)
            binding.setStatus(item)
        }
    }

    override fun createViewHolder(parent: ViewGroup): ViewBindingViewHolder<ItemTransferHistoryBinding, TransfersHistoryItem> {
        return super.createViewHolder(parent).apply {
            // The lambda reads holdItem when the click happens, so a recycled holder reports its
            // current item, and a null holdItem makes the click do nothing.
            itemView.setSafeOnClickListener { holdItem?.let { onItemClicked(it) } }
        }
    }

    private fun ItemTransferHistoryBinding.setStatus(item: TransfersHistoryItem) {
        // The status is shown only when title, logo and color are all present. Otherwise both
        // views are cleared, so a recycled row does not keep the previous item's status.
        if (item.statusTitle != null && item.statusLogo != null && item.statusColor != null) {
            ivStatus.load(item.statusLogo)
            tvStatus.text = item.statusTitle
            // Color.parseColor throws IllegalArgumentException if statusColor is not a color
            // string it recognizes.
            tvStatus.setTextColor(Color.parseColor(item.statusColor))
        } else {
            ivStatus.setImageBitmap(null)
            tvStatus.text = String.empty()
        }
    }

    override fun isForViewType(model: Any): Boolean {
        return model is TransfersHistoryItem
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem as TransfersHistoryItem == newItem as TransfersHistoryItem
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as TransfersHistoryItem).transferId == (newItem as TransfersHistoryItem).transferId
    }

    // Only the status views are rebound when title, logo and color of the status all changed
    override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
        oldItem as TransfersHistoryItem; newItem as TransfersHistoryItem
        // For example, if only statusTitle changes, this returns null, so the payload list lacks
        // the key and every view is rebound.
        return PAYLOAD_SHOULD_UPDATE_STATUS.takeIf {
            (oldItem.statusTitle != newItem.statusTitle && oldItem.statusLogo != newItem.statusLogo && oldItem.statusColor != newItem.statusColor) &&
                oldItem.destinationName == newItem.destinationName && oldItem.amount == newItem.amount && oldItem.destinationLogo == newItem.destinationLogo
        }
    }
}
