/*
 * Lets list rows be dragged up and down while swiping stays off. It passes the adapter positions
 * of each drag step to a handler that the caller supplies.
 */
package kz.calsavo.app.ui.main.payments.templates.adapter

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Callback для определения логики перетаскивания все-всех айтемов
 */
class TemplateTouchHelperCallback(private val moveHandler: (from: Int, to: Int) -> Boolean) :
    ItemTouchHelper.SimpleCallback(ItemTouchHelper.DOWN or ItemTouchHelper.UP, 0) {

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // bindingAdapterPosition is the position inside the adapter that bound the holder. It can
        // be RecyclerView.NO_POSITION (-1) while a layout update is pending.
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        moveHandler(from, to)
        // The handler's Boolean result is not used. Returning true tells ItemTouchHelper that the
        // move took place.
        return true
    }

    /**
     * The swipe directions passed to the constructor are 0, so there is no swipe to react to.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

}
