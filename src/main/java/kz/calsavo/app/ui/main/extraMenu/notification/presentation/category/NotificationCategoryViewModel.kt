/*
 * Shows the categories the get use case emits, mapped to items on the default context, and starts
 * a server refresh on creation and on each retry. The fetch reports only its outcome in
 * categoriesFetchState; the fetched list is not passed through here. categories shows whatever the
 * get use case emits. A tap turns into a one-shot event: the messages for that category when
 * signed in, the login otherwise.
 */
package kz.calsavo.app.ui.main.extraMenu.notification.presentation.category

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kz.calsavo.app.auth.AuthState
import kz.calsavo.app.core.executor.CoroutineContextProvider
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.domain.notification.FetchNotificationCategoryUseCase
import kz.calsavo.app.domain.notification.GetNotificationCategoryUseCase

/**
 * Shows the stored categories and refreshes them from the server; a tap opens the category's
 * messages, or the login when nobody is signed in (messages are only served to a signed-in user).
 */
class NotificationCategoryViewModel(
    getNotificationCategoryUseCase: GetNotificationCategoryUseCase,
    private val fetchNotificationCategoryUseCase: FetchNotificationCategoryUseCase,
    coroutineContextProvider: CoroutineContextProvider
) : ViewModel() {

    /**
     * Converted off the main thread on the default context; asLiveData collects the flow only
     * while the LiveData is observed.
     */
    val categories: LiveData<List<NotificationCategoryItem>> = getNotificationCategoryUseCase()
        .map { list ->
            list.map { NotificationCategoryItem(it.iconUrl, it.title, it.id, it.unReadCount) }
        }
        .asLiveData(coroutineContextProvider.default)

    private val _categoriesFetchState = MutableLiveData<Resource<Unit>>()
    val categoriesFetchState: LiveData<Resource<Unit>> = _categoriesFetchState

    private val _itemClickEvent = SingleLiveEvent<CategoryItemClickEvent>()
    val itemClickEvent: LiveData<CategoryItemClickEvent> = _itemClickEvent

    init {
        fetchCategories()
    }

    fun onRetryButtonClicked() = fetchCategories()

    fun onItemClicked(item: NotificationCategoryItem) {
        // Auth is checked at tap time, so a login after the list was built takes effect at once.
        _itemClickEvent.value = if (AuthState.isAuthorized()) {
            CategoryItemClickEvent.Message(item)
        } else {
            CategoryItemClickEvent.Auth
        }
    }

    private fun fetchCategories() {
        // Set before the coroutine starts, so observers see Loading straight away, on retry as
        // well.
        _categoriesFetchState.value = Resource.Loading
        viewModelScope.launch {
            // A failure becomes Error with its cause, and any success becomes Success(Unit),
            // dropping the result's value.
            _categoriesFetchState.value = fetchNotificationCategoryUseCase().either(
                { Resource.Error(it) },
                { Resource.Success(Unit) }
            )
        }
    }
}
