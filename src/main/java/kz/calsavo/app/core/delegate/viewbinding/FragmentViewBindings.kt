package kz.calsavo.app.core.delegate.viewbinding

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback

/**
 * A fragment's view binding, released with the fragment's view.
 */
class FragmentViewBindingProperty<in F : Fragment, T : ViewBinding>(
    viewBinder: (F) -> T,
    onViewDestroyed: (T) -> Unit
) : LifecycleViewBindingProperty<F, T>(viewBinder, onViewDestroyed) {

    override fun getLifecycleOwner(thisRef: F): LifecycleOwner = thisRef.viewLifecycleOwner
}

/**
 * Binds the fragment's view with [bindingBlock], for example `FragmentXBinding::bind`.
 */
fun <T : ViewBinding> Fragment.viewBindingFragment(
    bindingBlock: (View) -> T
): ReadOnlyProperty<Fragment, T> =
    FragmentViewBindingProperty({ fragment: Fragment -> bindingBlock(fragment.requireView()) }, emptyVbCallback())

/**
 * Binds the fragment's view with the static `bind(View)` of the binding class [T].
 */
inline fun <reified T : ViewBinding> Fragment.viewBindingFragment(): ReadOnlyProperty<Fragment, T> {
    val bind = T::class.java.getMethod("bind", View::class.java)
    return viewBindingFragment { view -> bind.invoke(null, view) as T }
}

fun <T : ViewBinding> Fragment.viewBinding(vbFactory: (View) -> T): ReadOnlyProperty<Fragment, T> =
    viewBindingFragment(vbFactory)

/**
 * Makes the binding with [viewBinder] and hands it to [vbCallback] when the view is destroyed.
 */
fun <F : Fragment, T : ViewBinding> F.viewBindingFragmentWithCallbacks(
    viewBinder: (F) -> T,
    vbCallback: (T) -> Unit
): ReadOnlyProperty<F, T> = FragmentViewBindingProperty(viewBinder, vbCallback)

@JvmName("viewBindingFragmentWithCallbacksOf")
fun <F : Fragment, T : ViewBinding> viewBindingFragmentWithCallbacks(
    fragment: F,
    viewBinder: (F) -> T,
    vbCallback: (T) -> Unit
): ReadOnlyProperty<F, T> = fragment.viewBindingFragmentWithCallbacks(viewBinder, vbCallback)

object FragmentViewBindings {

    fun <F : Fragment, T : ViewBinding> viewBindingFragmentWithCallbacks(
        fragment: F,
        viewBinder: (F) -> T,
        vbCallback: (T) -> Unit
    ): ReadOnlyProperty<F, T> = fragment.viewBindingFragmentWithCallbacks(viewBinder, vbCallback)
}
