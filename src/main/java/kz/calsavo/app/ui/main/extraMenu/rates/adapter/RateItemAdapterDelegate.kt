/*
 * Binds a Rate into a row showing the currency label, the buy and sell prices marked with the
 * tenge sign, and a round flag image. The list matches rows by currency code and compares contents
 * with equals to decide whether to rebind. bindBinding then fills the text views from string
 * resources and starts a Glide load. The price sign and the flag come from private lookups keyed
 * by currency code.
 */
package kz.calsavo.app.ui.main.extraMenu.rates.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.databinding.ItemRateBinding
import kz.calsavo.app.entity.Rate

class RateItemAdapterDelegate :
    ViewBindingLayoutItemDelegate<ItemRateBinding, Rate>(R.layout.item_rate) {

    override fun createBinding(parent: ViewGroup): ItemRateBinding {
        return ItemRateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getBinding(itemView: View): ItemRateBinding {
        return ItemRateBinding.bind(itemView)
    }

    override fun isForViewType(model: Any): Boolean {
        return model is Rate
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Rows with the same currency code count as one item, so a new price for USD rebinds the
        // existing USD row rather than removing and inserting it.
        return oldItem is Rate && newItem is Rate && oldItem.currency == newItem.currency
    }

    override fun bindBinding(
        position: Int,
        item: Rate,
        binding: ItemRateBinding,
        payloads: List<Any>
    ) {
        val context = binding.root.context

        // Copies let a swapped pair be shown without altering the Rate; for example buy 480.5 and
        // sell 478.0 are shown as buy 478.0 and sell 480.5.
        var buy = item.buy
        var sell = item.sell

        binding.currency.text = context.getString(R.string.rate_by_one, item.currency)

        // invert sell and buy values, if they are miss-placed
        if (item.sell != null && item.buy != null && item.buy > item.sell) {
            buy = item.sell
            sell = item.buy
        }

        // A null price shows as an empty number with only the sign; both prices always carry the
        // KZT sign, whatever the row's currency.
        binding.buy.text = context.getString(R.string.amount_currency, buy?.toString().orEmpty(),
            getCurrencySign("KZT"))

        binding.sell.text = context.getString(R.string.amount_currency, sell?.toString().orEmpty(),
            getCurrencySign("KZT"))

        Glide.with(context)
            .load(getCurrencyDrawable(item.currency))
            .transform(CircleCrop(), CenterCrop())
            .into(binding.image)
    }

    /**
     * Only these five codes have an image; any other code gives 0, so that row shows no image.
     */
    @DrawableRes
    private fun getCurrencyDrawable(currency: String?): Int {
        return when (currency) {
            "USD" -> R.drawable.ic_usa
            "EUR" -> R.drawable.ic_europe
            "RUB" -> R.drawable.ic_russia
            "KZT" -> R.drawable.ic_kz
            "GBP" -> R.drawable.ic_uk
            else -> 0
        }
    }

    /**
     * A null or unlisted code returns an empty sign.
     */
    private fun getCurrencySign(currency: String?): String {
        return when (currency) {
            "USD" -> "$"
            "ZAR" -> "R"
            "AUD" -> "$"
            "CAD" -> "$"
            "CNY" -> "¥"
            "CHF" -> "₣"
            "SEK" -> "kr"
            "EUR" -> "€"
            "GBP" -> "£"
            "RUB" -> "₽"
            "KZT" -> "₸"
            "KGS" -> "С̲"
            else -> ""
        }
    }
}
