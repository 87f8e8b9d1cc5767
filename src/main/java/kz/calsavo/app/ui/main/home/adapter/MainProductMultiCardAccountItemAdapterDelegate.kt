/*
 * Renders one account of a multi-currency card as a selectable row showing its balance, a currency
 * symbol on a colored circle, an optional exchange rate and a checked state. createViewHolder
 * attaches a tap handler that passes the bound account to listener. bindView refills the views
 * from the MultiCardAccountItem on every bind. The diff callbacks treat rows with the same
 * productId as the same row.
 */
package kz.calsavo.app.ui.main.home.adapter

import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.view.ViewGroup
import androidx.core.view.isVisible
import kotlin.math.roundToInt
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ExtensionViewHolder
import kz.calsavo.app.core.adapter.LayoutItemDelegate
import kz.calsavo.app.core.extension.getBalance
import kz.calsavo.app.core.extension.getColorCompat
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.ItemMultiCardAccountBinding
import kz.calsavo.app.entity.Account
import kz.calsavo.app.entity.Currency
import kz.calsavo.app.entity.Rate
import kz.calsavo.app.ui.main.home.view.pager.MultiCardAccountItem

class MainProductMultiCardAccountItemAdapterDelegate(
    private val listener: (Account) -> Unit
) : LayoutItemDelegate<MultiCardAccountItem>(R.layout.item_multi_card_account) {

    private lateinit var binding: ItemMultiCardAccountBinding

    override fun isForViewType(model: Any): Boolean {
        return model is MultiCardAccountItem
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Rows match by productId alone, so a change in rate or checked state for the same account
        // updates the existing row rather than replacing it.
        return (oldItem as MultiCardAccountItem).account.productId ==
                (newItem as MultiCardAccountItem).account.productId
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Uses MultiCardAccountItem's equals, so any differing field, including rate or isChecked,
        // causes a rebind.
        return oldItem == newItem
    }

    override fun createViewHolder(parent: ViewGroup): ExtensionViewHolder<MultiCardAccountItem> {
        val viewHolder = super.createViewHolder(parent)
        binding = ItemMultiCardAccountBinding.bind(viewHolder.itemView)
        viewHolder.itemView.setSafeOnClickListener {
            // holdItem is read when the tap happens, so the listener gets the account currently
            // bound to this reused holder; if nothing is bound, the tap does nothing.
            viewHolder.holdItem?.let { listener(it.account) }
        }
        return viewHolder
    }

    override fun bindView(
        position: Int,
        item: MultiCardAccountItem,
        holder: ExtensionViewHolder<MultiCardAccountItem>,
        payloads: List<Any>
    ) {
        super.bindView(position, item, holder, payloads)
        // Destructuring follows MultiCardAccountItem's component order: account, then rate, then
        // the checked flag.
        val (account, rate, isChecked) = item
        val balance = account.getBalance()
        val currency = Currency.findByCurrency(balance.currency)

        val context = holder.itemView.context
        val binding = ItemMultiCardAccountBinding.bind(holder.itemView)
        binding.balance?.text = balance.toString()
        binding.currency?.text = currency.symbol.toString()
        binding.bindRate(context, rate)
        binding.currency?.background = getCircleBackgroundByCurrency(context, currency)
        binding.iconChecked?.isVisible = isChecked
        binding.container?.isSelected = isChecked
        // The checked card is made non-clickable and the others stay clickable, so only a tap on
        // an unchecked account can report a new choice.
        holder.itemView.isClickable = !isChecked
    }

    private fun ItemMultiCardAccountBinding.bindRate(context: Context, rate: Rate?) {
        description?.isVisible = rate != null
        val ratePart = context.getString(R.string.rate_colon)
        // For example, sell 475.6 and buy 470.2 produce the rate_colon text, then "476 / 470",
        // then the KZT symbol; a null rate hides the view and sets its text to null.
        description?.text =
            rate?.let { "$ratePart ${it.sell?.roundToInt()} / ${it.buy?.roundToInt()} ${Currency.KZT.symbol}" }
    }

    private fun getCircleBackgroundByCurrency(context: Context, currency: Currency): ShapeDrawable {
        return ShapeDrawable().apply {
            shape = OvalShape()
            paint.color = context.getColorCompat(
                when (currency) {
                    Currency.KZT -> R.color.main_product_multi_card_currency_kzt
                    Currency.RUB -> R.color.main_product_multi_card_currency_rub
                    Currency.USD -> R.color.main_product_multi_card_currency_usd
                    Currency.EUR -> R.color.main_product_multi_card_currency_eur
                    Currency.GBP -> R.color.main_product_multi_card_currency_gbp
                    Currency.CNY -> R.color.main_product_multi_card_currency_cny
                    else -> R.color.main_product_multi_card_currency_kzt
                }
            )
        }
    }
}
