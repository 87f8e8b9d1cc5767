/*
 * Wraps an inflated multiline chip layout in a FrameLayout and keeps a selected flag in LiveData,
 * which drives the background and text color. Clicks toggle the flag, while selectChip and
 * removeSelection set it directly, so a parent such as the chip group can enforce its own
 * selection rule. The observer is registered with the lifecycle owner found from the view's
 * context.
 */
package kz.calsavo.app.ui.forte_ui_kit

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import kz.calsavo.app.databinding.ViewMultilineChipBinding

class CustomMultilineChip : FrameLayout {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context, attrs, defStyleAttr
    ) {
        inflate(context, kz.calsavo.app.R.layout.view_multiline_chip, this)
        binding = ViewMultilineChipBinding.bind(this)
        // This runs after the property initializers above, so isSelectorAvailable is already true
        // here and the constructor always registers the click toggle and the observer.
        if (isSelectorAvailable) selectorViewInit()
    }

    private var isSelectorSelected = MutableLiveData(false)
    private var isSelectorAvailable = true
    private val binding: ViewMultilineChipBinding

    fun setText(text: String) {
        binding.chipText.text = text
    }

    fun removeSelection() {
        isSelectorSelected.value = false
    }

    fun selectChip() {
        isSelectorSelected.value = true
    }

    private fun selectorViewInit() {
        setOnClickListener { isSelectorSelected.value = !isSelectorSelected.value!! }
        isSelectorSelected.observe(context.getLifecycleOwner()) {
            if (it) {
                //Selected
                binding.container.background =
                    ContextCompat.getDrawable(context, R.drawable.background_miltiline_chip_selected)
                // Selected uses the selected drawable with blue_500 text, and unselected uses the
                // plain drawable with grey_600 text.
                binding.chipText.setTextColor(ContextCompat.getColor(context, R.color.blue_500))
            } else {
                //Not Selected
                binding.container.background =
                    ContextCompat.getDrawable(context, R.drawable.background_miltiline_chip)
                binding.chipText.setTextColor(ContextCompat.getColor(context, R.color.grey_600))
            }
        }
    }

    // Falls back to the wrapped base context when this context is not a lifecycle owner itself
    private fun Context.getLifecycleOwner(): LifecycleOwner = try {
        // Only one wrapper level is unwrapped; any other context makes this throw
        // ClassCastException.
        this as LifecycleOwner
    } catch (e: ClassCastException) {
        (this as ContextWrapper).baseContext as LifecycleOwner
    }

}
