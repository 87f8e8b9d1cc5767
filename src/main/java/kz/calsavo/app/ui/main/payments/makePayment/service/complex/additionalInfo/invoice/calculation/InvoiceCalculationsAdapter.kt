/*
 * Shows an invoice's calculation breakdown as a RecyclerView list built from a fixed list of
 * InvoiceCalculationsItem entries. getItemViewType turns each item subtype into an integer code
 * from HolderTypes. onCreateViewHolder uses that code to inflate the matching view binding.
 * onBindViewHolder then branches on the holder's class and casts the item at the same position
 * back to its subtype. Amounts are shown in KZT through Balance, and the measure string is
 * appended after counts and thresholds.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.invoice.calculation

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import kz.calsavo.app.R
import kz.calsavo.app.databinding.ItemInvoiceTariffBinding
import kz.calsavo.app.databinding.ItemInvoiceTariffCountBinding
import kz.calsavo.app.databinding.ItemInvoiceTotalBinding
import kz.calsavo.app.databinding.ItemInvoiceUsedCountBinding
import kz.calsavo.app.databinding.ItemPaymentTemplateTitleBinding
import kz.calsavo.app.entity.Balance

/**
 * views is read by position and never changed here. measure is only passed into string formatting
 * and never checked.
 */
class InvoiceCalculationsAdapter(
    private val views: List<InvoiceCalculationsItem>,
    private val measure: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The when has no else branch, so it covers every item subtype. A new subtype needs a branch
     * here, in onCreateViewHolder and in onBindViewHolder.
     */
    override fun getItemViewType(position: Int) = when(views[position]) {
        is InvoiceCalculationsItem.UsedCountView -> HolderTypes.USED_COUNT
        is InvoiceCalculationsItem.TariffView -> HolderTypes.TARIFF
        is InvoiceCalculationsItem.TariffCountView -> HolderTypes.TARIFF_COUNT
        is InvoiceCalculationsItem.TitleView -> HolderTypes.TITLE
        is InvoiceCalculationsItem.TotalView -> HolderTypes.TOTAL
    }

    /**
     * Each HolderTypes code maps to one binding class. Any other code reaches the else branch and
     * throws IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when(viewType) {
        HolderTypes.USED_COUNT -> {
            UsedCountViewHolder(
                ItemInvoiceUsedCountBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
        HolderTypes.TITLE -> {
            TitleViewHolder(
                ItemPaymentTemplateTitleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
        HolderTypes.TARIFF -> {
            TariffViewHolder(
                ItemInvoiceTariffBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
        HolderTypes.TARIFF_COUNT -> {
            TariffCountViewHolder(
                ItemInvoiceTariffCountBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
        HolderTypes.TOTAL -> {
            TotalViewHolder(
                ItemInvoiceTotalBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
        else -> throw IllegalArgumentException("illegal view holder")
    }

    override fun getItemCount() = views.size

    /**
     * Each cast below depends on getItemViewType and onCreateViewHolder agreeing for that
     * position. If the pairing does not match, the cast throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val context = holder.itemView.context
        when(holder) {
            is TitleViewHolder -> {
                val item = views[position] as InvoiceCalculationsItem.TitleView
                holder.viewBinding.title.text = item.title
            }
            is TotalViewHolder -> {
                val item = views[position] as InvoiceCalculationsItem.TotalView
                // The total is shown through Balance.toSpan, while the tariff count rows use plain
                // toString.
                holder.viewBinding.total.text = Balance(item.total, "KZT").toSpan()
            }
            is TariffViewHolder -> {
                val item = views[position] as InvoiceCalculationsItem.TariffView
                // The rate is passed as the raw Double string, so 12.5 appears as "12.5", followed
                // by measure.
                holder.viewBinding.tariffThresholdValue.text = context.getString(R.string.for_kilowatt_per_hour, item.value.toString(), measure)
                // A zero bound means that side is open. With from 0.0 and to 100.0, the "to"
                // string shows "100.0". With from 100.0 and to 0.0, the "from" string shows
                // "100.0". When both are nonzero, the range string is used. When both are 0.0, the
                // first branch wins.
                when {
                    item.from == 0.0 -> {
                        holder.viewBinding.tariffThreshold.text = context.getString(R.string.to_kilowatt_per_hour, item.to.toString(), measure)
                    }
                    item.to == 0.0 -> {
                        holder.viewBinding.tariffThreshold.text = context.getString(R.string.from_kilowatt_per_hour, item.from.toString(), measure)
                    }
                    else -> {
                        holder.viewBinding.tariffThreshold.text = context.getString(R.string.from_and_to_kilowatt_per_hour, item.from.toString(), item.to.toString(), measure)
                    }
                }
            }
            is TariffCountViewHolder -> {
                val item = views[position] as InvoiceCalculationsItem.TariffCountView
                with(holder.viewBinding) {
                    tariffCount.text = item.threshold.toString() + " $measure"
                    tariffValue.text = Balance(item.value, "KZT").toString()
                    // The row total is the rate times the threshold, so a value of 20.5 and a
                    // threshold of 100.0 give 2050.0.
                    tariffTotal.text = Balance(item.value*item.threshold, "KZT").toString()
                }
            }
            is UsedCountViewHolder -> {
                // "%.2f" rounds to two decimals, so 3.456 becomes "3.46", followed by a space and
                // measure.
                val item = views[position] as InvoiceCalculationsItem.UsedCountView
                // Locale formatting may use a comma as decimal separator; always show a dot
                holder.viewBinding.usedCount.text = "${"%.2f".format(item.count)}".replace(",", ".") + " $measure"
            }
        }
    }

    /**
     * Each holder keeps its binding public so that onBindViewHolder can set the binding's views
     * directly.
     */
    inner class TitleViewHolder(val viewBinding: ItemPaymentTemplateTitleBinding) : RecyclerView.ViewHolder(viewBinding.root)

    inner class UsedCountViewHolder(val viewBinding: ItemInvoiceUsedCountBinding) : RecyclerView.ViewHolder(viewBinding.root)

    inner class TariffViewHolder(val viewBinding: ItemInvoiceTariffBinding) : RecyclerView.ViewHolder(viewBinding.root)

    inner class TariffCountViewHolder(val viewBinding: ItemInvoiceTariffCountBinding) : RecyclerView.ViewHolder(viewBinding.root)

    inner class TotalViewHolder(val viewBinding: ItemInvoiceTotalBinding) : RecyclerView.ViewHolder(viewBinding.root)

    /**
     * These codes only have to be distinct from one another. Their order does not matter, and only
     * getItemViewType and onCreateViewHolder read them.
     */
    object HolderTypes {
        const val TITLE = 2
        const val TARIFF = 1
        const val TARIFF_COUNT = 0
        const val USED_COUNT = 4
        const val TOTAL = 3
    }
}
