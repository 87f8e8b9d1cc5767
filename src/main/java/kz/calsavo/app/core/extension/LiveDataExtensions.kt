/*
 * Forwards LiveData.observe values to a Kotlin lambda; the Unit overload drops the value so
 * callers can pass a lambda with no argument.
 */
package kz.calsavo.app.core.extension

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

fun <T> LiveData<T>.observeData(owner: LifecycleOwner, observer: (T) -> Unit) =
        observe(owner) {
            observer(it)
        }

fun LiveData<Unit>.observeData(owner: LifecycleOwner, observer: () -> Unit) =
        observe(owner) {
            observer()
        }
