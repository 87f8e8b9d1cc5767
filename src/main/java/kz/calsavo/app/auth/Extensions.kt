/*
 * Wraps LiveData observation of auth state, forex push events, forex instrument pushes and balance
 * pushes as LifecycleOwner extensions. Each one picks a Fragment's view lifecycle owner, or the
 * owner itself otherwise, and passes each emitted value on to the caller's block.
 */
package kz.calsavo.app.auth

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import kz.calsavo.app.core.push.BalanceUpdater
import kz.calsavo.app.core.push.ForexUpdater
import kz.calsavo.app.core.push.payload.BalancePushData
import kz.calsavo.app.core.push.payload.ForexEventType
import kz.calsavo.app.core.push.payload.ForexPushData

fun LifecycleOwner.observeAuthState(block: (state: State) -> Unit) {
    // Reading viewLifecycleOwner throws unless the Fragment's view exists, so call these between
    // onCreateView and onDestroyView. Observers are then removed when the view is destroyed.
    val owner = if (this is Fragment) viewLifecycleOwner else this
    AuthState.authLiveData().observe(owner, Observer { state ->
        block(state)
    })
}

fun LifecycleOwner.observeForexPush(vararg filter: ForexEventType, block: () -> Unit) {
    val owner = if (this is Fragment) viewLifecycleOwner else this
    ForexUpdater.forexEventsData.observe(owner, Observer { type ->
        if (filter.contains(type))
            block()
    })
}

fun LifecycleOwner.observePushFinancialInstrument(block: (data: ForexPushData) -> Unit) {
    val owner = if (this is Fragment) viewLifecycleOwner else this
    ForexUpdater.forexPushData.observe(owner, Observer { data ->
        block(data)
    })
}

fun LifecycleOwner.observePushBalance(block: (data: BalancePushData) -> Unit) {
    val owner = if (this is Fragment) viewLifecycleOwner else this
    BalanceUpdater.balancePushData.observe(owner, Observer { data ->
        block(data)
    })
}
