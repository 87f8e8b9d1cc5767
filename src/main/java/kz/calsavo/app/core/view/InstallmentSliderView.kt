/*
 * A compound view that inflates a slider and five text labels, then keeps the selected-period
 * label in step with the slider by turning each slider value into text and a colour. Styled
 * attributes seed the four number labels once, at construction. setMagentaBackground recolours
 * everything and sets a flag that later setSelectedPeriod calls read. setEnabled pushes the
 * enabled state down to every inner view.
 */
package kz.calsavo.app.core.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import kz.calsavo.app.R
import kz.calsavo.app.databinding.ViewInstallmentSliderBinding

class InstallmentSliderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Inflated with attachToParent true, so the layout's children become children of this
     * ConstraintLayout.
     */
    private val binding = ViewInstallmentSliderBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Read only by setSelectedPeriod, for values of 3 and above; only setMagentaBackground(true)
     * sets it, and nothing resets it.
     */
    private var isMagenta = false

    init {
        // The float value is truncated by toInt, so 12.0 becomes 12; this rewrites only the label,
        // never the slider, so it cannot loop.
        binding.slider.addOnChangeListener { _, value, _ ->
            setSelectedPeriod(value.toInt())
        }

        if (attrs != null) {
            // Attributes are read only when attrs is given. Without them the labels keep the
            // layout's text.
            val typedArray: TypedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.InstallmentSliderView, 0, 0)
            setSelectedPeriod(typedArray.getInt(R.styleable.InstallmentSliderView_textSelectedPeriod, 0))
            setFirstMonth(typedArray.getInt(R.styleable.InstallmentSliderView_textFirstMonth, 0))
            // Defaults when the attribute is absent: 3 for the extra label, 24 for the latest
            // month.
            setExtraLabel(typedArray.getInt(R.styleable.InstallmentSliderView_textExtraLabel, 3))
            setLatestMonth(typedArray.getInt(R.styleable.InstallmentSliderView_textLatestMonth, 24))

            // Recycled after all reads; the slider listener does not use the array.
            typedArray.recycle()
        }
    }

    fun setSelectedPeriod(selectedPeriod: Int) {
        // Both branches set the same text; only the colour differs. 2 gets the main-label selector
        // even in magenta mode, while 6 gets white if isMagenta is set and the selected-period
        // selector if not.
        if (selectedPeriod < 3) {
            binding.tvSelectedPeriod.text = context.getString(R.string.installment_period_suffix, selectedPeriod)
            binding.tvSelectedPeriod.setTextColor(ContextCompat.getColorStateList(
                context,
                R.color.selector_color_slider_main_label)
            )
        } else {
            binding.tvSelectedPeriod.text = context.getString(R.string.installment_period_suffix, selectedPeriod)
            if (isMagenta) {
                binding.tvSelectedPeriod.setTextColor(ContextCompat.getColorStateList(
                    context,
                    R.color.white_color)
                )
            } else {
                binding.tvSelectedPeriod.setTextColor(ContextCompat.getColorStateList(
                    context,
                    R.color.selector_color_slider_selected_period)
                )
            }
        }
    }

    /**
     * Shown as a bare number, unlike the other labels, which go through the suffix string.
     */
    fun setFirstMonth(selectedPeriod: Int) {
        binding.tvFirstMonth.text = selectedPeriod.toString()
    }

    fun setExtraLabel(selectedPeriod: Int) {
        binding.tvExtraLabel.text = context.getString(R.string.installment_period_suffix, selectedPeriod)
    }

    fun setLatestMonth(selectedPeriod: Int) {
        binding.tvLatestMonth.text = context.getString(R.string.installment_period_suffix, selectedPeriod)
    }

    /**
     * Passing false changes nothing, so colours set by an earlier true call stay in place.
     */
    fun setMagentaBackground(isMagenta: Boolean) {
        if (isMagenta) {
            this.isMagenta = isMagenta

            with(binding) {
                slider.setMagentaBackground(isMagenta)
                // These are single colours, not selectors, so they replace the selectors and the
                // labels no longer change colour with the enabled state; a later setSelectedPeriod
                // below 3 sets the selector back on tvSelectedPeriod.
                tvSelectedPeriod.setTextColor(ContextCompat.getColor(context, R.color.white_color))
                tvFirstMonth.setTextColor(ContextCompat.getColor(context, R.color.white_color))
                tvExtraLabel.setTextColor(ContextCompat.getColor(context, R.color.white_color))
                tvLatestMonth.setTextColor(ContextCompat.getColor(context, R.color.white_color))
                tvMainLabel.setTextColor(ContextCompat.getColor(context, R.color.white_color))

                // getColorStateList can return null; the inactive track keeps its tint in that
                // case.
                ContextCompat.getColorStateList(context, R.color.white_opacity_30)?.let {
                    slider.setTrackInactiveTintList(it)
                }
            }
        }
    }

    /**
     * View.setEnabled does not reach children, so each inner view is set by hand.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        with(binding) {
            tvFirstMonth.isEnabled = enabled
            tvSelectedPeriod.isEnabled = enabled
            slider.isEnabled = enabled
            tvExtraLabel.isEnabled = enabled
            tvLatestMonth.isEnabled = enabled
            tvMainLabel.isEnabled = enabled
        }
    }
}
