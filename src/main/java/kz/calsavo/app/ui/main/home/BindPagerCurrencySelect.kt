package kz.calsavo.app.ui.main.home

/**
 * Passes the pager's selected value and card id, in that order, to
 * showSelectCurrencyDialogFragment.
 */
private class BindPagerCurrencySelect(
    private val navigator: HomeNavigator
) : Function2<String, String, Unit> {

    override fun invoke(selected: String, cardId: String) =
        navigator.showSelectCurrencyDialogFragment(selected, cardId)
}
