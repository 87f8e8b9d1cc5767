/*
 * Extension functions for Android views, dialogs, pagers, lists, tabs and themes. Click handlers
 * are wrapped in SafeClickListener or SafeDialogButtonClickListener before being installed. The
 * positive and negative dialog builders route through two private setSafeButton overloads, one for
 * a resource title and one for a String title. The other helpers are independent and share no
 * state, each either changing a view property or registering a listener on the receiver.
 */
package kz.calsavo.app.core.extension

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView

import androidx.annotation.AttrRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback

import com.google.android.material.tabs.TabLayout

import kz.calsavo.app.core.platform.SafeClickListener
import kz.calsavo.app.core.platform.SafeDialogButtonClickListener

/**
 * View holds a single OnClickListener, so this replaces any listener set earlier.
 */
fun View.setSafeOnClickListener(onSafeClick: (View) -> Unit) {
    val safeClickListener = SafeClickListener {
        onSafeClick(it)
    }
    setOnClickListener(safeClickListener)
}

/**
 * The listener removes itself after its first callback, so each call runs the action once. If the
 * action throws, the removal is skipped and the listener stays registered.
 */
fun View.doOnGlobalLayoutOnce(action: (View) -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            action(this@doOnGlobalLayoutOnce)
            viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    })
}

/**
 * Returns the same builder so calls can be chained. A null callback still installs the wrapper,
 * which then does nothing on click.
 */
fun AlertDialog.Builder.setSafePositiveButton(
    title: String,
    onSafeClick: ((dialogInterface: DialogInterface, which: Int) -> Unit)? = null
): AlertDialog.Builder = apply { setSafeButton(onSafeClick, true, title) }

fun AlertDialog.Builder.setSafePositiveButton(
    @StringRes titleRes: Int,
    onSafeClick: ((dialogInterface: DialogInterface, which: Int) -> Unit)? = null
): AlertDialog.Builder = apply { setSafeButton(onSafeClick, true, titleRes) }

/**
 * This builds its listener inline because setSafeButton only chooses between the positive and
 * negative buttons.
 */
fun AlertDialog.Builder.setSafeNeutralButton(
    @StringRes titleRes: Int,
    onSafeClick: ((dialogInterface: DialogInterface, which: Int) -> Unit)? = null
): AlertDialog.Builder = this.setNeutralButton(
    titleRes,
    SafeDialogButtonClickListener { dialogInterface, i ->
        onSafeClick?.invoke(dialogInterface, i)
    }
)

fun AlertDialog.Builder.setSafeNegativeButton(
    title: String,
    onSafeClick: ((dialogInterface: DialogInterface, which: Int) -> Unit)? = null
): AlertDialog.Builder = apply { setSafeButton(onSafeClick, false, title) }

fun AlertDialog.Builder.setSafeNegativeButton(
    @StringRes titleRes: Int,
    onSafeClick: ((dialogInterface: DialogInterface, which: Int) -> Unit)? = null
): AlertDialog.Builder = apply { setSafeButton(onSafeClick, false, titleRes) }

/**
 * isPositive false selects the negative button, and the neutral button never comes here.
 */
private fun AlertDialog.Builder.setSafeButton(
    onSafeClick: ((dialogInterface: DialogInterface, which: Int) -> Unit)?,
    isPositive: Boolean,
    @StringRes titleRes: Int
) {
    val clickListener = SafeDialogButtonClickListener { dialogInterface, i ->
        onSafeClick?.invoke(dialogInterface, i)
    }
    if (isPositive) {
        setPositiveButton(titleRes, clickListener)
    } else {
        setNegativeButton(titleRes, clickListener)
    }
}

/**
 * Mirrors the resource overload, passing the String title to the builder instead.
 */
private fun AlertDialog.Builder.setSafeButton(
    onSafeClick: ((dialogInterface: DialogInterface, which: Int) -> Unit)?,
    isPositive: Boolean,
    title: String
) {
    val clickListener = SafeDialogButtonClickListener { dialogInterface, i ->
        onSafeClick?.invoke(dialogInterface, i)
    }
    if (isPositive) {
        setPositiveButton(title, clickListener)
    } else {
        setNegativeButton(title, clickListener)
    }
}

fun ViewPager.doOnPageSelected(action: (position: Int) -> Unit) {
    // This clears every page listener on the pager, including ones added elsewhere. A second call
    // therefore replaces the first one's action.
    clearOnPageChangeListeners()
    addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageSelected(position: Int) {
            action(position)
        }
    })
}

/**
 * Unlike the ViewPager version, other callbacks are kept and each call adds one more. The callback
 * is returned so the caller can later pass it to unregisterOnPageChangeCallback.
 */
fun ViewPager2.doOnPageSelected(action: (position: Int) -> Unit): OnPageChangeCallback {
    return object : OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            action(position)
        }
    }.also {
        registerOnPageChangeCallback(it)
    }
}

/**
 * With attachToRoot false, the parent only supplies layout params, and the caller must add the
 * returned view itself.
 */
fun ViewGroup.inflate(@LayoutRes layoutId: Int): View {
    return LayoutInflater
        .from(context)
        .inflate(layoutId, this, false)
}

/**
 * The factory's shape matches a generated binding's inflate(LayoutInflater, ViewGroup, Boolean),
 * and false likewise leaves attaching to the caller.
 */
fun <VB : ViewBinding> ViewGroup.inflateBinding(
    factory: (LayoutInflater, ViewGroup, Boolean) -> VB
): VB = factory(LayoutInflater.from(context), this, false)


/**
 * For example, show=false with makeInvisible=true gives INVISIBLE, which keeps the layout space.
 * With the default false it gives GONE, which frees the space.
 */
fun View.showOrHide(show: Boolean, makeInvisible: Boolean = false) {
    visibility = when (show) {
        true -> VISIBLE
        else -> if (makeInvisible) INVISIBLE else GONE
    }
}

fun Collection<View>.showOrHide(show: Boolean, makeInvisible: Boolean = false) {
    forEach {
        it.showOrHide(show, makeInvisible)
    }
}

fun Collection<View>.show() {
    forEach {
        it.show()
    }
}

fun Collection<View>.hide() {
    forEach {
        it.hide()
    }
}

fun Collection<View>.invisible() {
    forEach {
        it.invisible()
    }
}

fun View.show() {
    visibility = VISIBLE
}

fun View.invisible() {
    visibility = INVISIBLE
}

fun View.hide() {
    visibility = GONE
}

/**
 * Only VISIBLE counts, so INVISIBLE and GONE both return false, and the parents' visibility is not
 * checked.
 */
fun View.isVisible() = visibility == VISIBLE

fun View.isGone() = visibility == GONE

/**
 * Dims the view to half opacity. enable() resets alpha to 1 whatever it was before.
 */
fun View.disable() {
    alpha = .5f
    isClickable = false
    isEnabled = false
}

fun View.enable() {
    alpha = 1f
    isClickable = true
    isEnabled = true
}

fun View.enableOrDisable(value: Boolean) = when (value) {
    true -> enable()
    else -> disable()
}

/**
 * The listener is never removed, so each call adds another block that runs on every scroll.
 */
fun RecyclerView.doOnScrolled(block: (rv: RecyclerView, dx: Int, dy: Int) -> Unit) {
    addOnScrollListener(
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(rv, dx, dy)
                block(rv, dx, dy)
            }
        }
    )
}

fun TextView.setStartDrawable(start: Drawable?) {
    // Indexes 1 to 3 of compoundDrawables are kept and only index 0 is replaced. All four
    // drawables are reset to their intrinsic sizes.
    val (top, end, bottom) = Triple(
        compoundDrawables.getOrNull(1),
        compoundDrawables.getOrNull(2),
        compoundDrawables.getOrNull(3)
    )
    setCompoundDrawablesWithIntrinsicBounds(start, top, end, bottom)
}

fun TextView.getStartDrawable(): Drawable? = compoundDrawables.getOrNull(0)

fun TextView.setTopDrawable(top: Drawable?) {
    val (start, end, bottom) = Triple(
        compoundDrawables.getOrNull(0),
        compoundDrawables.getOrNull(2),
        compoundDrawables.getOrNull(3)
    )
    setCompoundDrawablesWithIntrinsicBounds(start, top, end, bottom)
}

fun TextView.getTopDrawable(): Drawable? = compoundDrawables.getOrNull(1)

fun TextView.setEndDrawable(end: Drawable?) {
    val (start, top, bottom) = Triple(
        compoundDrawables.getOrNull(0),
        compoundDrawables.getOrNull(1),
        compoundDrawables.getOrNull(3)
    )
    setCompoundDrawablesWithIntrinsicBounds(start, top, end, bottom)
}

fun TextView.getEndDrawable(): Drawable? = compoundDrawables.getOrNull(2)

/**
 * resolveRefs true follows attribute references down to the final value. If the attribute is not
 * in the theme, the return value is ignored and data keeps the fresh TypedValue's default of 0.
 */
fun Context.getThemeColor(@AttrRes attribute: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(attribute, typedValue, true)
    return typedValue.data
}

/**
 * requireContext throws IllegalStateException when the fragment is not attached.
 */
fun Fragment.getThemeColor(@AttrRes attribute: Int): Int {
    return requireContext().getThemeColor(attribute)
}

/**
 * Only a new selection calls the listener, so tapping the already selected tab does nothing, and a
 * null tab is skipped.
 */
fun TabLayout.setOnTabClickListener(listener: (tab: TabLayout.Tab) -> Unit) {
    addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.let(listener)
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) { /* no-op */
        }

        override fun onTabReselected(tab: TabLayout.Tab?) { /* no-op */
        }
    })
}

/**
 * Index 2 is the right slot in the left, top, right, bottom order of compoundDrawables.
 */
private const val COMPOUND_DRAWABLE_RIGHT_INDEX = 2

// Invokes the action when a touch is released over the right compound drawable.
fun AppCompatEditText.setOnRightDrawableClickListener(
    action: () -> Unit
) {
    // Returning false leaves the touch to the EditText, so focus and cursor placement still
    // happen. For example, with a width of 600 and a drawable 48 wide, the threshold is 600 - 96 =
    // 504, so a release at x=510 triggers the action and one at x=500 does not.
    setOnTouchListener { _, event ->
        when (event.action) {
            // x and width are both in the view's own coordinates. Doubling the
            // drawable width widens the touch area to the left of the icon.
            MotionEvent.ACTION_UP -> if (compoundDrawables[COMPOUND_DRAWABLE_RIGHT_INDEX] != null
                && event.x >= width - compoundDrawables[COMPOUND_DRAWABLE_RIGHT_INDEX].bounds.width() * 2
            ) {
                action.invoke()
            }
        }
        false
    }
}
