/*
 * Binds phone-number service fields in a list, wrapping a general input delegate that creates and
 * fills the row first. A full bind turns the field's '#' mask into an input-mask pattern, attaches
 * a masked watcher that reports each extracted value through onValueChanged, and sets up focus,
 * paste and length handling. Later payload binds only rewrite the text when the new parsed value
 * differs from what the input shows. Pasted clipboard text is parsed against the row's mask before
 * it is set.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay.adapter

import android.content.ClipDescription.MIMETYPE_TEXT_PLAIN
import android.content.ClipboardManager
import android.content.Context.CLIPBOARD_SERVICE
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.core.view.isVisible

import com.redmadrobot.inputmask.MaskedTextChangedListener

import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.adapter.ViewBindingViewHolder
import kz.calsavo.app.core.extension.dpToPx
import kz.calsavo.app.core.extension.load
import kz.calsavo.app.core.platform.PasteEditText
import kz.calsavo.app.databinding.ItemServiceSimpleBinding
import kz.calsavo.app.entity.ServiceField
import kz.calsavo.app.entity.ServiceFieldType
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.PhoneNumberParser

/**
 * Index of the first clip item, and also the item count a clip must exceed to be read.
 */
private const val NO_ITEM_IN_CLIP_DATA = 0

class ServiceInputPhoneTypeAdapterDelegate(
    private val inputTypeAdapterDelegate: ServiceInputTypeAdapterDelegate,
    private val onValueChanged: (ServiceField, String) -> Unit,
    private val onContactsClicked: (ServiceField) -> Unit,
) : ViewBindingLayoutItemDelegate<ItemServiceSimpleBinding, ServiceField>(R.layout.item_service_simple) {

    /**
     * These fields hold the state of the most recent bind or paste and are shared by every holder
     * of this delegate.
     */
    private lateinit var valueListener: MaskedTextChangedListener.ValueListener
    private lateinit var mask: String
    private lateinit var clipboardManager: ClipboardManager
    private lateinit var maskedTextWatcher: MaskedTextChangedListener
    private val phoneWatchers =
        mutableMapOf<EditText, Pair<MaskedTextChangedListener, MaskedTextChangedListener.ValueListener>>()

    override fun createViewHolder(parent: ViewGroup): ViewBindingViewHolder<ItemServiceSimpleBinding, ServiceField> {
        // The contacts click reads holdItem at click time, so it reports whatever item the holder
        // is bound to then, and does nothing while it is null.
        val holder = inputTypeAdapterDelegate.createViewHolder(parent)
        holder.binding.contactsIcon.setOnClickListener {
            holder.holdItem?.also(onContactsClicked)
        }
        return holder
    }

    override fun createBinding(parent: ViewGroup): ItemServiceSimpleBinding =
        inputTypeAdapterDelegate.createBinding(parent)

    override fun getBinding(itemView: View): ItemServiceSimpleBinding =
        ItemServiceSimpleBinding.bind(itemView)

    override fun bindBinding(
        position: Int,
        item: ServiceField,
        binding: ItemServiceSimpleBinding,
        payloads: List<Any>,
    ) {
        // The wrapped delegate binds first on both the full and the payload path; this delegate
        // then adds the phone-specific parts.
        inputTypeAdapterDelegate.bindBinding(position, item, binding, payloads)
        if (payloads.isNotEmpty()) {
            bindPayload(binding, item, payloads)
            return
        }
        bind(binding, item)
    }

    private fun bind(binding: ItemServiceSimpleBinding, item: ServiceField) {
        clipboardManager = binding.root.context.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager

        // Only the default mask gets the "+7 (" prefix typed in up front; a custom mask starts
        // from the existing text.
        mask = item.mask ?: "+7 (###) ### ## ##"

        if (mask == "+7 (###) ### ## ##") {
            binding.input.setText("+7 (")
        }
        val phoneMask = formatMasked(mask)
        valueListener = createValueListener(item)
        maskedTextWatcher = MaskedTextChangedListener(
            phoneMask,
            binding.input,
            valueListener
        )
        // Keying by the EditText keeps each row's own watcher and listener, which
        // formatAndSetPhoneText looks up instead of the shared fields.
        phoneWatchers[binding.input] = maskedTextWatcher to valueListener
        binding.input.onFocusChangeListener = PhoneServiceFieldFocusChangeListener(
            maskedTextWatcher,
            mask,
        )
        // Captured per row so the paste callback can put this row's watcher and mask back into the
        // shared fields before handleOnPasteEvent reads them.
        val rowWatcher = maskedTextWatcher
        val rowMask = mask
        binding.input.setOnPasteListener(object : PasteEditText.OnPasteListener {
            override fun onPaste(): Boolean {
                maskedTextWatcher = rowWatcher
                mask = rowMask
                return handleOnPasteEvent()
            }
        })
        // Input length is capped at the raw mask length, for example 18 characters for "+7 (###)
        // ### ## ##".
        binding.input.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(mask.length))
        binding.input.inputType = InputType.TYPE_CLASS_PHONE
        binding.contactsIcon.isVisible = item.editable
        binding.serviceIcon.isVisible = item.editable
        item.logo?.also {
            loadLogo(binding, it)
        }
        item.value?.also {
            formatAndSetPhoneText(binding.input, it)
        }
    }

    /**
     * Returns false, leaving the paste unhandled here, when there is no clip, it is not plain
     * text, or it has no items. Otherwise the first item is parsed against the current mask and
     * set through the watcher, and true is returned.
     */
    private fun handleOnPasteEvent(): Boolean {
        val clipData = clipboardManager.primaryClip ?: return false
        if (clipboardManager.primaryClipDescription?.hasMimeType(MIMETYPE_TEXT_PLAIN) != true
            || clipData.itemCount <= NO_ITEM_IN_CLIP_DATA) return false

        val content = clipData.getItemAt(NO_ITEM_IN_CLIP_DATA).text.toString()
        maskedTextWatcher.setText(" ${PhoneNumberParser.parse(content, mask)}", true)
        return true
    }

    private fun bindPayload(
        binding: ItemServiceSimpleBinding,
        item: ServiceField,
        payloads: List<Any>,
    ) {
        // Only the first payload is used.
        val payload = payloads.first() as Payload
        val parsedValue = PhoneNumberParser.parse(binding.input.text.toString(), item.mask)
        // Comparing with the parsed current text avoids rewriting the input when it already holds
        // the same number. For example, a change that comes from the user's own typing parses to
        // the same value and leaves the cursor alone.
        if (payload.value != null && parsedValue != payload.value && item.value != null) {
            formatAndSetPhoneText(binding.input, item.value!!)
        }
        if (payload.logo != null) loadLogo(binding, payload.logo)
    }

    private fun loadLogo(binding: ItemServiceSimpleBinding, logoUrl: String) {
        val imageSize = 24f.dpToPx(binding.root.context)
        binding.serviceIcon.isVisible = true
        binding.serviceIcon.load(logoUrl) {
            override(imageSize)
        }
    }

    private fun formatAndSetPhoneText(editText: EditText, value: String) {
        // Falls back to the shared watcher and listener when the EditText has no entry in
        // phoneWatchers.
        val (watcher, listener) = phoneWatchers[editText] ?: (maskedTextWatcher to valueListener)
        // The value listener is detached while the text is set in code, so this write does not
        // reach onValueChanged; it is then reattached.
        watcher.setValueListener(null)
        watcher.setText(" $value", true)
        watcher.setValueListener(listener)
    }

    override fun onViewRecycled(holder: ViewBindingViewHolder<ItemServiceSimpleBinding, ServiceField>) {
        super.onViewRecycled(holder)
        holder.binding.contactsIcon.isVisible = false
        inputTypeAdapterDelegate.onViewRecycled(holder)
        holder.binding.input.onFocusChangeListener = null
        // Removes the watcher currently held in the shared field from this input.
        holder.binding.input.removeTextChangedListener(maskedTextWatcher)
    }

    /**
     * A field is taken as a phone field either by its type or by the sid "phoneNumber".
     */
    override fun isForViewType(model: Any): Boolean = model is ServiceField &&
            (model.fieldType == ServiceFieldType.PHONE || model.sid == "phoneNumber")

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        inputTypeAdapterDelegate.areContentsTheSame(oldItem, newItem)

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        inputTypeAdapterDelegate.areItemsTheSame(oldItem, newItem)

    /**
     * The logo is sent only when it changed. The value is always the new value parsed against the
     * new mask, or null when there is none.
     */
    override fun getChangePayload(oldItem: Any, newItem: Any): Any {
        val (old, new) = oldItem as ServiceField to newItem as ServiceField

        return Payload(
            logo = if (old.logo != new.logo) new.logo else null,
            value = new.value?.let { PhoneNumberParser.parse(it, new.mask) }
        )
    }

    private data class Payload(
        val logo: String?,
        val value: String?,
    )

    private fun createValueListener(item: ServiceField) =
        object : MaskedTextChangedListener.ValueListener {
            override fun onTextChanged(
                maskFilled: Boolean,
                extractedValue: String,
                formattedValue: String,
            ) {
                onValueChanged(item, extractedValue)
            }
        }

    /**
     * Converts a '#'-based mask into the input-mask format: every character other
     * than '#' becomes a fixed character wrapped in braces ({c}), and every '#'
     * becomes a required digit ([0]).
     *
     * @param phoneNumber the phone mask using '#' for digit positions.
     * @return the mask in the input-mask library format.
     */
    private fun formatMasked(phoneNumber: String): String {
        // Example: "+7 (###)" becomes "{+}{7}{ }{(}[0][0][0]{)}".
        val regex = Regex("[^#]")
        return regex.replace(phoneNumber) { match ->
            "{${match.value}}"
        }.replace("#", "[0]")
    }
}
