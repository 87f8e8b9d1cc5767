/*
 * Supplies the row shown when services fail to load. It inflates item_service_load_error, claims
 * ErrorItem models, wires the try-again text to the retry callback, and returns the whole span
 * count it is given, so the row fills a full grid row.
 */
package kz.calsavo.app.ui.main.service.adapter

import android.view.ViewGroup

import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CustomSpanSizeProvider
import kz.calsavo.app.core.adapter.ExtensionViewHolder
import kz.calsavo.app.core.adapter.LayoutItemDelegate
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.ItemServiceLoadErrorBinding
import kz.calsavo.app.ui.main.service.ErrorItem

class ErrorAdapterDelegate(
    private val retryClickListener: () -> Unit
) : LayoutItemDelegate<ErrorItem>(R.layout.item_service_load_error), CustomSpanSizeProvider {

    override fun isForViewType(model: Any): Boolean {
        return model is ErrorItem
    }

    override fun createViewHolder(parent: ViewGroup): ExtensionViewHolder<ErrorItem> {
        val viewHolder = super.createViewHolder(parent)
        // The binding is used only to reach textTryAgain. The listener is attached once per holder
        // because the row shows no item data.
        val binding = ItemServiceLoadErrorBinding.bind(viewHolder.itemView)

        binding.textTryAgain.setSafeOnClickListener {
            retryClickListener()
        }

        return viewHolder
    }

    /**
     * Every compared pair counts as the same item with unchanged content.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return true
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return true
    }

    override fun getSpanSize(spanCount: Int): Int = spanCount
}
