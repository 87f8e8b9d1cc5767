/*
 * A horizontal LinearLayout that shows progress as a row of equal-width rounded capsules, filling
 * the first `progress` of them in the active colour. setData clamps the values and passes them to
 * prepare, which decides whether the capsules must be rebuilt or only refilled and picks their
 * size. drawCapsules then rebuilds the children in the inactive tint, and the fill runs either at
 * once or through a ValueAnimator. Filled capsules carry a view tag, so repeated fills leave them
 * alone. Capsules rebuilt by drawCapsules start untagged.
 */
package kz.calsavo.app.ui.products.loans.details

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.updatePadding
import kz.calsavo.app.R
import kz.calsavo.app.core.extension.dp
import kz.calsavo.app.core.extension.getThemeColor

class CapsuleProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Capsule count. It defaults to 24 and can be overridden by the totalProgress attribute or by
     * setData.
     */
    private var totalProgress: Int = 24
    private var itemHeight = HEIGHT_LARGE.dp
    private var cornerRadius = RADIUS_LARGE.dp
    private var margin: Int = MARGIN.dp // 2dp margin between elements
    private var progressElevation: Float = ELEVATION.dp.toFloat()

    private var shouldDrawCapsules: Boolean = false
    private var shouldDrawProgress: Boolean = false
    private var progress: Int = 0
    @ColorInt private var colorInactive: Int = 0
    @ColorInt private var colorActive: Int = 0
    private var animator: ValueAnimator? = null

    init {
        // These start true so the edit-mode setData call draws. Outside edit mode, prepare sets
        // both from what changed, and the first call draws as no capsules exist yet.
        shouldDrawCapsules = true
        shouldDrawProgress = true

        if (attrs != null) {
            val array = context.theme.obtainStyledAttributes(attrs, R.styleable.CapsuleProgressBar, defStyleAttr, 0)
            progress = array.getInteger(R.styleable.CapsuleProgressBar_progress, progress)
            totalProgress = array.getInteger(R.styleable.CapsuleProgressBar_totalProgress, totalProgress)
            colorInactive =
                array.getColor(R.styleable.CapsuleProgressBar_inactiveColor, ContextCompat.getColor(context, R.color.background))
            colorActive =
                array.getColor(R.styleable.CapsuleProgressBar_activeColor, context.getThemeColor(R.attr.colorAccent))
            array.recycle()
        }

        orientation = HORIZONTAL
        // Added to the existing padding, with clipToPadding off, so the elevation shadow of filled
        // capsules can draw above and below them instead of being cut off.
        clipToPadding = false
        updatePadding(top = paddingTop + PADDING_FOR_CHILD_SHADOW.dp)
        updatePadding(bottom = paddingBottom + PADDING_FOR_CHILD_SHADOW.dp)

        if (isInEditMode) {
            setData(progress, totalProgress, false)
        }
    }

    /**
     * After the rebuild the fill is drawn without animation, because every capsule was just
     * recreated.
     */
    fun setColors(@ColorInt colorInactive: Int, @ColorInt colorActive: Int) {
        this.colorInactive = colorInactive
        this.colorActive = colorActive
        // Drops the drawn capsules, so setData rebuilds them in the new colours.
        removeAllViews()
        setData(progress, totalProgress, false)
    }

    /**
     * Progress above the total is clamped to the total. For example, setData(30, 24) fills all 24
     * capsules.
     */
    fun setData(newProgress: Int, newTotal: Int, animate: Boolean = true) {
        if (newProgress > newTotal) {
            prepare(newTotal, newTotal)
        } else {
            prepare(newProgress, newTotal)
        }

        if (shouldDrawCapsules) {
            drawCapsules()
        }

        if (shouldDrawProgress) {
            if (animate) {
                drawProgressWithAnimation()
            } else {
                drawProgressWithoutAnimation()
            }
        }
    }

    /**
     * Capsules are sized by total. A total above 12 gives 24dp height with 12dp corners. A total
     * of 12 or less gives 12dp height with 6dp corners.
     */
    private fun prepare(progress: Int, total: Int) {
        if (!isInEditMode) {
            // Capsules are rebuilt only when their count differs from the total or progress drops,
            // and progress is redrawn only when its count changes or the capsules were rebuilt. A
            // call with unchanged values draws nothing.
            this.shouldDrawCapsules = childCount != total || progress < this.progress
            // Example with 24 existing capsules: moving from 10 to 15 only refills, and the tags
            // skip the first 10. Moving from 15 to 10 rebuilds, because filled capsules are never
            // un-tinted.
            this.shouldDrawProgress = shouldDrawCapsules || this.progress != progress
        }

        this.progress = progress
        this.totalProgress = total

        if (totalProgress > 12) {
            itemHeight = HEIGHT_LARGE.dp
            cornerRadius = RADIUS_LARGE.dp
        } else {
            itemHeight = HEIGHT_SMALL.dp
            cornerRadius = RADIUS_SMALL.dp
        }
    }

    /**
     * Each capsule has width 0 and weight 1, so they share the row width equally. Every capsule
     * after the first gets a 2dp start gap.
     */
    private fun drawCapsules() {
        removeAllViews()

        // Create Shapes
        for (i in 0 until totalProgress) {
            val shape = ShapeDrawable().apply {
                // Eight radii give each of the four corners equal x and y rounding. The black
                // paint is only a base that backgroundTintList recolours.
                shape = RoundRectShape(FloatArray(8) { cornerRadius.toFloat() }, null, null)
                paint.color = Color.BLACK
            }

            addView(
                View(context).apply {
                    background = shape
                    backgroundTintList = ColorStateList.valueOf(colorInactive)
                },
                LayoutParams(ITEM_WIDTH, itemHeight).apply {
                    marginStart = if (i == 0) 0 else margin
                    marginEnd = if (i == totalProgress) { margin } else  { 0 }
                    weight = ITEM_WEIGHT
                }
            )
        }

    }

    private fun drawProgressWithAnimation() {
        // The animated value runs from 0 to progress - 1. Each frame fills the capsule at that
        // index after a 400ms delay over 1200ms, accelerating. For example, progress 5 animates
        // indices 0 through 4.
        val runAnimation = {
            ValueAnimator.ofInt(0, progress - 1).apply {
                addUpdateListener { valueAnimator ->
                    fillCapsule(valueAnimator.animatedValue as Int)
                }
                startDelay = ANIM_DELAY

                duration = ANIM_DURATION

                interpolator = AccelerateInterpolator()

                animator = this

                // With no progress there is nothing to fill; 0 to -1 would reach a missing capsule.
                if (progress > 0) start()
            }
        }

        // A previous animator is cancelled first, so its update listener stops filling capsules on
        // the current children.
        if (animator?.isRunning == true || animator?.isStarted == true) {
            animator?.cancel()
            runAnimation()
        } else {
            runAnimation()
        }
    }

    private fun drawProgressWithoutAnimation() {
        for (i in 0 until progress) {
            fillCapsule(i)
        }
    }

    /**
     * Tinting with the active colour and raising elevation happen only while the tag is null.
     * Repeated animation frames on the same index and refills of already-filled capsules are
     * therefore skipped.
     */
    private fun fillCapsule(position: Int) {
        val progressView = getChildAt(position)
        if (progressView.tag == null) {
            ViewCompat.setBackgroundTintList(progressView, ColorStateList.valueOf(colorActive))
            ViewCompat.setElevation(progressView, progressElevation)

            progressView.tag = true // mark as processed
        }
    }

    companion object {
        private const val MARGIN = 2

        private const val RADIUS_LARGE = 12
        private const val RADIUS_SMALL = 6

        private const val HEIGHT_LARGE = 24
        private const val HEIGHT_SMALL = 12

        private const val ELEVATION = 2
        private const val PADDING_FOR_CHILD_SHADOW = 4

        private const val ITEM_WIDTH = 0
        private const val ITEM_WEIGHT = 1f

        private const val ANIM_DELAY = 400L
        private const val ANIM_DURATION = 1200L
    }
}
