/*
 * Fills one ticket row with the route as its heading, then the flight number, the formatted
 * departure date, the amount in KZT, and a "more" label with a chevron. It also keeps the bound
 * ticket in item so the adapter's click listener can hand it to the screen.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.tickets

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import kz.calsavo.app.R
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.databinding.ItemComplexAviabiletBinding
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.payment.TicketType2DTO

class AviabiletServiceViewHolder(
    val viewBinding: ItemComplexAviabiletBinding
) : RecyclerView.ViewHolder(viewBinding.root)  {

    /**
     * Stays null until the first bind and is replaced on every later bind. Only the adapter's
     * "more" click reads it.
     */
    var item: TicketType2DTO? = null

    fun bind(item: TicketType2DTO) {
        with(viewBinding) {
            this@AviabiletServiceViewHolder.item = item

            val context = root.context
            val name = context.getString(R.string.payment_complex_aviabilet_flight_number)
            // Despite its name, value holds the departure-date label text, not a value.
            val value = context.getString(R.string.payment_complex_aviabilet_departure_date)

            val nameAmount = context.getString(R.string.amount_for_pay)
            val moreButtonText = context.getString(R.string.more)

            nameContainer.name.text = item.route

            flightNumberContainer.name.text = name
            flightNumberContainer.value.text = item.tripNumber

            departureTimeContainer.name.text = value
            departureTimeContainer.value.text = DateUtils.formatToFullDate(item.departureDate)

            priceContainer.name.text = nameAmount
            // The amount always uses the fixed currency code "KZT", whatever the ticket holds.
            priceContainer.value.text = Balance(item.sum, "KZT").toString()

            moreContainer.name.text = moreButtonText
            val chevron = ContextCompat.getDrawable(context, R.drawable.ic_chevron)
            // The chevron goes in the left slot. Passing null clears the top, right and bottom
            // slots on each bind.
            moreContainer.value.setCompoundDrawablesWithIntrinsicBounds(chevron, null, null, null)
        }
    }
}
