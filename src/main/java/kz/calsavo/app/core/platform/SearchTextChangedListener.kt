package kz.calsavo.app.core.platform

/**
 * Receives the text typed into a search field.
 */
interface SearchTextChangedListener {
    fun onSearchTextChanged(query: String)
}
