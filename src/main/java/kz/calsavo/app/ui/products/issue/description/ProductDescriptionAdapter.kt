/*
 * Renders a mixed list in which a ProductRegistry becomes a header (its name plus a card pager)
 * and each ProductProperty becomes a title/value row. getItemViewType maps each item's class to a
 * HolderTypes constant, onCreateViewHolder inflates the matching binding, and onBindViewHolder
 * casts the item back according to the holder's class. Any other item type throws
 * IllegalArgumentException as soon as its view type is requested.
 */
package kz.calsavo.app.ui.products.issue.description

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import kz.calsavo.app.R
import kz.calsavo.app.core.platform.OrderProductPagerAdapter
import kz.calsavo.app.databinding.ItemProductDescriptionBinding
import kz.calsavo.app.databinding.ItemProductDescriptionHeaderBinding
import kz.calsavo.app.entity.registry.ProductProperty
import kz.calsavo.app.entity.registry.ProductRegistry

class ProductDescriptionAdapter(private val items: List<Any>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class HeaderViewHolder(val viewBinding: ItemProductDescriptionHeaderBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    class DescriptionViewHolder(val viewBinding: ItemProductDescriptionBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    /**
     * The type comes from the item's runtime class; for example, [registry, property, property]
     * yields 0, 1, 1.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is ProductRegistry -> HolderTypes.HEADER
            is ProductProperty -> HolderTypes.PROPERTY
            else -> throw IllegalArgumentException("Illegal view type")
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            HolderTypes.HEADER -> {
                HeaderViewHolder(
                    ItemProductDescriptionHeaderBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            HolderTypes.PROPERTY -> {
                DescriptionViewHolder(
                    ItemProductDescriptionBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            else -> throw IllegalArgumentException("Illegal view type")
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Holder class and item class agree because both are derived from the same position, so
        // the casts below hold as long as items is not changed.
        when (holder) {
            is HeaderViewHolder -> {
                val productRegistry = items[position] as ProductRegistry

                holder.viewBinding.name.text = productRegistry.name

                // Each bind creates a fresh pager adapter holding only this registry, so the pager
                // shows a single card.
                val adapter = OrderProductPagerAdapter(mutableListOf(productRegistry))
                holder.viewBinding.cardsPager.adapter = adapter
                // The keyline_3 dimension is truncated to whole pixels; for example, 16.5 becomes
                // 16.
                val pageMarginPx =
                    holder.itemView.context.resources.getDimension(R.dimen.keyline_3).toInt()
                with(holder.viewBinding.cardsPager) {
                    setPageMargin(pageMarginPx)
                }
            }
            is DescriptionViewHolder -> {
                val property = items[position] as ProductProperty
                holder.viewBinding.descriptionTitleText.text = property.title
                holder.viewBinding.descriptionValueText.text = property.value

            }
        }
    }

    /**
     * These values must stay distinct, because getItemViewType and onCreateViewHolder both branch
     * on them.
     */
    object HolderTypes {
        const val HEADER = 0
        const val PROPERTY = 1
    }
}
