/*
 * Shows favourite orders as RecyclerView rows with destination, payment name and a status icon,
 * and lets rows be reordered in edit mode. The adapter works directly on the caller's mutable
 * list, so swapItems reorders that same list and rewrites the moved orders' position fields.
 * Setting isEditModeOn rebinds every row, switching each between a settings button and a drag
 * handle. Taps on a row or its settings button go to the OnItemClickListener given at
 * construction.
 */
package kz.calsavo.app.ui.assignment.list.favourites

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections
import kz.calsavo.app.R
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.ItemAssignmentFavouriteBinding
import kz.calsavo.app.ui.assignment.list.all.Order
import kz.calsavo.app.ui.assignment.list.all.OrderStatus

class AssignmentChildFavouriteAdapter(
    private val list: MutableList<Order>,
    isEditModeOn: Boolean,
    private val onClickListener: OnItemClickListener
) :
    RecyclerView.Adapter<AssignmentChildFavouriteAdapter.AssignmentChildFavouriteViewHolder>() {

    /**
     * Changing the mode forces a full rebind, because each row reads the mode only when it is
     * bound.
     */
    var isEditModeOn = isEditModeOn
        set(value) {
            field = value
            notifyDataSetChanged()

        }

    /**
     * -1 means no row is selected; swapItems sets it to the drop target and clearSelectedPosition
     * puts it back to -1.
     */
    private var selectedPosition = -1

    inner class AssignmentChildFavouriteViewHolder(
        private val binding: ItemAssignmentFavouriteBinding,
        private val onClickListener: OnItemClickListener
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Order, isEditModeOn: Boolean) {
            with(binding) {
                tvName.text = item.destination
                tvDescription.text = item.namePayments

                // Listeners are set again on every bind because holders are recycled, so each tap
                // reports the order the row currently shows.
                root.setSafeOnClickListener {
                    onClickListener.onItemClicked(item)
                }
                buttonSettings.setSafeOnClickListener {
                    onClickListener.onButtonSettingsClickAction(item)
                }

                buttonSettings.visibility = if (isEditModeOn) { View.GONE } else { View.VISIBLE }
                buttonDrag.visibility = if (isEditModeOn) { View.VISIBLE } else { View.GONE }
                // Any status not matched below falls back to the in-progress icon.
                val imageStatus = when (item.status) {
                    OrderStatus.ON_CONFIRMATION -> { R.drawable.ic_assignment_on_confirmation }
                    OrderStatus.IN_PROGRESS -> { R.drawable.assignment_in_progress }
                    OrderStatus.CANCELED -> { R.drawable.assignment_canceled }
                    OrderStatus.SUCCESS -> { R.drawable.assignment_completed }
                    else -> { R.drawable.assignment_in_progress }

                }
                // image is the view that receives the status drawable, loaded with the row's own
                // context.
                itemViewConstructor(root, image, imageStatus)
            }

        }
        fun itemViewConstructor(
            root: View,
            imageStatus: AppCompatImageView,
            imageRes: Int
        ) {
            with(imageStatus) {
                setImageDrawable(
                    ContextCompat.getDrawable(
                        root.context,
                        imageRes
                    )
                )
            }

        }
    }
    interface OnItemClickListener {
        fun onItemClicked(item: Order)
        fun onButtonSettingsClickAction(item: Order)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AssignmentChildFavouriteViewHolder {
        val binding =
            ItemAssignmentFavouriteBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        return AssignmentChildFavouriteViewHolder(
            binding, onClickListener
        )

    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(
        holder: AssignmentChildFavouriteViewHolder,
        position: Int
    ) {
        holder.bind(list[position], isEditModeOn)

    }
    /**
     * Both indices must lie inside the list, or the list access throws. Example: [A(position 1),
     * B(position 2)] with swapItems(0, 1) becomes [B(position 1), A(position 2)], so the position
     * values stay in list order while only the moved row is animated.
     */
    fun swapItems(fromPosition: Int, toPosition: Int) {
        val fromPositionData = list[fromPosition]
        val toPositionData = list[toPosition]
        val posTempFromData = fromPositionData.position
        fromPositionData.position = toPositionData.position
        toPositionData.position = posTempFromData
        Collections.swap(list, fromPosition, toPosition)
        selectedPosition = toPosition
        notifyItemMoved(fromPosition, toPosition)
    }

    /**
     * Every row is rebound after the selection is cleared.
     */
    fun clearSelectedPosition() {
        selectedPosition = -1
        notifyDataSetChanged()
    }
}
