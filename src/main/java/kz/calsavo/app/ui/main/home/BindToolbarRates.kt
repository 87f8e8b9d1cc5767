package kz.calsavo.app.ui.main.home

/**
 * Toolbar callback reading homeNavigator from the fragment when invoked, then opening rates.
 */
private class BindToolbarRates(private val fragment: HomeFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.homeNavigator.openRatesActivity()
    }
}
