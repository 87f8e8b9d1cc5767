/*
 * Builds a RecyclerView list of orders in which String headers and Order rows share one list.
 * submitList puts orders awaiting confirmation first under a given title, then groups the rest by
 * their formatted date. getItemViewType picks a view type from each item's class.
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder casts the item to fill
 * it. Order rows show the amount with a currency sign and a status badge styled by
 * itemViewConstructor, and a tap is passed to the listener.
 */
package kz.calsavo.app.ui.assignment.list.all

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import kz.calsavo.app.R
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.utils.DecimalUtils
import kz.calsavo.app.databinding.ItemAssignmentBinding
import kz.calsavo.app.databinding.ItemOnConfirmationBinding

class AssignmentChildAllAdapter(
    val listener: OnAssignmentClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These values come from getItemViewType and are matched in onCreateViewHolder; any other
     * value throws.
     */
    companion object {
        const val TYPE_STATUS_OR_DATE = 0
        const val TYPE_ASSIGNMENT = 1
    }

    /**
     * Holds only String headers and Order rows, because getItemViewType throws for any other
     * class.
     */
    private val items = mutableListOf<Any>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_STATUS_OR_DATE -> {
                val binding = ItemOnConfirmationBinding.inflate(inflater, parent, false)
                StatusViewHolder(binding)
            }

            TYPE_ASSIGNMENT -> {
                val binding = ItemAssignmentBinding.inflate(inflater, parent, false)
                AssignmentViewHolder(binding)
            }

            else -> throw IllegalArgumentException("Unknown view type")
        }
    }

    /**
     * The cast matches the holder chosen for this position's view type, so a header gets a String
     * and a row gets an Order.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is StatusViewHolder -> holder.bind(item as String)
            is AssignmentViewHolder -> holder.bind(item as Order)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is String -> TYPE_STATUS_OR_DATE
        is Order -> TYPE_ASSIGNMENT
        else -> throw IllegalArgumentException("Unknown item type: ${items[position]::class.java.name}")
    }

    /**
     * Rebuilds the whole list on each call. For example, orders A (on confirmation), B and C,
     * where B and C share date text X, become [title, A, X, B, C].
     */
    fun submitList(list: List<Order>, confirmationTitle: String) {
        items.clear()

        // Sorting once here keeps newer orders first both in the confirmation block and inside
        // each date group.
        val sortedList = list.sortedByDescending { it.date }
        val onConfirmation = sortedList.filter { it.status == OrderStatus.ON_CONFIRMATION }
        if (onConfirmation.isNotEmpty()) {
            items.add(confirmationTitle)
            items.addAll(onConfirmation)
        }
        val otherAssignments = sortedList.filter { it.status != OrderStatus.ON_CONFIRMATION }
        // Date headers follow the order in which each date is first met in the sorted list, so
        // header order matches the sort.
        val grouped = groupAssignmentsByDate(otherAssignments)
        grouped.forEach { (date, group) ->
            items.add(date)
            items.addAll(group)
        }

        // Every row is rebound, because no item-level diff is computed.
        notifyDataSetChanged()
    }

    /**
     * LinkedHashMap keeps insertion order, and getOrPut adds an order with repeated date text to
     * the existing group.
     */
    private fun groupAssignmentsByDate(assignments: List<Order>): Map<String, List<Order>> {
        val grouped = LinkedHashMap<String, MutableList<Order>>()
        for (item in assignments) {
            // Orders with null date text are grouped under an empty header.
            val date = item.formattedDateString.orEmpty()
            grouped.getOrPut(date) { mutableListOf() }.add(item)
        }
        return grouped
    }

    inner class StatusViewHolder(private val binding: ItemOnConfirmationBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * A non-String item leaves the title unchanged and does not throw.
         */
        fun bind(item: Any) {
            if (item is String) {
                binding.tvTitle.text = item
            }
        }
    }

    inner class AssignmentViewHolder(private val binding: ItemAssignmentBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(clientAssignment: Order) {
            // Only four codes map to a symbol. Any other code is shown as is, and a null code
            // shows nothing.
            val currency = when (clientAssignment.currency) {
                "KZT" -> "₸"
                "USD" -> "$"
                "RUB" -> "₽"
                "EUR" -> "€"
                else -> clientAssignment.currency.orEmpty()
            }
            binding.textName.text = clientAssignment.destination
            binding.textDescription.text = clientAssignment.namePayments
            // A missing amount is shown as 0.0.
            binding.textAmount.text = "${DecimalUtils.formatAmount(clientAssignment.amount ?: 0.0)} $currency"
            // Each bind sets a new listener that captures the order now bound, so a recycled row
            // does not report its old order.
            binding.assignmentItem.setSafeOnClickListener {
                listener.onAssignmentClick(clientAssignment)
            }

            // Every branch sets the label's visibility, because a recycled view may still have the
            // value from its previous status.
            when (clientAssignment.status) {
                OrderStatus.ON_CONFIRMATION -> {
                    itemViewConstructor(
                        binding.root,
                        binding.imageStatus,
                        binding.textStatus,
                        R.drawable.ic_assignment_on_confirmation,
                        R.color.gray_600,
                        R.color.order_state_1,
                        binding.root.context.getString(R.string.assignment_on_confirmation)
                    )
                    // The badge is still styled and its text set, but the label is hidden for
                    // orders awaiting confirmation.
                    binding.textStatus.visibility = View.GONE
                }

                OrderStatus.CANCELED -> {
                    itemViewConstructor(
                        binding.root,
                        binding.imageStatus,
                        binding.textStatus,
                        R.drawable.assignment_canceled,
                        R.color.additional_red_500,
                        R.color.order_state_3,
                        binding.root.context.getString(R.string.assignment_canceled)
                    )
                    binding.textStatus.visibility = View.VISIBLE
                }

                OrderStatus.SUCCESS -> {
                    itemViewConstructor(
                        binding.root,
                        binding.imageStatus,
                        binding.textStatus,
                        R.drawable.assignment_completed,
                        R.color.additional_green_500,
                        R.color.order_state_4,
                        binding.root.context.getString(R.string.assignment_success)
                    )
                    binding.textStatus.visibility = View.VISIBLE
                }

                else -> {
                    // Any status other than the three handled above is shown with the in-progress
                    // style.
                    itemViewConstructor(
                        binding.root,
                        binding.imageStatus,
                        binding.textStatus,
                        R.drawable.assignment_in_progress,
                        R.color.additional_orange_500,
                        R.color.order_state_1,
                        binding.root.context.getString(R.string.assignment_in_progress)
                    )
                    binding.textStatus.visibility = View.VISIBLE
                }
            }
        }
    }

    interface OnAssignmentClickListener {
        fun onAssignmentClick(clientAssignment: Order)
    }

    /**
     * Applies the status drawable to the icon and sets the label's text color, background tint and
     * text from resource IDs resolved through the root view's context and resources.
     */
    fun itemViewConstructor(
        root: View,
        imageStatus: AppCompatImageView,
        textStatus: AppCompatTextView,
        drawableRes: Int,
        textColorRes: Int,
        textBackgroundColorRes: Int,
        text: String,
    ) {
        val drawable = drawableRes.let { ContextCompat.getDrawable(root.context, it) }
        val textColor = root.resources.getColor(textColorRes)
        // The background is applied as a tint list, so the label keeps the shape of its own
        // background drawable.
        val backgroundColor = root.resources.getColorStateList(textBackgroundColorRes)

        imageStatus.setImageDrawable(drawable)
        textStatus.setTextColor(textColor)
        textStatus.backgroundTintList = backgroundColor
        textStatus.text = text
    }
}
