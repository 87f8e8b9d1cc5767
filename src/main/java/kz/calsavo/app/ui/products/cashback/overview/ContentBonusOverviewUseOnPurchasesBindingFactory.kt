/*
 * Wraps the fragment's inflated view in ContentBonusOverviewUseOnPurchasesBinding. It needs a live
 * view, because requireView throws when the fragment has none.
 */
package kz.calsavo.app.ui.products.cashback.overview

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import kz.calsavo.app.databinding.ContentBonusOverviewUseOnPurchasesBinding

class ContentBonusOverviewUseOnPurchasesBindingFactory : (Fragment) -> ViewBinding {
    override fun invoke(fragment: Fragment): ViewBinding {
        return ContentBonusOverviewUseOnPurchasesBinding.bind(fragment.requireView())
    }
}
