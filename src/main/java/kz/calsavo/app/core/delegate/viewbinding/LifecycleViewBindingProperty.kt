package kz.calsavo.app.core.delegate.viewbinding

import android.os.Handler
import android.os.Looper
import androidx.annotation.MainThread
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A view binding made on first access and released when the lifecycle it belongs to is destroyed
 * (for a fragment the view's lifecycle, for an activity its own), so that no destroyed view is
 * kept. [onViewDestroyed] gets each binding as it is released.
 */
abstract class LifecycleViewBindingProperty<in R : Any, T : ViewBinding>(
    private val viewBinder: (R) -> T,
    private val onViewDestroyed: (T) -> Unit
) : ReadOnlyProperty<R, T> {

    private var viewBinding: T? = null
    private var bindingOwner: LifecycleOwner? = null

    protected abstract fun getLifecycleOwner(thisRef: R): LifecycleOwner

    @MainThread
    override fun getValue(thisRef: R, property: KProperty<*>): T {
        val owner = getLifecycleOwner(thisRef)
        // A fragment gets a new view lifecycle owner with each new view, so a binding of an
        // earlier view is never handed out.
        viewBinding?.takeIf { bindingOwner === owner }?.let { return it }
        val binding = viewBinder(thisRef)
        val lifecycle = owner.lifecycle
        if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
            viewBinding = binding
            bindingOwner = owner
            lifecycle.addObserver(ReleaseOnDestroy(binding))
        }
        return binding
    }

    private fun release(binding: T) {
        if (viewBinding === binding) {
            viewBinding = null
            bindingOwner = null
        }
        onViewDestroyed(binding)
    }

    private inner class ReleaseOnDestroy(private val binding: T) : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event != Lifecycle.Event.ON_DESTROY) return
            source.lifecycle.removeObserver(this)
            // ON_DESTROY comes before onDestroyView()/onDestroy(), which may still use the
            // binding, so it is released right after them.
            mainHandler.post { release(binding) }
        }
    }

    private companion object {
        val mainHandler = Handler(Looper.getMainLooper())
    }
}
