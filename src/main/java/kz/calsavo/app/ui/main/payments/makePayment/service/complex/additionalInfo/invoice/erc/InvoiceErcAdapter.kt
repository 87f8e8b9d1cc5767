/*
 * Lists invoice service lines below one header row: position 0 shows the payer details from
 * InvoiceInfo, and each later position maps to params[position - 1]. A line's checkbox writes the
 * show flag on its InvoiceErcParam, and that flag controls the details section across rebinds.
 * Checkbox clicks report the line's amount, or 0 when unchecked, to the listener, which also
 * receives edit-button and header clicks.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.invoice.erc

import android.view.LayoutInflater
import android.view.View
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
import kz.calsavo.app.entity.payment.InvoiceErcParam

class InvoiceErcAdapter(
    private val info: InvoiceInfo,
    private val params: List<InvoiceErcParam>,
    private val listener: OnErcInvoiceClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    object HolderTypes {
        const val INFO_BUTTON = 0
        const val INVOICE_PARAMS = 1
    }

    /**
     * Holds the item currently bound to this row. onCheckedChanged writes to this object, so
     * binding has to set it before the checkbox can change.
     */
    inner class ParamsViewHolder(
            val viewBinding: ItemInvoiceParamsBinding
    ) : RecyclerView.ViewHolder(viewBinding.root),
            CompoundButton.OnCheckedChangeListener {

        private var _params: InvoiceErcParam? = null

        fun setParams(params: InvoiceErcParam?) {
            _params = params
        }

        val params get() = _params

        /**
         * Stores the checkbox state in the bound item's show flag and updates the details
         * visibility and dimming to match.
         */
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            when (buttonView?.id) {
                R.id.checkBox -> {
                    _params?.apply {
                        show = isChecked
                        viewBinding.detailsLayout.showOrHide(isChecked)
                        viewBinding.checkBox.alpha = if (isChecked) 1.0f else 0.5f
                    }
                }
            }
        }
    }

    inner class InfoButtonViewHolder(
            val viewBinding: ItemDestinationDefaultBinding,
    ) : RecyclerView.ViewHolder(viewBinding.root)

    /**
     * Unknown view types throw; getItemViewType only returns the two HolderTypes values.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            HolderTypes.INFO_BUTTON -> {
                val vb = ItemDestinationDefaultBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                )
                InfoButtonViewHolder(vb)
            }
            HolderTypes.INVOICE_PARAMS -> {
                val vb = ItemInvoiceParamsBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                )
                ParamsViewHolder(vb)
            }
            else -> throw IllegalArgumentException("illegal view holder")
        }
    }

    // Position 0 is the info header, so params start at position 1
    private fun getParams(position: Int) = params[position - 1]

    /**
     * One more than the params list to make room for the header, so an empty list still shows the
     * header.
     */
    override fun getItemCount(): Int = params.size + 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ParamsViewHolder -> {
                bindParamsViewHolder(holder, position)
            }
            is InfoButtonViewHolder -> {
                bindInfoViewHolder(holder)
            }
        }
    }

    private fun bindInfoViewHolder(holder: InfoButtonViewHolder) {
        val vb = holder.viewBinding
        vb.textDestinationHint.show()
        vb.textDestinationHint.text = info.type
        vb.textDestinationName.text = info.name
        vb.iconDestination.load(info.logo.fixThemedImageUrl())
        vb.textDestinationNumber.show()
        vb.textDestinationNumber.text = "${vb.root.context.getText(R.string.account_placeholder)} ${info.payerId}"
        vb.root.setSafeOnClickListener {
            listener.onInfoButtonClicked()
        }
    }

    /**
     * setParams runs before the listener is attached and before isChecked is set. So if a recycled
     * checkbox flips here, the change lands on this item with its own show value.
     */
    private fun bindParamsViewHolder(holder: ParamsViewHolder, position: Int) {
        val vb = holder.viewBinding
        val params = getParams(position)
        holder.setParams(params)
        vb.checkBox.setOnCheckedChangeListener(holder)
        vb.detailsLayout.showOrHide(params.show)
        vb.deptLayout.showOrHide(false)
        vb.recalcLayout.showOrHide(false)
        vb.deptDivider.showOrHide(false)
        vb.recalcDivider.showOrHide(false)
        vb.checkBox.text = params.serviceName
        vb.checkBox.isChecked = params.show
        vb.checkBox.alpha = if (params.show) 1.0f else 0.5f
        // Shows paySum when it is non-zero and calcSum otherwise, so paySum 0 with calcSum 3400
        // shows 3400.
        vb.amount.text = Balance(
                if (params.paySum != 0.0) params.paySum else params.calcSum,
                "KZT"
        ).toString()
        vb.editButton.setSafeOnClickListener {
            listener.onEditButtonClicked(params)
        }
        // The checkbox has already toggled when this click runs, so checking reports the amount
        // and unchecking reports 0.0.
        vb.checkBox.setOnClickListener {
            val checked = holder.viewBinding.checkBox.isChecked
            val amount = if (params.paySum != 0.0) params.paySum else params.calcSum
            val newAmount = if (checked) {
                amount
            } else {
                0.0
            }
            listener.onAmountChanged(params, newAmount)
        }
    }

    /**
     * Position 0 is the only header; every other position is a service line.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> HolderTypes.INFO_BUTTON
            else -> HolderTypes.INVOICE_PARAMS
        }
    }
}
