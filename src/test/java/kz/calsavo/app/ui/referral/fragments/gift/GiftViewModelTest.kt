/*
 * Walks GiftViewModel through the contacts permission flow, the referral summary and the SMS
 * share. viewModel registers the phone-book provider from the contacts test and wires
 * GetReferralInfoUseCase to a SummaryApi and a fresh ReferralsRepository. It then idles the main
 * looper. SummaryApi records the phones each request sends and answers with the non-client phones
 * among them. The first test moves from a refused permission to a granted one and a share. The
 * second shows the empty state when every contact is a client.
 */
package kz.calsavo.app.ui.referral.fragments.gift

import android.app.Application
import android.os.Looper
import android.provider.ContactsContract
import kotlinx.coroutines.Dispatchers
import kz.calsavo.app.R
import kz.calsavo.app.api.ReferralsApi
import kz.calsavo.app.core.executor.CoroutineContextProvider
import kz.calsavo.app.core.utils.toResource
import kz.calsavo.app.data.remote.model.referral.BindReferralDTO
import kz.calsavo.app.data.remote.model.referral.ReferralsRequestDTO
import kz.calsavo.app.data.remote.model.referral.ReferralsResponseDTO
import kz.calsavo.app.data.repository.ReferralsRepository
import kz.calsavo.app.domain.gift.ClearNoneForteUseCase
import kz.calsavo.app.domain.gift.GetReferralInfoUseCase
import kz.calsavo.app.ui.referral.fragments.contacts.Contact
import kz.calsavo.app.ui.referral.fragments.contacts.ContactsBottomSheetViewModelTest.PhoneBook
import kz.calsavo.app.ui.referral.fragments.gifta.SmsMessageCreatorA
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GiftViewModelTest {

    /** The referral summary as the bank answers it: the non-client phones among those sent. */
    private class SummaryApi(private val notClientPhones: List<String>) : ReferralsApi {
        /**
         * One entry per summary request, holding the phones sent in that request.
         */
        val sentPhones = mutableListOf<List<String>>()

        override suspend fun getReferralsSummary(body: ReferralsRequestDTO): ReferralsResponseDTO {
            sentPhones += body.contactList
            // Only numbers that were actually sent come back. The fixed 5000.0 is the per-contact
            // amount the test works from: three non-clients give the expected total of 15 000.
            return ReferralsResponseDTO(notClientPhones.filter { it in body.contactList }, 5000.0, LINK, 0.0)
        }

        /**
         * Binding a referral is not exercised here and throws if called.
         */
        override suspend fun bindReferral(body: BindReferralDTO) = throw UnsupportedOperationException()
    }

    private val contexts = object : CoroutineContextProvider {
        override val ui = Dispatchers.Unconfined
        override val io = Dispatchers.Unconfined
        override val default = Dispatchers.Unconfined
    }

    private fun viewModel(api: ReferralsApi): GiftViewModel {
        Robolectric.setupContentProvider(PhoneBook::class.java, ContactsContract.AUTHORITY)
        val referrals = ReferralsRepository()
        val getReferralInfo = GetReferralInfoUseCase(RuntimeEnvironment.getApplication(), contexts, api, referrals)
        return GiftViewModel(getReferralInfo, ClearNoneForteUseCase(referrals), SmsMessageCreatorA()).also { idle() }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun `the gift counts non-clients from the phone book once contacts may be read`() {
        val api = SummaryApi(listOf("77015550001", "77015550002", "77015550003"))
        val viewModel = viewModel(api)
        // Before any permission answer, the view model asks to check the permission.
        assertTrue(viewModel.state.value is GiftCheckPermission)

        // A missing permission leads to the explanation dialog. Declining there gives the
        // no-permission content, which still carries the share link.
        viewModel.onCheckPermission(false)
        assertTrue(viewModel.state.value is GiftPermissionDialog)
        viewModel.wantToAllowPermission(false)
        val noPermission = (viewModel.state.value as GiftNoPermission).content
        assertEquals(R.string.you_can_earn_no_permission.toResource(), noPermission.title)
        assertEquals(LINK, noPermission.shareLink)

        // Inviting from contacts without the permission asks for it again.
        viewModel.shareViaContacts()
        // The request is expected here while the state is GiftNoPermission.
        assertTrue(viewModel.state.value is GiftPermissionRequest)
        // The permission is granted, and idling lets the summary load finish.
        viewModel.onRequestPermission(true)
        idle()

        // All four phone-book numbers are sent in phone-book order, including the client's. The
        // filtering is done by the answer, not before sending.
        assertEquals(PhoneBook.contacts.map { it.second }, api.sentPhones.last())
        val gift = (viewModel.state.value as Gift).content
        // The gift text is 3 × 5000, formatted as "15 000".
        assertEquals("Gift: 15 000", gift.amount.getString(RuntimeEnvironment.getApplication()))
        // The contact list stays hidden until shareViaContacts is called once permission is held.
        assertFalse(gift.contactsState.isVisible)
        viewModel.shareViaContacts()
        assertTrue((viewModel.state.value as Gift).content.contactsState.isVisible)

        // An empty selection produces no share event.
        viewModel.resultSelectedContacts(emptyList())
        assertNull(viewModel.shareSmsLiveEvent.value)
        val asel = Contact("Asel", "77015550003")
        viewModel.resultSelectedContacts(listOf(asel))
        val share = viewModel.shareSmsLiveEvent.value!!
        assertEquals(listOf(asel), share.contacts)
        // The message embeds the per-contact amount "5 000" through gift_amount, not the 15 000
        // total.
        assertEquals(R.string.gift_steps.toResource(LINK, R.string.gift_amount.toResource("5 000")), share.message)
    }

    @Test
    fun `with every contact a client there is nobody to invite from the phone book`() {
        // With no non-clients in the answer, the phone book yields nobody to invite.
        val viewModel = viewModel(SummaryApi(notClientPhones = emptyList()))
        viewModel.onCheckPermission(true)

        val empty = (viewModel.state.value as GiftEmptyContacts).content
        assertEquals(R.string.gift_all_contacts_is_forte.toResource(), empty.title)
        viewModel.shareViaContacts()
        // Sharing via contacts then raises the all-clients alert instead of opening the list, and
        // the state stays unchanged.
        assertEquals(R.string.gift_all_contacts_is_forte.toResource(), viewModel.alertDialogLiveEvent.value)
        assertTrue(viewModel.state.value is GiftEmptyContacts)
    }

    private companion object {
        const val LINK = "https://bank.example/r/ABC"
    }
}
