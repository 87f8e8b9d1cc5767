/*
 * A vertical layout that shows an InfoModel as a title line above a value line.
 */
package kz.calsavo.app.ui.main.home.view.pager.binder.info.additional

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import kz.calsavo.app.databinding.ViewProductTwoLineBinding

class TwoLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this as the parent puts the layout's views straight into this LinearLayout.
     */
    private val binding = ViewProductTwoLineBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = LinearLayout.VERTICAL
    }

    /**
     * Overwrites both texts on every call, so the view keeps no state of its own.
     */
    fun update(model: InfoModel) {
        binding.apply {
            title.text = model.title
            value.text = model.value
        }
    }
}
