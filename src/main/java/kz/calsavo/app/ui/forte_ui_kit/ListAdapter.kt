/*
 * Feeds a fixed list of ListData into a RecyclerView. Each row inflates the item layout, and
 * binding hands that position's ListData to the row's list view through init, which draws it.
 */
package kz.calsavo.app.ui.forte_ui_kit

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import kz.calsavo.app.databinding.ItemListRvBinding

class ListAdapter(
    private val list: List<ListData>,
) : RecyclerView.Adapter<ListAdapter.ChipViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChipViewHolder {
        // Passing false for attachToParent leaves it to the RecyclerView to add the row to the
        // parent.
        return ChipViewHolder(
            ItemListRvBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ChipViewHolder, position: Int) {
        // Position falls within 0 until list.size, because getItemCount reports list.size.
        holder.bind(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ChipViewHolder(private val binding: ItemListRvBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(listData: ListData) {
            binding.listView.init(listData)

        }
    }
}
