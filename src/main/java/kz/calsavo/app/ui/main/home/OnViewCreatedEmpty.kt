package kz.calsavo.app.ui.main.home

/**
 * One shared no-op callback; invoking it does nothing and returns Unit.
 */
private object OnViewCreatedEmpty : Function0<Unit> {
    override fun invoke() = Unit
}
