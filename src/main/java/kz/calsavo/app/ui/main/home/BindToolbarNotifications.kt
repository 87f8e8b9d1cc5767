package kz.calsavo.app.ui.main.home

/**
 * Toolbar callback; each invocation asks the captured navigator to open notifications.
 */
private class BindToolbarNotifications(
    private val navigator: HomeNavigator
) : Function0<Unit> {

    override fun invoke() =
        navigator.openNotifications()
}
