/*
 * Renders each Kbe as a radio-button style row inside a delegate-based RecyclerView adapter. It
 * inflates or re-binds the row layout and fills in the code and name. The checked or unchecked
 * icon comes from the item's isSelected flag. Taps are reported as an adapter position to the
 * callback given in the constructor. The diff callbacks match rows by id and treat their content
 * as equal when the hashCodes are equal.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.kbes.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.ItemTransferRadioButtonBinding
import kz.calsavo.app.entity.transfer.Kbe

class KbeItemAdapterDelegate(private val onKbeItemClickListener: (Int) -> Unit) :
    ViewBindingLayoutItemDelegate<ItemTransferRadioButtonBinding, Kbe>(R.layout.item_transfer_radio_button) {

    override fun createBinding(parent: ViewGroup): ItemTransferRadioButtonBinding {
        return ItemTransferRadioButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getBinding(itemView: View): ItemTransferRadioButtonBinding {
        return ItemTransferRadioButtonBinding.bind(itemView)
    }

    /**
     * Claims every Kbe model, so no other delegate in the same adapter should also accept Kbe.
     */
    override fun isForViewType(model: Any): Boolean {
        return model is Kbe
    }

    override fun bindBinding(
        position: Int,
        item: Kbe,
        binding: ItemTransferRadioButtonBinding,
        payloads: List<Any>
    ) {
        binding.txtCode.text = item.code
        binding.txtName.text = item.name
        // Only the icon shows selection; this delegate never changes isSelected itself.
        binding.imgIcon.setImageResource((if (item.isSelected) R.drawable.ic_checked else R.drawable.ic_unchecked))

        // Passes the row's current adapter position at click time; the listener is replaced on every bind.
        binding.root.setSafeOnClickListener {
            val recyclerView = binding.root.parent as? RecyclerView
            // Falls back to the position captured at bind time when the row's parent is not a
            // RecyclerView. NO_POSITION, for example while the row is being removed, suppresses
            // the callback.
            val currentPosition = recyclerView?.getChildAdapterPosition(binding.root) ?: position
            if (currentPosition != RecyclerView.NO_POSITION) onKbeItemClickListener.invoke(currentPosition)
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Content equality rests wholly on Kbe.hashCode, so a change that leaves the hash the same
        // will not redraw the row. Both casts throw ClassCastException for a non-Kbe model.
        return ((oldItem  as Kbe).hashCode() == (newItem  as Kbe).hashCode())
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Row identity is the id alone, so two entries with the same id are treated as one item
        // when moves are computed.
        return ((oldItem  as Kbe).id == (newItem  as Kbe).id)
    }
}
