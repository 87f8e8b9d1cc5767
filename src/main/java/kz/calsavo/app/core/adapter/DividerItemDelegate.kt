/*
 * Inflates divider rows for CompositeAdapter and binds DividerItemDecoration values onto them.
 * Binding applies the optional colors and height first, then always sets both margins of the inner
 * divider view. Because the data class compares every field, a divider counts as the same item
 * only when all of its settings match.
 */
package kz.calsavo.app.core.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams
import kotlin.math.roundToInt
import kz.calsavo.app.R
import kz.calsavo.app.core.extension.dp
import kz.calsavo.app.databinding.ItemDividerBaseBinding

class DividerItemDelegate : ItemDelegate<DividerItemDecoration, DividerItemHolder>() {
    override fun bindView(
        position: Int,
        item: DividerItemDecoration,
        holder: DividerItemHolder,
        payloads: List<Any>
    ) = with(holder) {
        item.backgroundColorId?.let {
            holder.binding.dividerParent.setBackgroundResource(it)
        }
        // The height goes through the project's dp extension, and a null heightDp keeps the height
        // set by the layout.
        item.heightDp?.dp?.let {
            holder.binding.dividerParent.updateLayoutParams { height = it }
        }
        item.foregroundColorId?.let {
            holder.binding.divider.setBackgroundResource(it)
        }

        // A default flag takes precedence over any dp value. The dimension resource is read in
        // pixels and rounded, so 15.6 px becomes 16. With no flag and no dp value, the margin is
        // 0.
        val startMargin = if (item.marginStartDefault)
            holder.itemView.resources.getDimension(R.dimen.item_divider_start_margin).roundToInt()
        else item.marginStartDp?.dp ?: 0
        val endMargin = if (item.marginEndDpDefault)
            holder.itemView.resources.getDimension(R.dimen.item_divider_end_margin).roundToInt()
        else item.marginEndDp?.dp ?: 0

        holder.binding.divider.updateLayoutParams<FrameLayout.LayoutParams> {
            marginStart = startMargin
            marginEnd = endMargin
        }
    }

    override fun isForViewType(model: Any): Boolean =
        model is DividerItemDecoration

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem == newItem

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem is DividerItemDecoration && newItem is DividerItemDecoration && oldItem == newItem

    override fun createViewHolder(parent: ViewGroup): DividerItemHolder =
        ItemDividerBaseBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).let { binding ->
            DividerItemHolder(binding.root, binding)
        }
}
