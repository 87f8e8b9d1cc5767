/*
 * Holds the state of a bill being split among contacts: the total, the participant list, the
 * selected rows and the contacts whose share was set by hand. When the total, the owner flag, a
 * manual share or the participant list changes, recalcAmount spreads what is left of the total
 * evenly over the participants without a manual share. It then publishes copies through
 * participantList. Adding participants starts a remote check, and participants reported as
 * non-clients are removed, with their names returned through checkContactsEvent. Each remote call
 * posts Loading first, then Error or Success on its own event.
 */
package kz.calsavo.app.ui.splitBill.prepare

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kz.calsavo.app.core.extension.formatPhoneNumber
import kz.calsavo.app.core.extension.parsePhoneNumber
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.utils.DecimalUtils
import kz.calsavo.app.core.utils.StringUtils
import kz.calsavo.app.data.remote.model.split_bill.CheckContactRequestDTO
import kz.calsavo.app.data.remote.model.split_bill.ContactInfo
import kz.calsavo.app.data.remote.model.split_bill.CreateSmartPushDataRequestDTO
import kz.calsavo.app.data.remote.model.split_bill.CreateSmartPushResponseDTO
import kz.calsavo.app.data.remote.model.split_bill.SmartPushData
import kz.calsavo.app.ui.splitBill.usecase.CheckContactsUseCase
import kz.calsavo.app.ui.splitBill.usecase.CreateSmartPushUseCase
import kz.calsavo.app.ui.splitBill.usecase.GetAllContactsUseCase
import timber.log.Timber

private const val AMOUNT_PRECISION = 2
private const val STRING_SEPARATOR = ", "
private const val ZERO_AMOUNT = 0.0

class PrepareSplitBillViewModel(
    private val getAllContactsUseCase: GetAllContactsUseCase,
    private val checkContactsUseCase: CheckContactsUseCase,
    private val createSmartPushUseCase: CreateSmartPushUseCase
) : ViewModel() {

    private val _amount = MutableStateFlow(ZERO_AMOUNT)
    /**
     * Setting the total redistributes the shares at once, so callers need no separate recalcAmount
     * call.
     */
    var amount
        get() = _amount.value
        set(value) {
            _amount.value = value
            recalcAmount()
        }

    private val _splitWithOwner = MutableStateFlow(true)
    /**
     * When false, the owner row is left out of the split and keeps whatever amount it already has.
     */
    var splitWithOwner
        get() = _splitWithOwner.value
        set(value) {
            _splitWithOwner.value = value
            recalcAmount()
        }

    /**
     * Working list whose Contact objects have their amount changed in place; observers only ever
     * receive copies of them.
     */
    private var participantDataList: MutableList<Contact> = mutableListOf()
    private val _participantList = MutableLiveData<List<Contact>>(participantDataList)
    val participantList: LiveData<List<Contact>> get() = _participantList
    /**
     * Returns a fresh list built from the last published copies, or an empty list if nothing was
     * published.
     */
    val participants: List<Contact> get() = _participantList.value?.toList() ?: listOf()

    private val _selectedParticipant = MutableLiveData<HashSet<Contact>>(HashSet())
    val selectedParticipant: LiveData<HashSet<Contact>> get() = _selectedParticipant

    /**
     * Contacts whose share was set by hand; they are matched by phone number and kept out of the
     * even split.
     */
    private var editedAmount = hashSetOf<Contact>()

    private val _checkContactsEvent = SingleLiveEvent<Resource<String>>()
    val checkContactsEvent: LiveData<Resource<String>> get() = _checkContactsEvent

    private val _loadContactsEvent = SingleLiveEvent<Resource<List<Contact>>>()
    val loadContactsEvent: LiveData<Resource<List<Contact>>> get() = _loadContactsEvent

    private val _createSmartPushEvent = SingleLiveEvent<Resource<CreateSmartPushResponseDTO>>()
    val createSmartPushEvent: LiveData<Resource<CreateSmartPushResponseDTO>>
        get() = _createSmartPushEvent

    /**
     * Example: total 90 with four participants including the owner, splitWithOwner false and no
     * manual shares gives three contacts at 30 each; if one of those three is set to 40, the other
     * two get (90 - 40) / 2 = 25 each.
     */
    fun recalcAmount(contact: Contact? = null) {
        // контактов у которых можем редактировать
        val contactCountToEdit =
            (if (splitWithOwner) participantDataList.size else participantDataList.size - 1) - editedAmount.size
        // A passed contact first copies its new amount onto the participant with the same phone
        // number.
        contact?.let { c ->
            val contactAmount = c.amount
            participantDataList.firstOrNull { it.phoneNumber == c.phoneNumber }?.amount =
                contactAmount
        }


        // With no contacts left to share, no amounts change, but the list is still republished
        // below.
        if (contactCountToEdit > 0) {
            // распределяем сумму счета между оставшимися контактами
            val amountToEach =
                DecimalUtils.round(
                    (amount - editedAmount.sumOf { it.amount }) / contactCountToEdit,
                    AMOUNT_PRECISION
                ).toDouble()

            participantDataList.forEach { participant ->
                if (participant.owner && !splitWithOwner) return@forEach

                // Participants with a manual share keep their own amount.
                if (editedAmount.filter { it.phoneNumber == participant.phoneNumber }.isEmpty()) {
                    participant.amount = amountToEach
                }
            }
        }
        setupParticipantList()
    }

    fun checkContact(contacts: List<String>) {
        // Loading is posted synchronously, before the coroutine starts.
        _checkContactsEvent.value = Resource.Loading
        viewModelScope.launch {
            val result = checkContactsUseCase(CheckContactRequestDTO(contacts))
            when (result) {
                is Either.Left -> {
                    // Only Throwable failures are logged; every failure value is still delivered
                    // as Error.
                    if (result.a is Throwable) Timber.e(result.a, "Either#onFailure called")
                    _checkContactsEvent.value = Resource.Error(result.a)
                }
                is Either.Right -> {
                    // On success the non-client participants are removed first, and their joined
                    // names become the payload.
                    _checkContactsEvent.value = Resource.Success(onCheckContacts(result.b))
                }
            }
        }
    }

    fun loadContacts() {
        _loadContactsEvent.value = Resource.Loading
        viewModelScope.launch {
            val result = getAllContactsUseCase()
            when (result) {
                is Either.Left -> {
                    if (result.a is Throwable) Timber.e(result.a, "Either#onFailure called")
                    _loadContactsEvent.value = Resource.Error(result.a)
                }
                is Either.Right -> {
                    _loadContactsEvent.value = Resource.Success(result.b)
                }
            }
        }
    }

    fun createSmartPush(data: List<SmartPushData>) {
        _createSmartPushEvent.value = Resource.Loading
        viewModelScope.launch {
            val result = createSmartPushUseCase(CreateSmartPushDataRequestDTO(data))
            when (result) {
                is Either.Left -> {
                    if (result.a is Throwable) Timber.e(result.a, "Either#onFailure called")
                    _createSmartPushEvent.value = Resource.Error(result.a)
                }
                is Either.Right -> {
                    _createSmartPushEvent.value = Resource.Success(result.b)
                }
            }
        }
    }

    fun onDeleteButtonClick() {
        val list = _selectedParticipant.value ?: return
        list.forEach { contact ->
            participantDataList.remove(contact)
            editedAmount.remove(contact)
        }
        // The selection is reset to a new empty set, and the total is then spread over the
        // remaining participants.
        _selectedParticipant.value = hashSetOf()
        recalcAmount()
    }

    fun onContactSelected(contact: Contact) {
        val list = _selectedParticipant.value ?: return
        if (list.contains(contact)) list.remove(contact) else list.add(contact)
        // The same set is assigned again so that observers are told about the toggle.
        _selectedParticipant.value = list
    }

    /**
     * Returns a comma-separated list of the names of participants that were reported as
     * non-clients and removed, then redistributes the total.
     */
    fun onCheckContacts(contactList: List<ContactInfo>): String {
        var result = with(StringUtils) { String.empty() }
        contactList.forEach { contactInfo ->
            if (!contactInfo.isClient) {
                val contact =
                    participantDataList.firstOrNull { it.phoneNumber.parsePhoneNumber() == contactInfo.phone }
                if (result.isNotEmpty()) result += STRING_SEPARATOR
                result += "${contact?.name}"

                contact?.let { participantDataList.remove(it) }
            }
        }
        recalcAmount()
        return result
    }

    fun addParticipant(contactList: List<Contact>) {
        contactList.forEach { contact ->
            val isAlreadyParticipant =
                participantDataList.filter {
                    // Duplicates are found by comparing formatted numbers, so one number written
                    // in two ways is added only once.
                    it.phoneNumber.formatPhoneNumber() == contact.phoneNumber.formatPhoneNumber()
                }.isNotEmpty()
            if (!isAlreadyParticipant) participantDataList.add(contact)
        }
        setupParticipantList()
        // Every passed contact is checked, including those already present; amounts are
        // redistributed only when the check succeeds, inside onCheckContacts.
        checkContact(contactList.map { it.phoneNumber.parsePhoneNumber() })
    }

    fun addOwner(contact: Contact) {
        // The owner is added without a duplicate check, a remote check or a recalculation.
        participantDataList.add(contact)
        setupParticipantList()
    }

    private fun setupParticipantList() {
        // Observers get copies, so later in-place amount changes do not alter lists that were
        // already delivered.
        val list = participantDataList.map { it.copy() }
        _participantList.value = list
    }

    fun editContactAmount(contact: Contact) {
        // The first edit stores the contact itself; later edits with the same phone number update
        // the stored amount.
        if (editedAmount.filter { it.phoneNumber == contact.phoneNumber }.isEmpty()) {
            editedAmount.add(contact)
        } else {
            editedAmount.filter { it.phoneNumber == contact.phoneNumber }.forEach {
                it.amount = contact.amount
            }
        }
        recalcAmount(contact)
    }

    /**
     * Example: with a total of 100 and A set to 30 and B to 20, calcAmount(A) returns 100 - 20 =
     * 80, the most A can take while the other manual shares stay.
     */
    fun calcAmount(contact: Contact): Double {
        val included = editedAmount.filter { it.phoneNumber != contact.phoneNumber }
        return amount - included.sumOf { it.amount }
    }

    fun getSplitTotalAmount(): Double {
        // если вычитаем долю счета владельца, тогда получаем сумму остальных
        // если не вычитаем долю счета владельца, то вернем полную сумму счета
        return if (splitWithOwner) {
            // Example: total 100 with the owner at 25 and three others at 25 each returns 75, the
            // part owed by the others.
            participantDataList.filter { !it.owner }.sumOf { it.amount }
        } else amount
    }
}
