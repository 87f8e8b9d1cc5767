/*
 * A FrameLayout that inflates its row layout into itself and hands out the name and value text
 * views for callers to fill.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import kz.calsavo.app.databinding.ViewComplexServiceItemContainerBinding

/**
 * One labelled row of a complex service item: a [name] over a [value].
 */
class ComplexServiceItemContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * With attachToRoot true, the layout's views become children of this view at construction.
     */
    private val binding =
        ViewComplexServiceItemContainerBinding.inflate(LayoutInflater.from(context), this, true)

    val name: TextView get() = binding.name

    val value: TextView get() = binding.value
}
