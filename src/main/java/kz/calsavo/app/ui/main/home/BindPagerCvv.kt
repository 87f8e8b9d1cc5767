package kz.calsavo.app.ui.main.home

/**
 * Forwards a card id from the pager to HomeViewModel.onCvvClicked.
 */
private class BindPagerCvv(
    private val viewModel: HomeViewModel
) : Function1<String, Unit> {

    override fun invoke(cardId: String) =
        viewModel.onCvvClicked(cardId)
}
