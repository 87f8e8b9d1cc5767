/*
 * Renders detail rows in a RecyclerView, with one of three layouts chosen by each item's Detail
 * kind. getItemViewType maps the Detail to a holder type, onCreateViewHolder inflates the matching
 * binding, and onBindViewHolder fills it from the same position in items. Multi-card account rows
 * report clicks to the listener, and update swaps the whole list.
 */
package kz.calsavo.app.ui.products.settings.details.details

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.ItemDetailsBinding
import kz.calsavo.app.databinding.ItemDetailsOpenDateBinding
import kz.calsavo.app.databinding.ItemSettingsDefaultBinding

class DetailsAdapter(
    private val items: MutableList<DetailsItem>,
    private val listener: DetailAccountClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    interface DetailAccountClickListener {

        fun onAccountClicked(item: DetailsItem)
    }

    /**
     * Detail kinds whose value text users may select and copy; other DETAILS rows get selection
     * turned off.
     */
    private val selectableTextView = listOf(
        Detail.ACCOUNT_NUMBER,
        Detail.IBAN,
        Detail.ACCOUNT_FOR_FEE,
        Detail.ACCOUNT_FOR_REPAYMENT_LOAN
    )

    object HolderTypes {

        const val DETAILS: Int = 0

        const val OPEN_DATE: Int = 1

        const val CARD_ACCOUNT: Int = 2
    }

    /**
     * Example: Detail.OPEN_DATE yields type 1 and the open-date layout, while any unlisted Detail,
     * such as IBAN, falls back to the DETAILS layout.
     */
    override fun getItemViewType(position: Int): Int {

        return when(items[position].detail) {
            Detail.OPEN_DATE -> HolderTypes.OPEN_DATE
            Detail.MULTI_CARD_ACCOUNT -> HolderTypes.CARD_ACCOUNT
            else -> HolderTypes.DETAILS
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {

            HolderTypes.CARD_ACCOUNT -> DetailAccountViewHolder(
                viewBinding = ItemSettingsDefaultBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )

            HolderTypes.DETAILS -> DetailsViewHolder(
                ItemDetailsBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            )

            else -> OpenDateViewHolder(
                viewBinding = ItemDetailsOpenDateBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    private fun isItemTextSelectable(detailItem: DetailsItem): Boolean {
        return selectableTextView.contains(detailItem.detail)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DetailsViewHolder -> {
                val item = items[position]
                holder.viewBinding.tvTitle.text = item.title

                // Selectability is set in both branches because holders are recycled; without the
                // else, a holder last bound to an IBAN row would keep selectable text.
                if (isItemTextSelectable(item))
                    holder.viewBinding.tvText.setTextIsSelectable(true)
                else holder.viewBinding.tvText.setTextIsSelectable(false)

                holder.viewBinding.tvText.text = item.text
            }
            is OpenDateViewHolder -> {
                val item = items[position]
                holder.viewBinding.tvDate.text = item.title
            }
            is DetailAccountViewHolder -> {
                val item = items[position]
                holder.viewBinding.btnDefault.text = item.title
                // Rebinding replaces the listener, so a click reports the item last bound to this
                // holder.
                holder.viewBinding.root.setSafeOnClickListener { listener.onAccountClicked(item) }
            }
        }

    }

    /**
     * Clears and refills the same list object passed to the constructor, so the caller's list
     * changes too; notifyDataSetChanged then rebinds all rows without animations.
     */
    fun update(list: List<DetailsItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    inner class DetailsViewHolder(val viewBinding: ItemDetailsBinding) : RecyclerView.ViewHolder(viewBinding.root)

    inner class OpenDateViewHolder(val viewBinding: ItemDetailsOpenDateBinding) : RecyclerView.ViewHolder(viewBinding.root)

    inner class DetailAccountViewHolder(val viewBinding: ItemSettingsDefaultBinding) : RecyclerView.ViewHolder(viewBinding.root)
}
