/*
 * Stores a checked flag that setChecked and toggle change. Each real change refreshes the drawable
 * state, where onCreateDrawableState adds state_checked, and then calls the listener.
 */
package kz.calsavo.app.core.platform

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image with a checked state: its drawable can pick an image by state_checked, and the
 * listener hears of each change.
 */
class CheckableImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr), Checkable {

    private var checked = false
    private var onCheckedChangeListener: ((isChecked: Boolean) -> Unit)? = null

    override fun isChecked(): Boolean = checked

    override fun setChecked(checked: Boolean) {
        // Setting the current value returns early, so the listener hears only real changes.
        if (this.checked == checked) return
        this.checked = checked
        refreshDrawableState()
        onCheckedChangeListener?.invoke(checked)
    }

    override fun toggle() {
        // Goes through setChecked, so the drawable and the listener both update.
        isChecked = !checked
    }

    fun setOnCheckedChangeListener(listener: ((isChecked: Boolean) -> Unit)?) {
        onCheckedChangeListener = listener
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved because mergeDrawableStates writes state_checked into free
        // space of the array.
        val state = super.onCreateDrawableState(extraSpace + 1)
        if (checked) mergeDrawableStates(state, CHECKED_STATE)
        return state
    }

    private companion object {
        val CHECKED_STATE = intArrayOf(android.R.attr.state_checked)
    }
}
