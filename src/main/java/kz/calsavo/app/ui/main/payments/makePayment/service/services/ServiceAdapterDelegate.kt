package kz.calsavo.app.ui.main.payments.makePayment.service.services

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.adapter.ViewBindingViewHolder
import kz.calsavo.app.core.extension.dpToPx
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.core.utils.fixThemedImageUrl
import kz.calsavo.app.databinding.ItemServiceBinding
import kz.calsavo.app.entity.PreloadedService

private const val LEFT_QUOTE = "\u00ab"

private const val RIGHT_QUOTE = "\u00bb"

class ServiceAdapterDelegate(
    private val listener: (PreloadedService) -> Unit,
) : ViewBindingLayoutItemDelegate<ItemServiceBinding, PreloadedService>(R.layout.item_service) {
    override fun getBinding(itemView: View): ItemServiceBinding = ItemServiceBinding.bind(itemView)

    override fun createBinding(parent: ViewGroup): ItemServiceBinding = ItemServiceBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    )

    override fun createViewHolder(parent: ViewGroup): ViewBindingViewHolder<ItemServiceBinding, PreloadedService> {
        val viewHolder = super.createViewHolder(parent)

        // The handler is registered once per holder and reads holdItem at click time, so it always
        // reports the item bound at that moment. A null holdItem makes the click a no-op.
        viewHolder.itemView.setSafeOnClickListener {
            viewHolder.holdItem?.let(listener)
        }

        return viewHolder
    }

    @SuppressLint("SetTextI18n")
    override fun bindBinding(
        position: Int,
        item: PreloadedService,
        binding: ItemServiceBinding,
        payloads: List<Any>
    ) {
        val context = binding.root.context

        // fixQuotes runs only when a straight quote is present. The no-break space keeps the
        // abbreviation on one line with the following word.
        binding.title.text = item.name.replace("\u0433. ", "\u0433.\u00a0").let { text ->
            if (text.contains("\"")) {
                fixQuotes(text)
            } else {
                text
            }
        }
        // The text is set only when bin is non-null. The visibility call below hides the view for
        // both null and empty values, so an empty bin is formatted but never shown.
        item.bin?.let { bin ->
            binding.bin.text = context.getString(R.string.bin_text, bin)
        }
        binding.bin.showOrHide(!item.bin.isNullOrEmpty())

        // The logo is requested at 40 dp square in pixels, with the source data kept in the disk
        // cache.
        Glide.with(context)
            .load(item.logo.fixThemedImageUrl())
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .override(40f.dpToPx(context), 40f.dpToPx(context))
            .into(binding.image)
    }

    /**
     * Unlike the category delegate's copy, this one is public. With an even number of straight
     * quotes it swaps them in order for « and », so "X" and "Y" becomes «X» and «Y». With an odd
     * number, it returns the text unchanged.
     */
    fun fixQuotes(text: String): String {
        // Count all quotes
        val quoteCount = text.count { it == '"' }

        if (quoteCount % 2 != 0) {
            // Odd number of quotes: leave the text unchanged
            return text
        }

        val stringBuilder = StringBuilder(text.length)
        // Because the quote count is even, every opening quote gets a closing one and the flag
        // ends back at false.
        var open = false

        for (char in text) {
            val convertedChar =
                if (char == '"') { // Only plain double quotes are converted
                    if (open) {
                        RIGHT_QUOTE
                    } else {
                        LEFT_QUOTE
                    }.also {
                        open = !open
                    }
                } else {
                    char
                }
            stringBuilder.append(convertedChar)
        }

        return stringBuilder.toString()
    }

    override fun isForViewType(model: Any) = model is PreloadedService

    /**
     * Rows count as the same item when their ids match, even if other fields differ.
     * areContentsTheSame then compares whole objects with equals.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any) =
        oldItem is PreloadedService && newItem is PreloadedService && oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

}
