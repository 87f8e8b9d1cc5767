/*
 * Assembles the ExtraMenuViewModel for Koin from four dependencies resolved out of the scope:
 * products fetching, logout, menu item generation and the unread notification count. No definition
 * parameters are used.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.auth.LogoutUseCase
import kz.calsavo.app.domain.notification.GetNotificationUnreadCountUseCase
import kz.calsavo.app.domain.products.FetchProductsUseCase
import kz.calsavo.app.ui.main.extraMenu.ExtraMenuViewModel
import kz.calsavo.app.ui.main.extraMenu.helper.MenuItemGenerator

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ExtraMenuViewModelDefinition : Function2<Scope, DefinitionParameters, ExtraMenuViewModel> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): ExtraMenuViewModel {
        // Each explicit local type tells the reified scope.get() what to resolve. Without the
        // annotation there would be nothing to infer the type from, and the line would not
        // compile.
        val logoutUseCase: LogoutUseCase = scope.get()
        val menuItemGenerator: MenuItemGenerator = scope.get()
        val fetchProductsUseCase: FetchProductsUseCase = scope.get()
        val getNotificationUnreadCountUseCase: GetNotificationUnreadCountUseCase = scope.get()
        // Named arguments match each dependency to its constructor parameter by name, which
        // matters because the fetch order differs from the constructor order; for example, logout
        // is fetched first but passed second.
        return ExtraMenuViewModel(
            fetchProductsUseCase = fetchProductsUseCase,
            logoutUseCase = logoutUseCase,
            menuItemGenerator = menuItemGenerator,
            getNotificationUnreadCountUseCase = getNotificationUnreadCountUseCase
        )
    }
}
