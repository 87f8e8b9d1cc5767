/*
 * Renders one meter-reading row per CounterInfo in a delegate-based list, showing the previous
 * reading, the user's new reading, consumption and cost. createViewHolder attaches a watcher that
 * parses the typed reading, stores it in the held CounterInfo and reports it through
 * onAmountChanged. bindBinding reads that same mutable field back to compute consumption and
 * price, so the item object is state shared by both paths.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.invoice.ktek

import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.adapter.ViewBindingViewHolder
import kz.calsavo.app.databinding.ItemKtekCounterBinding
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.payment.CounterInfo

class InvoiceKtekCounterInfoAdapter(
    val onAmountChanged: (CounterInfo) -> Unit
): ViewBindingLayoutItemDelegate<ItemKtekCounterBinding, CounterInfo>(
    R.layout.item_ktek_counter
) {

    /**
     * Reassigned on each view holder creation, so it holds only the watcher of the most recently
     * created holder.
     */
    private var watcherListener: TextWatcher? = null

    override fun createViewHolder(parent: ViewGroup): ViewBindingViewHolder<ItemKtekCounterBinding, CounterInfo> {
        return super.createViewHolder(parent).apply {
            watcherListener = binding.lastCount.doAfterTextChanged {
                (holdItem as? CounterInfo)?.let { counter ->
                    val enteredAmount = it.toString().toDoubleOrNull() ?: return@doAfterTextChanged

                    // Only a changed value is stored and reported, so text set during binding that
                    // matches the stored reading fires no callback.
                    if (enteredAmount != counter.abonentLastValue) {
                        counter.abonentLastValue = enteredAmount
                        onAmountChanged(counter)
                    }
                }
            }
        }
    }

    override fun getBinding(itemView: View): ItemKtekCounterBinding {
        return ItemKtekCounterBinding.bind(itemView)
    }

    override fun createBinding(parent: ViewGroup): ItemKtekCounterBinding {
        return ItemKtekCounterBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    }

    override fun bindBinding(
        position: Int,
        counter: CounterInfo,
        binding: ItemKtekCounterBinding,
        payloads: List<Any>
    ) {
        with(binding) {
            root.context.also { context ->
                invoiceCounterTitle.text = context.getString(R.string.counter_num, counter.number)

                prevCount.setText(counter.lastValue.toString())

                // A zero reading counts as not entered and falls back to the previous one, giving
                // zero consumption.
                val currentAbonentLastValue = if (counter.abonentLastValue != 0.0) {
                    counter.abonentLastValue
                } else counter.lastValue

                // Whole values are shown without a fractional part, so 123.0 is displayed as "123".
                val lastCountText = if (currentAbonentLastValue % 1.0 == 0.0) {
                    currentAbonentLastValue.toInt().toString()
                } else currentAbonentLastValue.toString()
                lastCount.setText(lastCountText)

                // Puts the cursor after the last digit so typing continues at the end.
                lastCount.setSelection(lastCountText.length)

                // For a previous reading of 100.0, an entered 130.0 and a tariff of 20.5, this
                // gives 30.0 used and 615.0 KZT.
                val amountToPayKwt = (currentAbonentLastValue - counter.lastValue)

                usedCount.text = amountToPayKwt.toString()
                tariff.text = counter.tariff.toString()

                countAmount.text = Balance(amountToPayKwt * counter.tariff, "KZT").toString()
            }
        }
    }

    override fun isForViewType(model: Any): Boolean {
        return model is CounterInfo
    }

    /**
     * Both checks use equals, so item identity and content are judged by the same rule.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }
}
