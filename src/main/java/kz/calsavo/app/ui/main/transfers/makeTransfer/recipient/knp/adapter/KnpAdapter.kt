/*
 * Shows a flat list of Knp entries in which rows with top set are expandable category titles and
 * the others are selectable radio rows. Tapping a collapsed title marks it expanded and asks the
 * caller, through onKnpCategorySelected, to load its children. The caller passes them back through
 * appendData, which inserts them directly under that title. Tapping an expanded title removes its
 * direct children. Tapping a radio row moves the single isSelected flag to that row, records
 * selectedPosition and reports the item through onKnpSelected.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.knp.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import kz.calsavo.app.R
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.ItemAccountRootBinding
import kz.calsavo.app.databinding.ItemTransferRadioButtonBinding
import kz.calsavo.app.entity.transfer.Knp

class KnpAdapter(
    val onKnpCategorySelected: (String, Int) -> Unit,
    val onKnpSelected: (Knp) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is the order shown on screen, titles and inserted children together. Knp objects are
     * changed in place: isExpanded, isSelected and childs.
     */
    private val items: MutableList<Knp> = mutableListOf()
    /**
     * Starts at 0, so before the first tap getSelectedCode reads row 0 whatever it holds.
     */
    private var selectedPosition = 0

    object HolderTypes {
        const val CODE_TITLE = 1
        const val CODE_RADIO_BUTTON = 2
    }

    /**
     * Replaces every row but leaves selectedPosition unchanged.
     */
    fun updateData(data: List<Knp>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Each incoming item is added to the childs of the row whose id equals its parentId; items
     * with no such row are dropped. Then the whole childs list of the row at position is inserted
     * after it. For example, a title at 2 with three children gets rows 3 to 5, and later rows
     * shift by 3. The row at position must end up with a non-null childs list, or the !! throws.
     */
    fun appendData(data: List<Knp>, position: Int) {
        data.forEach { knp ->
            val i = items.indexOfFirst { it.id == knp.parentId }
            if (i >= 0) {
                if (items[i].childs == null) {
                    items[i].childs = mutableListOf()
                }

                items[i].childs?.add(knp)
            }
        }

        items.addAll(position + 1, items[position].childs!!)

        notifyItemRangeInserted(position + 1, items[position].childs!!.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when(viewType) {
            HolderTypes.CODE_TITLE -> {
                val binding = ItemAccountRootBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return TitleViewHolder(binding).apply {
                    itemView.setSafeOnClickListener {
                        // Read at tap time, because earlier inserts and removals shift rows after
                        // the holder was created.
                        val position = this.bindingAdapterPosition
                        if (!items[position].isExpanded) {
                            // Rotation 0 means expanded and 180 means collapsed, matching
                            // onBindViewHolder.
                            this.viewBinding.expandCollapseButton.animate().rotation(0f).start()

                            // После начинаю расширять список
                            items[position].isExpanded = true
                            onKnpCategorySelected.invoke(items[position].id, position)
                        } else {
                            this.viewBinding.expandCollapseButton.animate().rotation(180f).start()

                            // Прячу дочерние списки
                            items[position].isExpanded = false
                            // Removes only rows whose parentId equals this title's id, so deeper
                            // descendants stay. notifyDataSetChanged then redraws every row.
                            items.removeAll { it.parentId == items[position].id }
                            notifyDataSetChanged()
                        }
                    }
                }
            }
            HolderTypes.CODE_RADIO_BUTTON -> {
                val binding = ItemTransferRadioButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return RadioButtonViewHolder(binding).apply {
                    itemView.setSafeOnClickListener {
                        val newPosition = this.bindingAdapterPosition
                        // The previous choice is found by its flag rather than by
                        // selectedPosition, so it is still found after rows have shifted.
                        val oldPosition = items.indexOfFirst { it.isSelected }
                        if (oldPosition >= 0) {
                            items[oldPosition].isSelected = false
                            notifyItemChanged(oldPosition)
                        }
                        selectedPosition = newPosition
                        items[newPosition].isSelected = true
                        notifyItemChanged(newPosition)
                        // selectedPosition was just set to the tapped row, so this reports that
                        // row's item.
                        onKnpSelected.invoke(this@KnpAdapter.getSelectedCode() as Knp)
                    }
                }
            }
            else -> {
                throw IllegalArgumentException("illegal view holder")
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The top flag alone decides which of the two holder types a row gets.
        return if (items[position].top) {
            HolderTypes.CODE_TITLE
        } else {
            HolderTypes.CODE_RADIO_BUTTON
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TitleViewHolder -> {
                holder.viewBinding.accountRootText.text = items[position].name
                // Resets the arrow on every bind, because recycled holders keep the rotation of
                // their previous row.
                holder.viewBinding.expandCollapseButton.rotation = if (items[position].isExpanded) 0f else 180f
            }
            is RadioButtonViewHolder -> {
                val item = items[position]
                holder.viewBinding.apply {
                    txtCode.text = item.code
                    txtName.text = item.name
                    imgIcon.setImageResource((if (item.isSelected) R.drawable.ic_checked else R.drawable.ic_unchecked))
                }
            }
        }
    }

    fun getSelectedCode(): Knp? {
        // Throws IndexOutOfBoundsException when selectedPosition is outside items, for example on
        // an empty list.
        return items[selectedPosition] as? Knp
    }

    class RadioButtonViewHolder(val viewBinding: ItemTransferRadioButtonBinding) : RecyclerView.ViewHolder(viewBinding.root)
    class TitleViewHolder(val viewBinding: ItemAccountRootBinding) : RecyclerView.ViewHolder(viewBinding.root)

}
