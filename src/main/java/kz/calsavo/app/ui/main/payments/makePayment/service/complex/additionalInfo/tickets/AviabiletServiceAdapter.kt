/*
 * Shows the ticket list, one row per ticket, with rows filled by AviabiletServiceViewHolder. A tap
 * on a row's "more" area is passed to the callback given at construction.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.tickets

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import kz.calsavo.app.databinding.ItemComplexAviabiletBinding
import kz.calsavo.app.entity.payment.TicketType2DTO

class AviabiletServiceAdapter(
    private val onMoreClick: (TicketType2DTO) -> Unit
) : ListAdapter<TicketType2DTO, AviabiletServiceViewHolder>(AviabiletItemDiffUtilCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AviabiletServiceViewHolder {
        return AviabiletServiceViewHolder(
            ItemComplexAviabiletBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        ).apply {
            // The listener is attached once per holder, not on every bind. It reads the holder's
            // item when the tap happens, so a recycled holder reports the ticket it shows now. A
            // holder that was never bound does nothing.
            viewBinding.moreContainer.setOnClickListener {
                item?.let(onMoreClick)
            }
        }
    }

    override fun onBindViewHolder(holder: AviabiletServiceViewHolder, position: Int) {
        // bind also stores the ticket in the holder, which the click listener above depends on.
        holder.bind(getItem(position))
    }
}
