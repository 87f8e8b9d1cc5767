package kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.tickets

import androidx.recyclerview.widget.DiffUtil
import kz.calsavo.app.entity.payment.TicketType2DTO

/**
 * A ticket is the same row when it is the same trip on the same departure; its contents by
 * equality.
 */
class AviabiletItemDiffUtilCallback : DiffUtil.ItemCallback<TicketType2DTO>() {

    override fun areItemsTheSame(oldItem: TicketType2DTO, newItem: TicketType2DTO): Boolean =
        oldItem.tripNumber == newItem.tripNumber && oldItem.departureDate == newItem.departureDate

    override fun areContentsTheSame(oldItem: TicketType2DTO, newItem: TicketType2DTO): Boolean =
        oldItem == newItem
}
