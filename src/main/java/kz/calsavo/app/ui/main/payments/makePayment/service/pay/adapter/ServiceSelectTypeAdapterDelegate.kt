/*
 * Shows DICTIONARY and SUB_DICTIONARY fields as a selectable row whose taps go to onItemClicked.
 * The replaceLabelWithPlaceholder flag, fixed at construction, picks one of two text layouts. When
 * true, the separate label is gone and the placeholder becomes the animated hint of the input
 * layout. When false, the label shows above the field and the placeholder becomes the plain hint
 * of the inner edit text. Clicks read holder.holdItem when they happen, so a recycled holder
 * reports the field it currently shows.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.adapter.ViewBindingViewHolder
import kz.calsavo.app.core.extension.setEndDrawable
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.ItemServiceDictionaryBinding
import kz.calsavo.app.entity.ServiceField
import kz.calsavo.app.entity.ServiceFieldType

class ServiceSelectTypeAdapterDelegate(
    private val onItemClicked: (ServiceField) -> Unit,
    private val replaceLabelWithPlaceholder: Boolean = false,
) : ViewBindingLayoutItemDelegate<ItemServiceDictionaryBinding, ServiceField>(
    layoutRes = R.layout.item_service_dictionary
) {

    override fun createBinding(parent: ViewGroup): ItemServiceDictionaryBinding {
        return ItemServiceDictionaryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getBinding(itemView: View): ItemServiceDictionaryBinding {
        return ItemServiceDictionaryBinding.bind(itemView)
    }

    override fun isForViewType(model: Any): Boolean {
        return model is ServiceField && (model.fieldType == ServiceFieldType.DICTIONARY || model.fieldType == ServiceFieldType.SUB_DICTIONARY)
    }

    override fun createViewHolder(parent: ViewGroup): ViewBindingViewHolder<ItemServiceDictionaryBinding, ServiceField> {
        val holder = super.createViewHolder(parent)

        holder.binding.dictionaryInput.setSafeOnClickListener {
            holder.holdItem?.let {
                onItemClicked(it)
            }
        }

        holder.binding.dictionaryInputLayout.setSafeOnClickListener {
            holder.holdItem?.let {
                onItemClicked(it)
            }
        }

        // Set once per holder rather than per bind, because the flag cannot change for the life of
        // this delegate.
        holder.binding.dictionaryInputLayout.isHintAnimationEnabled = replaceLabelWithPlaceholder

        return holder
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem is ServiceField && newItem is ServiceField && oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }

    override fun bindBinding(
        position: Int,
        item: ServiceField,
        binding: ItemServiceDictionaryBinding,
        payloads: List<Any>
    ) {
        binding.dictionaryLabel.text = item.name

        // INVISIBLE keeps the label's space when showName is false, so rows stay aligned, while
        // GONE removes the label entirely in placeholder mode.
        binding.dictionaryLabel.visibility = if (replaceLabelWithPlaceholder) {
            View.GONE
        } else {
            if (item.showName) View.VISIBLE else View.INVISIBLE
        }

        binding.dictionaryDescription.text = item.description
        // A blank description such as "  " hides the text, and the divider below follows the same
        // test, so the two always appear together.
        binding.dictionaryDescription.visibility = if (item.description.isBlank()) View.GONE else View.VISIBLE

        binding.dictionaryInputLayout.isEnabled = item.editable

        // The placeholder goes to exactly one place: the layout hint in placeholder mode,
        // otherwise the edit text hint, never both.
        binding.dictionaryInputLayout.hint = if (replaceLabelWithPlaceholder) item.placeholder else null

        binding.dictionaryInput.hint = if (replaceLabelWithPlaceholder) null else item.placeholder
        binding.dictionaryInput.isEnabled = item.editable
        binding.dictionaryInput.setText(item.value)

        // The chevron appears only on editable rows; null clears any chevron left from a previous
        // item bound to this recycled view.
        val editDrawable = if (item.editable) binding.root.context.getDrawable(R.drawable.ic_chevron) else null

        binding.dictionaryInput.setEndDrawable(editDrawable)

        binding.divider.visibility = if (item.description.isNotBlank()) View.VISIBLE else View.GONE
    }

}
