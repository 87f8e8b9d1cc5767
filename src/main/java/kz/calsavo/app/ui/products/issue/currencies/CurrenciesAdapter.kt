/*
 * Shows currencies as rows with a checkbox each and keeps a single selection. The selection starts
 * at the caller's position and is stored in the adapter. A tap on either the title or the checkbox
 * moves the selection and redraws the row that was checked before. The new currency and its
 * position are then passed to the listener, and getSelectedCurrency reads the same stored
 * position.
 */
package kz.calsavo.app.ui.products.issue.currencies

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import kz.calsavo.app.core.extension.getDp
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.ItemAccountCurrencyBinding
import kz.calsavo.app.ui.products.issue.currencies.view.Currency

class CurrenciesAdapter(
    private val items: List<Currency>,
    private val listener: CurrencyOnClickListener,
    private val lastSelectedPosition: Int,
) : RecyclerView.Adapter<CurrenciesAdapter.AccountCurrencyViewHolder>() {
    /**
     * Index of the checked row. When items is not empty it must be within range, or
     * getSelectedCurrency throws.
     */
    private var lastCheckedPosition = lastSelectedPosition

    inner class AccountCurrencyViewHolder(val viewBinding: ItemAccountCurrencyBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        val context = itemView.context
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountCurrencyViewHolder {
        return AccountCurrencyViewHolder(
            ItemAccountCurrencyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun getItemCount(): Int = items.size

    fun getSelectedCurrency(): Currency? = if (items.isNotEmpty()) items[lastCheckedPosition] else null

    override fun onBindViewHolder(holder: AccountCurrencyViewHolder, position: Int) {
        val model = items[position]

        ContextCompat.getDrawable(holder.context, model.iconRes)?.let { drawable ->
            drawable.setBounds(0, 0, getDp(24), getDp(24))
            holder.viewBinding.txtTitle.setCompoundDrawablesRelative(drawable, null, null, null)
        }

        holder.viewBinding.txtTitle.text = holder.context.getString(model.titleRes)

        // Recomputed on every bind, so a recycled row never keeps an old check state.
        holder.viewBinding.checkBox.isChecked = lastCheckedPosition == position

        holder.viewBinding.txtTitle.setSafeOnClickListener {
            // The title tap flips the box by hand and then runs the same logic as a direct
            // checkbox click.
            holder.viewBinding.checkBox.isChecked = !holder.viewBinding.checkBox.isChecked
            onChecked(holder.viewBinding.checkBox, model, position)
        }

        holder.viewBinding.checkBox.setSafeOnClickListener {
            onChecked(holder.viewBinding.checkBox, model, position)
        }
    }

    private fun onChecked(checkBox: CheckBox, model: Currency, position: Int) {
        if (checkBox.isChecked) {
            val previousPosition = lastCheckedPosition
            lastCheckedPosition = position
            // Only the old row needs redrawing, since the click has already checked the new row's
            // box.
            notifyItemChanged(previousPosition)
            listener.onCurrencyClicked(model, lastCheckedPosition)
        } else checkBox.toggle() // the selected currency cannot be unchecked
    }
}
