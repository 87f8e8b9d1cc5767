package kz.calsavo.app.core.utils

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import kz.calsavo.app.R

/**
 * Finds the keyboard height with an invisible popup. The popup is zero-width and full-height, and
 * its visible frame shrinks when the input method opens.
 */
class KeyboardHeightProvider(private val activity: Activity) : PopupWindow(activity) {

    private val popupView: View

    private val parentView: View

    /**
     * No real height equals -1000, so the first layout always notifies, even with a height of 0.
     */
    private var keyboardLastHeight = -1000

    private var observer: KeyboardHeightObserver? = null

    interface KeyboardHeightObserver {
        /**
         * on keyboard height changed.
         *
         * @param height
         * The height of the keyboard.
         * @param orientation
         * Portrait 1, Landscape 2.
         */
        fun onKeyboardHeightChanged(height: Int, orientation: Int)
    }

    private val screenOrientation: Int
        get() = activity.resources.configuration.orientation

    /**
     * Construct a new KeyboardHeightProvider and init it.
     *
     * @param activity The Activity.
     */
    init {
        val inflator = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        popupView = inflator.inflate(R.layout.popupwindow, null, false)

        contentView = popupView

        // ADJUST_RESIZE makes the popup's visible frame shrink above the keyboard. That shrink is
        // what handleOnGlobalLayout measures.
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE

        inputMethodMode = INPUT_METHOD_NEEDED

        parentView = activity.findViewById(android.R.id.content)

        // Zero width means the popup takes no horizontal space on screen.
        width = 0

        height = WindowManager.LayoutParams.MATCH_PARENT

        popupView.viewTreeObserver.addOnGlobalLayoutListener {
            if (popupView != null) {
                handleOnGlobalLayout()
            }
        }
    }

    /**
     * Start the KeyboardHeightProvider, this must be called after the onResume of the Activity.
     * PopupWindows are not allowed to be registered before the onResume has finished
     * of the Activity.
     */
    fun start() {

        // Before the activity window is attached the token is null, and showing the popup then
        // would fail. Calling this again while the popup is showing does nothing.
        if (!isShowing && parentView.windowToken != null) {
            setBackgroundDrawable(ColorDrawable(0))

            showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0)
        }
    }

    /**
     * close the keyboard height provider,
     * this provider will not be used anymore.
     */
    fun close() {
        // The observer is cleared before dismiss, so no callback arrives after close.
        observer = null
        dismiss()
    }

    /**
     * Set the keyboard height observer to this provider. The
     * observer will be notified when the keyboard height has changed.
     * For example when the keyboard is opened or closed.
     *
     * @param observer The observer to be added to this provider.
     */
    fun setKeyboardHeightObserver(observer: KeyboardHeightObserver?) {
        this.observer = observer
    }

    private fun handleOnGlobalLayout() {

        val screenSize = Point()
        activity.windowManager.defaultDisplay.getSize(screenSize)


        val rect = Rect()
        popupView.getWindowVisibleDisplayFrame(rect)

        val orientation = screenOrientation

        // For example, a screen height of 2000 with the visible frame ending at 1200 gives a
        // keyboard height of 800.
        val keyboardHeight = screenSize.y - rect.bottom

        // The observer hears only about changes. Repeated layouts with the same height stay
        // silent.
        if (keyboardHeight != keyboardLastHeight) {

            keyboardLastHeight = keyboardHeight

            if (keyboardHeight == 0) {
                notifyKeyboardHeightChanged(keyboardHeight, orientation)
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                notifyKeyboardHeightChanged(keyboardHeight, orientation)
            } else {
                notifyKeyboardHeightChanged(keyboardHeight, orientation)
            }
        }

    }

    private fun notifyKeyboardHeightChanged(height: Int, orientation: Int) {
        observer?.onKeyboardHeightChanged(height, orientation)
    }

    companion object {
        private val TAG = "KeyboardHeightProvider"
    }
}
