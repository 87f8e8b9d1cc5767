/*
 * Debounces search text on the lifecycle's coroutine scope: each change restarts the wait, so only
 * a query left alone for debouncePeriod ms reaches the callback.
 */
package kz.calsavo.app.ui.referral.fragments.contacts

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kz.calsavo.app.core.platform.SearchTextChangedListener

class DebounceSearchListener(
    lifecycle: Lifecycle,
    private val onDebounceQueryTextChange: (String) -> Unit
) : SearchTextChangedListener, LifecycleObserver {

    private val coroutineScope = lifecycle.coroutineScope
    var debouncePeriod: Long = 300L
    private var searchJob: Job? = null

    override fun onSearchTextChanged(query: String) {
        // Typing "a" then "ab" 100 ms apart cancels the first job, so only "ab" is delivered.
        searchJob?.cancel()
        searchJob = coroutineScope.launch {
            delay(debouncePeriod)
            onDebounceQueryTextChange(query)
        }
    }
}
