/*
 * Binds ContentBonusSelectedCategoryBinding to the fragment's existing view. Calling it before the
 * view exists or after it is gone makes requireView throw.
 */
package kz.calsavo.app.ui.products.cashback.overview

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import kz.calsavo.app.databinding.ContentBonusSelectedCategoryBinding

class ContentBonusSelectedCategoryBindingFactory : (Fragment) -> ViewBinding {
    override fun invoke(fragment: Fragment): ViewBinding {
        return ContentBonusSelectedCategoryBinding.bind(fragment.requireView())
    }
}
