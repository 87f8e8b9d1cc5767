/*
 * A ConstraintLayout that inflates the home toolbar and keeps the view binding for it. Buttons and
 * click handlers are set once through init, which runs the caller's lambda against an inner
 * Builder that can reach the binding. Exchange-rate text, badge counters and the scrolling forex
 * animation are updated later through direct methods. Each Builder button method makes its button
 * visible as it sets it up.
 */
package kz.calsavo.app.ui.main.home.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import kz.calsavo.app.R
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.ViewHomeToolbarBinding

class HomeToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding: ViewHomeToolbarBinding

    init {
        // The layout is attached to this view first, so the next line can bind to the children it
        // has just added.
        inflate(context, R.layout.view_home_toolbar, this)
        binding = ViewHomeToolbarBinding.bind(this)
    }

    /**
     * Each call makes a new Builder and applies the lambda to it, so configuration can be split
     * over several calls.
     */
    fun init(builder: Builder.() -> Unit) = Builder().builder()

    fun setExchangeRates(leftRate: String?, rightRate: String?) {
        binding.apply {
            leftRates.text = leftRate
            rightRates.text = rightRate
        }
    }

    /**
     * A null count counts as 0. Zero or negative hides the badge. For example, count 3 shows the
     * badge with the text "3".
     */
    fun setBadgeText(column: RightBtnColumn, count: Int?) {
        (count ?: 0).let { counter ->
            (when (column) {
                RightBtnColumn.LEFT -> binding.toolbarRightBadge0
                RightBtnColumn.RIGHT -> binding.toolbarRightBadge1
            }).apply {
                isVisible = counter > 0
                text = counter.toString()
            }
        }
    }

    /**
     * The sliding_text animation is loaded again on every call and restarts the running line from
     * its beginning.
     */
    fun runForexTextRunner() {
        binding.apply {
            txtForexRunningLine.startAnimation(
                AnimationUtils.loadAnimation(
                    root.context,
                    R.anim.sliding_text
                )
            )
        }
    }

    /**
     * This is an inner class so its methods can use the toolbar's binding.
     */
    inner class Builder {
        fun backButton(onClick: () -> Unit) {
            // The back and left buttons share toolbarLeftBtn, so whichever is configured last sets
            // the icon and the handler.
            initButton(binding.toolbarLeftBtn, R.drawable.ic_arrow_back, onClick)
        }

        fun leftButton(@DrawableRes resId: Int, onClick: () -> Unit) {
            initButton(binding.toolbarLeftBtn, resId, onClick)
        }

        fun rightButton(column: RightBtnColumn, @DrawableRes resId: Int, onClick: () -> Unit) {
            initButton(
                view = when (column) {
                    RightBtnColumn.LEFT -> binding.toolbarRightBtn0
                    RightBtnColumn.RIGHT -> binding.toolbarRightBtn1
                },
                resId = resId,
                onClick = onClick
            )
        }

        fun setExchangeRateClick(onClick: () -> Unit) {
            binding.exchangeRatesContainer.setSafeOnClickListener { onClick.invoke() }
        }

        @SuppressLint("ClickableViewAccessibility")
        fun setForexClick(onClick: () -> Unit) {
            // Every touch is consumed by returning true. The click fires on any ACTION_UP, however
            // far the finger has moved.
            binding.scrollForexRunningLine.setOnTouchListener { _, motionEvent ->
                when (motionEvent.action) {
                    MotionEvent.ACTION_UP -> onClick()
                }
                true
            }
        }

        /**
         * The view is made visible, given its icon and wired to onClick through
         * setSafeOnClickListener.
         */
        private fun initButton(view: ImageView, @DrawableRes resId: Int, onClick: () -> Unit) {
            view.apply {
                isVisible = true
                setImageResource(resId)
                setSafeOnClickListener { onClick() }
            }
        }
    }
}
