package kz.calsavo.app.core.extension

import androidx.fragment.app.Fragment

/**
 * Reads the fragment argument [key] on first access. The value must be of type T (null when the
 * argument is absent, so T is nullable for optional arguments).
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
fun <T> Fragment.lazyArg(key: String): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    requireArguments().get(key) as T
}
