/*
 * Builds view-binding delegates for activities. Every entry point ends in
 * ActivityViewBindingProperty, so the binding is made on first read and released after the
 * activity's ON_DESTROY. viewBindingActivity first finds the root view by id. The viewBinding
 * overloads forward to the builders.
 */
package kz.calsavo.app.core.delegate.viewbinding

import android.view.View
import androidx.activity.ComponentActivity
import androidx.annotation.IdRes
import androidx.core.app.ActivityCompat
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback

/**
 * An activity's view binding, released when the activity is destroyed.
 */
class ActivityViewBindingProperty<in A : ComponentActivity, T : ViewBinding>(
    viewBinder: (A) -> T,
    onViewDestroyed: (T) -> Unit
) : LifecycleViewBindingProperty<A, T>(viewBinder, onViewDestroyed) {

    /**
     * The activity is its own lifecycle owner and, unlike a fragment's view owner, it never
     * changes, so the first binding is reused until the activity is destroyed.
     */
    override fun getLifecycleOwner(thisRef: A): LifecycleOwner = thisRef
}

/**
 * Binds the view with id [viewBindingRootId] of the activity's content with [vbFactory].
 */
fun <A : ComponentActivity, T : ViewBinding> A.viewBindingActivity(
    vbFactory: (View) -> T,
    @IdRes viewBindingRootId: Int
): ReadOnlyProperty<A, T> = viewBindingActivityWithCallbacks(emptyVbCallback()) { activity ->
    vbFactory(ActivityCompat.requireViewById(activity, viewBindingRootId))
}

/**
 * Same as viewBindingActivity, so requireViewById throws on first read if no view has that id.
 */
fun <A : ComponentActivity, T : ViewBinding> A.viewBinding(
    vbFactory: (View) -> T,
    @IdRes viewBindingRootId: Int
): ReadOnlyProperty<A, T> = viewBindingActivity(vbFactory, viewBindingRootId)

fun <A : ComponentActivity, T : ViewBinding> A.viewBinding(
    onViewDestroyed: (T) -> Unit,
    viewBinder: (A) -> T
): ReadOnlyProperty<A, T> = viewBindingActivityWithCallbacks(onViewDestroyed, viewBinder)

/**
 * Makes the binding with [viewBinder] and hands it to [onViewDestroyed] when the activity is
 * destroyed.
 */
fun <A : ComponentActivity, T : ViewBinding> A.viewBindingActivityWithCallbacks(
    onViewDestroyed: (T) -> Unit,
    viewBinder: (A) -> T
): ReadOnlyProperty<A, T> = ActivityViewBindingProperty(viewBinder, onViewDestroyed)

@JvmName("viewBindingActivityWithCallbacksOf")
fun <A : ComponentActivity, T : ViewBinding> viewBindingActivityWithCallbacks(
    activity: A,
    onViewDestroyed: (T) -> Unit,
    viewBinder: (A) -> T
): ReadOnlyProperty<A, T> = activity.viewBindingActivityWithCallbacks(onViewDestroyed, viewBinder)
