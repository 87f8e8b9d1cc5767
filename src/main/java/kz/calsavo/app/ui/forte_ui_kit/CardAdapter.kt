/*
 * RecyclerView adapter that shows a fixed list of CardData, one item_card_rv row per entry, each
 * handed to the row's card view through init. The list is read directly by position and size with
 * no diffing, and the adapter never calls notify itself. Changes to the list therefore appear only
 * if whoever owns the adapter notifies it.
 */
package kz.calsavo.app.ui.forte_ui_kit

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kz.calsavo.app.databinding.ItemCardRvBinding

class CardAdapter(private val list: List<CardData>) :
    RecyclerView.Adapter<CardAdapter.CardViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val binding =
            ItemCardRvBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CardViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount() = list.size


    inner class CardViewHolder(private val binding: ItemCardRvBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(cardData: CardData) {
            with(binding) {
                this.cardView.init(cardData)
            }
        }
    }
}
