/*
 * Shows a fixed list of VerticalCardData in a RecyclerView. Each row inflates its own item binding
 * and passes its item to the card view's init. The list is only read here, so new data needs a new
 * adapter instance.
 */
package kz.calsavo.app.ui.forte_ui_kit

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kz.calsavo.app.databinding.ItemVerticalCardRvBinding

class VCardAdapter(
    private val list: List<VerticalCardData>
):RecyclerView.Adapter<VCardAdapter.VCardViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VCardViewHolder {
        // attachToParent is false because the RecyclerView adds the row view itself.
        val view = ItemVerticalCardRvBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VCardViewHolder(view)
    }

    override fun onBindViewHolder(holder: VCardViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount(): Int = list.size

    inner class VCardViewHolder(
        private val binding: ItemVerticalCardRvBinding
    ): RecyclerView.ViewHolder(binding.root) {
        fun bind(cardData: VerticalCardData) {
            binding.cardView.init(cardData)
        }
    }
}
