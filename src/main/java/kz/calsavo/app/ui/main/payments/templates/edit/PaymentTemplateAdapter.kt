/*
 * Shows a fixed list of payment input values, one row each with its title, its value and an
 * optional logo.
 */
package kz.calsavo.app.ui.main.payments.templates.edit

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import kz.calsavo.app.core.extension.formatPhoneNumber
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.utils.fixThemedImageUrl
import kz.calsavo.app.databinding.ItemPaymentTemplateInputBinding
import kz.calsavo.app.entity.payment.PaymentInputValueDTO

class PaymentTemplateAdapter(private val items: List<PaymentInputValueDTO>): RecyclerView.Adapter<PaymentTemplateAdapter.InputViewHolder>() {

    inner class InputViewHolder(val viewBinding: ItemPaymentTemplateInputBinding) : RecyclerView.ViewHolder(viewBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InputViewHolder {
        return InputViewHolder(ItemPaymentTemplateInputBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: InputViewHolder, position: Int) {
        val item = items[position]
        with(holder.viewBinding) {
            title.text = item.title
            // Only inputs named phoneNumber are passed through formatPhoneNumber; every other
            // value is shown as stored.
            value.text = if (item.name == "phoneNumber") item.value.formatPhoneNumber() else item.value
            if (item.logo.isNotBlank()) {
                logo.show()
                // Glide waits up to 1000 * 60 = 60000 ms for the image and caches the retrieved
                // source data on disk.
                Glide.with(holder.itemView.context)
                    .load(item.logo.fixThemedImageUrl())
                    .timeout(1000 * 60)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(logo)
            } else {
                // Hiding is needed because holders are recycled: without it, a row with a blank
                // logo would keep showing the previous row's image.
                logo.hide()
            }
        }
    }

}
