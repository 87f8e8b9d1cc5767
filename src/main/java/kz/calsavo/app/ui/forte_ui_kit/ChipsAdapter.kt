/*
 * Shows a fixed list of ChipData in a RecyclerView, one item layout per entry, with each entry
 * handed to that item's chipView.
 */
package kz.calsavo.app.ui.forte_ui_kit

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kz.calsavo.app.databinding.ItemChipRvBinding

class ChipsAdapter(private val list: List<ChipData>) :
    RecyclerView.Adapter<ChipsAdapter.ChipViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChipViewHolder {
        // attachToParent is false because RecyclerView adds the item view itself.
        val binding = ItemChipRvBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        return ChipViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ChipViewHolder, position: Int) {
        // Item count and positions come straight from list, with no change notification.
        holder.bind(list[position])
    }

    override fun getItemCount() = list.size

    inner class ChipViewHolder(
        private val binding: ItemChipRvBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(chipData: ChipData) {
            binding.chipView.init(chipData)
        }
    }

}
