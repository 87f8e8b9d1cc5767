/*
 * Lets the user drag service tiles in any direction, but only in edit state and only for tiles
 * bound by ServiceAdapterDelegate; passing 0 swipe directions turns swiping off. Each move over
 * another service tile hands both items to moveHandler, whose result tells ItemTouchHelper whether
 * the move took place.
 */
package kz.calsavo.app.ui.main.service

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import kz.calsavo.app.ui.main.service.adapter.ServiceAdapterDelegate

class ServicesTouchHelperCallback(
    private val isInEditState: () -> Boolean,
    private val moveHandler: (firstServiceItem: ServiceItem, secondServiceItem: ServiceItem) -> Boolean
) : ItemTouchHelper.SimpleCallback(0, 0) {

    /**
     * Returning 0 for other holders, or outside edit state, means ItemTouchHelper never starts a
     * drag there.
     */
    override fun getDragDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return if (isInEditState() && viewHolder is ServiceAdapterDelegate.ViewHolder) {
             ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        } else 0
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        if (viewHolder is ServiceAdapterDelegate.ViewHolder && target is ServiceAdapterDelegate.ViewHolder) {
            // If either holder has no bound item, moveHandler is not called and the move is
            // refused with false.
            val moveState = viewHolder.currentServicesItem?.let { currentItem ->
                target.currentServicesItem?.let { targetItem ->
                    moveHandler(currentItem, targetItem)
                }
            }

            return moveState ?: false
        }
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // unused
    }
}
