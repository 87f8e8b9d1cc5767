/*
 * A paged RecyclerView adapter that lists ATMs, branches and terminals using one shared item
 * layout. getItemViewType maps each item's runtime class to a holder type, and onCreateViewHolder
 * creates the matching holder. bind fills in the shared name, distance and click handler, then
 * calls bindItem for the type-specific icon and description. A click reports the holder's position
 * back to the adapter, which looks the item up again before calling the listener.
 */
package kz.calsavo.app.ui.main.extraMenu.servicePoint.viewpager

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.paging.PagedListAdapter
import kz.calsavo.app.R
import kz.calsavo.app.core.extension.inflate
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.data.db.entity.Atm
import kz.calsavo.app.data.db.entity.Branch
import kz.calsavo.app.data.db.entity.ServicePoint
import kz.calsavo.app.data.db.entity.Terminal
import kz.calsavo.app.data.db.entity.currentStatus
import kz.calsavo.app.databinding.ItemServicePointBinding
import kz.calsavo.app.entity.servicepoints.BranchStatus

class ServicePointAdapter<T : ServicePoint>(
    val listener: ServicePointAdapterListener<T>,
    diffCallback: DiffUtil.ItemCallback<T>
) : PagedListAdapter<T, ServicePointAdapter.ServicePointViewHolder<T>>(diffCallback) {

    object HolderTypes {

        const val ATM = 0

        const val BRANCH = 1

        const val TERMINAL = 2
    }

    /**
     * Unmatched items, including null placeholders, get RecyclerView's default type 0, which
     * equals ATM.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is Atm -> HolderTypes.ATM
            is Branch -> HolderTypes.BRANCH
            is Terminal -> HolderTypes.TERMINAL
            else -> super.getItemViewType(position)
        }
    }

    /**
     * Any exception from the paged lookup, such as one for a position of -1, becomes null, so the
     * callers below skip that position as if it were an unloaded placeholder.
     */
    override fun getItem(position: Int): T? = runCatching { super.getItem(position) }.getOrNull()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServicePointViewHolder<T> {
        // All three holder types share this binding; only their bindItem differs.
        val binding = ItemServicePointBinding.bind(parent.inflate(R.layout.item_service_point))
        return when (viewType) {
            HolderTypes.ATM -> AtmViewHolder(binding)
            HolderTypes.BRANCH -> BranchViewHolder(binding)
            HolderTypes.TERMINAL -> TerminalViewHolder(binding)
            else -> throw IllegalArgumentException("illegal view holder")
        }
    }

    override fun onBindViewHolder(holder: ServicePointViewHolder<T>, position: Int) {
        // Null items are not bound, so a recycled holder keeps its previous content until the item
        // is loaded.
        holder.bind(getItem(position) ?: return, ::onItemClick)
    }

    /**
     * The item is fetched again at click time. A stale or invalid position yields null, and the
     * click is dropped.
     */
    private fun onItemClick(position: Int) {
        listener.onItemClick(getItem(position) ?: return)
    }

    abstract class ServicePointViewHolder<T : ServicePoint>(
        private val binding: ItemServicePointBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: T, onItemClick: (position: Int) -> Unit) {
            binding.name.text = item.name
            // A null distance sets null text, so the view does not keep a value from a previous
            // item.
            binding.distance.text = item.distance?.let { getDistanceText(it) }
            binding.root.setSafeOnClickListener {
                onItemClick(adapterPosition)
            }
            bindItem(item)
        }

        abstract fun bindItem(item: T)

        private fun getDistanceText(distance: Double): String {
            // For example, 1500.0 passes 1.5 to the kilometre format, and 999.0 passes 999.0 to
            // the metre format.
            return if (distance >= 1000) itemView.context.getString(R.string.distance_in_kilometers, (distance / 1000).toFloat())
            else itemView.context.getString(R.string.distance_in_meters, distance.toFloat())
        }
    }

    class AtmViewHolder<T : ServicePoint>(
        private val binding: ItemServicePointBinding
    ) : ServicePointViewHolder<T>(binding) {

        override fun bindItem(item: T) {
            binding.icon.setImageResource(R.drawable.ic_atm)
            binding.description.text = item.address
        }
    }

    class TerminalViewHolder<T : ServicePoint>(
        private val binding: ItemServicePointBinding
    ) : ServicePointViewHolder<T>(binding) {

        override fun bindItem(item: T) {
            binding.icon.setImageResource(R.drawable.ic_terminal)
            binding.description.text = item.address
        }
    }

    class BranchViewHolder<T : ServicePoint>(
        private val binding: ItemServicePointBinding
    ) : ServicePointViewHolder<T>(binding) {

        override fun bindItem(item: T) {
            // For a non-branch item, the icon and description keep whatever a previous binding
            // set.
            val branch = item as? Branch ?: return
            binding.icon.setImageResource(R.drawable.ic_branch)
            val time = DateUtils.getServicePointScheduleDay(branch)
            // OPEN and LAUNCHED both show the day's schedule from DateUtils with different status
            // words, and a missing schedule passes null start and end. CLOSED shows only the
            // closed text.
            binding.description.text = when (branch.currentStatus) {
                BranchStatus.OPEN -> itemView.context.getString(
                    R.string.open_close_time_and_status_format,
                    DateUtils.getString(time?.start, time?.end),
                    itemView.context.getString(R.string.open)
                )
                BranchStatus.CLOSED -> itemView.context.getString(R.string.closed)
                BranchStatus.LAUNCHED -> itemView.context.getString(
                    R.string.open_close_time_and_status_format,
                    DateUtils.getString(time?.start, time?.end),
                    itemView.context.getString(R.string.about_to_close)
                )
            }
        }
    }

    interface ServicePointAdapterListener<T : ServicePoint> {

        fun onItemClick(servicePoint: T)
    }
}
