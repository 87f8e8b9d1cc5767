/*
 * Shows a plain text or number input for a service field and reports every edit back through
 * onValueChanged. Layout, binding and diffing are handed to the wrapped
 * ServiceInputTypeAltyAdapterDelegate. This class adds one TextWatcher per created holder, keeps
 * it in a map keyed by binding, and registers it again on each bind. A bind that carries payloads
 * stops after the wrapped delegate's work, which leaves the user's typing alone, while a full bind
 * sets the keyboard type and the text.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay.adapter

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.adapter.ViewBindingViewHolder
import kz.calsavo.app.databinding.ItemSimpleAltyBinding
import kz.calsavo.app.entity.ServiceField
import kz.calsavo.app.entity.ServiceFieldType
import kz.calsavo.app.entity.isSimple

class ServiceInputSimpleTypeAdapterDelegate(
    private val inputTypeAdapterDelegate: ServiceInputTypeAltyAdapterDelegate,
    val onValueChanged: (ServiceField, String) -> Unit
) : ViewBindingLayoutItemDelegate<ItemSimpleAltyBinding, ServiceField>(
    R.layout.item_simple_alty
) {

    /**
     * Holds only the watcher from the latest createViewHolder call, and onViewRecycled removes
     * this one.
     */
    private lateinit var watcherListener: TextWatcher

    /**
     * bindBinding receives only the binding, so this map is how it finds the watcher made for that
     * view.
     */
    private val watchers = mutableMapOf<ItemSimpleAltyBinding, TextWatcher>()

    override fun createViewHolder(parent: ViewGroup): ViewBindingViewHolder<ItemSimpleAltyBinding, ServiceField> {
        val holder = inputTypeAdapterDelegate.createViewHolder(parent)

        val watcher = object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Nothing is reported while the holder has no item.
                holder.holdItem?.let {
                    onValueChanged(it, s.toString())
                }
            }
        }
        holder.binding.inputText.addTextChangedListener(watcher)
        watcherListener = watcher
        watchers[holder.binding] = watcher

        return holder
    }

    override fun createBinding(parent: ViewGroup) = inputTypeAdapterDelegate.createBinding(parent)

    override fun getBinding(itemView: View) = ItemSimpleAltyBinding.bind(itemView)

    override fun bindBinding(position: Int, item: ServiceField, binding: ItemSimpleAltyBinding, payloads: List<Any>) {
        inputTypeAdapterDelegate.bindBinding(position, item, binding, payloads)
        // Removing before adding keeps a single registration, whether or not recycling already
        // removed the watcher.
        watchers[binding]?.let {
            binding.inputText.removeTextChangedListener(it)
            binding.inputText.addTextChangedListener(it)
        }

        // Payloads come from getChangePayload and hold the field's new value, so a bind that
        // carries them keeps the current input type and text.
        if (isInputUpdatedByUser(payloads)) {
            return
        }

        // For example, DOUBLE gives a numeric keyboard that also accepts a decimal separator, and
        // any other type gets plain text.
        binding.inputText.inputType = when(item.fieldType) {
            ServiceFieldType.INTEGER -> InputType.TYPE_CLASS_NUMBER
            ServiceFieldType.DOUBLE -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            else -> InputType.TYPE_CLASS_TEXT
        }

        item.value?.also {
            // Skipped while the field has focus, so the text the user is editing is not replaced.
            // setText also fires the watcher added above, so onValueChanged receives the bound
            // value.
            if (!binding.inputText.hasFocus()) {
                binding.inputText.setText(it)
            }
        }
    }

    private fun isInputUpdatedByUser(payloads: List<Any>) = payloads.isNotEmpty()

    override fun onViewRecycled(holder: ViewBindingViewHolder<ItemSimpleAltyBinding, ServiceField>) {
        super.onViewRecycled(holder)
        inputTypeAdapterDelegate.onViewRecycled(holder)
        holder.binding.inputText.removeTextChangedListener(watcherListener)
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any) =
        inputTypeAdapterDelegate.areContentsTheSame(oldItem, newItem)

    override fun areItemsTheSame(oldItem: Any, newItem: Any) =
        inputTypeAdapterDelegate.areItemsTheSame(oldItem, newItem)

    override fun getChangePayload(oldItem: Any, newItem: Any): Any =
        inputTypeAdapterDelegate.getChangePayload(oldItem, newItem)

    override fun isForViewType(model: Any): Boolean =
        when {
            // Matches simple fields except the one whose sid is phoneNumber in any letter case, so
            // "PhoneNumber" is excluded too.
            model is ServiceField && model.isSimple() && !model.sid.equals("phoneNumber", ignoreCase = true)-> true
            else -> false
        }
}
