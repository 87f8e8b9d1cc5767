/*
 * Shows a fixed list of payer key and value pairs in a RecyclerView, one row per entry. The list
 * is supplied once at construction and the adapter never changes it, so item count and binding
 * always read the same data.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.invoice.payer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kz.calsavo.app.databinding.ItemPayerInfoBinding
import kz.calsavo.app.entity.payment.PayerInfo

class PayerInfoAdapter(private val items: List<PayerInfo>) :
    RecyclerView.Adapter<PayerInfoAdapter.InfoViewHolder>() {

    inner class InfoViewHolder(
        val viewBinding: ItemPayerInfoBinding
    ) : RecyclerView.ViewHolder(viewBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoViewHolder {
        /**
         * Passing the parent lets the row take its layout params, while false leaves attaching the
         * row to RecyclerView.
         */
        val binding = ItemPayerInfoBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return InfoViewHolder(binding)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: InfoViewHolder, position: Int) {
        // Each entry's key fills the title view and its value fills the value view.
        val info = items[position]
        holder.viewBinding.title.text = info.key
        holder.viewBinding.value.text = info.value
    }
}
