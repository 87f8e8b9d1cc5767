package kz.calsavo.app.core.platform

/**
 * A screen that follows the soft keyboard's height (forwarded by
 * BaseKeyboardHeightProviderActivity); 0 when the keyboard is closed.
 */
interface KeyBoardHeightChangeListener {
    fun onKeyboardHeightChanged(height: Int)
}
