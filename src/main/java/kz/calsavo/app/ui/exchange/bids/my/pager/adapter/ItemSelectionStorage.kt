/*
 * Keeps the selected bids in a set and reports each change to at most one listener. A single
 * toggle reports ItemChanged with the row position. selectAll and clearSelection report
 * RangeChanged. Both events say whether anything is still selected.
 */
package kz.calsavo.app.ui.exchange.bids.my.pager.adapter

import kz.calsavo.app.entity.exchange.Bids

class ItemSelectionStorage {

    sealed class Selection {
        class ItemChanged(val position: Int, val hasSelection: Boolean) : Selection()
        class RangeChanged(val hasSelection: Boolean) : Selection()
    }

    interface SelectionChangeListener {
        fun onStorageSelectionChanged(selection: Selection)
    }

    private var listener: SelectionChangeListener? = null
    /**
     * A set, so a bid added twice is stored once. Membership follows the equality of Bids.
     */
    private val items = mutableSetOf<Bids>()

    fun setChangeListener(listener: SelectionChangeListener) {
        this.listener = listener
    }

    /**
     * Toggles the bid. If one bid is selected and it is toggled again, it is removed and
     * hasSelection is false.
     */
    fun itemSelectionChanged(bids: Bids, position: Int) {
        if (items.contains(bids)) items.remove(bids)
        else items.add(bids)

        listener?.onStorageSelectionChanged(
            Selection.ItemChanged(
                position = position,
                hasSelection = items.isNotEmpty()
            )
        )
    }

    /**
     * Already-selected bids stay as they are. The event has no position because many rows may
     * change.
     */
    fun selectAll(bids: List<Bids>) {
        items.addAll(bids)
        listener?.onStorageSelectionChanged(
            Selection.RangeChanged(
                hasSelection = items.isNotEmpty()
            )
        )
    }

    fun clearSelection() {
        items.clear()
        listener?.onStorageSelectionChanged(
            Selection.RangeChanged(
                hasSelection = items.isNotEmpty()
            )
        )
    }

    /**
     * Unlike clearSelection, sends no event and drops the listener. Later changes go unreported
     * until setChangeListener is called again.
     */
    fun clear() {
        items.clear()
        listener = null
    }

    fun isSelected(bid: Bids): Boolean = items.contains(bid)
    fun selectedItemCount(): Int = items.size
    fun isEmpty(): Boolean = items.isEmpty()
    fun getSelectedBids(): List<Bids> = items.toList()
}
