/*
 * Builds the exchange home list from a mixed sequence of rows: menu sections, plain titles and
 * last-deal entries. The ExchangeHomeView subtype of each row picks an integer view type, which
 * selects the layout to inflate. Binding then dispatches on the holder class and casts the row
 * back to its subtype. Last-deal rows also need a separately set FinancialInstrument, and
 * setInstrument rebinds everything once it arrives. Section taps are forwarded to the listener
 * with the section's type.
 */
package kz.calsavo.app.ui.exchange.home.adapter

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import kz.calsavo.app.R
import kz.calsavo.app.core.extension.load
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.databinding.ItemExchangeHomeDealBinding
import kz.calsavo.app.databinding.ItemExchangeHomeSectionBinding
import kz.calsavo.app.databinding.ItemExchangeHomeTitleBinding
import kz.calsavo.app.entity.exchange.FinancialInstrument
import kz.calsavo.app.ui.exchange.home.usecases.OrderType

class ExchangeHomeAdapter(
    private var views: MutableList<ExchangeHomeView>,
    private val listener: OnSectionClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These ids are returned by getItemViewType and matched in onCreateViewHolder, so each one
     * must stay distinct.
     */
    object HolderTypes {
        const val SECTION = 0
        const val TITLE = 1
        const val DEAL = 2
    }

    /**
     * Every deal row uses this instrument for its currency icon; while it is null, deal rows skip
     * binding.
     */
    private var instrument: FinancialInstrument? = null

    fun setInstrument(instrument: FinancialInstrument) {
        this.instrument = instrument
        notifyDataSetChanged()
    }

    /**
     * Replaces all rows in the constructor's list and rebinds; an empty list shows nothing.
     */
    fun addViews(list: List<ExchangeHomeView>) {
        views.clear()
        views.addAll(list)
        notifyDataSetChanged()
    }

    inner class SectionViewHolder(
        val binding: ItemExchangeHomeSectionBinding
    ) : RecyclerView.ViewHolder(binding.root)

    inner class TitleViewHolder(
        val binding: ItemExchangeHomeTitleBinding
    ) : RecyclerView.ViewHolder(binding.root)

    inner class LastDealViewHolder(
        val binding: ItemExchangeHomeDealBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun getItemViewType(position: Int): Int {
        /**
         * This when is exhaustive over the sealed class, so a new row kind fails to compile here
         * until it is given a type.
         */
        return when (views[position]) {
            is ExchangeHomeView.Section -> HolderTypes.SECTION
            is ExchangeHomeView.Title -> HolderTypes.TITLE
            is ExchangeHomeView.LastDeal -> HolderTypes.DEAL
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any viewType outside the three HolderTypes ids throws IllegalArgumentException.
        return when (viewType) {
            HolderTypes.SECTION -> SectionViewHolder(
                ItemExchangeHomeSectionBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            HolderTypes.TITLE -> TitleViewHolder(
                ItemExchangeHomeTitleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            HolderTypes.DEAL -> LastDealViewHolder(
                ItemExchangeHomeDealBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            else -> throw IllegalArgumentException()
        }
    }

    override fun getItemCount() = views.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts in the bind helpers hold because each holder was created from getItemViewType
        // for the same row. A mismatch would throw ClassCastException.
        when (holder) {
            is SectionViewHolder -> bindSectionViewHolder(holder, position)
            is LastDealViewHolder -> bindDealViewHolder(holder, position)
            is TitleViewHolder -> bindTitleViewHolder(holder, position)
        }
    }

    private fun bindTitleViewHolder(holder: TitleViewHolder, position: Int) {
        val title = (views[position] as ExchangeHomeView.Title).title
        holder.binding.title.setText(title)
    }

    private fun bindDealViewHolder(holder: LastDealViewHolder, position: Int) {
        // A recycled deal holder keeps its earlier content until an instrument is set; the full
        // rebind from setInstrument then fills it.
        val instrument = instrument ?: return

        val order = (views[position] as ExchangeHomeView.LastDeal).order
        // The deal_time string receives the date and the time of order.stateDate, formatted
        // separately with a day-month pattern and an hour-minute pattern.
        val context = holder.itemView.context
        // time
        val time = SpannableStringBuilder().append(
            SpannableString(
                context.getString(
                    R.string.deal_time,
                    DateUtils.format(order.stateDate, "dd MMMM"),
                    DateUtils.format(order.stateDate, "HH:mm")
                )
            )
        )
        holder.binding.dealTime.setText(time)
        // icon
        val fallback = getCurrencyDrawable(instrument.baseCurrency.code)
        // Uses the base currency's icon URL together with a bundled drawable picked from its code.
        // Unlike the pager items, no circle crop is applied here.
        Glide.with(context).load(instrument.iconBaseCurrency, fallback)
            .transform(CenterCrop())
            .into(holder.binding.dealCurrency)
        // type
        val type = when (order.orderType?.name) {
            // Types are matched by enum name, so a null orderType, or any value other than BUY and
            // SELL, leaves the type text empty.
            OrderType.BUY.name -> context.getString(R.string.buy)
            OrderType.SELL.name -> context.getString(R.string.sell)
            else -> ""
        }
        holder.binding.dealType.setText(type)
        // value
        holder.binding.dealValue.setText(order.rateWithSum)
    }

    /**
     * Null or unlisted codes fall back to the tenge icon, and CAD and USD share the dollar icon.
     */
    private fun getCurrencyDrawable(currency: String?): Int {
        return when (currency) {
            "KZT" -> R.drawable.ic_exchange_tenge
            "RUB" -> R.drawable.ic_exchange_ruble
            "GBP" -> R.drawable.ic_exchange_pound
            "EUR" -> R.drawable.ic_exchange_euro
            "CAD" -> R.drawable.ic_exchange_dollar
            "CNY" -> R.drawable.ic_exchange_chinese_yen
            "USD" -> R.drawable.ic_exchange_dollar
            else -> R.drawable.ic_exchange_tenge
        }
    }

    private fun bindSectionViewHolder(holder: SectionViewHolder, position: Int) {
        val view = views[position]
        val type = (view as ExchangeHomeView.Section).type
        holder.itemView.setSafeOnClickListener {
            listener.onSectionClick(type)
        }
        val context = holder.itemView.context
        // Each branch builds a nested pair, (title to description) to icon, which is destructured
        // into content and icon. For example, GRAPH yields ((section_graph, section_graph_desc),
        // ic_exchange_graph). Because it is used as an expression, this when must cover every
        // HomeSectionType.
        val (content, icon) = when (type) {
            HomeSectionType.MY_BIDS -> {
                context.getString(R.string.section_my) to
                        context.getString(R.string.section_my_desc) to
                        R.drawable.ic_exchange_my
            }

            HomeSectionType.GRAPH -> {
                context.getString(R.string.section_graph) to
                        context.getString(R.string.section_graph_desc) to
                        R.drawable.ic_exchange_graph
            }

            HomeSectionType.SETTINGS -> {
                context.getString(R.string.section_settings) to
                        context.getString(R.string.section_settings_desc) to
                        R.drawable.ic_exchange_settings
            }

            HomeSectionType.REFERENCE -> {
                context.getString(R.string.section_faq) to
                        context.getString(R.string.section_faq_desc) to
                        R.drawable.ic_exchange_faq
            }
        }
        val (title, desc) = content
        holder.binding.sectionIcon.setImageResource(icon)
        holder.binding.sectionTitle.setText(title)
        holder.binding.sectionDesc.setText(desc)
        // Only the last row of the whole list hides its divider. A section row that is not last
        // keeps its divider even when a non-section row follows it.
        holder.binding.divider.showOrHide(position != views.size - 1)
    }

}
