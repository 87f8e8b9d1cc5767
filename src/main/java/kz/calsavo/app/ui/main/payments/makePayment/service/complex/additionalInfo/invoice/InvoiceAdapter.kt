/*
 * Shows an invoice as a RecyclerView list with one header row describing the payee, followed by
 * one row per InvoiceParams entry, each with a service checkbox and two switches for debt and
 * recalculation. Binding fills a row from its InvoiceParams and makes the row's holder the
 * checked-change listener of all three buttons. The holder writes toggle state back into that same
 * InvoiceParams object and redraws the amount and description. Click listeners added during
 * binding report the recomputed amount to OnInvoiceClickListener. Amounts come from
 * calculateAmount, which combines typedValue, totalDebtSum and the recalculation sum and never
 * returns less than zero.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.invoice

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.max
import kz.calsavo.app.R
import kz.calsavo.app.core.extension.load
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.core.utils.fixThemedImageUrl
import kz.calsavo.app.databinding.ItemDestinationDefaultBinding
import kz.calsavo.app.databinding.ItemInvoiceParamsBinding
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.payment.InvoiceParams

/**
 * The list is the header followed by the params entries, so it holds params.size + 1 rows;
 * listener receives header clicks, edit clicks and amount changes.
 */
class InvoiceAdapter(
    private val info: InvoiceInfo,
    private val params: List<InvoiceParams>,
    private val listener: OnInvoiceClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    object HolderTypes {
        const val INFO_BUTTON = 0
        const val INVOICE_PARAMS = 1
    }

    /**
     * Only position 0 gets the header type, so an empty params list still shows the header alone.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) HolderTypes.INFO_BUTTON else HolderTypes.INVOICE_PARAMS
    }

    // Position 0 is the info header, so params are shifted by one
    private fun getParams(position: Int): InvoiceParams {
        return params[position - 1]
    }

    /**
     * Any view type other than the two in HolderTypes throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            HolderTypes.INVOICE_PARAMS -> {
                val binding = ItemInvoiceParamsBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ParamsViewHolder(binding)
            }
            HolderTypes.INFO_BUTTON -> {
                val binding = ItemDestinationDefaultBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                InfoButtonViewHolder(binding)
            }
            else -> {
                throw IllegalArgumentException("illegal view holder")
            }
        }
    }

    override fun getItemCount(): Int {
        return params.size + 1
    }

    /**
     * Dispatch is by holder class rather than view type; any other holder class is left unbound.
     */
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

    /**
     * The account line is the placeholder text, a space, then payerId.
     */
    private fun bindInfoViewHolder(holder: InfoButtonViewHolder) {
        holder.viewBinding.textDestinationHint.show()
        holder.viewBinding.textDestinationHint.text = info.type
        holder.viewBinding.textDestinationName.text = info.name
        holder.viewBinding.iconDestination.load(info.logo.fixThemedImageUrl())
        holder.viewBinding.textDestinationNumber.show()
        holder.viewBinding.textDestinationNumber.text =
            "${holder.itemView.context.getText(R.string.account_placeholder)} ${info.payerId}"

        holder.viewBinding.root.setSafeOnClickListener {
            listener.onInfoButtonClicked()
        }
    }

    private fun bindParamsViewHolder(
        holder: ParamsViewHolder,
        position: Int
    ) {
        val params = getParams(position)
        val context = holder.itemView.context
        val deptTextColor = ContextCompat.getColor(
            context,
            if (params.totalDebtSum > 0.0f) {
                R.color.textColorGreen
            } else {
                R.color.textColorRed
            }
        )

        val deptTextPrefix = context.getString(if (params.totalDebtSum > 0.0f) {
            R.string.balance_colon
        } else {
            R.string.account_dept
        })

        // A negative recalculation sum is green; zero, positive or a missing recalculationInfo is
        // red.
        val recalcTextColor = ContextCompat.getColor(
            context,
            if ((params.recalculationInfo?.recalculationSum ?: 0.0) < 0.0) {
                R.color.textColorGreen
            } else {
                R.color.textColorRed
            }
        )

        val recalcTextPrefix = context.getString(R.string.recalculation)

        // Absolute values are formatted, so the sign is carried only by the color and prefix; e.g.
        // a totalDebtSum of -1500 shows the debt prefix and 1500 in red.
        val recalcString = SpannableString(Balance(abs(params.recalculationInfo?.recalculationSum ?: 0.0), "KZT").toString())
        val deptString = SpannableString(Balance(abs(params.totalDebtSum), "KZT").toString())

        val dept = SpannableStringBuilder(deptTextPrefix + " ")
        deptString.setSpan(ForegroundColorSpan(deptTextColor), 0, deptString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        dept.append(deptString)

        val recalc = SpannableStringBuilder(recalcTextPrefix + ": ")
        recalcString.setSpan(ForegroundColorSpan(recalcTextColor), 0, recalcString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        recalc.append(recalcString)

        val includeDebt = params.includeDebt
        val includeRecalc = params.includeRecalculation

        // The holder must point at this row's params before the listeners are attached and the
        // isChecked values are set below, because onCheckedChanged writes into holder.params.
        holder.params = params

        holder.viewBinding.checkBox.setOnCheckedChangeListener(holder)
        holder.viewBinding.includeDebtSwitch.setOnCheckedChangeListener(holder)
        holder.viewBinding.includeRecalcSwitch.setOnCheckedChangeListener(holder)

        holder.viewBinding.dept.text = dept
        holder.viewBinding.recalc.text = recalc

        // A row that is excluded stays visible but is dimmed to half opacity.
        holder.viewBinding.dept.alpha = if (params.includeDebt) 1.0f else 0.5f
        holder.viewBinding.recalc.alpha = if (params.includeRecalculation) 1.0f else 0.5f

        holder.viewBinding.detailsLayout.showOrHide(params.show)
        holder.viewBinding.deptLayout.showOrHide(params.totalDebtSum != 0.0)
        holder.viewBinding.recalcLayout.showOrHide(params.recalculationAvailable)
        holder.viewBinding.deptDivider.showOrHide(params.totalDebtSum != 0.0)
        holder.viewBinding.recalcDivider.showOrHide(params.recalculationAvailable)

        holder.viewBinding.checkBox.text = params.serviceName
        holder.viewBinding.checkBox.isChecked = params.show
        holder.viewBinding.checkBox.alpha = if (params.show) 1.0f else 0.5f
        // The amount shown at bind time uses the stored flags, matching what the switch listeners
        // report later.
        holder.viewBinding.amount.text = Balance(calculateAmount(params, includeDebt, includeRecalc), "KZT").toString()
        holder.viewBinding.amountDescription.showOrHide(includeDebt || includeRecalc)
        holder.viewBinding.amountDescription.text = generateAmountDescription(context, params, includeDebt, includeRecalc)

        holder.viewBinding.includeDebtSwitch.isChecked = includeDebt

        holder.viewBinding.includeRecalcSwitch.isChecked = includeRecalc
        // The same InvoiceParams instance, which the holder mutates, is handed to the listener.
        holder.viewBinding.editButton.setSafeOnClickListener {
            listener.onEditButtonClicked(params)
        }

        // On a tap, CompoundButton toggles first, which fires onCheckedChanged and updates
        // params.includeDebt, and only then runs this click listener. So the reported amount uses
        // the new switch state and the current recalculation flag.
        holder.viewBinding.includeDebtSwitch.setOnClickListener {
            val checked = holder.viewBinding.includeDebtSwitch.isChecked

            val amountChecked = calculateAmount(params, true, params.includeRecalculation)
            val amountUnchecked = calculateAmount(params, false, params.includeRecalculation)

            val amount = if (checked) amountChecked else amountUnchecked

            listener.onAmountChanged(params, amount)
        }

        // Mirrors the debt switch, holding the stored includeDebt flag fixed.
        holder.viewBinding.includeRecalcSwitch.setOnClickListener {
            val checked = holder.viewBinding.includeRecalcSwitch.isChecked

            val amountChecked = calculateAmount(params, params.includeDebt, true)
            val amountUnchecked = calculateAmount(params, params.includeDebt, false)

            val amount = if (checked) amountChecked else amountUnchecked

            listener.onAmountChanged(params, amount)
        }

        // An unchecked service reports an amount of 0.0; a checked one reports the amount for its
        // current flags.
        holder.viewBinding.checkBox.setOnClickListener {
            val checked = holder.viewBinding.checkBox.isChecked

            val amountChecked = calculateAmount(params, params.includeDebt, params.includeRecalculation)
            val amountUnchecked = 0.0

            val amount = if (checked) amountChecked else amountUnchecked

            listener.onAmountChanged(params, amount)
        }
    }

    /**
     * Every branch starts from typedValue and is clamped at zero. For example, with typedValue
     * 5000, totalDebtSum 2000 and a recalculation sum of -300, debt only gives 3000, recalculation
     * only gives 4700, both give 2700 and neither gives 5000. With typedValue 1000 and
     * totalDebtSum 3000, debt only gives 0.
     */
    private fun calculateAmount(
        params: InvoiceParams,
        includeDebt: Boolean,
        includeRecalc: Boolean
    ): Double {
        var amount = params.typedValue

        if (includeDebt && !includeRecalc) {
            amount = (params.typedValue - params.totalDebtSum).coerceAtLeast(.0)
        } else if (!includeDebt && includeRecalc) {
            amount += params.recalculationInfo?.recalculationSum ?: 0.0
        } else if (includeDebt && includeRecalc) {
            amount -= params.totalDebtSum
            amount += params.recalculationInfo?.recalculationSum ?: 0.0
        }

        // The final max also clamps the neither case, so a negative typedValue yields 0.
        return max(amount, .0)
    }

    /**
     * Builds the text inside R.string.including from up to three parts joined by the localized
     * "and". A negative debtSum uses including_dept, a positive one uses including_overpay, and
     * zero or null adds nothing. A penalty is added only when above zero, and recalculation only
     * when it is both available and included.
     */
    private fun generateAmountDescription(
        context: Context,
        params: InvoiceParams,
        includeDebt: Boolean,
        includeRecalc: Boolean
    ): String {
        val includePayDebtString = Balance(abs(params.debtSum ?: 0.0), "KZT").toString()
        val includePayPenaltyString = Balance(abs(params.penaltySum ?: 0.0), "KZT").toString()
        val includePayRecalculationString = Balance(abs(params.recalculationInfo?.recalculationSum ?: 0.0), "KZT").toString()
        val builder = StringBuilder()

        if (includeDebt) {
            if ((params.debtSum ?: 0.0) < 0.0) {
                builder.append(context.getString(R.string.including_dept, includePayDebtString))
            } else if ((params.debtSum ?: 0.0) > 0.0) {
                builder.append(context.getString(R.string.including_overpay, includePayDebtString))
            }

            if ((params.penaltySum ?: 0.0) > 0.0) {
                // The "and" separator goes in only when something is already in the builder, so
                // the first part never starts with it.
                if (!builder.isBlank()) {
                    builder.append(" ").append(context.getString(R.string.and)).append(" ")
                }
                builder.append(context.getString(R.string.including_penalty, includePayPenaltyString))
            }
        }

        if (params.recalculationAvailable && includeRecalc) {
            if (!builder.isBlank()) {
                builder.append(" ").append(context.getString(R.string.and)).append(" ")
            }
            builder.append(context.getString(R.string.including_recalculation, includePayRecalculationString))
        }

        return context.getString(R.string.including, builder.toString())
    }

    /**
     * One holder listens to its three buttons and tells them apart by view id.
     */
    inner class ParamsViewHolder(
        val viewBinding: ItemInvoiceParamsBinding
    ) :
        RecyclerView.ViewHolder(viewBinding.root),
        CompoundButton.OnCheckedChangeListener
    {
        // The holder stays null until the row is bound; while null, onCheckedChanged does nothing.
        var params: InvoiceParams? = null

        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            // Inside apply, show, includeDebt and includeRecalculation are properties of the bound
            // InvoiceParams. Changing them changes the object that the bind code and the click
            // listeners read.
            params?.apply {
                when (buttonView?.id) {
                    R.id.checkBox -> {
                        show = isChecked

                        viewBinding.detailsLayout.showOrHide(isChecked)
                        viewBinding.checkBox.alpha = if (isChecked) 1.0f else 0.5f
                    }
                    R.id.includeDebtSwitch -> {
                        includeDebt = isChecked

                        // Visibility reads the recalculation switch's view state, while the
                        // description and amount below use the stored includeRecalculation flag.
                        val hasRecalculation = viewBinding.includeRecalcSwitch.isChecked

                        viewBinding.amountDescription.showOrHide(isChecked || hasRecalculation)
                        viewBinding.amountDescription.text = generateAmountDescription(
                            itemView.context,
                            this,
                            isChecked,
                            includeRecalculation
                        )

                        // Both variants are computed and the one matching the new checked state is
                        // shown.
                        val amountIfIncludeDebt = calculateAmount(this, true, includeRecalculation)
                        val amountIfNotIncludeDebt = calculateAmount(this, false, includeRecalculation)

                        viewBinding.amount.text = Balance(if (isChecked) amountIfIncludeDebt else amountIfNotIncludeDebt, "KZT").toString()

                        viewBinding.dept.alpha = if (isChecked) 1.0f else 0.5f
                    }
                    R.id.includeRecalcSwitch -> {
                        includeRecalculation = isChecked

                        // Mirrors the debt branch, reading the debt switch's view state for
                        // visibility and the stored includeDebt flag for the texts.
                        val hasDebt = viewBinding.includeDebtSwitch.isChecked

                        viewBinding.amountDescription.showOrHide(isChecked || hasDebt)
                        viewBinding.amountDescription.text = generateAmountDescription(
                            itemView.context,
                            this,
                            includeDebt,
                            isChecked
                        )

                        val amountIfIncludeRecalculation = calculateAmount(this, includeDebt, true)
                        val amountIfNotIncludeRecalculation = calculateAmount(this, includeDebt, false)

                        viewBinding.amount.text = Balance(if (isChecked) amountIfIncludeRecalculation else amountIfNotIncludeRecalculation, "KZT").toString()

                        viewBinding.recalc.alpha = if (isChecked) 1.0f else 0.5f
                    }
                }
            }
        }

    }

    /**
     * The header holder only keeps its binding; all header content is set in bindInfoViewHolder.
     */
    inner class InfoButtonViewHolder(val viewBinding: ItemDestinationDefaultBinding) : RecyclerView.ViewHolder(viewBinding.root)
}
