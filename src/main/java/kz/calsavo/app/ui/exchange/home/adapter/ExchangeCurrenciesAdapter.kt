/*
 * Binds a list of currency pairs into pager items. Each item shows the pair's name and two
 * circular flag images, and every item except the one at centralPosition is dimmed. The instrument
 * list and the central index are both replaced through setters that trigger a full rebind. Taps
 * are reported to the listener as the tapped item's adapter position.
 */
package kz.calsavo.app.ui.exchange.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import kz.calsavo.app.R
import kz.calsavo.app.core.extension.load
import kz.calsavo.app.databinding.PagerItemExchangeCurrencyBinding
import kz.calsavo.app.entity.exchange.FinancialInstrument

class ExchangeCurrenciesAdapter(
    private val financialInstruments: MutableList<FinancialInstrument>,
    private val listener: OnCurrencyClickListener,
    private var centralPosition: Int
) : RecyclerView.Adapter<ExchangeCurrenciesAdapter.ExchangeCurrencyViewHolder>() {

    /**
     * A full rebind is needed because two items change alpha. For example, moving from 2 to 3 must
     * brighten item 3 and dim item 2.
     */
    fun updateCentralPosition(position: Int) {
        centralPosition = position
        notifyDataSetChanged()
    }

    /**
     * Replaces the contents of the list given to the constructor, so any holder of that list
     * reference sees the new items too.
     */
    fun setInstruments(instruments: List<FinancialInstrument>) {
        financialInstruments.clear()
        financialInstruments.addAll(instruments)
        notifyDataSetChanged()
    }

    inner class ExchangeCurrencyViewHolder(
        val binding: PagerItemExchangeCurrencyBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExchangeCurrencyViewHolder {
        return ExchangeCurrencyViewHolder(
            PagerItemExchangeCurrencyBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun getItemCount() = financialInstruments.size

    override fun onBindViewHolder(holder: ExchangeCurrencyViewHolder, position: Int) {
        val instrument = financialInstruments[position]

        holder.binding.name.setText(instrument.nameFinancialInstrument)
        // Currency codes are mapped to bundled drawables, which are passed to the load extension
        // alongside each flag URL.
        val baseFallback = getCurrencyDrawable(instrument.baseCurrency.code)
        val quoteFallback = getCurrencyDrawable(instrument.quoteCurrency.code)
        Glide.with(holder.itemView.context).load(instrument.flagBaseCurrency, baseFallback)
            .transform(CenterCrop())
            .circleCrop()
            .into(holder.binding.baseCurrencyIcon)
        Glide.with(holder.itemView.context).load(instrument.flagQuotCurrency, quoteFallback)
            .transform(CenterCrop())
            .circleCrop()
            .into(holder.binding.quoteCurrencyIcon)

        // The central index is compared with bindingAdapterPosition. With centralPosition 2, the
        // item bound at 2 gets alpha 1 and every other item gets 0.7.
        if (centralPosition == holder.bindingAdapterPosition) {
            holder.itemView.alpha = 1f
        } else {
            holder.itemView.alpha = 0.7f
        }

        // The position is captured at bind time. Every change in this adapter calls
        // notifyDataSetChanged, so items are rebound and the captured value is refreshed.
        holder.itemView.setOnClickListener {
            listener.onCurrencyClick(position)
        }
    }

    /**
     * A null or unlisted code falls back to the same drawable as KZT.
     */
    private fun getCurrencyDrawable(currency: String?): Int {
        return when (currency) {
            "KZT" -> R.drawable.ic_kz_new
            "RUB" -> R.drawable.ic_russia
            "GBP" -> R.drawable.ic_uk
            "EUR" -> R.drawable.ic_europe
            "CAD" -> R.drawable.ic_canada
            "CNY" -> R.drawable.ic_china
            "USD" -> R.drawable.ic_usa
            else -> R.drawable.ic_kz_new
        }
    }
}
