/*
 * Renders each CategoryServiceView as an item_service_subcategory row with a cleaned-up title, an
 * optional bin line, a "new" marker and a 40dp logo from Glide. The click handler is attached once
 * per view holder and reads whatever item the holder holds at click time, so rebinding never
 * stacks handlers. Rows are matched by id and compared by equals.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.category.service_category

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
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.databinding.ItemServiceSubcategoryBinding
import kz.calsavo.app.entity.CategoryServiceView

@SuppressLint("CheckResult")
class ServiceCategoryAdapterDelegate(
    private val listener: (CategoryServiceView) -> Unit
) :
    ViewBindingLayoutItemDelegate<ItemServiceSubcategoryBinding, CategoryServiceView>(R.layout.item_service_subcategory) {

    companion object {
        private const val LEFT_QUOTE = "«"
        private const val RIGHT_QUOTE = "»"
    }

    override fun createViewHolder(
        parent: ViewGroup
    ): ViewBindingViewHolder<ItemServiceSubcategoryBinding, CategoryServiceView> {
        // holdItem is read on each click; if it is still null, the listener is not called.
        return super.createViewHolder(parent).apply {
            itemView.setSafeOnClickListener {
                holdItem?.let(listener)
            }
        }
    }

    override fun createBinding(parent: ViewGroup): ItemServiceSubcategoryBinding {
        return ItemServiceSubcategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getBinding(itemView: View): ItemServiceSubcategoryBinding = ItemServiceSubcategoryBinding.bind(itemView)

    override fun bindBinding(
        position: Int,
        item: CategoryServiceView,
        binding: ItemServiceSubcategoryBinding,
        payloads: List<Any>
    ): Unit =
        with(binding) {
            val context = root.context

            // Every "г. " keeps a no-break space, so "г. Алматы" stays on one line.
            val fixedName = item.name.replace("г. ", "г.\u00a0")

            // Only titles with a straight double quote go through fixQuotes; all others skip the
            // scan.
            title.text = if (fixedName.contains("\"")) {
                fixQuotes(fixedName)
            } else {
                fixedName
            }

            // The bin text is set only when bin is non-null, but the view stays hidden when bin is
            // an empty string.
            item.bin?.let {
                bin.text = root.context.getString(R.string.bin_text, it)
            }
            bin.showOrHide(!item.bin.isNullOrEmpty())

            statusText.showOrHide(item.isNew)

            // DiskCacheStrategy.DATA caches the downloaded source data, and override requests a
            // square image of 40dp on each side.
            Glide.with(context)
                .load(item.logo)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .override(
                    40f.dpToPx(context),
                    40f.dpToPx(context)
                )
                .into(image)
        }

    private fun fixQuotes(text: String): String {
        val quoteCount = text.count { it == '"' }
        // An unpaired quote would leave an opening « with no closing », so an odd count returns
        // the text unchanged.
        if (quoteCount % 2 != 0) return text // Если нечётное число кавычек, оставим как есть

        val result = StringBuilder(text.length)
        // Quotes alternate open/close from left to right, for example ТОО "Алем" "Плюс" becomes
        // ТОО «Алем» «Плюс».
        var isOpening = true

        for (char in text) {
            if (char == '"') {
                result.append(if (isOpening) LEFT_QUOTE else RIGHT_QUOTE)
                isOpening = !isOpening
            } else {
                result.append(char)
            }
        }

        return result.toString()
    }

    override fun isForViewType(model: Any): Boolean {
        return model is CategoryServiceView
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Identity depends only on id, so a renamed item with the same id is treated as the same
        // row and then checked by areContentsTheSame.
        return oldItem is CategoryServiceView && newItem is CategoryServiceView && oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }
}
