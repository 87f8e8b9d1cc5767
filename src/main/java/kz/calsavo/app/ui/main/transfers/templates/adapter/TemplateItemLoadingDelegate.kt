/*
 * Supplies the loading-placeholder row of the templates list. It matches the single LoadingItem
 * object and inflates a row holding shimmerLayout. It calls showAndStartShimmer on each bind and
 * hideAndStopShimmer in onViewRecycled, so a recycled holder has its shimmer started again when it
 * is bound next.
 */
package kz.calsavo.app.ui.main.transfers.templates.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import kz.calsavo.app.core.adapter.ItemDelegate
import kz.calsavo.app.core.extension.hideAndStopShimmer
import kz.calsavo.app.core.extension.showAndStartShimmer
import kz.calsavo.app.databinding.ItemTransferLoadingFavoriteBinding

class TemplateItemLoadingDelegate : ItemDelegate<TransferTemplateItem.LoadingItem, LoadingHolder>() {

    override fun isForViewType(model: Any): Boolean {
        return model is TransferTemplateItem.LoadingItem
    }

    /**
     * LoadingItem is an object, so this check and the equality check below both return true for
     * any pair of LoadingItem values.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem is TransferTemplateItem.LoadingItem &&
                newItem is TransferTemplateItem.LoadingItem &&
                oldItem.javaClass == newItem.javaClass
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }

    override fun createViewHolder(parent: ViewGroup): LoadingHolder {
        val binding = ItemTransferLoadingFavoriteBinding.inflate(
            LayoutInflater.from(parent.context), parent,
            false
        )
        return LoadingHolder(binding.root, binding)
    }

    override fun bindView(
        position: Int,
        item: TransferTemplateItem.LoadingItem,
        holder: LoadingHolder,
        payloads: List<Any>
    ) = with(holder.binding) {
        shimmerLayout.showAndStartShimmer()
    }

    override fun onViewRecycled(holder: LoadingHolder) = with(holder.binding) {
        // The parent's recycling step runs first, and the shimmer is stopped after it, in the same
        // call.
        super.onViewRecycled(holder)
        shimmerLayout.hideAndStopShimmer()
    }
}
