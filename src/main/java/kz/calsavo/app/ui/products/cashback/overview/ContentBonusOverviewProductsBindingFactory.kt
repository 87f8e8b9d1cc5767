/*
 * Binds ContentBonusOverviewProductsBinding to the fragment's root view. It only works between
 * view creation and destruction, since requireView throws otherwise.
 */
package kz.calsavo.app.ui.products.cashback.overview

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import kz.calsavo.app.databinding.ContentBonusOverviewProductsBinding

class ContentBonusOverviewProductsBindingFactory : (Fragment) -> ViewBinding {
    override fun invoke(fragment: Fragment): ViewBinding {
        return ContentBonusOverviewProductsBinding.bind(fragment.requireView())
    }
}
