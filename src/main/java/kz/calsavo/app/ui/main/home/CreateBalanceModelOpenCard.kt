package kz.calsavo.app.ui.main.home

/**
 * No-argument callback that calls the fragment's openCardAccount each time it runs.
 */
private class CreateBalanceModelOpenCard(
    private val fragment: HomeFragment
) : Function0<Unit> {

    override fun invoke() {
        fragment.openCardAccount()
    }
}
