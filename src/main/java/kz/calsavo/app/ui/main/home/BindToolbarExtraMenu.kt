/*
 * Toolbar callback that reads the fragment's homeNavigator at click time, not construction time.
 */
package kz.calsavo.app.ui.main.home

private class BindToolbarExtraMenu(private val fragment: HomeFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.homeNavigator.openExtraMenuActivity()
    }
}
