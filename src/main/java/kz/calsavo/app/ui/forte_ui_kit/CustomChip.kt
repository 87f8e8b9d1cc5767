/*
 * Configures a Material chip from a ChipData value and lets a click toggle it between a selected
 * and an unselected look. Default color lists are loaded at construction. init(chipData) wires the
 * selection toggle first, then applies text, icons, the magenta palette swap and the enabled
 * status, and sets the background last. Selection is held in a LiveData that is observed through
 * the host context's lifecycle, so restyling happens only while that owner is active.
 */
package kz.calsavo.app.ui.forte_ui_kit

import android.content.Context
import android.content.ContextWrapper
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.google.android.material.chip.Chip

class CustomChip : Chip {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context, attrs, defStyleAttr
    )

    /**
     * Starts as false and is only ever set to its negation, so the non-null assertion in the click
     * listener holds.
     */
    private var isSelectorSelected = MutableLiveData<Boolean>(false)

    /**
     * These color fields are shared by init and the selection observer, and the unselected branch
     * reapplies whatever values they hold at that moment.
     */
    private var mainColor: ColorStateList? = null
    private var magentaColor: ColorStateList? = null
    private var disabledColor: ColorStateList? = null
    private var backgroundColor: ColorStateList? = null

    init {
        mainColor = ContextCompat.getColorStateList(context, R.color.selector_color_chips_text)
        magentaColor = ContextCompat.getColorStateList(context, R.color.magenta_500)
        disabledColor =
            ContextCompat.getColorStateList(context, R.color.selector_color_chips_disabled)
        backgroundColor =
            ContextCompat.getColorStateList(context, R.color.selector_color_chips_background)
    }

    fun init(chipData: ChipData) {
        //Selector
        selectorViewInit()
        //Text
        chipData.text?.let {
            text = it
        }
        //LeadingIcon
        chipData.leadingIcon?.let {
            chipIcon = ContextCompat.getDrawable(context, it)
        }
        //TrailingIcon
        chipData.trailingIcon?.let {
            closeIcon = ContextCompat.getDrawable(context, it)
            isCloseIconVisible = true
        }

        isClickable = true
        //Background
        if (chipData.backgroundColor == ChipBackgroundColor.MAGENTA) {
            // The swap overwrites the fields themselves, so later unselected redraws also use
            // white text, the magenta_300 disabled tint and the magenta background selector.
            mainColor = ContextCompat.getColorStateList(context, R.color.white_color)
            disabledColor = ContextCompat.getColorStateList(context, R.color.magenta_300)
            backgroundColor =
                ContextCompat.getColorStateList(
                    context,
                    R.color.selector_color_chips_background_magenta
                )
        }
        //Status
        when (chipData.enableStatus) {
            ChipStatus.DEFAULT -> {
                chipIconTint = mainColor
                closeIconTint = mainColor
                setTextColor(mainColor)
                isEnabled = true
            }
            ChipStatus.DISABLED -> {
                chipIconTint = disabledColor
                closeIconTint = disabledColor
                setTextColor(disabledColor)
                isEnabled = false
            }
        }
        setChipBackgroundColor(backgroundColor)
    }

    private fun selectorViewInit() {
        setOnClickListener { isSelectorSelected.value = !isSelectorSelected.value!! }
        // Clearing earlier observers first stops repeated init calls on the same chip from
        // stacking observers that would each restyle it on every toggle.
        isSelectorSelected.removeObservers(context.getLifecycleOwner())
        isSelectorSelected.observe(context.getLifecycleOwner()) {
            if (it) {
                //Selected
                setTextColor(magentaColor)
                chipIconTint = magentaColor
                closeIconTint = magentaColor
                setChipBackgroundColor(
                    ContextCompat.getColorStateList(
                        context,
                        R.color.white_color
                    )
                )
                elevation = 20f
            } else {
                //Not Selected
                val stateColor = if (isEnabled) mainColor else disabledColor
                // isEnabled is read when the observer runs, so a chip that init set to DISABLED
                // falls back to disabledColor here instead of mainColor.
                setTextColor(stateColor)
                chipIconTint = stateColor
                closeIconTint = stateColor
                setChipBackgroundColor(backgroundColor)
                elevation = 0f
            }
        }
    }

    // Falls back to the wrapped base context when this context is not a lifecycle owner itself
    private fun Context.getLifecycleOwner(): LifecycleOwner = try {
        // If the context is neither a lifecycle owner nor a ContextWrapper around one, the
        // ClassCastException escapes from this call.
        this as LifecycleOwner
    } catch (e: ClassCastException) {
        (this as ContextWrapper).baseContext as LifecycleOwner
    }

}
