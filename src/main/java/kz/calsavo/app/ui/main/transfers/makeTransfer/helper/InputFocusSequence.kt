/*
 * Links a fragment's text fields into a keyboard chain. Next jumps to the following field that can
 * take focus, and the last field gets Done, which hides the keyboard. A subclass fills
 * viewFocusSequence in setupSequence, and setupFocusSequence then sets options and listeners by
 * each field's position. Fields are checked for focus when Next is pressed, so a field hidden
 * later is skipped without a rebuild.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.helper

import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import kz.calsavo.app.R
import kz.calsavo.app.core.utils.hideKeyboard
import kz.calsavo.app.core.utils.showKeyboard
import kz.calsavo.app.databinding.ItemDestinationCardBinding
import kz.calsavo.app.databinding.ItemDestinationContactBinding
import kz.calsavo.app.databinding.LayoutAmountBinding
import kz.calsavo.app.databinding.LayoutCardHolderNameBinding
import kz.calsavo.app.databinding.LayoutNotesBinding

abstract class InputFocusSequence(protected val fragment: Fragment) {

    /**
     * The listeners read this list by index when Next is pressed, so changing it after setup
     * changes where Next leads.
     */
    protected val viewFocusSequence = mutableListOf<FocusView>()

    /**
     * Each binding is bound on every read to the layout on the fragment's current view; a fragment
     * whose view lacks that layout gets a copy inflated with no parent view.
     */
    protected val notesBinding: LayoutNotesBinding
        get() = bindOnScreen(R.id.layoutNotes, LayoutNotesBinding::bind, LayoutNotesBinding::inflate)
    protected val cardHolderNameBinding: LayoutCardHolderNameBinding
        get() = bindOnScreen(R.id.layoutCardHolderName, LayoutCardHolderNameBinding::bind, LayoutCardHolderNameBinding::inflate)

    protected val amountBinding: LayoutAmountBinding
        get() = bindOnScreen(R.id.layoutAmount, LayoutAmountBinding::bind, LayoutAmountBinding::inflate)
    protected val destContactBinding: ItemDestinationContactBinding
        get() = bindOnScreen(R.id.layoutPhoneDestination, ItemDestinationContactBinding::bind, ItemDestinationContactBinding::inflate)
    protected val destCardBinding: ItemDestinationCardBinding
        get() = bindOnScreen(R.id.layoutCardDestination, ItemDestinationCardBinding::bind, ItemDestinationCardBinding::inflate)

    /**
     * Each read binds again, so two reads can give different binding objects. When the layout is
     * inflated, every read makes new, separate views.
     */
    private fun <T> bindOnScreen(id: Int, bind: (View) -> T, inflate: (LayoutInflater) -> T): T =
        fragment.view?.findViewById<View>(id)?.let(bind) ?: inflate(LayoutInflater.from(fragment.context))

    fun setupFocusSequence() {
        // Clearing first means a second call rebuilds the list instead of adding duplicates.
        viewFocusSequence.clear()
        setupSequence()
        viewFocusSequence.forEachIndexed { index, focusView ->
            focusView.editText?.apply {
                // The last entry also gets plain wrapping text, which replaces any input type it
                // had before.
                if (index == viewFocusSequence.lastIndex) {
                    imeOptions = EditorInfo.IME_ACTION_DONE
                    inputType = InputType.TYPE_CLASS_TEXT
                    maxLines = Integer.MAX_VALUE
                    setHorizontallyScrolling(false)
                    setOnEditorActionListener { _, actionId, _ ->
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            hideKeyboard()
                            true
                        } else false
                    }
                } else {
                    imeOptions = EditorInfo.IME_ACTION_NEXT
                    // "Next" moves to the first following field that is currently focusable
                    setOnEditorActionListener { _, actionId, _ ->
                        if (actionId == EditorInfo.IME_ACTION_NEXT) {
                            // With five fields and index 1, entries 2 to 4 are checked in order,
                            // and the keyboard hides if none can take focus.
                            val nextFocusView =
                                viewFocusSequence.subList(index + 1, viewFocusSequence.size)
                                    .firstOrNull { it.isFocusable() }?.editText
                            if (nextFocusView == null) {
                                hideKeyboard()
                            } else {
                                fragment.context?.let {
                                    showKeyboard(nextFocusView, it)
                                    // Moves the cursor to the end so that typing adds to the
                                    // existing text.
                                    if (nextFocusView.text.isNullOrBlank().not()) {
                                        nextFocusView.setSelection(nextFocusView.length())
                                    }
                                }
                            }
                            // Returning true consumes the action, so the platform's own Next focus
                            // move does not run as well.
                            return@setOnEditorActionListener true
                        } else false
                    }
                }
            }
        }
    }

    protected abstract fun setupSequence()

    /**
     * Does nothing while the fragment has no activity.
     */
    private fun hideKeyboard() {
        fragment.activity?.hideKeyboard()
    }
}
