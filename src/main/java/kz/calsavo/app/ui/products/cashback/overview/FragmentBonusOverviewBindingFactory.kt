/*
 * Binds the whole FragmentBonusOverviewBinding to the fragment's root view. requireView throws if
 * no view is present.
 */
package kz.calsavo.app.ui.products.cashback.overview

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import kz.calsavo.app.databinding.FragmentBonusOverviewBinding

class FragmentBonusOverviewBindingFactory : (Fragment) -> ViewBinding {

    override fun invoke(fragment: Fragment): ViewBinding {
        return FragmentBonusOverviewBinding.bind(fragment.requireView())
    }
}
