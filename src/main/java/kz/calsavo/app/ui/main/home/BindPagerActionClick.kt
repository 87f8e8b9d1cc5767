/*
 * Adapts a pager action-item click into a call to the fragment's onMainProductPagerActionClicked.
 */
package kz.calsavo.app.ui.main.home

import kz.calsavo.app.ui.main.home.view.pager.ActionItem

private class BindPagerActionClick(
    private val fragment: HomeFragment
) : Function1<ActionItem, Unit> {

    override fun invoke(item: ActionItem) =
        fragment.onMainProductPagerActionClicked(item)
}
