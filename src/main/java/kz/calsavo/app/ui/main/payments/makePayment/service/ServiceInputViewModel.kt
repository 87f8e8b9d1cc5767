/*
 * Keeps the editable list of a payment service's fields and turns the user's actions on those
 * fields into screen events and updated values. Each click handler stores the touched field in
 * tempServiceField and fires a one-shot event, so the screen can open a picker. The matching
 * result callback then passes the chosen value to onInputChanged, so a picker result always goes
 * to the most recently clicked field. onInputChanged rebuilds the list and clears dependent
 * sub-dictionaries; for the MNP_MOBILE program code, it fetches the mobile provider's service on
 * the io context and posts it through changeService. getPersonInfo separately loads user info as
 * Loading, then Error or Success.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.Date
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kz.calsavo.app.core.executor.CoroutineContextProvider
import kz.calsavo.app.core.extension.replaceFirst
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleDatePickerHelper
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.data.remote.model.user.PersoneInfo
import kz.calsavo.app.entity.Service
import kz.calsavo.app.entity.ServiceField
import kz.calsavo.app.entity.ServiceFieldType
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.PhoneNumberParser
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.domain.usecase.GetMobileProviderServiceUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.helper.validation.PhoneValidation
import kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.helper.validation.PhoneValidationInputData
import kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.helper.validation.ValidationException
import kz.calsavo.app.ui.products.issue.deposit.usecase.GetUserInfoInfoUseCase
import timber.log.Timber

/**
 * ViewModel for entering the field values of a service.
 */
class ServiceInputViewModel(
        private val contextProvider: CoroutineContextProvider,
        private val getMobileProviderServiceUseCase: GetMobileProviderServiceUseCase,
        private val phoneValidation: PhoneValidation,
        private val getUserInfoInfoUseCase: GetUserInfoInfoUseCase,
        service: Service
) : ViewModel(), SingleDatePickerHelper.SingleDatePickerListener {

    /**
     * The lazy getters read the private backing fields declared further down only on first access;
     * a plain initializer here would run before those fields exist and capture null.
     */
    val changeService: LiveData<Resource<Service>> by lazy { _changeService }
    val selectDateEvent: LiveData<Unit> by lazy { _selectDateEvent }
    val selectDictionaryItemEvent: LiveData<Pair<ServiceField, List<String>>> by lazy {
        _selectDictionaryItemEvent
    }
    val selectContactEvent: LiveData<Unit> by lazy { _selectContactEvent }
    val selectMonthYearDateEvent: LiveData<Unit> by lazy { _selectMonthYearDateEvent }
    val itemClickedEvent: LiveData<Unit> by lazy { _itemClickedEvent }
    val serviceFields: LiveData<List<ServiceField>> by lazy { _serviceFields }
    val getUserInfoEvent: LiveData<Resource<PersoneInfo>> by lazy { _getUserInfoEvent }

    private val _changeService: SingleLiveEvent<Resource<Service>> = SingleLiveEvent()
    private val _selectDateEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    private val _selectDictionaryItemEvent: SingleLiveEvent<Pair<ServiceField, List<String>>> =
            SingleLiveEvent()
    private val _selectContactEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    private val _selectMonthYearDateEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    private val _itemClickedEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    /**
     * Seeded once from the constructor's service; every later edit assigns a whole new list rather
     * than changing this one in place.
     */
    private val _serviceFields: MutableLiveData<List<ServiceField>> =
            MutableLiveData(service.serviceFields)
    private val _getUserInfoEvent: SingleLiveEvent<Resource<PersoneInfo>> =
            SingleLiveEvent()


    /**
     * The field the next picker result applies to; while it is null, every result callback
     * silently drops its value.
     */
    private var tempServiceField: ServiceField? = null

    fun getPersonInfo() {
        // Loading is set synchronously, before the coroutine starts, so observers see it even if
        // the result arrives immediately.
        _getUserInfoEvent.value = Resource.Loading

        viewModelScope.launch {
            val result = getUserInfoInfoUseCase()
            if (result is Either.Left) {
                Timber.e(result.a, "Either#onFailure called")
                _getUserInfoEvent.value = Resource.Error(result.a)
            }
            if (result is Either.Right) {
                _getUserInfoEvent.value = Resource.Success(result.b)
            }
        }
    }

    fun onSelectContactClicked(serviceField: ServiceField) {
        tempServiceField = serviceField
        _selectContactEvent.call()
    }

    fun onSelectDateClicked(serviceField: ServiceField) {
        tempServiceField = serviceField
        _selectDateEvent.call()
    }

    fun onDictionaryClicked(serviceField: ServiceField) {
        tempServiceField = serviceField

        // Returns without an event when no keys can be built (a non-dictionary field, a missing
        // parent, or a parent value matching no key), though tempServiceField has already changed.
        val keys = getDictionaryKeys(serviceField) ?: return
        _selectDictionaryItemEvent.value = serviceField to keys
    }

    fun onSelectMonthYearDateClicked(serviceField: ServiceField) {
        tempServiceField = serviceField
        _selectMonthYearDateEvent.call()
    }

    fun onItemClicked(serviceField: ServiceField) {
        tempServiceField = serviceField
        _itemClickedEvent.call()
    }

    fun onMonthYearDateSet(newValue: String) {
        tempServiceField?.let {
            onInputChanged(it, newValue)
        }
    }

    override fun onDatePicked(date: Date) {
        tempServiceField?.let {
            // The picked Date is stored as the string DateUtils.formatToDate produces, not as a
            // Date.
            onInputChanged(it, DateUtils.formatToDate(date))
        }
    }

    fun onContactSelected(value: String) {
        tempServiceField?.let {
            onInputChanged(it, value)
        }
    }

    fun onDictionaryItemSelected(value: String) {
        tempServiceField?.let {
            onInputChanged(it, value)
        }
    }

    fun onInputChanged(field: ServiceField, newValue: String) {
        // Only the value changes here, so the copy keeps the field's sid, type and programCode.
        val updatedField = field.copy(value = formatServiceFieldValue(field, newValue))

        val currentList = _serviceFields.value.orEmpty()
        // The list is replaced by sid and every element is copied, so the in-place value reset
        // below touches only the new objects and never the ones held by the previously posted
        // list.
        var newList = currentList.replaceFieldIn(updatedField).map { it.copy() }

        // Changing a dictionary resets its dependent sub-dictionaries
        if (updatedField.fieldType == ServiceFieldType.DICTIONARY) {
            newList.forEach {
                // For example, after a parent DICTIONARY with sid S changes, each SUB_DICTIONARY
                // whose parentFieldSid is S is cleared, because its old choice may not exist under
                // the new parent value.
                if (it.fieldType == ServiceFieldType.SUB_DICTIONARY && it.parentFieldSid == updatedField.sid) {
                    it.value = ""
                }
            }
        }

        _serviceFields.value = newList

        // Program code handling
        if (field.programCode != null) {
            // Runs after the list is posted, so the edited value is visible even if the provider
            // lookup later fails.
            handleProgramCode(updatedField)
        }
    }

    private fun getDictionaryKeys(serviceField: ServiceField): List<String>? {
        return when (serviceField.fieldType) {
            ServiceFieldType.DICTIONARY -> {
                // A top-level dictionary offers all of its keys, regardless of other fields.
                serviceField.dictionaryValues.map { it.key }
            }
            ServiceFieldType.SUB_DICTIONARY -> {
                val parentFieldSid = serviceField.parentFieldSid ?: return null
                // The parent is looked up in the current list by sid, so its value reflects the
                // user's latest edit.
                val parentServiceField = _serviceFields.value?.find {
                    parentFieldSid == it.sid
                } ?: return null

                getFilteredItemsForSubdictionary(
                    parentServiceField,
                    serviceField
                )
            }
            else -> {
                null
            }
        }
    }

    private fun getFilteredItemsForSubdictionary(
        parentServiceField: ServiceField,
        serviceField: ServiceField
    ): List<String>? {
        val parentDictionaryValue = parentServiceField.value
        // For example, if the parent's value equals key "A" and that entry's value is "1", only
        // sub-entries whose parentValue is "1" are kept. A parent value matching no key gives
        // null; matching with no children gives an empty list.
        return parentServiceField.dictionaryValues.find {
            it.key == parentDictionaryValue
        }?.value?.let { parentDictionaryVal ->
            val filteredItems = serviceField.dictionaryValues.filter { dictionaryValue ->
                dictionaryValue.parentValue == parentDictionaryVal
            }
            filteredItems.map { it.key }
        }
    }

    private fun handleProgramCode(serviceField: ServiceField) {
        if (serviceField.programCode != "MNP_MOBILE") {
            return
        }

        val phoneNumber = serviceField.value.orEmpty()
        // The lookup waits until validation accepts the number, so partial typing starts no
        // request.
        if (!isPhoneNumberFilled(phoneNumber)) {
            return
        }

        _changeService.value = Resource.Loading

        viewModelScope.launch(contextProvider.io) {
            getMobileProviderServiceUseCase(phoneNumber).also { result ->
                // Switch to UI scope before starting updating UI
                withContext(contextProvider.ui) {
                    result.either(
                        { _changeService.value = Resource.Error(it) },
                        {
                            // The edited field keeps the number typed by the user but takes the
                            // new service's logo, and it replaces the same-sid field inside the
                            // fetched service.
                            val field = serviceField.copy(logo = it.logo)
                            val newService = it.copy(
                                serviceFields = it.serviceFields.replaceFieldIn(field)
                            )
                            _changeService.value = Resource.Success(newService)
                        }
                    )
                }
            }
        }
    }

    private fun List<ServiceField>.replaceFieldIn(field: ServiceField): List<ServiceField> {
        // Only the first element with the same sid is replaced.
        return this.replaceFirst(field) { cur, new -> cur.sid == new.sid }
    }

    private fun formatServiceFieldValue(serviceField: ServiceField, newValue: String): String {
        return if (serviceField.sid == "phoneNumber") {
            // Only the field whose sid is exactly "phoneNumber" is normalized through its mask;
            // every other field stores the raw input.
            PhoneNumberParser.parse(newValue, serviceField.mask)
        } else {
            newValue
        }
    }

    private fun isPhoneNumberFilled(number: String): Boolean {
        return try {
            // Both a false result and a thrown ValidationException count as not filled; any other
            // exception still propagates.
            phoneValidation.validate(PhoneValidationInputData(number))
        } catch (e: ValidationException) {
            false
        }
    }
}
