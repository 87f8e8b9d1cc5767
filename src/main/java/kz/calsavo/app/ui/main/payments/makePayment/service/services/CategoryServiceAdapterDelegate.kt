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
import kz.calsavo.app.databinding.ItemServiceBinding
import kz.calsavo.app.entity.CategoryServiceView

private const val LEFT_QUOTE = "\u00ab"

private const val RIGHT_QUOTE = "\u00bb"

class CategoryServiceAdapterDelegate(
    private val listener: (CategoryServiceView) -> Unit,
) : ViewBindingLayoutItemDelegate<ItemServiceBinding, CategoryServiceView>(R.layout.item_service) {
    override fun getBinding(itemView: View): ItemServiceBinding = ItemServiceBinding.bind(itemView)

    override fun createBinding(parent: ViewGroup): ItemServiceBinding = ItemServiceBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    )

    override fun createViewHolder(parent: ViewGroup): ViewBindingViewHolder<ItemServiceBinding, CategoryServiceView> {
        val viewHolder = super.createViewHolder(parent)

        // The handler is attached once per holder and reads holdItem when the click happens, so
        // after a rebind it reports the current item. If holdItem is null, the click does nothing.
        viewHolder.itemView.setSafeOnClickListener {
            viewHolder.holdItem?.let(listener)
        }

        return viewHolder
    }

    @SuppressLint("SetTextI18n")
    override fun bindBinding(
        position: Int,
        item: CategoryServiceView,
        binding: ItemServiceBinding,
        payloads: List<Any>
    ) {
        val context = binding.root.context

        // Only titles that contain a straight quote go through fixQuotes. The no-break space keeps
        // the abbreviation on the same line as the word after it.
        binding.title.text = item.name.replace("\u0433. ", "\u0433.\u00a0").let { text ->
            if (text.contains("\"")) {
                fixQuotes(text)
            } else {
                text
            }
        }

        // The logo is sized to 40 dp square, converted to pixels. DATA stores the fetched source
        // data in the disk cache.
        Glide.with(context)
            .load(item.logo)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .override(40f.dpToPx(context), 40f.dpToPx(context))
            .into(binding.image)
    }

    private fun fixQuotes(text: String): String {
        // Count all quotes
        val quoteCount = text.count { it == '"' }

        // An odd count, as in A "B, means one quote has no partner, so no pairing is tried.
        if (quoteCount % 2 != 0) {
            // Odd number of quotes: leave the text unchanged
            return text
        }

        val stringBuilder = StringBuilder(text.length)
        // This flag flips on each quote and is false when the next quote opens a pair. For
        // example, A "B" "C" becomes A «B» «C».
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

    override fun isForViewType(model: Any) = model is CategoryServiceView

    /**
     * Identity depends only on id. areContentsTheSame then uses equals, so a changed field under
     * the same id counts as changed content.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any) =
        oldItem is CategoryServiceView && newItem is CategoryServiceView && oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

}
