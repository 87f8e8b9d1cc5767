package kz.calsavo.app.ui.main.payments.makePayment.service.category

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
import kz.calsavo.app.core.utils.fixThemedImageUrl
import kz.calsavo.app.databinding.ItemServiceSubcategoryBinding
import kz.calsavo.app.entity.PreloadedService

private const val LEFT_QUOTE = "«"
private const val RIGHT_QUOTE = "»"

/**
 * Делегат для отображения услуги в списке.
 *
 * @param listener Колбэк, вызываемый при выборе услуги.
 */
class ServiceAdapterDelegate(private val listener: (PreloadedService) -> Unit) :
    ViewBindingLayoutItemDelegate<ItemServiceSubcategoryBinding, PreloadedService>(R.layout.item_service_subcategory) {

    /**
     * Создаёт ViewHolder и устанавливает обработчик клика.
     */
    override fun createViewHolder(parent: ViewGroup): ViewBindingViewHolder<ItemServiceSubcategoryBinding, PreloadedService> {
        val viewHolder = super.createViewHolder(parent)
        // holdItem is read at click time, so a recycled holder reports its current item; a null
        // holdItem means the click is ignored.
        viewHolder.itemView.setSafeOnClickListener {
            viewHolder.holdItem?.let(listener)
        }
        return viewHolder
    }

    /**
     * Создаёт биндинг для элемента списка.
     */
    override fun createBinding(parent: ViewGroup): ItemServiceSubcategoryBinding {
        return ItemServiceSubcategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    /**
     * Привязывает существующий View к биндингу.
     */
    override fun getBinding(itemView: View): ItemServiceSubcategoryBinding {
        return ItemServiceSubcategoryBinding.bind(itemView)
    }

    /**
     * Связывает элемент модели с биндингом.
     *
     * @param position Позиция элемента в списке.
     * @param item Модель услуги.
     * @param binding Биндинг элемента списка.
     * @param payloads Дополнительные полезные данные.
     */
    override fun bindBinding(position: Int, item: PreloadedService, binding: ItemServiceSubcategoryBinding, payloads: List<Any>) {
        val context = binding.root.context

        with(binding) {
            // Every "г. " keeps a no-break space, e.g. "г. Алматы" stays on one line.
            val formattedName = item.name.replace("г. ", "г.\u00a0")

            // Quote conversion runs only when the name holds at least one straight double quote.
            title.text = if ("\"" in formattedName) {
                fixQuotes(formattedName)
            } else {
                formattedName
            }
            // The BIN line is filled only when bin is non-null and cleared otherwise.
            this.bin.text = item.bin?.let { bin ->
                context.getString(R.string.bin_text, bin)
            }

            // The logo is decoded at a fixed 40dp square; DATA caches the source data on disk, not
            // the resized result.
            Glide.with(context)
                .load(item.logo.fixThemedImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .override(40f.dpToPx(context), 40f.dpToPx(context))
                .into(image)
        }
    }

    /**
     * Заменяет парные прямые кавычки на «ёлочки»; при нечётном числе кавычек текст не меняется.
     */
    fun fixQuotes(text: String): String {
        val quotesCount = text.count { it == '"' }
        // Odd counts cannot be paired, so such text is returned as is, e.g. `A "B` stays
        // unchanged.
        if (quotesCount % 2 != 0) return text

        val sb = StringBuilder(text.length)
        var openQuote = false
        // Quotes alternate opening/closing by position, with no nesting: `ТОО "Альфа"` gives `ТОО
        // «Альфа»`, and `"A "B""` gives `«A »B«»`.
        for (char in text) {
            when (char) {
                '"' -> {
                    sb.append(
                        if (openQuote) {
                            RIGHT_QUOTE
                        } else {
                            LEFT_QUOTE
                        }
                    )
                    openQuote = !openQuote
                }
                else -> {
                    sb.append(char)
                }
            }
        }
        return sb.toString()
    }

    /**
     * Проверяет, будет ли данный делегат обрабатывать переданную модель.
     */
    override fun isForViewType(model: Any): Boolean {
        return model is PreloadedService
    }

    /**
     * Сравнивает содержимое двух моделей.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Content equality depends entirely on the model's equals.
        return oldItem == newItem
    }

    /**
     * Сравнивает идентичность двух моделей.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Rows with the same id count as one item, so DiffUtil then compares their contents
        // instead of replacing the row.
        return oldItem is PreloadedService && newItem is PreloadedService &&
                oldItem.id == newItem.id
    }
}
