/*
 * Lets a fragment navigate only while it is still the current destination. Every failure, whether
 * from the check or from navigate itself, is logged with Timber and shown as a
 * something_went_wrong toast when the fragment still has a context.
 */
package kz.calsavo.app.core.extension

import android.net.Uri
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.findNavController
import kz.calsavo.app.R
import timber.log.Timber

inline fun Fragment.navigateSafe(@IdRes resId: Int, args: Bundle? = null,
                                 navOptions: NavOptions? = null, navigatorExtras: Navigator.Extras? = null) {
    runCatching {
        // When mayNavigate returns false, nothing happens here because it has already logged and
        // shown the toast; only exceptions thrown by navigate reach getOrElse.
        if (mayNavigate()) findNavController().navigate(resId, args, navOptions, navigatorExtras)
    }.getOrElse {
        Timber.e(it, "Fail navigate after checking")
        context?.showToast(R.string.something_went_wrong)
    }
}

inline fun Fragment.navigateSafe(deepLink: Uri, navOptions: NavOptions? = null, navigatorExtras: Navigator.Extras? = null) {
    runCatching {
        if (mayNavigate()) findNavController().navigate(deepLink, navOptions, navigatorExtras)
    }.getOrElse {
        Timber.e(it, "Fail navigate after checking")
        context?.showToast(R.string.something_went_wrong)
    }
}

inline fun Fragment.navigateSafe(directions: NavDirections, navOptions: NavOptions? = null) {
    runCatching {
        if (mayNavigate()) findNavController().navigate(directions, navOptions)
    }.getOrElse {
        Timber.e(it, "Fail navigate after checking")
        context?.showToast(R.string.something_went_wrong)
    }
}

inline fun Fragment.navigateSafe(directions: NavDirections, navigatorExtras: Navigator.Extras) {
    runCatching {
        if (mayNavigate()) findNavController().navigate(directions, navigatorExtras)
    }.getOrElse {
        Timber.e(it, "Fail navigate after checking")
        context?.showToast(R.string.something_went_wrong)
    }
}

/**
 * Stores the first destination id it sees in a view tag and refuses once the controller has moved
 * on. For example, shown at A, the first call tags the view with A; after navigating to B, a
 * second tap on the old screen compares B with A and returns false.
 */
inline fun Fragment.mayNavigate(): Boolean {
    return runCatching {
        val currentDestination = findNavController().currentDestination?.id
        // With no view, the current destination is used and nothing is stored, so the check
        // passes.
        val externalDestination = view?.getTag(R.id.tag_navigation_destination_id) ?: currentDestination
        if (currentDestination != externalDestination) error("May not navigate: current destination is not the current fragment.")
        view?.setTag(R.id.tag_navigation_destination_id, externalDestination)
        true
    }.getOrElse {
        Timber.e(it, "Foil in navigation")
        context?.showToast(R.string.something_went_wrong)
        false
    }
}
