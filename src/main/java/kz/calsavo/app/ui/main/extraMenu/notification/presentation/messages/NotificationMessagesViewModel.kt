/*
 * Drives the message list of one notification category. Stored messages arrive as LiveData and are
 * turned into display rows: MessageItem entries with HTML-rendered text, each day closed by a
 * MessageDateItem. A separate list of selected items is merged back in to mark selection and
 * checkbox state. On creation it fetches new messages and marks the category read on success, and
 * scroll positions past mid-page request older messages using the time of the last message row.
 * Deletion sends either the chosen messages or a category-wide delete, and clears the selection on
 * success.
 */
package kz.calsavo.app.ui.main.extraMenu.notification.presentation.messages

import android.text.Spanned
import androidx.core.text.HtmlCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import kz.calsavo.app.core.exception.NetworkException
import kz.calsavo.app.core.extension.isSameDay
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.domain.model.notification.NotificationMessage
import kz.calsavo.app.domain.notification.DeleteAllMessagesUseCase
import kz.calsavo.app.domain.notification.DeleteMessagesUseCase
import kz.calsavo.app.domain.notification.FetchMessagesUseCase
import kz.calsavo.app.domain.notification.FetchOldMessagesUseCase
import kz.calsavo.app.domain.notification.GetNotificationMessagesUseCase
import kz.calsavo.app.domain.notification.UpdateMessagesReadStatus

private const val DEFAULT_LAST_ITEM_POSITION = -1
private const val DEFAULT_LAST_TIME = 0L

class NotificationMessagesViewModel(
    fetchMessagesUseCase: FetchMessagesUseCase,
    getNotificationMessagesUseCase: GetNotificationMessagesUseCase,
    categoryId: String,
    private val deleteAllMessagesUseCase: DeleteAllMessagesUseCase,
    private val deleteMessagesUseCase: DeleteMessagesUseCase,
    private val fetchOldMessagesUseCase: FetchOldMessagesUseCase,
    private val updateMessagesReadStatus: UpdateMessagesReadStatus
) : ViewModel() {
    /**
     * Read-only views of the private state below; only this class writes to them.
     */
    fun getDeleteMessagesEvent() = _deleteMessagesEvent as LiveData<Resource<Unit>>
    fun getMessageFetchEvent() = _messageFetchEvent as LiveData<Throwable>
    fun getScrollState() = _scrollState as LiveData<ScrollState>
    fun getScrollToStartEvent() = _scrollStartEvent as LiveData<Unit>
    fun getSelectedToDeleteMessages() = _selectedToDeleteMessage as LiveData<List<Any>>
    fun getSelectButtonVisibility() = _selectButtonVisibility as LiveData<Boolean>

    private val _deleteMessagesEvent = SingleLiveEvent<Resource<Unit>>()
    private val _messageFetchEvent = MutableLiveData<Throwable>()
    private val _scrollState = MutableLiveData<ScrollState>(ScrollState.Empty)
    private val _scrollStartEvent = SingleLiveEvent<Unit>()
    private val _selectedToDeleteMessage = MutableLiveData<List<Any>>(listOf())
    private val _selectButtonVisibility = MutableLiveData<Boolean>()

    private val categoryId: String

    /**
     * Stored messages for the category; each emission rebuilds every row in messages.
     */
    private val _localeMessages = getNotificationMessagesUseCase(categoryId).asLiveData()

    /**
     * Lazy, so both sources are attached on first access, whether from an observer or from a
     * handler below reading messages.value.
     */
    val messages by lazy {
        MediatorLiveData<List<Any>>().apply {
            // Restyles the current rows on each selection change without rebuilding them; with no
            // rows yet it returns early and leaves the select button unchanged.
            addSource(_selectedToDeleteMessage) { selectedMessages ->
                val map = value?.map {
                    return@map if (it is MessageItem) {
                        val selectedMessage = selectedMessages
                            ?.firstOrNull { item -> (item as? MessageItem)?.notificationId == it.notificationId } as? MessageItem
                        if (selectedMessage != null) {
                            // The stored copy replaces the row and its flag is flipped:
                            // onItemSelected and onSelectAllClicked save copies with isSelected
                            // false, so they display as selected with the checkbox state they were
                            // saved with.
                            selectedMessage.copy(isSelected = !selectedMessage.isSelected)
                        } else {
                            it.copy(isSelected = false)
                        }
                    } else {
                        it
                    }
                } ?: return@addSource
                // The select button shows only when nothing is selected.
                _selectButtonVisibility.value = selectedMessages.isEmpty()
                value = map
            }
            addSource(_localeMessages) { locale ->
                val result = arrayListOf<Any>()
                // Texts are keyed by language; a missing entry ends up as an empty description.
                val language = ProfileStorage.getLanguage()
                val selected = _selectedToDeleteMessage.value.orEmpty()
                // Selection mode holds while anything is selected or after the select button was
                // pressed, so rebuilt rows keep their checkboxes during a refresh.
                val isSelectionMode = selected.isNotEmpty() || isSelectButtonClicked
                locale.forEachIndexed { index, element ->
                    val text = if (element.placeholder.isNotEmpty()) {
                        getHtmlText(
                            links = element.placeholder,
                            text = element.text[language]
                        )
                    } else {
                        element.text[language]
                    }
                    // Line breaks become <br> so they survive HTML parsing, which folds raw
                    // newlines into spaces.
                    val replacedTxt = text?.replace(Regex("(\r\n|\n)"), "<br>") ?: ""
                    val descriptionHtmlConverted: Spanned = HtmlCompat.fromHtml(replacedTxt, 0)
                    // Selection is matched by notificationId, so a selected message stays selected
                    // after the stored list refreshes.
                    result.add(
                        MessageItem(
                            notificationId = element.notificationId,
                            description = descriptionHtmlConverted,
                            time = DateUtils.formatToHoursAndMinutes(element.createdOn),
                            createdOn = element.createdOn,
                            imageUrl = element.imageUrl,
                            isSelected = selected.any { (it as? MessageItem)?.notificationId == element.notificationId },
                            isCheckboxVisible = isSelectionMode
                        )
                    )
                    // A date header follows the last message of each day
                    if (index == locale.lastIndex || !element.createdOn.isSameDay(
                            locale[index + 1].createdOn
                        )
                    ) {
                        result.add(MessageDateItem(DateUtils.formatToDate(element.createdOn)))
                    }
                }
                // The select button is hidden for an empty list and while selection mode is on.
                _selectButtonVisibility.value = locale.isNotEmpty() && !isSelectionMode
                value = result
            }
        }
    }

    /**
     * True when there are no rows and no deletion is loading; both sources re-evaluate it, so an
     * emptied list is not reported while a delete is still in progress.
     */
    val emptyStateEvent by lazy {
        MediatorLiveData<Boolean>().apply {
            addSource(messages) {
                value = it.isEmpty() && _deleteMessagesEvent.value !is Resource.Loading
            }
            addSource(_deleteMessagesEvent) {
                value = messages.value?.isEmpty() == true && it !is Resource.Loading
            }
        }
    }

    /**
     * Keeps selection mode on with nothing selected; cleared when the selection empties or is
     * cleared, and when a delete succeeds.
     */
    private var isSelectButtonClicked = false
    /**
     * Top item position that triggers loading older messages, with DEFAULT_FETCH_MODE meaning none
     * yet; as a StateFlow it does not re-emit when the same position is set again.
     */
    private val _fetchOldMessagesLastItem = MutableStateFlow(DEFAULT_FETCH_MODE)

    fun onScrollStop() {
        _scrollState.value = ScrollState.Empty
    }

    fun onTopItemVisible(topItemPosition: Int) {
        val messages = this.messages.value ?: return
        // Positions that are negative or past the end clear the floating date and skip paging.
        if (topItemPosition >= messages.size || topItemPosition < 0) {
            _scrollState.value = ScrollState.Empty
            return
        }

        // Older messages are requested once the top item is past the middle of a page
        if (topItemPosition % PAGE_SIZE >= PAGE_SIZE / 2) {
            // Example with PAGE_SIZE 50: position 130 gives 130 % 50 = 30, which is at least 25,
            // so it triggers; position 110 gives 10 and does not.
            _fetchOldMessagesLastItem.value = topItemPosition
        }
        val message = messages[topItemPosition]
        // Date header rows get no floating label.
        if (message is MessageItem) {
            _scrollState.value = ScrollState.FloatingDateText(
                text = DateUtils.formatToDate(message.createdOn)
            )
        } else {
            _scrollState.value = ScrollState.Empty
        }
    }

    fun onMessageClicked(messageItem: MessageItem) {
        val selectedMessages = _selectedToDeleteMessage.value ?: return
        // Taps toggle selection only while selection mode is active.
        if (selectedMessages.isEmpty() && !isSelectButtonClicked) return
        onItemSelected(messageItem.notificationId, messageItem)
    }

    fun onMessageLongClicked(messageItem: MessageItem) {
        // Shows checkboxes on all rows, then toggles the pressed message, which enters selection
        // mode.
        messages.value = setCheckBoxVisibilityOnItems(true)
        onItemSelected(messageItem.notificationId, messageItem)
    }

    fun onClearSelectionClicked() {
        _selectedToDeleteMessage.value = listOf()
        // Empties the selection and hides every checkbox, leaving selection mode.
        messages.value = setCheckBoxVisibilityOnItems(false)
        isSelectButtonClicked = false
    }

    fun onDeleteButtonClicked() {
        viewModelScope.launch(Dispatchers.IO) {
            val selectedMessages = _selectedToDeleteMessage.value ?: return@launch
            val locale = _localeMessages.value ?: return@launch

            // Equal counts are taken as everything selected and sent as one category-wide delete
            // instead of a list of messages.
            val isDeleteAll = locale.size == selectedMessages.size
            val selectedNotifications = arrayListOf<NotificationMessage>()

            if (!isDeleteAll) {
                if (selectedMessages.isEmpty()) {
                    return@launch
                }
                // Selected rows are mapped back to stored NotificationMessage entries by
                // notificationId; selections absent from storage are dropped, and nothing is sent
                // if none remain.
                val messages =
                    selectedMessages.filterIsInstance<MessageItem>().mapNotNull { message ->
                        locale.find { it.notificationId == message.notificationId }
                    }
                if (messages.isEmpty()) {
                    return@launch
                }
                selectedNotifications.addAll(messages)
            }
            // Loading is posted before the call so emptyStateEvent stays false while the list
            // empties.
            _deleteMessagesEvent.postValue(Resource.Loading)
            val result = if (!isDeleteAll) {
                deleteMessagesUseCase(selectedNotifications)
            } else {
                deleteAllMessagesUseCase(categoryId)
            }
            // On failure the selection is left as is; on success it is cleared from this
            // background thread with postValue.
            result.either(
                {
                    _deleteMessagesEvent.postValue(Resource.Error(it))
                }, {
                    isSelectButtonClicked = false
                    _selectedToDeleteMessage.postValue(listOf())
                    _deleteMessagesEvent.postValue(Resource.Success(it))
                })
        }
    }

    fun onSelectAllClicked() {
        // Copies are saved with isSelected false so the merge in messages flips them to selected;
        // date rows are left out.
        _selectedToDeleteMessage.value =
            messages.value?.filterIsInstance<MessageItem>()?.map { it.copy(isSelected = false) }
                ?: listOf()
    }

    fun onSelectButtonClicked() {
        // Enters selection mode with nothing selected yet.
        isSelectButtonClicked = true
        messages.value = setCheckBoxVisibilityOnItems(true)
        _selectButtonVisibility.value = false
    }

    init {
        this.categoryId = categoryId

        viewModelScope.launch(Dispatchers.IO) {
            // Waits FETCH_OLD_MESSAGES_DELAY ms without a new position, then takes the createdOn
            // time of the last message row and passes it with the category to
            // fetchOldMessagesUseCase; a 0 from a missing list or no message rows is filtered out.
            _fetchOldMessagesLastItem
                .filter { it != DEFAULT_FETCH_MODE }
                .debounce(FETCH_OLD_MESSAGES_DELAY)
                .mapLatest {
                    val messages = messages.value ?: return@mapLatest 0L
                    val lastMessage = messages.findLast { msg -> msg is MessageItem } as? MessageItem
                    lastMessage?.createdOn?.time ?: 0L
                }
                .filter { it != 0L }
                .collect {
                    fetchOldMessagesUseCase(categoryId, it)
                }
        }

        viewModelScope.launch(Dispatchers.IO) {
            // Errors are posted for the view; success posts its value as the scroll-to-start event
            // and marks the category read.
            fetchMessagesUseCase(categoryId).either(
                {
                    _messageFetchEvent.postValue(it)
                    if (it is NetworkException) {
                        // The read status is also updated on this API error
                        if (it.anthillApiError?.code == "ANTHILL.40455511") {
                            updateReadStatus()
                        }
                    }
                },
                {
                    _scrollStartEvent.postValue(it)
                    updateReadStatus()
                }
            )
        }
    }

    /**
     * Toggles one message by notificationId: an entry already present is removed, an absent one is
     * added as a copy with its checkbox shown. Removing the last entry leaves selection mode and
     * hides the checkboxes. Assigning the new list then runs the merge in messages.
     */
    private fun onItemSelected(notificationId: String?, item: Any) {
        val selectedItems = _selectedToDeleteMessage.value ?: return
        val mutable = selectedItems.toMutableList()

        val messageItem =
            mutable.firstOrNull { it is MessageItem && it.notificationId == notificationId }
        if (messageItem != null) {
            mutable.remove(messageItem)
            if (mutable.isEmpty()) {
                isSelectButtonClicked = false
                messages.value = setCheckBoxVisibilityOnItems(false)
            }
        } else {
            mutable.add((item as? MessageItem)?.copy(isCheckboxVisible = true) as Any)
        }
        _selectedToDeleteMessage.value = mutable
    }

    /**
     * Returns null when there are no rows, so assigning the result sets messages to null.
     */
    private fun setCheckBoxVisibilityOnItems(isVisible: Boolean) =
        messages.value?.map {
            if (it is MessageItem) {
                it.copy(isCheckboxVisible = isVisible)
            } else {
                it
            }
        }


    /**
     * Wraps every occurrence of each placeholder key in an anchor to its URL. Example: key "here"
     * with value "u" turns "tap here" into "tap <a href=\"u\">here</a>". Null or blank text gives
     * an empty string.
     */
    private fun getHtmlText(links: Map<String, String>, text: String?): String {
        if (text.isNullOrBlank()) return ""
        var descriptionHtmlConverted: String = text
        for (entry in links) {
            val key = entry.key
            val value = entry.value
            val toReplace = "<a href=\"$value\">$key</a>"
            descriptionHtmlConverted = descriptionHtmlConverted.replace(
                key,
                toReplace
            )
        }
        return descriptionHtmlConverted
    }

    private fun updateReadStatus() {
        // Runs in its own coroutine so the fetch callback returns without waiting for it.
        viewModelScope.launch(Dispatchers.IO) {
            updateMessagesReadStatus(categoryId)
        }
    }

    private companion object {
        const val DEFAULT_FETCH_MODE = -1
        const val PAGE_SIZE = 50
        const val FETCH_OLD_MESSAGES_DELAY = 1000L
    }
}
