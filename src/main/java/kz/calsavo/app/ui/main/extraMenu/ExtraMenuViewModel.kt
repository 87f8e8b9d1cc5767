package kz.calsavo.app.ui.main.extraMenu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kz.calsavo.app.auth.isAuthorized
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.domain.auth.LogoutUseCase
import kz.calsavo.app.domain.notification.GetNotificationUnreadCountUseCase
import kz.calsavo.app.domain.products.FetchProductsUseCase
import kz.calsavo.app.ui.main.extraMenu.helper.MenuItemGenerator
import kz.calsavo.app.ui.main.extraMenu.helper.MenuType
import timber.log.Timber

/**
 * Builds the extra menu rows, turns row clicks into [MenuType] events and runs logout ("0") or
 * forget-device ("1").
 */
class ExtraMenuViewModel(
    private val fetchProductsUseCase: FetchProductsUseCase,
    private val logoutUseCase: LogoutUseCase,
    private val menuItemGenerator: MenuItemGenerator,
    private val getNotificationUnreadCountUseCase: GetNotificationUnreadCountUseCase
) : ViewModel() {

    private val _menuItems = MutableLiveData<List<Any>>()
    val menuItems: LiveData<List<Any>> = _menuItems

    private val _menuItemClickEvent = SingleLiveEvent<MenuType>()
    val menuItemClickEvent: LiveData<MenuType> = _menuItemClickEvent

    private val _logoutEvent = SingleLiveEvent<Resource<Unit>>()
    val logoutEvent: LiveData<Resource<Unit>> = _logoutEvent

    init {
        loadMenuItems()
    }

    /**
     * Shows the rows at once, then again with the unread count when signed in; a failed count
     * leaves the badge empty.
     */
    private fun loadMenuItems() {
        val authorized = isAuthorized
        _menuItems.value = menuItemGenerator.getItems(authorized, null)
        if (!authorized) return
        viewModelScope.launch {
            when (val result = getNotificationUnreadCountUseCase()) {
                is Either.Left -> Timber.e(result.a, "Either#onFailure called")
                is Either.Right -> _menuItems.value = menuItemGenerator.getItems(authorized, result.b.count)
            }
        }
    }

    /**
     * The row id is a [MenuType] name; unknown ids are ignored.
     */
    fun onMenuItemClicked(id: String) {
        MenuType.values().firstOrNull { it.name == id }?.let { _menuItemClickEvent.value = it }
    }

    /**
     * An exchange may have moved money between accounts, so the products are fetched again.
     */
    fun onAfterForexActivityResult() {
        viewModelScope.launch {
            fetchProductsUseCase(silentMode = true, refresh = true)
        }
    }

    fun onLogoutConfirmed() = logout("0")

    fun onForgetOnDeviceConfirmed() = logout("1")

    private fun logout(forgetDevice: String) {
        viewModelScope.launch {
            _logoutEvent.value = Resource.Loading
            when (val result = logoutUseCase(forgetDevice)) {
                is Either.Left -> {
                    Timber.e(result.a, "Either#onFailure called")
                    _logoutEvent.value = Resource.Error(result.a)
                }
                is Either.Right -> _logoutEvent.value = Resource.Success(Unit)
            }
        }
    }
}
