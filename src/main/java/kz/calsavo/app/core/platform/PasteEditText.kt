/*
 * An EditText that lets a registered listener take over the paste action from the text context
 * menu.
 */
package kz.calsavo.app.core.platform

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class PasteEditText : AppCompatEditText {

    private var listener: OnPasteListener? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    fun setOnPasteListener(listener: OnPasteListener?) {
        this.listener = listener
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        val listener = listener
        // Only the paste item goes to the listener, and only when one is set. Its return value
        // becomes the result and the default paste is not run; every other item gets the standard
        // behaviour.
        return if (id == android.R.id.paste && listener != null) listener.onPaste() else super.onTextContextMenuItem(id)
    }

    interface OnPasteListener {
        fun onPaste(): Boolean
    }
}
