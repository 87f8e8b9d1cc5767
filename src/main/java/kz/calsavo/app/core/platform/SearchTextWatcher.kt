package kz.calsavo.app.core.platform

import android.text.Editable
import android.text.TextWatcher

/**
 * Hands every change of a search field's text to the listener at once (debouncing is the
 * listener's business, see DebounceSearchListener).
 */
class SearchTextWatcher : TextWatcher {

    private var searchListener: SearchTextChangedListener? = null

    fun setSearchListener(listener: SearchTextChangedListener?) {
        searchListener = listener
    }

    override fun afterTextChanged(s: Editable?) {
        searchListener?.onSearchTextChanged(s?.toString().orEmpty())
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
}
