/*
 * Binds ServiceItem rows that show a name, a checkbox and an image. The checkbox listener is set
 * once per view holder and reports toggles through onServiceChecked. On each bind, the tick comes
 * from isServiceChecked, so the caller keeps the checked state rather than the row. Diffing
 * matches rows by title and detects content changes by data-class equality.
 */
package kz.calsavo.app.ui.main.service

import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ExtensionViewHolder
import kz.calsavo.app.core.adapter.LayoutItemDelegate
import kz.calsavo.app.core.extension.load
import kz.calsavo.app.databinding.ItemBottomServicesBinding

class ServiceBottomAdapterDelegate(

    private val onServiceChecked: (isChecked: Boolean, item: ServiceItem) -> Unit,
    // Whether the sheet holds this service as ticked, so a recycled row shows its own service's tick.
    private val isServiceChecked: (item: ServiceItem) -> Boolean,

    ) : LayoutItemDelegate<ServiceItem>(R.layout.item_bottom_services) {

    /**
     * One binding is shared by all rows and reassigned on every create and bind, so it only refers
     * to the most recent row.
     */
    private lateinit var binding: ItemBottomServicesBinding

    override fun createViewHolder(parent: ViewGroup): ExtensionViewHolder<ServiceItem> {
        val vh = super.createViewHolder(parent)
        binding = ItemBottomServicesBinding.bind(vh.itemView)
        // The listener reads holdItem when the box toggles rather than when the listener is
        // created, so it reports the holder's current item and skips the call while that item is
        // null.
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            vh.holdItem?.let { serviceItem ->
                onServiceChecked.invoke(isChecked, serviceItem)
            }
        }
        return vh
    }

    override fun bindView(
        position: Int,
        item: ServiceItem,
        holder: ExtensionViewHolder<ServiceItem>,
        payloads: List<Any>
    ) {
        super.bindView(position, item, holder, payloads)
        // Rebinding from this holder's own view keeps the edits below on this row rather than on
        // the last created one.
        binding = ItemBottomServicesBinding.bind(holder.itemView)

        with(binding) {
            name.text = item.title
            checkBox.isChecked = isServiceChecked(item)
            // An empty bottomImage sets the placeholder rect drawable directly; otherwise the
            // image loads with that same drawable passed along.
            if (item.bottomImage.isEmpty()) {
                image.setImageDrawable(
                    AppCompatResources.getDrawable(
                        holder.itemView.context,
                        R.drawable.ic_service_bottom_rect
                    )
                )
            } else image.load(item.bottomImage, R.drawable.ic_service_bottom_rect)
        }
    }

    override fun isForViewType(model: Any) = model is ServiceItem

    /**
     * Matching only on title makes two services with the same title but different ids count as one
     * row.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any) =
        oldItem is ServiceItem &&
                newItem is ServiceItem &&
                oldItem.title == newItem.title

    override fun areContentsTheSame(oldItem: Any, newItem: Any) =
        oldItem == newItem

}
