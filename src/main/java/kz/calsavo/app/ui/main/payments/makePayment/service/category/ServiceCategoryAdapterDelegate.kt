package kz.calsavo.app.ui.main.payments.makePayment.service.category

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.adapter.ViewBindingViewHolder
import kz.calsavo.app.core.extension.load
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.ItemServiceCategoryBinding
import kz.calsavo.app.entity.ServiceCategory

/**
 * Делегат для отображения категории услуг в списке.
 *
 * @param listener Колбэк, вызываемый при выборе категории.
 */
class ServiceCategoryAdapterDelegate(private val listener: (ServiceCategory) -> Unit) : ViewBindingLayoutItemDelegate<ItemServiceCategoryBinding, ServiceCategory>(R.layout.item_service_category) {

    /**
     * Создаёт ViewHolder и устанавливает обработчик клика.
     */
    override fun createViewHolder(parent: ViewGroup): ViewBindingViewHolder<ItemServiceCategoryBinding, ServiceCategory> {
        val viewHolder = super.createViewHolder(parent)
        // Reading holdItem at click time means a rebound holder reports the category it currently
        // shows; the click is ignored while it is null.
        viewHolder.itemView.setSafeOnClickListener {
            viewHolder.holdItem?.let(listener)
        }
        return viewHolder
    }

    /**
     * Создаёт биндинг для элемента списка.
     */
    override fun createBinding(parent: ViewGroup): ItemServiceCategoryBinding {
        return ItemServiceCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    /**
     * Привязывает существующий View к биндингу.
     */
    override fun getBinding(itemView: View): ItemServiceCategoryBinding {
        return ItemServiceCategoryBinding.bind(itemView)
    }

    /**
     * Связывает элемент модели с биндингом.
     */
    override fun bindBinding(position: Int, item: ServiceCategory, binding: ItemServiceCategoryBinding, payloads: List<Any>) {
        binding.title.text = item.name
        // Only name and logo are bound; any other field change still triggers a rebind through
        // areContentsTheSame.
        binding.image.load(item.logo)
    }

    /**
     * Проверяет, будет ли данный делегат обрабатывать переданную модель.
     */
    override fun isForViewType(model: Any): Boolean {
        return model is ServiceCategory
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
        // Identity is by id, so a renamed category with the same id is updated in place instead of
        // being removed and re-added.
        return oldItem is ServiceCategory && newItem is ServiceCategory &&
                oldItem.id == newItem.id
    }
}
