/*
 * Turns a Fragment into the create-bid view binding by binding to the view the fragment already
 * has.
 */
package kz.calsavo.app.ui.exchange.bids.create

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.jvm.internal.Lambda
import kz.calsavo.app.databinding.FragmentCreateBidBinding

internal class CreateBidBindingProvider : Lambda<ViewBinding>(1), (Fragment) -> ViewBinding {

    /**
     * requireView throws if the fragment has no view yet, so this only works once the view exists.
     */
    override fun invoke(fragment: Fragment): ViewBinding = FragmentCreateBidBinding.bind(fragment.requireView())
}
