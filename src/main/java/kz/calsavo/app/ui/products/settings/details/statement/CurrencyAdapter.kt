/*
 * Shows a list of currency strings as checkboxes that act as a single-choice group. One index,
 * lastCheckedPosition, decides which row is checked each time a row is bound. Tapping an unchecked
 * box moves that index and rebinds the old row so it unchecks. Tapping the checked box toggles it
 * back on, so one row always stays checked. selectedCurrency reads the item at that index.
 */
package kz.calsavo.app.ui.products.settings.details.statement

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.databinding.ItemAccountCurrencyBinding

class CurrencyAdapter(private val items: List<String>) :
        RecyclerView.Adapter<CurrencyAdapter.CurrencyViewHolder>() {

    /**
     * Index of the one checked row. It starts at 0 so the first item is preselected, and it only
     * takes positions of bound rows, so it stays within the list.
     */
    private var lastCheckedPosition = 0

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): CurrencyViewHolder {

        val binding =
                ItemAccountCurrencyBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                )

        return CurrencyViewHolder(binding)
    }

    override fun getItemCount() = items.count()

    override fun onBindViewHolder(holder: CurrencyViewHolder, position: Int) {
        val item = items[position]

        holder.viewBinding.checkBox.text = item
        holder.viewBinding.checkBox.isChecked = lastCheckedPosition == position

        holder.viewBinding.checkBox.setSafeOnClickListener {
            // A CheckBox toggles itself before the click listener runs, so checked here means the
            // box was unchecked before the tap.
            if (holder.viewBinding.checkBox.isChecked) {
                // Example: with row 0 checked, tapping row 2 sets the index to 2 and notifies row
                // 0, which rebinds as unchecked.
                val lastPosition = lastCheckedPosition
                lastCheckedPosition = position

                //unselect last checked item
                notifyItemChanged(lastPosition)
            } else {
                //keep the selected item checked
                holder.viewBinding.checkBox.toggle()
            }
        }

        // Shows the divider on every row but the last; with 3 items, only rows 0 and 1 get one.
        holder.viewBinding.divider.showOrHide(position < itemCount - 1)
    }

    /**
     * Returns null only for an empty list; otherwise the checked row's item is always returned.
     */
    val selectedCurrency: String? get() =  if (items.isNotEmpty()) {
        items[lastCheckedPosition]
    } else {
        null
    }

    inner class CurrencyViewHolder(val viewBinding: ItemAccountCurrencyBinding) :
            RecyclerView.ViewHolder(viewBinding.root)
}
