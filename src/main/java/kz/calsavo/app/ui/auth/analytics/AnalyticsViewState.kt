/*
 * Keeps a map of view state values and reports a change only when both keys are stored and their
 * values differ, null counting as a value.
 */
package kz.calsavo.app.ui.auth.analytics

class AnalyticsViewState {
    private val viewState = mutableMapOf<String, String?>()

    fun setState(viewKey: String, viewValue: String?) {
        viewState[viewKey] = viewValue
    }

    fun isStateChanged(firstKey: String, secondKey: String): Boolean = viewState
        .contains(firstKey) && viewState.contains(secondKey) && viewState[firstKey] != viewState[secondKey]

    fun clear() {
        viewState.clear()
    }

}
