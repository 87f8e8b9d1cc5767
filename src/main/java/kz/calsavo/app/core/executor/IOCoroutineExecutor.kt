package kz.calsavo.app.core.executor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs work on the IO dispatcher for objects that have no scope of their own, such as paging data
 * sources. Cancelling [viewModelScope] cancels all work started here.
 */
class IOCoroutineExecutor : ViewModel() {

    fun doWork(block: suspend CoroutineScope.() -> Unit): Job =
        viewModelScope.launch(Dispatchers.IO, block = block)
}
