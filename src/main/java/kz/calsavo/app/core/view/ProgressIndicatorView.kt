/*
 * Builds a ConstraintLayout-based progress indicator that shows one of five styles chosen from XML
 * attributes: a line, a circle, segments, or a row of small views for sections or dots. init reads
 * the attributes into the backing fields and calls setup. setup makes the chosen child of the
 * inflated binding visible, builds any row of views, then applies color, enabled state and
 * progress in that order. The max setter reruns the whole setup, while the progress and isEnable
 * setters redo only their own step. For sections and dots the built views are kept in viewList.
 * Progress marks the first progress of them as selected, optionally stepped one by one by a
 * ValueAnimator.
 */
package kz.calsavo.app.core.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import kz.calsavo.app.R
import kz.calsavo.app.core.extension.dp
import kz.calsavo.app.databinding.ViewProgressIndicatorBinding

class ProgressIndicatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Maps the integer of the piv_type attribute to a style and carries the max used when piv_max
     * is absent. fromValue returns null for an unknown integer, and init then keeps the current
     * type.
     */
    enum class Type(val value: Int, val defaultMax: Int) {
        LINE(0, DEFAULT_MAX_LINE),
        SECTIONS(1, DEFAULT_MAX_SECTION),
        DOTS(2, DEFAULT_MAX_DOTS),
        CIRCLE(3, DEFAULT_MAX_CIRCLE),
        SEGMENT(4, DEFAULT_MAX_SEGMENT),
        ;

        companion object {
            fun fromValue(value: Int): Type? {
                return values().find { value == it.value }
            }
        }
    }

    /**
     * Pairs the piv_color integer with three color resources: the tint for row views, the
     * indicator color state list and the track color. fromValue returns null for an unknown
     * integer, and init then keeps the current color.
     */
    enum class Color(
        val value: Int,
        @ColorRes val backgroundRes: Int,
        @ColorRes val indicatorColorRes: Int,
        @ColorRes val trackColorRes: Int,
    ) {
        BLUE(
            0,
            R.color.selector_progress_indicator,
            R.color.selector_progress_indicator_color,
            R.color.color_progress_indicator_inactive_blue
        ),
        WHITE(
            1,
            R.color.selector_progress_indicator_white,
            R.color.selector_progress_indicator_color_white,
            R.color.color_progress_indicator_inactive_white
        ),
        ;

        companion object {
            fun fromValue(value: Int): Color? {
                return values().find { value == it.value }
            }
        }
    }

    /**
     * Inflated and attached to this layout while the object is constructed, before init runs, so
     * every setup step can reach the child views.
     */
    private val binding =
        ViewProgressIndicatorBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Assigned only in init, so the child that setup shows stays the same afterwards.
     */
    private var type = kz.calsavo.app.core.view.ProgressIndicatorView.Type.LINE

    // используется только для Type.LINE и Type.CIRCLE
    private var isIndeterminate: Boolean = false

    private var color = kz.calsavo.app.core.view.ProgressIndicatorView.Color.BLUE

    /**
     * максимальное значение шкалы, по умолчанию зависит от типа:
     * 1) для [Type.LINE] — 100
     * 2) для [Type.DOTS] — 5
     * 3) для [Type.SECTIONS] — 6
     * 4) для [Type.CIRCLE] — 100
     * 5) для [Type.SEGMENT] — 25
     */
    private var _max: Int = type.defaultMax
    /**
     * Setting max rebuilds the whole indicator through setup. For sections and dots the row views
     * are removed and recreated, and the current progress is shown again without animation.
     */
    var max: Int
        get() {
            return _max
        }
        set(value) {
            _max = value
            setup()
        }

    private var _progress: Int = 0
    /**
     * Assigning progress always goes through setProgress without animation; call setProgress
     * directly to animate.
     */
    var progress: Int
        get() {
            return _progress
        }
        set(value) {
            setProgress(value)
        }

    private var _isEnabled: Boolean = true
    /**
     * Setting this only recolors or re-toggles the children through setupIsEnabled; the layout and
     * progress stay as they are.
     */
    var isEnable: Boolean
        get() {
            return _isEnabled
        }
        set(value) {
            _isEnabled = value
            setupIsEnabled()
        }

    /**
     * Holds the views built for sections or dots in order from start to end, and the index of each
     * view is the progress step it shows. It is declared above the init block so it already exists
     * when setup runs from there.
     */
    private val viewList = ArrayList<View>()

    /**
     * Keeps the last stepping animation for sections and dots so that a new progress update can
     * cancel it first.
     */
    private var animator: ValueAnimator? = null

    init {
        init(attrs)
    }

    /**
     * [withAnimation] — анимировать ли изменение прогресса, по умолчанию [false]
     */
    fun setProgress(value: Int, withAnimation: Boolean = false) {
        _progress = value
        setupProgress(withAnimation)
    }

    private fun init(attrs: AttributeSet?) {
        // Reads the XML attributes; the typed array is recycled in finally even if reading throws.
        context.obtainStyledAttributes(attrs, R.styleable.ProgressIndicatorView).apply {
            try {
                this@ProgressIndicatorView.type =
                    kz.calsavo.app.core.view.ProgressIndicatorView.Type.fromValue(
                        getInt(
                            R.styleable.ProgressIndicatorView_piv_type, type.value
                        )
                    ) ?: type
                this@ProgressIndicatorView.color =
                    kz.calsavo.app.core.view.ProgressIndicatorView.Color.fromValue(
                        getInt(
                            R.styleable.ProgressIndicatorView_piv_color, color.value
                        )
                    ) ?: color
                // The default comes from the type just read, so piv_type 2 without piv_max gives
                // DOTS with max 5.
                this@ProgressIndicatorView._max =
                    getInt(R.styleable.ProgressIndicatorView_piv_max, type.defaultMax)
                this@ProgressIndicatorView._progress =
                    getInt(R.styleable.ProgressIndicatorView_piv_progress, _progress)
                this@ProgressIndicatorView.isIndeterminate =
                    getBoolean(R.styleable.ProgressIndicatorView_piv_isIndeterminate, isIndeterminate)
                this@ProgressIndicatorView._isEnabled =
                    getBoolean(R.styleable.ProgressIndicatorView_piv_isEnabled, _isEnabled)
                // The backing fields are written directly rather than through the setters, so the
                // layout is built only once, here, after every attribute is known.
                setup()
            } finally {
                recycle()
            }
        }
    }

    /**
     * Order matters: the layout is built first because for sections and dots the color, enabled
     * and progress steps act on the views in viewList. Progress is applied last and without
     * animation.
     */
    private fun setup() {
        when (type) {
            kz.calsavo.app.core.view.ProgressIndicatorView.Type.LINE -> setupLine()
            kz.calsavo.app.core.view.ProgressIndicatorView.Type.SECTIONS -> setupSections()
            kz.calsavo.app.core.view.ProgressIndicatorView.Type.DOTS -> setupDots()
            kz.calsavo.app.core.view.ProgressIndicatorView.Type.CIRCLE -> setupCircle()
            kz.calsavo.app.core.view.ProgressIndicatorView.Type.SEGMENT -> setupSegment()
        }
        setupColor()
        setupIsEnabled()
        setupProgress()
    }

    private fun setupLine() {
        binding.apply {
            lineProgress.isVisible = true

            lineProgress.max = max
            lineProgress.isIndeterminate = isIndeterminate
        }
    }

    private fun setupSections() {
        setupSections(
            HEIGHT_SECTIONS,
            MARGIN_SECTIONS,
        )
    }

    /**
     * Builds max square views of HEIGHT_DOTS and links them left to right from the parent start.
     * Old children and viewList entries are dropped first, so a rebuild never doubles the row.
     * With max 0 the row is empty.
     */
    private fun setupDots() {
        binding.apply {
            dotsProgressContainer.isVisible = true
            dotsProgressContainer.removeAllViews()

            viewList.clear()
            (0 until max).forEach { index ->
                View(context).apply {
                    id = View.generateViewId()
                    layoutParams =
                        LayoutParams(HEIGHT_DOTS.dp, HEIGHT_DOTS.dp).apply {
                            // Inner edges get half of MARGIN_DOTS each, 6 of 12, so two neighbours
                            // are a full margin apart and the outer edges get none.
                            if (index != 0) {
                                marginStart = (MARGIN_DOTS / 2F).dp
                            }
                            if (index != max - 1) {
                                marginEnd = (MARGIN_DOTS / 2F).dp
                            }
                        }
                    background =
                        ContextCompat.getDrawable(context, R.drawable.background_progress_indicator)
                }.also { view ->
                    viewList.add(view)
                    dotsProgressContainer.addView(view)
                }
            }

            // выстраиваем элементы в ряд друг за другом
            viewList.withIndex().forEach { (index, view) ->
                ConstraintSet().apply {
                    // Each pass clones the container's current constraints, so the links applied
                    // for earlier views are kept. The views must already be added, since clone
                    // reads the container's children.
                    clone(dotsProgressContainer)
                    connect(view.id, TOP, PARENT_ID, TOP)
                    if (index == 0) {
                        connect(view.id, START, PARENT_ID, START)
                    } else {
                        connect(view.id, START, viewList[index - 1].id, END)
                    }
                    applyTo(dotsProgressContainer)
                }
            }
        }
    }

    private fun setupCircle() {
        binding.apply {
            circleProgress.isVisible = true

            circleProgress.max = max
            circleProgress.isIndeterminate = isIndeterminate
        }
    }

    /**
     * Only shows the segments child; max and progress reach it later through setProgressSegments.
     */
    private fun setupSegment() {
        binding.apply {
            segmentsProgress.isVisible = true
        }
    }

    /**
     * Builds max views of zero width and the given height, linked both ways into a chain from
     * parent start to parent end, so their widths come from the container rather than a fixed
     * size. A margin of 4 gives 2 on each inner side and a gap of 4 between sections.
     */
    private fun setupSections(height: Int, margin: Int) {
        binding.apply {
            sectionsProgressContainer.isVisible = true
            sectionsProgressContainer.removeAllViews()

            viewList.clear()
            (0 until max).forEach { index ->
                View(context).apply {
                    id = View.generateViewId()
                    layoutParams = LayoutParams(0.dp, height.dp).apply {
                        marginStart = if (index == 0) 0 else (margin / 2.0).toFloat().dp
                        marginEnd = if (index == max - 1) 0 else (margin / 2.0).toFloat().dp
                    }
                    background =
                        ContextCompat.getDrawable(context, R.drawable.background_progress_indicator)
                }.also { view ->
                    viewList.add(view)
                    sectionsProgressContainer.addView(view)
                }
            }

            // связываем элементы в цепочку по всей ширине контейнера
            viewList.withIndex().forEach { (index, view) ->
                ConstraintSet().apply {
                    clone(sectionsProgressContainer)
                    connect(view.id, TOP, PARENT_ID, TOP)
                    if (index == 0) {
                        connect(view.id, START, PARENT_ID, START)
                    } else {
                        connect(view.id, START, viewList[index - 1].id, END)
                    }
                    if (index == viewList.lastIndex) {
                        connect(view.id, END, PARENT_ID, END)
                    } else {
                        connect(view.id, END, viewList[index + 1].id, START)
                    }
                    applyTo(sectionsProgressContainer)
                }
            }
        }
    }

    /**
     * Dispatches by type. When called from setup withAnimation is false, so a rebuild never
     * animates.
     */
    private fun setupProgress(withAnimation: Boolean = false) {
        when (type) {
            kz.calsavo.app.core.view.ProgressIndicatorView.Type.LINE -> setProgressLine(withAnimation)
            kz.calsavo.app.core.view.ProgressIndicatorView.Type.SECTIONS, kz.calsavo.app.core.view.ProgressIndicatorView.Type.DOTS -> setProgressViewList(
                withAnimation
            )
            kz.calsavo.app.core.view.ProgressIndicatorView.Type.CIRCLE -> setProgressCircle(withAnimation)
            kz.calsavo.app.core.view.ProgressIndicatorView.Type.SEGMENT -> setProgressSegments(withAnimation)
        }

    }

    private fun setProgressLine(withAnimation: Boolean) {
        binding.apply {
            // From API 24 (N) the two-argument setProgress handles the animation. Below that,
            // ObjectAnimator drives the property named by PROPERTIE_NAME_PROGRESS over
            // ANIM_DURATION and reaches the setter by that name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (withAnimation) {
                    lineProgress.setProgress(progress, withAnimation)
                } else {
                    lineProgress.setProgress(progress)
                }
            } else {
                if (withAnimation) {
                    ObjectAnimator.ofInt(lineProgress, PROPERTIE_NAME_PROGRESS, progress)
                        .setDuration(ANIM_DURATION).start()
                } else {
                    lineProgress.setProgress(progress)
                }
            }
        }
    }

    private fun setProgressViewList(withAnimation: Boolean) {
        // Cancels an earlier stepping run so that its updates cannot mark views after the new
        // value is set.
        animator?.takeIf { (it.isRunning || it.isStarted) }?.cancel()
        if (withAnimation) {
            // Only views from index progress on are cleared, so views below progress that are
            // already selected stay on while the run marks them again.
            viewList.withIndex().forEach { (index, view) ->
                if (index >= progress) view.isSelected = false
            }

            // Marks indices 0..progress-1 one by one; for progress 3 over max 5 the values run 0,
            // 1, 2. Views from index progress on are cleared before the run.
            animator = ValueAnimator.ofInt(0, progress - 1).apply {
                // getOrNull skips indices past the last view, as happens when progress exceeds
                // max.
                addUpdateListener { animation ->
                    viewList.getOrNull(animation.animatedValue as Int)?.isSelected = true
                }

                // The run starts after ANIM_DELAY, 400 ms, and lasts ANIM_DURATION, 1200 ms. The
                // accelerate interpolator spaces the early steps farther apart than the last ones.
                startDelay = ANIM_DELAY
                duration = ANIM_DURATION
                interpolator = AccelerateInterpolator()
            }
            // With progress 0 the range runs from 0 to -1, so the animator is built but not
            // started and every view stays cleared.
            if (progress > 0) animator?.start()
        } else {
            // Without animation each view is set directly, so for progress 3 over max 5, views 0
            // to 2 are selected and views 3 and 4 are not.
            viewList.withIndex().forEach { (index, view) ->
                view.isSelected = index < progress
            }
        }
    }

    /**
     * Uses the same API split as setProgressLine, applied to the circle child.
     */
    private fun setProgressCircle(withAnimation: Boolean) {
        binding.apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (withAnimation) {
                    circleProgress.setProgress(progress, withAnimation)
                } else {
                    circleProgress.setProgress(progress)
                }
            } else {
                if (withAnimation) {
                    ObjectAnimator.ofInt(circleProgress, PROPERTIE_NAME_PROGRESS, progress)
                        .setDuration(ANIM_DURATION).start()
                } else {
                    circleProgress.setProgress(progress)
                }
            }
        }
    }

    /**
     * Passes progress, max and the animation flag together, so the segments child receives the
     * current max on every progress update.
     */
    private fun setProgressSegments(withAnimation: Boolean) {
        binding.segmentsProgress.setData(progress, max, withAnimation)
    }

    /**
     * For line, circle and segments the enabled state shows only through the indicator color, so
     * these branches reuse the color setters.
     */
    private fun setupIsEnabled() {
        when (type) {
            kz.calsavo.app.core.view.ProgressIndicatorView.Type.LINE -> setColorLine()
            kz.calsavo.app.core.view.ProgressIndicatorView.Type.SECTIONS, kz.calsavo.app.core.view.ProgressIndicatorView.Type.DOTS -> setupIsEnabledViewList()
            kz.calsavo.app.core.view.ProgressIndicatorView.Type.CIRCLE -> setColorCircle()
            kz.calsavo.app.core.view.ProgressIndicatorView.Type.SEGMENT -> setColorSegments()
        }
    }

    /**
     * Sets isEnabled on each row view so that its background and tint can pick their enabled or
     * disabled state.
     */
    private fun setupIsEnabledViewList() {
        viewList.forEach { view ->
            view.isEnabled = isEnable
        }
    }

    private fun setupColor() {
        when (type) {
            kz.calsavo.app.core.view.ProgressIndicatorView.Type.LINE -> setColorLine()
            kz.calsavo.app.core.view.ProgressIndicatorView.Type.SECTIONS, kz.calsavo.app.core.view.ProgressIndicatorView.Type.DOTS -> setColorViewList()
            kz.calsavo.app.core.view.ProgressIndicatorView.Type.CIRCLE -> setColorCircle()
            kz.calsavo.app.core.view.ProgressIndicatorView.Type.SEGMENT -> setColorSegments()
        }
    }

    private fun setColorLine() {
        binding.apply {
            // Negating state_enabled keeps it out of the looked-up state set, so isEnable false
            // picks the selector's disabled entry, and the default color is used when no entry
            // matches. The track is a single color and does not follow isEnable.
            ContextCompat.getColorStateList(context, color.indicatorColorRes)?.let { colorStateList ->
                lineProgress.setIndicatorColor(
                    colorStateList.getColorForState(
                        intArrayOf((if (isEnable) 1 else -1) * android.R.attr.state_enabled),
                        colorStateList.defaultColor
                    )
                )
            }
            lineProgress.setTrackColor(ContextCompat.getColor(context, color.trackColorRes))
        }
    }

    /**
     * The tint is a color state list, so each view's color follows its own selected and enabled
     * flags, which setupIsEnabled and setupProgress set afterwards.
     */
    private fun setColorViewList() {
        viewList.forEach { view ->
            view.backgroundTintList = ContextCompat.getColorStateList(context, color.backgroundRes)
        }
    }

    /**
     * Sends the track color as the inactive color and the state-dependent indicator color as the
     * active one, picked the same way as in setColorLine.
     */
    private fun setColorSegments() {
        binding.apply {
            ContextCompat.getColorStateList(context, color.indicatorColorRes)?.let { colorStateList ->
                segmentsProgress.setColors(
                    colorInactive = ContextCompat.getColor(context, color.trackColorRes),
                    colorActive = colorStateList.getColorForState(
                        intArrayOf((if (isEnable) 1 else -1) * android.R.attr.state_enabled),
                        colorStateList.defaultColor
                    )
                )
            }
        }
    }

    /**
     * Uses the same color choice as setColorLine, applied to the circle child.
     */
    private fun setColorCircle() {
        binding.apply {
            ContextCompat.getColorStateList(context, color.indicatorColorRes)?.let { colorStateList ->
                circleProgress.setIndicatorColor(
                    colorStateList.getColorForState(
                        intArrayOf((if (isEnable) 1 else -1) * android.R.attr.state_enabled),
                        colorStateList.defaultColor
                    )
                )
            }
            circleProgress.setTrackColor(ContextCompat.getColor(context, color.trackColorRes))
        }
    }

    /**
     * The sizes and margins here are applied through .dp, the DEFAULT_MAX values feed
     * Type.defaultMax, and the animation times are in milliseconds.
     */
    companion object {
        private const val MARGIN_DOTS = 12
        private const val HEIGHT_DOTS = 8

        private const val MARGIN_SECTIONS = 4
        private const val HEIGHT_SECTIONS = 4

        private const val DEFAULT_MAX_LINE = 100

        private const val DEFAULT_MAX_CIRCLE = 100

        private const val DEFAULT_MAX_DOTS = 5

        private const val DEFAULT_MAX_SECTION = 6

        private const val DEFAULT_MAX_SEGMENT = 25

        private const val PROPERTIE_NAME_PROGRESS = "progress"
        private const val ANIM_DELAY = 400L
        private const val ANIM_DURATION = 1200L
    }

}
