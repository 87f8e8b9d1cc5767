/*
 * Shows a single-choice list of filter options with a synthetic "all" entry always placed first,
 * and reports which item is chosen. The owner calls update with the option values, the
 * RecyclerView binds rows that label each value according to its type, and row clicks move one
 * shared selected index that getSelected later reads. Selection starts at index 0, so the "all"
 * entry stays chosen until the user picks another row.
 */
package kz.calsavo.app.ui.exchange.bids.my.filter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import kz.calsavo.app.R
import kz.calsavo.app.databinding.ItemMyBidFilterChildBinding
import kz.calsavo.app.entity.exchange.BidState
import kz.calsavo.app.entity.exchange.BidType
import kz.calsavo.app.entity.exchange.FinancialInstrument
import timber.log.Timber

/**
 * Items are held as Any, so rows may mix instruments, bid states, bid types and the "all" marker.
 */
@Suppress("UNCHECKED_CAST")
class MyBidsFilterChildAdapter : RecyclerView.Adapter<MyBidsFilterChildAdapter.ItemViewHolder>() {

    inner class ItemViewHolder(
            val binding: ItemMyBidFilterChildBinding
    ) : RecyclerView.ViewHolder(binding.root)

    private val items = mutableListOf<Any>()
    /**
     * Index into items that update does not reset; after any update, index 0 is the AllItem.
     */
    private var lastCheckedPosition = 0

    fun getSelected(): Any? {
        // An index past the end, for example 0 on a list never updated, is logged and yields null.
        return kotlin.runCatching { items[lastCheckedPosition] }
                .onFailure { Timber.e(it, "Fail on getSelected") }
                .getOrNull()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ItemViewHolder(
                ItemMyBidFilterChildBinding.inflate(inflater, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        bindItemViewHolder(holder, position)
    }

    private fun bindItemViewHolder(holder: ItemViewHolder, position: Int) = with(holder) {
        binding.checkBox.text = getTitleText(items[position], itemView.context)
        binding.checkBox.isChecked = lastCheckedPosition == bindingAdapterPosition
        binding.checkBox.setOnClickListener {
            if (binding.checkBox.isChecked) {
                // The click has already flipped the box to checked, so the new index is stored and
                // the old row is rebound, which redraws it unchecked.
                val pos = lastCheckedPosition
                lastCheckedPosition = position
                notifyItemChanged(pos)
            } else {
                // Keep the single choice: an already checked item can't be unchecked
                binding.checkBox.toggle()
            }
        }
    }

    private fun getTitleText(item: Any, context: Context): String {
        // Values of any other type get no label text.
        return when (item) {
            is FinancialInstrument -> item.nameFinancialInstrument
            is AllItem -> context.getString(item.titleResId)
            is BidState -> context.getString(item.res)
            is BidType -> context.getString(item.res)
            else -> ""
        }
    }

    fun update(list: List<Any>) {
        items.clear()
        // The AllItem goes first so that the default index 0 points to it.
        items.add(AllItem())
        items.addAll(list)
        notifyDataSetChanged()
    }

    class AllItem(@StringRes val titleResId: Int = R.string.all)
}
