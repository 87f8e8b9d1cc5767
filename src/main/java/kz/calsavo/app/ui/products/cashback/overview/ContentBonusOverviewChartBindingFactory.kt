/*
 * Binds ContentBonusOverviewChartBinding to the fragment's existing view. It must be called while
 * that view exists, or requireView throws.
 */
package kz.calsavo.app.ui.products.cashback.overview

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import kz.calsavo.app.databinding.ContentBonusOverviewChartBinding

class ContentBonusOverviewChartBindingFactory : (Fragment) -> ViewBinding {
    override fun invoke(fragment: Fragment): ViewBinding {
        return ContentBonusOverviewChartBinding.bind(fragment.requireView())
    }
}
