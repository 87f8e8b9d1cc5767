/*
 * Lays out duration chips in a horizontal row and reports each selection's Long value to a
 * listener. Each chip carries its value in its tag, and both selection paths cast the tag back to
 * Long.
 */
package kz.calsavo.app.ui.forte_ui_kit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import kz.calsavo.app.core.extension.setSafeOnClickListener

class CustomMultilineChipGroup @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var mListener: OnChipSelectedListener? = null

    init {
        orientation = HORIZONTAL
    }

    fun addChip(value: Long) {
        val chip = LayoutInflater.from(context)
            .inflate(kz.calsavo.app.R.layout.item_chip_duration, this, false) as CustomMultilineChip

        val chipText = context.getString(kz.calsavo.app.R.string.month_short_fmt_two_lines, value.toString())
        chip.setText(chipText)
        // The Long stored here is what onChipSelected receives; for example, addChip(12) tags 12L
        // and shows the two-line text built from "12".
        chip.tag = value
        addView(chip)
        chip.setSafeOnClickListener { onChipClick(it) }
    }

    fun selectChip(index: Int?) {
        // A null index picks the last chip, and an empty group or an out-of-range index throws.
        // Unlike a click, this does not clear the other chips first.
        val chip = if (index == null) children.last() else children.elementAt(index)
        (chip as CustomMultilineChip).run {
            selectChip()
            mListener?.onChipSelected(tag as Long)
        }
    }

    private fun onChipClick(view: View) {
        // Clearing every chip before selecting the clicked one leaves exactly one chip selected
        // after a click.
        children.forEach { (it as CustomMultilineChip).removeSelection() }
        (view as CustomMultilineChip).run {
            selectChip()
            mListener?.onChipSelected(tag as Long)
        }
    }

    fun setOnChipSelectedListener(eventListener: OnChipSelectedListener) {
        mListener = eventListener
    }
}
