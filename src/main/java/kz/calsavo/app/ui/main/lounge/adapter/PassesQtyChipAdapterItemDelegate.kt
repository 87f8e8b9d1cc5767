/*
 * Draws a chip for one PassesQty: a marker tinted with the item's colour resource and a label of
 * the form "<name>: <qty>" with the quantity in bold. item.name is a string resource id resolved
 * through the constructor context, while the tint colour is resolved through the row view's
 * context.
 */
package kz.calsavo.app.ui.main.lounge.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.widget.ImageViewCompat
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.databinding.ItemPassesQtyBinding
import kz.calsavo.app.domain.lounge.PassesQty

class PassesQtyChipAdapterItemDelegate(private val context: Context) :
    ViewBindingLayoutItemDelegate<ItemPassesQtyBinding, PassesQty>(R.layout.item_passes_qty) {

    override fun createBinding(parent: ViewGroup): ItemPassesQtyBinding {
        return ItemPassesQtyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getBinding(itemView: View): ItemPassesQtyBinding {
        return ItemPassesQtyBinding.bind(itemView)
    }

    override fun bindBinding(
        position: Int,
        item: PassesQty,
        binding: ItemPassesQtyBinding,
        payloads: List<Any>
    ) {
        // The marker tint is a single-colour ColorStateList, so it is the same in every view
        // state.
        ImageViewCompat.setImageTintList(
            binding.ivMarker,
            binding.root.context.getColorTint(item)
        )
        binding.tvName.text = buildSpannedString {
            append(context.getString(item.name))
            append(": ")
            bold {
                append(item.qty.toString())
            }
        }
    }

    /**
     * Turns the item's colour resource id into a ColorStateList with that one colour.
     */
    private fun Context.getColorTint(item: PassesQty): ColorStateList {
        return ColorStateList.valueOf(ContextCompat.getColor(this, item.colorRes))
    }

    override fun isForViewType(model: Any): Boolean {
        return model is PassesQty
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Identity uses full equality, so a chip whose qty changes is not matched to its old
        // entry.
        return oldItem as PassesQty == newItem as PassesQty
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Only the name is compared, and it only runs for items that are already equal.
        return (oldItem as PassesQty).name == (newItem as PassesQty).name
    }
}
