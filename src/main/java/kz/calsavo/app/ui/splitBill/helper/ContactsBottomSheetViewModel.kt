/*
 * Holds a contact list, a newest-first selection and LiveData streams derived from them. Setup,
 * search and each selection change republish the contacts with their selection flags. checkContact
 * looks up one phone number through the use case and emits loading, then an error or the first
 * match.
 */
package kz.calsavo.app.ui.splitBill.helper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.data.remote.model.split_bill.CheckContactRequestDTO
import kz.calsavo.app.data.remote.model.split_bill.ContactInfo
import kz.calsavo.app.entity.Name
import kz.calsavo.app.ui.splitBill.prepare.Contact
import kz.calsavo.app.ui.splitBill.usecase.CheckContactsUseCase
import timber.log.Timber

class ContactsBottomSheetViewModel(private val checkContactsUseCase: CheckContactsUseCase) :
    ViewModel() {

    /**
     * Setup appends to this list, and search filters it without changing it.
     */
    private val contactList: MutableList<Contact> = mutableListOf()
    /**
     * Newest selection first; membership checks use Contact equality.
     */
    private val selectionList: MutableList<Contact> = mutableListOf()
    private val _selectedList = MutableLiveData<List<Contact>>()
    val selectedList: LiveData<List<Contact>>
        get() = _selectedList
    private val _loadContactsEvent = SingleLiveEvent<Resource<List<SelectableContact>>>()
    val loadContactsEvent: LiveData<Resource<List<SelectableContact>>>
        get() = _loadContactsEvent

    fun changeSelected(contact: Contact) {
        // Selecting A then B gives [B, A]; selecting B again gives [A].
        if (selectionList.contains(contact)) selectionList.remove(contact) else selectionList.add(0, contact)
        updateSelection()
    }

    private fun updateSelection() {
        // The rest of the selection is emitted as copies; the contact list is rebuilt in full, so
        // an active search filter is dropped.
        _selectedList.value = selectionList.map { it.copy() }
        _loadContactsEvent.value = Resource.Success(contactList.map { SelectableContact(it.copy(), selectionList.contains(it)) })
    }

    fun addSelected(contact: Contact) {
        // No membership check here, unlike changeSelected.
        selectionList.add(0, contact)
        updateSelection()
    }

    /**
     * Empty until the first selection change publishes a value.
     */
    fun getSelectedList(): List<Contact> = _selectedList.value ?: listOf()

    private val _checkContactEvent = SingleLiveEvent<Resource<ContactInfo>>()
    val checkContactEvent: LiveData<Resource<ContactInfo>>
        get() = _checkContactEvent

    fun checkContact(phone: String) {
        _checkContactEvent.value = Resource.Loading
        viewModelScope.launch {
            val result = checkContactsUseCase.invoke(CheckContactRequestDTO(listOf(phone)))
            if (result is Either.Left) {
                // Only Throwable failures are logged; every Left is published as Error.
                if (result.a is Throwable) Timber.e(result.a, "Either#onFailure called")
                _checkContactEvent.value = Resource.Error(result.a)
            }
            if (result is Either.Right) {
                val contacts = result.b
                _checkContactEvent.value =
                    Resource.Success(contacts.firstOrNull() ?: ContactInfo("", false, Name("", "")))
            }
        }
    }

    fun search(query: String) {
        _loadContactsEvent.value = Resource.Loading
        // Loading is overwritten within the same call; a whitespace-only query shows all contacts.
        if (query.isBlank()) _loadContactsEvent.value = Resource.Success(contactList.map { SelectableContact(it.copy(), selectionList.contains(it)) })
        else {
            val updateList =
                contactList.filter { it.name.toString().contains(query) }.map { SelectableContact(it.copy(), selectionList.contains(it)) }
            _loadContactsEvent.value = Resource.Success(updateList)
        }
    }

    fun setupContactList(contact: List<Contact>) {
        contactList.addAll(contact)
        _loadContactsEvent.value = Resource.Success(contactList.map { SelectableContact(it.copy(), selectionList.contains(it)) })
    }
}
