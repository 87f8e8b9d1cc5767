/*
 * Shows an invoice as a list with a header row for the payer at position 0, then one checkable row
 * per invoice parameter. Rows are read from the parameter list at an offset of one. Each checkbox
 * writes its state into the shared parameter object's show flag, and the next bind reads that flag
 * back. Taps go to the listener: the header reports an info tap, the edit button passes its
 * parameter, and a checkbox click passes the parameter with an amount.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.invoice.ktek

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import kz.calsavo.app.R
import kz.calsavo.app.core.extension.load
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.core.utils.fixThemedImageUrl
import kz.calsavo.app.databinding.ItemDestinationDefaultBinding
import kz.calsavo.app.databinding.ItemInvoiceParamsBinding
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.payment.InvoiceParamWithCounter

class InvoiceKtekAdapter(
    private val info: InvoiceInfo,
    private val params: List<InvoiceParamWithCounter>,
    private val listener: OnKtekInvoiceClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class InfoButtonViewHolder(
        val viewBinding: ItemDestinationDefaultBinding
    ) : RecyclerView.ViewHolder(viewBinding.root)

    inner class ParamsViewHolder(
        val viewBinding: ItemInvoiceParamsBinding
    ) : RecyclerView.ViewHolder(viewBinding.root), CompoundButton.OnCheckedChangeListener {

        var params: InvoiceParamWithCounter? = null

        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            // A holder that has not been bound yet has no parameter, so the change is ignored.
            val params = params ?: return
            when (buttonView?.id) {
                R.id.checkBox -> {
                    // Writes into the shared parameter object, which the next bind reads to
                    // restore the checked state and the details visibility.
                    params.show = isChecked
                    viewBinding.detailsLayout.showOrHide(isChecked)
                    viewBinding.checkBox.alpha = if (isChecked) 1f else 0.5f
                }
            }
        }
    }

    object HolderTypes {
        const val INFO_BUTTON = 0
        const val INVOICE_PARAMS = 1
    }

    // The first item is the info header, so params start at position 1
    private fun getParams(position: Int) = params[position - 1]

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) HolderTypes.INFO_BUTTON else HolderTypes.INVOICE_PARAMS
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder? = null
        when (viewType) {
            HolderTypes.INFO_BUTTON -> {
                val binding = ItemDestinationDefaultBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                holder = InfoButtonViewHolder(binding)
            }
            HolderTypes.INVOICE_PARAMS -> {
                val binding = ItemInvoiceParamsBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                holder = ParamsViewHolder(binding)
            }
        }
        // Reached only for a view type other than the two that getItemViewType returns.
        return holder ?: throw IllegalArgumentException("illegal view holder")
    }

    override fun getItemCount(): Int {
        // One header row plus one row per parameter, so three parameters give four rows and an
        // empty list still shows the header.
        return params.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ParamsViewHolder -> bindParamsViewHolder(holder, position)
            is InfoButtonViewHolder -> bindInfoViewHolder(holder)
        }
    }

    private fun bindInfoViewHolder(holder: InfoButtonViewHolder) {
        holder.viewBinding.run {
            textDestinationHint.show()
            textDestinationHint.text = info.type
            textDestinationName.text = info.name
            iconDestination.load(info.logo.fixThemedImageUrl())
            textDestinationNumber.show()
            // The localized account prefix and the payer id, separated by a space.
            textDestinationNumber.text = "${root.context.getText(R.string.account_placeholder)} ${info.payerId}"

            root.setSafeOnClickListener {
                listener.onInfoButtonClicked()
            }
        }
    }

    private fun bindParamsViewHolder(holder: ParamsViewHolder, position: Int) {
        holder.viewBinding.run {
            val params = getParams(position)
            // Set before the listener is attached and the checked state is set. Any
            // onCheckedChanged fired below then updates this parameter, not the one the recycled
            // holder showed before.
            holder.params = params

            checkBox.setOnCheckedChangeListener(holder)
            detailsLayout.showOrHide(params.show)
            deptLayout.showOrHide(false)
            recalcLayout.showOrHide(false)
            deptDivider.showOrHide(false)
            recalcDivider.showOrHide(false)
            checkBox.text = params.serviceName
            // If this differs from the recycled view's state, it fires onCheckedChanged, which
            // writes the same value back into show.
            checkBox.isChecked = params.show
            checkBox.alpha = if (params.show) 1f else 0.5f
            // A nonzero paySum takes priority over calcSum. With paySum 0.0 and calcSum 1500.0 the
            // row shows 1500.0, and with paySum 1200.0 it shows 1200.0.
            amount.text = Balance(if (params.paySum != 0.0) params.paySum else params.calcSum, "KZT").toString()

            editButton.setSafeOnClickListener {
                listener.onEditButtonClicked(params)
            }

            // CompoundButton toggles before it calls the click listener, so isChecked here is
            // already the new state. Setting isChecked in code does not reach this listener.
            checkBox.setOnClickListener {
                val amount = if (holder.viewBinding.checkBox.isChecked) {
                    if (params.paySum != 0.0) params.paySum else params.calcSum
                } else {
                    0.0
                }

                // An unchecked row reports 0.0, and a checked row reports the same amount it
                // displays.
                listener.onAmountChanged(params, amount)
            }
        }
    }
}
