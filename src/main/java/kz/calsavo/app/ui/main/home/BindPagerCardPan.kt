package kz.calsavo.app.ui.main.home

/**
 * Forwards a card id from the pager to HomeViewModel.onCardPanRequested.
 */
private class BindPagerCardPan(
    private val viewModel: HomeViewModel
) : Function1<String, Unit> {

    override fun invoke(cardId: String) =
        viewModel.onCardPanRequested(cardId)
}
