/*
 * Shows limits in a RecyclerView, with one row per limit showing a title, a current-and-used hint
 * from getHintText, and an arrow. Taps on editable rows go to LimitsClickListener. The adapter
 * only reads the list it was given.
 */
package kz.calsavo.app.ui.products.settings.details.limit

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.databinding.ItemSettingsLimitBinding
import kz.calsavo.app.entity.limits.Limit

class LimitsAdapter(
    val limits: List<Limit>,
    val listener: LimitsClickListener
) : RecyclerView.Adapter<LimitsAdapter.LimitViewHolder>() {

    inner class LimitViewHolder(val viewBinding: ItemSettingsLimitBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LimitsAdapter.LimitViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        val binding = ItemSettingsLimitBinding.inflate(layoutInflater, parent, false)

        return LimitViewHolder(binding)
    }

    override fun getItemCount() = limits.size

    override fun onBindViewHolder(holder: LimitsAdapter.LimitViewHolder, position: Int) {
        val limit = limits[position]
        val context = holder.itemView.context

        holder.viewBinding.apply {
            titleText.text = limit.name
            hintText.text = limit.getHintText(context)
            // The arrow appears only for editable limits, which matches the click check below.
            arrowIV.showOrHide(limit.editable)

            root.setSafeOnClickListener {
                if (limit.editable) {
                    // The limit passed on is looked up by the holder's position at tap time, not
                    // by the bound position, because rows can move after binding.
                    listener.onLimitClicked(limits[holder.adapterPosition])
                }
            }
        }
    }

}
