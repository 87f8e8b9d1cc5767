/*
 * Drives the referral gift screen. It fetches referral info on creation and on retry, keeps it in
 * a GiftState snapshot, and combines that with four contact-permission flags into one
 * GiftViewState posted on state. The screen reports permission checks, dialog answers and request
 * results through onCheckPermission, wantToAllowPermission and onRequestPermission, and each of
 * these rebuilds the state. A granted request triggers a fresh load. Sharing goes through
 * shareViaContacts, which asks for permission, raises an alert or opens the contact list. Chosen
 * contacts come back to resultSelectedContacts and go out as a ShareLinkEvent carrying a generated
 * message.
 */
package kz.calsavo.app.ui.referral.fragments.gift

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kz.calsavo.app.R
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.utils.TextResource
import kz.calsavo.app.core.utils.toResource
import kz.calsavo.app.core.viewmodel.BaseViewModel
import kz.calsavo.app.domain.gift.ClearNoneForteUseCase
import kz.calsavo.app.domain.gift.GetReferralInfoUseCase
import kz.calsavo.app.domain.gift.ReferralsResponse
import kz.calsavo.app.ui.referral.fragments.contacts.Contact
import timber.log.Timber

/**
 * Thousands separator inserted by formatCurrency.
 */
private const val SPACE = " "

class GiftViewModel(
    val getReferralUseCase: GetReferralInfoUseCase,
    val clearNoneForteUseCase: ClearNoneForteUseCase,
    val smsMessageCreator: GiftShareSmsMessageCreator
) : BaseViewModel() {

    /**
     * Assigned only in createContacts after a successful load, so every method that reads it needs
     * that load first; before it, Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var gift: GiftState
    private var isShowContacts = false

    /**
     * Null until the user answers the permission dialog; true or false afterwards.
     */
    private var isUserWantToUseContacts: Boolean? = null
    private var isHasPermission = false
    private var isPermissionChecked = false
    private var isPermissionRequested = false


    private val _state = MutableLiveData<GiftViewState>()
    val state: LiveData<GiftViewState> get() = _state

    val shareSmsLiveEvent = SingleLiveEvent<ShareLinkEvent>()

    val alertDialogLiveEvent = SingleLiveEvent<TextResource>()

    init {
        loadGift()
    }

    private fun loadGift() {
        // Loading is posted first, then either Error on Left or the built content on Right.
        viewModelScope.launch {
            _state.value = Loading
            val result = getReferralUseCase()
            if (result is Either.Left) {
                val failure = result.a
                // Only Throwable failures are logged; any failure still ends in Error.
                if (failure is Throwable) {
                    Timber.e(failure, "Either#onFailure called")
                }
                _state.value = Error
            }
            if (result is Either.Right) {
                createContacts(result.b)
            }
        }
    }

    private fun createContacts(response: ReferralsResponse) {
        // Overwrites the snapshot on every successful load, including the reload after permission
        // is granted.
        gift = GiftState(
            response.allContactsSize,
            response.noneForteContactsSize,
            response.referralAmount.toInt(),
            response.referralLink,
            response.cardsLink
        )

        _state.value = createGiftViewState()
    }

    // Groups digits in threes separated by spaces
    private fun formatCurrency(value: Int): TextResource {

        val stringValue = value.toString()
        return R.string.gift_amount.toResource(
            buildString {
                // Walks the digits from the right and adds a space before every third one, then
                // reverses back, e.g. 1234567 -> "7654321" -> "765 432 1" -> "1 234 567".
                stringValue.reversed().forEachIndexed { index, c ->
                    if (index != 0 && index % 3 == 0) {
                        append(SPACE)
                    }
                    append(c)
                }

            }.reversed()
        )
    }

    private fun createGiftViewState(): GiftViewState {

        // The branch order matters without permission: an unchecked permission comes first, then a
        // pending request the user agreed to, then an unanswered dialog, else GiftNoPermission
        // (declined, or requested and denied).
        if (!isHasPermission) {

            val state: GiftViewState? = when {
                !isPermissionChecked -> GiftCheckPermission(
                    createContentWithoutContacts(
                        R.string.allow_access_to_contacts
                    )
                )

                isUserWantToUseContacts == true && isPermissionRequested.not() -> GiftPermissionRequest(
                    createContentWithoutContacts(
                        R.string.allow_access_to_contacts
                    )
                )

                isUserWantToUseContacts == null -> GiftPermissionDialog(
                    createContentWithoutContacts(
                        R.string.allow_access_to_contacts
                    )
                )

                isUserWantToUseContacts != false && isHasPermission -> {
                    null
                }

                else -> GiftNoPermission(
                    createContentWithoutContacts(
                        R.string.allow_access_to_contacts
                    )
                )
            }

            // With permission granted, the screen depends only on how many contacts count toward
            // the gift.
            if (state != null) return state
        }

        val gift = gift
        // Zero noneForteContactsSize shows the empty layout with an invite button; any other count
        // shows the full gift content.
        return when (gift.noneForteContactsSize) {
            0 -> {
                GiftEmptyContacts(
                    createContentWithoutContacts(
                        R.string.invite_from_contacts
                    )
                )
            }
            else -> {
                Gift(
                    createContent()
                )
            }
        }

    }

    private fun createContent(): Content {
        val giftPerContact = formatCurrency(gift.giftPerContact)
        // The total is count times per-contact amount, e.g. 3 × 5000 = 15000, shown as "15 000".
        val giftAmount =
            formatCurrency(
                gift.noneForteContactsSize * gift.giftPerContact
            )

        return Content(
            amount = giftAmount,
            description = R.string.gift_description.toResource(
                giftPerContact
            ),
            giftSummary = R.string.gift_by_contacts.toResource(
                gift.noneForteContactsSize.toString(), giftPerContact
            ),
            giftCondition = R.string.gift_conditions.toResource(
                giftPerContact
            ),
            shareLink = gift.shareLink,
            contactsState = ContactsState(isShowContacts),
            cardsLink = gift.cardLink
        )
    }

    private fun createContentWithoutContacts(buttonText: Int): ContentEmptyContacts {

        val gift = gift
        val giftPerContact = formatCurrency(gift.giftPerContact)
        // The missing permission wins over the contact counts, so these two texts appear only once
        // access is granted.
        val textId = when {
            !isHasPermission -> R.string.you_can_earn_no_permission


            gift.contactsSize == 0 -> R.string.gift_contacts_is_empty

            else -> R.string.gift_all_contacts_is_forte
        }

        return ContentEmptyContacts(
            textId.toResource(),
            description = R.string.gift_description.toResource(
                giftPerContact
            ),
            giftCondition = R.string.gift_conditions.toResource(
                giftPerContact
            ),
            shareLink = gift.shareLink,
            contactsAction = buttonText.toResource(),
            cardsLink = gift.cardLink
        )
    }


    /**
     * Marking the check done moves the state past GiftCheckPermission.
     */
    fun onCheckPermission(isHasPermission: Boolean) {

        this.isHasPermission = isHasPermission
        isPermissionChecked = true

        _state.value = createGiftViewState()
    }

    fun onRequestPermission(isHasPermission: Boolean) {

        this.isHasPermission = isHasPermission
        isPermissionRequested = true
        // A grant reloads so the counts reflect the now readable contacts; a denial with
        // isPermissionRequested set falls to GiftNoPermission.
        if (isHasPermission) {
            loadGift()
        } else {
            _state.value = createGiftViewState()
        }
    }

    fun wantToAllowPermission(isWant: Boolean) {
        isUserWantToUseContacts = isWant
        // Clearing this lets a true answer produce GiftPermissionRequest again, even after an
        // earlier denied request.
        isPermissionRequested = false

        _state.value = createGiftViewState()
    }

    fun shareViaContacts() {
        if (isHasPermission) {
            // The alert tells apart an address book with no contacts from one where none qualify.
            when (gift.noneForteContactsSize) {
                0 -> alertDialogLiveEvent.value =
                    when (gift.contactsSize) {
                        0 -> R.string.gift_contacts_is_empty
                        else -> R.string.gift_all_contacts_is_forte
                    }.toResource()

                else -> {
                    isShowContacts = true
                    _state.value = createGiftViewState()
                }
            }
        } else {
            // Without permission, the tap is treated as agreeing in the dialog, which starts the
            // request flow.
            wantToAllowPermission(true)
        }

    }

    fun resultSelectedContacts(contacts: List<Contact>) {
        // An empty selection emits no event.
        if (contacts.isNotEmpty()) {
            shareSmsLiveEvent.value = ShareLinkEvent(generateShareLink(), contacts)
        }
    }

    fun resultContactsClosed() {
        // Hides the contact list in the next Gift content.
        isShowContacts = false
        _state.value = createGiftViewState()
    }


    fun tryAgain() {
        loadGift()
    }

    fun generateShareLink(): TextResource {
        // The message combines the referral link with the per-contact amount in the same grouped
        // format the screen shows.
        return smsMessageCreator.create(
            link = gift.shareLink,
            giftPerContact = formatCurrency(gift.giftPerContact)
        )
    }

    override fun onCleared() {
        // Runs the clearing use case before the base cleanup, once the screen's scope ends.
        clearNoneForteUseCase()
        super.onCleared()
    }

    /**
     * Immutable snapshot of the last successful response, with the amount already converted to
     * Int.
     */
    private inner class GiftState(
        val contactsSize: Int,
        val noneForteContactsSize: Int,
        val giftPerContact: Int,
        val shareLink: String,
        val cardLink: String
    )
}
