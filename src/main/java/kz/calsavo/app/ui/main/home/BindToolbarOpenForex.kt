package kz.calsavo.app.ui.main.home

/**
 * Toolbar callback that delegates to the fragment's openForex on every invocation.
 */
private class BindToolbarOpenForex(
    private val fragment: HomeFragment
) : Function0<Unit> {

    override fun invoke(): Unit =
        fragment.openForex()
}
