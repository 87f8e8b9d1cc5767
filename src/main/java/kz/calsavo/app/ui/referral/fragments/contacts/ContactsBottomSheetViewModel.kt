/*
 * Loads contacts from the use case, turns them into a selectable, searchable list and publishes
 * view states through LiveData. Each public action launches a coroutine on the default dispatcher.
 * Search and selection changes run under a shared lock, rebuild the list from the stored contacts
 * and post a Content state. createContentState writes the query and list it gets back into the
 * volatile fields, so each later change and done start from the last built list.
 */
package kz.calsavo.app.ui.referral.fragments.contacts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.DividerItemDecoration
import kz.calsavo.app.core.executor.CoroutineContextProvider
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.gift.GetNoneForteUseCase
import kz.calsavo.app.domain.gift.NonForteContact
import timber.log.Timber
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class ContactsBottomSheetViewModel(
    private val getContactsUseCase: GetNoneForteUseCase,
    private val dispatchers: CoroutineContextProvider
) : ViewModel() {

    /**
     * Kept so that a new query cancels the previous search before it starts.
     */
    private var searchJob: Job? = null

    @Volatile
    private var searchQuery: String = ""

    @Volatile
    private var contacts: List<SelectableContact> = emptyList()
    private val changeContactsLock = ReentrantLock()

    private val _state = MutableLiveData<ContactsViewState>()
    val state: LiveData<ContactsViewState> = _state

    init {
        load()
    }

    private fun load() {
        viewModelScope.launch(dispatchers.default) {
            // Loading is posted before the use case runs, so retry shows it again.
            _state.postValue(Loading)
            val result = getContactsUseCase()
            if (result is Either.Left) {
                val failure = result.a
                // Only Throwable failures are logged, but every Left still posts Error.
                if (failure is Throwable) {
                    Timber.e(failure, "Either#onFailure called")
                }
                _state.postValue(Error)
            }
            if (result is Either.Right) {
                // Every fetched contact starts unselected and visible, and this list replaces the
                // stored one, so a reload drops earlier selections while the stored search text
                // stays.
                result.b.map { contact: NonForteContact ->
                    SelectableContact(Contact(contact.name, contact.phone), isSelected = false, isVisible = true)
                }.let {
                    _state.postValue(createContentState(contacts = it))
                }
            }
        }
    }

    fun search(query: String) {
        searchJob?.cancel()
        searchJob = viewModelScope.launch(dispatchers.default) {
            changeContactsAsync {
                val updatedList = contacts.map {
                    // The match ignores case, so "ali" matches "Alina". An empty query matches
                    // every contact, because contains("") is true.
                    it.copy(isVisible = it.contact.name.contains(query, true) || it.contact.phone.contains(query, true))
                }
                _state.postValue(createContentState(searchQuery = query, contacts = updatedList))
            }

        }
    }

    fun selectedContactClick(contact: Contact) {
        viewModelScope.launch(dispatchers.default) {
            changeContactsAsync {
                // This only clears isSelected and never sets it. A contact matches when both name
                // and phone are equal, so duplicates are cleared together.
                val updatedList = contacts.map { selectableContact ->
                    selectableContact.copy(
                        isSelected = if (selectableContact.contact.name == contact.name && selectableContact.contact.phone == contact.phone) {
                            false
                        } else {
                            selectableContact.isSelected
                        }
                    )
                }

                _state.postValue(createContentState(contacts = updatedList))
            }
        }
    }

    fun contactClick(selectableContact: SelectableContact) {
        viewModelScope.launch(dispatchers.default) {
            changeContactsAsync {
                val updatedList = contacts.map {
                    it.copy(
                        isSelected = if (it.contact.name == selectableContact.contact.name && it.contact.phone == selectableContact.contact.phone) {
                            // Flips the selection of each entry with the same name and phone.
                            !it.isSelected
                        } else {
                            it.isSelected
                        }
                    )
                }

                _state.postValue(createContentState(contacts = updatedList))
            }
        }
    }

    // Serializes updates of the contact list between concurrent coroutines.
    private fun changeContactsAsync(changes: () -> Unit) {
        changeContactsLock.withLock {
            changes()
        }
    }

    /**
     * The defaults reuse the stored query and list. The values passed in are saved before the rows
     * are built.
     */
    private fun createContentState(searchQuery: String = this.searchQuery, contacts: List<SelectableContact> = this.contacts): Content {
        this.searchQuery = searchQuery
        this.contacts = contacts

        val items = mutableListOf<Any>()
        contacts.filter {
            it.isVisible
        }.sortedBy {
            it.contact.name
        }.groupBy {
            // Groups keep sorted order. The sort is case-sensitive, so lowercase names follow
            // uppercase ones. An empty name yields the label "null", since firstOrNull() gives
            // null. For example, Ann, Ben and Bob become Label A, Ann, Label B, Ben, divider, Bob.
            it.contact.name.firstOrNull().toString()
        }.forEach { (letter, contacts) ->
            items.add(Label(letter))
            contacts.forEachIndexed { index, contact ->
                items.add(contact)
                // Dividers go only between contacts of one group, never after its last one.
                if (index < contacts.lastIndex) {
                    items.add(DividerItemDecoration(backgroundColorId = R.color.kit_color_background_white, heightDp = 0.5, marginStartDefault = true))
                }
            }
        }

        // Taken from the whole list, so contacts hidden by the search stay selected.
        val selectedContacts = contacts
            .filter { it.isSelected }
            .map { it.contact }

        val contentState = ContactsState(
            search = searchQuery,
            contacts = items,
            selectedContacts = selectedContacts
        )
        return Content(contentState)
    }

    fun done() {
        // setValue rather than postValue, so this must be called on the main thread.
        _state.value = Done(contacts.filter { it.isSelected }.map { it.contact })
    }

    fun retry() {
        // Reloads the contacts, which resets all selections to unselected.
        load()
    }
}
