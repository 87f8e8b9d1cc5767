/*
 * Renders the exchange settings screen as a mixed list of titles, per-currency account rows and
 * editable step rows, all backed by one mutable list owned by the adapter. The screen fills the
 * list with addViews, then patches single items in place with updateAccount or updateStep. Tapping
 * an account row reports its currency. Focusing a step field reports a step click. Every edit of a
 * step field sends the parsed number, the row's position and the instrument name to the step
 * listener.
 */
package kz.calsavo.app.ui.exchange.settings

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import kz.calsavo.app.R
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.databinding.ItemExchangeSettingsAccountBinding
import kz.calsavo.app.databinding.ItemExchangeSettingsStepBinding
import kz.calsavo.app.databinding.ItemExchangeSettingsTitleBinding
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.ui.exchange.settings.usecases.UserAccountsExchange

class ExchangeSettingsAdapter(
    private val views: MutableList<ExchangeSettingsView>,
    private val accountClickListener: OnAccountClickListener,
    private val stepClickListener: OnStepClickListener,
    val stepListener: StepValueListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; the two
     * must stay in step.
     */
    object HolderTypes {
        const val TITLE = 0
        const val ACCOUNT = 1
        const val STEP = 2
    }

    /**
     * The items are copied into the adapter's own list, so later changes to the passed list are
     * not seen, and the whole list is redrawn.
     */
    fun addViews(list: List<ExchangeSettingsView>) {
        views.clear()
        views.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Changes only the first account row whose currency matches and returns at once, so later
     * duplicates stay unchanged; an unknown currency changes nothing.
     */
    fun updateAccount(currency: String, account: UserAccountsExchange) {
        views.forEachIndexed { index, view ->
            if (view is ExchangeSettingsView.AccountView && view.currency == currency) {
                view.account = account
                notifyItemChanged(index)
                return
            }
        }
    }

    /**
     * Matches by position, not by name: if the item at previousItemPosition is not a StepView,
     * nothing is changed or redrawn.
     */
    fun updateStep(stepValue: Double, previousItemPosition: Int) {
        views.forEachIndexed { index, view ->
            if (view is ExchangeSettingsView.StepView && previousItemPosition == index) {
                view.stepValue = stepValue
                notifyItemChanged(index)
                return
            }
        }
    }

    /**
     * Returns a new list holding the same step objects the adapter mutates, in display order.
     */
    fun getStepsList() = views.filterIsInstance<ExchangeSettingsView.StepView>()

    override fun getItemViewType(position: Int) = when (views[position]) {
        is ExchangeSettingsView.AccountView -> HolderTypes.ACCOUNT
        is ExchangeSettingsView.TitleView -> HolderTypes.TITLE
        is ExchangeSettingsView.StepView -> HolderTypes.STEP
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            HolderTypes.TITLE -> TitleViewHolder(
                ItemExchangeSettingsTitleBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
            HolderTypes.ACCOUNT -> AccountViewHolder(
                ItemExchangeSettingsAccountBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
            HolderTypes.STEP -> StepViewHolder(
                ItemExchangeSettingsStepBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
            else -> throw IllegalArgumentException("illegal view holder")
        }
    }

    override fun getItemCount(): Int {
        return views.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AccountViewHolder -> bindAccountViewHolder(holder, position)
            is TitleViewHolder -> {
                holder.binding.title.text =
                    (views[position] as ExchangeSettingsView.TitleView).title
            }
            is StepViewHolder -> bindStepViewHolder(holder, position)
        }
    }

    private fun bindAccountViewHolder(holder: AccountViewHolder, position: Int) {
        val context = holder.itemView.context
        val view = views[position] as ExchangeSettingsView.AccountView
        val account = view.account
        val currency = view.currency

        // Hides the divider when the next item is a title or step, and shows it otherwise; the
        // last item in the list always shows it. Example: for [Account, Account, Step], position 0
        // shows it and position 1 hides it.
        if (position < views.size - 1 && views[position + 1] !is ExchangeSettingsView.AccountView) {
            holder.binding.divider.hide()
        } else {
            holder.binding.divider.show()
        }
        // The lambda captures this row's item, so it reports the currency bound at this position.
        holder.itemView.setSafeOnClickListener { accountClickListener.onAccountClicked(view.currency) }

        // Label combines the account string, the account currency and, in parentheses, the text of
        // a Balance built from the account's balance and currency.
        val nameBalanceAccount =
            StringBuilder("${context.getString(R.string.account)} ${account?.accountCurrency} (${account?.let {
                Balance(
                    amount = it.accountBalance,
                    currency = it.accountCurrency
                )
            }.toString()})")

        // With an account, the detailed layout shows the currency, label and account code; without
        // one, only the currency is shown in the default layout.
        if (account != null) {
            holder.binding.defaultLayout.hide()
            holder.binding.accountLayout.show()

            holder.binding.currency.text = currency
            holder.binding.nameBalance.text = nameBalanceAccount
            holder.binding.iban.text = account.accountCode
        } else {
            holder.binding.accountLayout.hide()
            holder.binding.defaultLayout.show()
            holder.binding.defaultCurrency.text = currency
        }
    }

    private fun bindStepViewHolder(holder: StepViewHolder, position: Int) {
        // Detaching the watcher before setText keeps a recycled field from reporting the bound
        // value to the step listener as a user edit; the watcher is attached again afterwards.
        holder.binding.stepValueText.removeTextChangedListener(holder.textWatcher)
        val view = views[position] as ExchangeSettingsView.StepView
        holder.nameFinancialInstrument = view.nameFinancialInstrument
        holder.binding.stepNameText.text = view.nameFinancialInstrument
        holder.binding.stepValueText.setText(view.stepValue.toString())
        // Puts the cursor after the last character, e.g. after index 3 for 0.5.
        holder.binding.stepValueText.setSelection(view.stepValue.toString().length)
        holder.binding.stepValueText.addTextChangedListener(holder.textWatcher)
        holder.binding.stepValueText.onFocusChangeListener = holder
    }

    inner class TitleViewHolder(val binding: ItemExchangeSettingsTitleBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class AccountViewHolder(val binding: ItemExchangeSettingsAccountBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class StepViewHolder(val binding: ItemExchangeSettingsStepBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnFocusChangeListener {

        /**
         * Reset on each bind, so the watcher reports the instrument of the item currently bound to
         * this recycled holder.
         */
        var nameFinancialInstrument = ""

        val textWatcher = object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Text that does not parse as a number, including an empty field, is sent as null.
            override fun afterTextChanged(s: Editable?) {
                stepListener.onValueChanged(s.toString().toDoubleOrNull(),
                    bindingAdapterPosition, nameFinancialInstrument)
            }
        }

        /**
         * Only gaining focus reports a step click; losing focus is ignored.
         */
        override fun onFocusChange(view: View, hasFocus: Boolean) {
            if (hasFocus) stepClickListener.onStepClicked()
        }
    }
}
