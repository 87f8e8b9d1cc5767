/*
 * Shows a fixed list of header/value text pairs as RecyclerView rows, one row per pair. The
 * adapter inflates a row binding for each view holder and fills its two text views from the pair
 * at the bound position.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kz.calsavo.app.databinding.ItemAdditionalInfoBinding

class AdditionalInfoAdapter(
    private val items: List<Pair<String, String>>
) : RecyclerView.Adapter<AdditionalInfoAdapter.InfoViewHolder>() {

    /* *********************** */
    /* Overridden section      */
    /* *********************** */

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoViewHolder {
        val viewBinding = ItemAdditionalInfoBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return InfoViewHolder(viewBinding)
    }

    /**
     * Pair.first goes to the header and Pair.second to the value. The list is read as given, so
     * rows keep its order.
     */
    override fun onBindViewHolder(holder: InfoViewHolder, position: Int) {
        holder.viewBinding.run {
            tvHeader.text = items[position].first
            tvValue.text = items[position].second
        }
    }

    /* *********************** */
    /* Inner part              */
    /* *********************** */

    inner class InfoViewHolder(
        val viewBinding: ItemAdditionalInfoBinding
    ) : RecyclerView.ViewHolder(viewBinding.root)

}
